package hik.common.os.acshdintegratemodule.core.access;

/**
 * Description: app的类型<br>
 */
public enum ProjectType {
    HIKCENTRAL,     //综合
    ACCESS,         //门禁专用
}
