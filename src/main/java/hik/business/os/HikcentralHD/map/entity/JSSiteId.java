/*
 * Plain holder wrapping one integer site id, which stays zero until assigned.
 */
package hik.business.os.HikcentralHD.map.entity;

public class JSSiteId {
    public int siteid;//地图ID
}
