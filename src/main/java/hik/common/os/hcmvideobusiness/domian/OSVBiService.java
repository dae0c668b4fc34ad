package hik.common.os.hcmvideobusiness.domian;

/**
 * BI分析服务
 */
public class OSVBiService {
}
