package hik.common.os.hcmvideobusiness.domian;

/**
 * 录像标签服务
 */
public class OSVTagService {
}
