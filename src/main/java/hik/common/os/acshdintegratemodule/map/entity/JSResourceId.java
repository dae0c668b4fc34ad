package hik.common.os.acshdintegratemodule.map.entity;

/**
 * Holds a single integer resource id as a public field, with no logic.
 */
public class JSResourceId {
    public int id;
}
