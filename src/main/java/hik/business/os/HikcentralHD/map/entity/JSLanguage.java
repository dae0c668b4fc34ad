/*
 * Plain holder wrapping a single language string in one public field.
 */
package hik.business.os.HikcentralHD.map.entity;

public class JSLanguage {

    public String language;//语言编号
}
