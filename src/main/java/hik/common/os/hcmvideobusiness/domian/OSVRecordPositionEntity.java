package hik.common.os.hcmvideobusiness.domian;

/**
 * 录像位置
 */
public class OSVRecordPositionEntity {
}
