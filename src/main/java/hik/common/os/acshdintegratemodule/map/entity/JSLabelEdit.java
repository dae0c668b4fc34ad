/*
 * Holds an id, a name and a description as public fields, without logic.
 */
package hik.common.os.acshdintegratemodule.map.entity;

public class JSLabelEdit {
    public int id;
    public String name;
    public String description;
}
