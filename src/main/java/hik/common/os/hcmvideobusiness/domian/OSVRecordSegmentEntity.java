package hik.common.os.hcmvideobusiness.domian;

/**
 * 录像片段
 */
public class OSVRecordSegmentEntity {
}
