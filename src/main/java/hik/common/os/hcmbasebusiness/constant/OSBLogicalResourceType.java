package hik.common.os.hcmbasebusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <dl>
 *  <dt>OSBLogicalResourceType</dt>
 *  <dd>Description: OSB逻辑对象类型 </dd>
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OSBLogicalResourceType {

    /**
     * 摄像机
     */
    int CAMERA = 0;

    /**
     * 报警输入
     */
    int ALARMINPUT = 1;

    /**
     * 门禁
     */
    int DOOR = 2;

    /**
     * 卡口
     */
    int CARCHECKUNIT = 3;

    /**
     * 雷达
     */
    int RADAR = 4;

    /**
     * 电梯
     */
    int ELEVATOR = 5;

    /**
     * 未知
     */
    int UNKNOWN = -1;

}
