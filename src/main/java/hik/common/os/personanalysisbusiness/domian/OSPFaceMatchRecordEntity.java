package hik.common.os.personanalysisbusiness.domian;

/**
 * <dl>
 * <dt>OSPFaceMatchRecordEntity</dt>
 * <dd>Description: 人脸比对记录 </dd>
 */
public class OSPFaceMatchRecordEntity {
}
