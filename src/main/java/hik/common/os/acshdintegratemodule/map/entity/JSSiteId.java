package hik.common.os.acshdintegratemodule.map.entity;

/**
 * Holds a single integer site id as a public field, with no logic.
 */
public class JSSiteId {
    public int siteid;
}
