/*
 * Path-analysis BI template whose type code comes from native getType.
 */
package hik.common.os.hcmvideobusiness.domian;

/**
 * 路径分析模板
 */
public class OSVBITemplatePath implements OSVBITemplate {

    @Override
    public native int getType();
}
