/*
 * Holds an error code and a message as public fields, with no logic.
 */
package hik.common.os.acshdintegratemodule.map.entity;

public class JSError {
    public int errorCode;
    public String message;
}
