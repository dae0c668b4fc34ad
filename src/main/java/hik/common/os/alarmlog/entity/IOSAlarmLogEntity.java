package hik.common.os.alarmlog.entity;

import hik.common.os.alarmlog.datatype.OSAlarmANPRInfo;
import hik.common.os.alarmlog.datatype.OSAlarmBehaviorVCAInfo;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmPersonInfo;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;
import hik.common.os.alarmlog.datatype.OSAlarmQueueInfo;
import hik.common.os.alarmlog.datatype.OSAlarmResourceGroupInfo;
import hik.common.os.alarmlog.datatype.OSAlarmSysServiceInfo;
import hik.common.os.alarmlog.datatype.OSAlarmTemperatureInfo;
import hik.common.os.alarmlog.datatype.OSAlarmUserLoginInfo;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordPositionEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.List;

/**
 * Java face of one alarm log record. Every method is native and the class has no fields, so all
 * record state is held on the native side.
 */
public class IOSAlarmLogEntity {

    public native List<String> getLocArgs();

    /**
     * 获取报警ID
     * @return 报警ID
     */
    public native String getAlarmID();

    /**
     * 获取报警消息动态字符串
     * @return 报警消息动态字符串
     */
    public native String getLocKey();

    /**
     * 获取报警优先级
     * @return 报警优先级
     */
    public native OSAlarmPriority getAlarmPriority();

    /**
     * 获取报警分类
     * @return 报警分类
     */
    public native OSAlarmCategory getAlarmCategory();

    /**
     * 获取是否标注
     * @return true:已标注  false:没标注
     */
    public native boolean isMarked();

    /**
     * 获取确认用户名
     * @return 确认用户名
     */
    public native String getAffirmUserName();

    /**
     * 获取标注内容
     * @return  标注内容
     */
    public native byte[] getComment();

    /**
     * 获取是否已经确认
     * @return true:已确认 false:未确认
     */
    public native boolean isAffirmed();

    /**
     * 获取是否测试日志
     * @return 是否测试日志
     */
    public native boolean isTestLog();

    /**
     * 获取报警名称
     * @return 报警名称
     */
    public native String getAlarmName();

    /**
     * 获取报警源名字
     * @return 报警源名字
     */
    public native String getSourceName();

    /**
     * 获取触发事件名字
     * @return 触发事件名字
     */
    public native String getTriggerEventName();

    /**
     * 标注报警
     * @param value ：true 标注， false 取消标注
     * @param error 错误
     * @return 是否成功
     */
    public native boolean editAlarmMark(boolean value, XCError error);

    /**
     * 确认报警接口
     * @param alarmPriority 报警级别
     * @param alarmCategory 报警分类
     * @param comment 标注内容
     * @param error 错误
     * @return 是否成功
     */
    public native boolean affirmAlarm(OSAlarmPriority alarmPriority, OSAlarmCategory alarmCategory, byte[] comment, XCError error);

    /**
     * 获取车辆信息
     * @return 车辆信息
     */
    public native OSAlarmANPRInfo getANPRInfo();

    /**
     * 获取报警关联地图地址
     * @return 报警关联地图地址
     */
    public native String getAlarmRelatedMapUrl();

    /**
     * 获取是否存在关联图片
     * @return ：是否存在关联图片
     */
    public native boolean isLinkedPictures();

    /**
     * 获取图片集合
     * @return ：关联图片集合
     */
    public native ArrayList<IOSAlarmPictureEntity> getLinkedPictures();

    /**
     * 获取行为分析警报信息
     * @return 行为分析警报信息
     */
    public native OSAlarmBehaviorVCAInfo getAlarmBehaviorVCAInfo();

    /**
     * 获取人员信息
     * @return 人员信息
     */
    public native OSAlarmPersonInfo getPersonInfo();

    /*
     * 获取检测到的温度信息
     * @return 温度信息
     */
    public native OSAlarmTemperatureInfo getTemperatureInfo();

    /*
     * 获取队列信息
     * @return 队列信息
     */
    public native OSAlarmQueueInfo getQueueInfo();

    /*
     * 请求报警信息
     * @param error: 失败的错误码
     * @return 是否成功
     */
    public native boolean requestAlarmInfo(XCError error);

    /*
     * 获取是否关联的摄像机信息
     * @return 是否关联摄像机信息
     */
    public native boolean isLinkedCameras();

    /*
     * 获取关联摄像机信息列表
     * @return 关联的摄像机信息
     */
    public native ArrayList<OSVCameraEntity> getLinkedCameras();

    /**
     * 获取读卡器名称
     * @return 读卡器名称
     */
    public native String getCardReaderName();

    /**
     * 获取子系统服务名信息
     * @return 子系统服务名信息
     */
    public native OSAlarmSysServiceInfo getSysServiceInfo();

    /**
     * 获取用户登录信息
     * @return 用户登录信息
     */
    public native OSAlarmUserLoginInfo getUserLoginInfo();

    /**
     * 获取资源组信息
     * @return 资源组信息
     */
    public native OSAlarmResourceGroupInfo getOSAlarmResourceGroupInfo();

    /**
     * 获取事件类型
     * @return 事件类型
     */
    public native int getEventType();

    /**
     * 获取事件子类型
     * @return 事件子类型
     */
    public native int getEventSubType();

    /**
     * 返回预录时间
     * @return 预录时间
     */
    public native int getPreRecordTime();

    /*
     * 获取报警记录录像位置
     * @param cameraEntity: 回放的通道的摄像机实体
     * @return 报警记录录像位置
     */
    public native OSVRecordPositionEntity getRecordPosition(OSVCameraEntity cameraEntity);

    /**
     * 报警发生时间
     * @return 发生时间
     */
    public native XCTime getOccurTime();

    /**
     * 返回目标类型
     * @return 目标类型
     */
    public native int getTargetType();

    /**
     * 返回事件源类型
     * @return 事件源类型
     */
    public native int getEventSourceType();

    /**
     * 获取事件源子类型
     * @return 事件源子类型
     */
    public native int getEventSourceSubType();

    /**
     * 获取事件源逻辑资源
     * @return 资源
     */
    public native IOSBLogicalResourceEntity getLogicalResourceEventSource();

    /**
     * 获取事件源区域名称
     * @return 事件源区域名称
     */
    public native String getEventSourceAreaName();
}
