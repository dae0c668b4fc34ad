/*
 * Read-only card swipe record whose getters are all native, so every value comes from the native
 * layer. OSACCardSwipeRecordService.requestCardSwipeRecordList returns these inside
 * OSACCardSwipeRecordListResult pages, and the auth type and certification result are plain ints
 * like that request's filters.
 */
package hik.common.os.acsbusiness.domain;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.xcfoundation.XCTime;

/**
 * <dl>
 * <dt>OSACCardSwipeRecordEntity</dt>
 * <dd>Description: 刷卡记录 </dd>
 */
public class OSACCardSwipeRecordEntity {

    /**
     * @return 服务器接收记录的时间
     */
    public native XCTime getReceiveTime();

    /**
     * @return 刷卡人员
     */
    public native OSBPersonEntity getPerson();

    /**
     * @return 门禁点或电梯
     */
    public native IOSBLogicalResourceEntity getLogicalResource();

    public native String getCardReaderName();

    /**
     * @return 认证方式
     */
    public native int getAuthType();

    /**
     * @return 认证结果
     */
    public native int getCertificationResult();
}
