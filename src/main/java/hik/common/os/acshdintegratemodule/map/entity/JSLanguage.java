/*
 * Holds a single language string as a public field, with no logic.
 */
package hik.common.os.acshdintegratemodule.map.entity;

public class JSLanguage {
    public String language;
}
