/*
 * Plain holder pairing a message string with an integer error code, with no validation.
 */
package hik.business.os.HikcentralHD.map.entity;

public class JSError {

    public String message;//描述信息
    public int errorCode;//错误码
}
