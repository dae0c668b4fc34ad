/*
 * Facial match message implementing the base message interface through native getters: its logical
 * resource, the matched person, the event name, the event time as a string, and a description.
 */
package hik.common.os.hcmvideobusiness.domian;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;

/**
 * 人脸比对消息
 */
public class OSVFacialMatchMsgEntity implements IOSBMessageEntity {

    @Override
    public native IOSBLogicalResourceEntity getLogicalResource();

    /**
     * @return 消息关联的人员
     */
    public native OSBPersonEntity getPerson();

    public native String getEventName();

    /**
     * @return 事件时间
     */
    public native String getEventTime();

    public native String getDescription();
}
