/*
 * Plain holder for a label's name and description, carrying no id field.
 */
package hik.business.os.HikcentralHD.map.entity;

public class JSLabelAdd {

    public String name;//标注点名称
    public String description;
}
