/*
 * Read-only native name and value pair for one person attribute.
 */
package hik.common.os.hcmbasebusiness.domain;

/**
 * <dl>
 * <dt>OSBCustomFieldEntity</dt>
 * <dd>Description: 人员自定义属性 </dd>
 */
public class OSBCustomFieldEntity {

    public native String getName();

    public native String getValue();
}
