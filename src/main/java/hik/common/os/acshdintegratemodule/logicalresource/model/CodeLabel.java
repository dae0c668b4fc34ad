/*
 * Pairs an integer code with a text label; the no-argument constructor leaves code at 0 and label
 * null, and no setters exist to change either afterwards.
 */
package hik.common.os.acshdintegratemodule.logicalresource.model;

public class CodeLabel {

    private int code;
    private String label;

    public CodeLabel() {

    }

    public CodeLabel(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

}
