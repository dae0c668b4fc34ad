/*
 * Plain holder for a label's name and description plus an integer id, which JSLabelAdd lacks.
 */
package hik.business.os.HikcentralHD.map.entity;

public class JSLabelEdit {

    public int id;//标注点ID
    public String name;
    public String description;
}
