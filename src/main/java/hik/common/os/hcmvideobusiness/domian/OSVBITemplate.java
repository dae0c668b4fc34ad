package hik.common.os.hcmvideobusiness.domian;

/**
 * BI分析模板
 */
public interface OSVBITemplate {

    /**
     * @return 模板类型
     */
    int getType();
}
