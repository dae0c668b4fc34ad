/*
 * Holds a single integer map ID as a public field, without logic.
 */
package hik.common.os.acshdintegratemodule.map.entity;

public class JSMapID {
    public int mapID;
}
