package hik.common.os.hcmvideobusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 录像类型
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OSVRecordPositionType {
    /**
     * 无效类型
     */
    int RECORD_POSITION_INVALID = -1;
    /**
     * 设备
     */
    int RECORD_POSITION_DEVICE = 0;
    /**
     * 客户端
     */
    int RECORD_POSITION_PCNVR = 1;
    /**
     * 中心存储
     */
    int RECORD_POSITION_CVR = 2;
    /**
     * 设备
     */
    int RECORD_POSITION_NVR = 3;
    /**
     * KMS
     */
    int RECORD_POSITION_IPSAN = 4;
    /**
     * Enocder
     */
    int RECORD_POSITION_ENVR = 5;
    /**
     * 视频云存储
     */
    int RECORD_POSITION_CLOUD = 6;
    /**
     * 子系统取流
     */
    int RECORD_POSITION_SUBSYSTEM = 7;
    /**
     * 中心存储实时取流
     */
    int RECORD_POSITION_CVR_REALTIME = 8;
    /**
     * 服务器NVR录像
     */
    int RECORD_POSITION_SERVER_NVR = 9;
}
