/*
 * Plain holder pairing an integer resource id with an integer type, both zero until set.
 */
package hik.business.os.HikcentralHD.map.entity;

public class JSResource {

    public int id;//地图资源ID
    public int type;//地图资源类型
}
