/*
 * Card swipe message pushed to the client; implementing IOSBMessageEntity lets it travel the same
 * message paths as other messages, such as AccessMessageNotifier. All getters are native, and the
 * event time comes back as a String rather than the XCTime of OSACCardSwipeRecordEntity.
 */
package hik.common.os.acsbusiness.domain;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;

/**
 * <dl>
 * <dt>OSACCardSwipeRecordMsgEntity</dt>
 * <dd>Description: 刷卡记录消息 </dd>
 */
public class OSACCardSwipeRecordMsgEntity implements IOSBMessageEntity {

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
