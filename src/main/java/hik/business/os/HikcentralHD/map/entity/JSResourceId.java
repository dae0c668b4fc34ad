/*
 * Plain holder with only an integer id, which defaults to zero until set.
 */
package hik.business.os.HikcentralHD.map.entity;

public class JSResourceId {

    public int id;//地图资源ID
}
