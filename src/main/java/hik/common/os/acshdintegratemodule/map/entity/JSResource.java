package hik.common.os.acshdintegratemodule.map.entity;

/**
 * Holds a resource id and an integer type as public fields, without logic.
 */
public class JSResource {
    public int id;
    public int type;
}
