/*
 * Pairs the daylight-saving start and end moments and exposes their timeStamp values. isValid is
 * the guard to call before the millisecond getters, since those read timeStamp directly and throw
 * NullPointerException when either moment is null.
 */
package hik.business.os.HikcentralHD.video.entity;

import hik.common.os.xcfoundation.XCTime;

/**
 * 夏令时信息：夏令时开始与结束时刻，各带其时区偏移（毫秒）。
 */
public class DstInfo {
    private XCTime dstStart;
    private XCTime dstEnd;

    public DstInfo(XCTime dstStart, XCTime dstEnd) {
        this.dstStart = dstStart;
        this.dstEnd = dstEnd;
    }

    /** Both moments are known and the start comes first. */
    public boolean isValid() {
        // Equal stamps count as invalid: a start of 1000 and an end of 1000 fail the strict
        // less-than.
        return dstStart != null && dstEnd != null && dstStart.timeStamp < dstEnd.timeStamp;
    }

    public XCTime getDstStart() {
        return dstStart;
    }

    public XCTime getDstEnd() {
        return dstEnd;
    }

    public long getDstStartMillis() {
        return dstStart.timeStamp;
    }

    public long getDstEndMillis() {
        return dstEnd.timeStamp;
    }

    /** The same value as getDstStartMillis. */
    public long getStartTime() {
        return getDstStartMillis();
    }

    /** The same value as getDstEndMillis. */
    public long getEndTime() {
        return getDstEndMillis();
    }
}
