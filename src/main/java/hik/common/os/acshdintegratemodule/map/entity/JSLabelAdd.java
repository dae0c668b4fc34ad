/*
 * Holds a name and a description as public fields, with no logic.
 */
package hik.common.os.acshdintegratemodule.map.entity;

public class JSLabelAdd {
    public String name;
    public String description;
}
