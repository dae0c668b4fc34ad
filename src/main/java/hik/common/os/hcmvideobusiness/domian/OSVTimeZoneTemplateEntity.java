package hik.common.os.hcmvideobusiness.domian;

/**
 * 时区模板
 */
public class OSVTimeZoneTemplateEntity {
}
