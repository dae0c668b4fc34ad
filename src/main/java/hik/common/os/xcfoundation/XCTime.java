/*
 * Holds a moment as UTC milliseconds together with the zone offset used to read it. The two
 * conversion methods differ in which of these they preserve, and both change the object in place.
 */
package hik.common.os.xcfoundation;

/**
 * <dl>
 * <dt>XCTime</dt>
 * <dd>Description: 时间 (UTC毫秒时间戳 + 所在时区相对GMT的偏移毫秒) </dd>
 * </dl>
 * The moment is timeStamp (UTC ms); its wall-clock date is timeStamp + timeOffset.
 */
public class XCTime {

    /**
     * UTC时间戳 (毫秒)
     */
    public long timeStamp;

    /**
     * 相对GMT的偏移 (毫秒)
     */
    public long timeOffset;

    public XCTime() {
    }

    public XCTime(long timeStamp, long timeOffset) {
        this.timeStamp = timeStamp;
        this.timeOffset = timeOffset;
    }

    /**
     * 复制时间
     *
     * @param time 源时间
     */
    public void copyFormXctime(XCTime time) {
        timeStamp = time.timeStamp;
        timeOffset = time.timeOffset;
    }

    /**
     * 保持日期 (墙上时间) 不变, 换到偏移gmtOff: the same wall-clock date, read in gmtOff.
     *
     * @param gmtOff 目标偏移 (毫秒)
     */
    public void toDateOfGmtOff(long gmtOff) {
        // The wall-clock value stays fixed while the moment moves: timeStamp 10,000,000 with
        // offset 3,600,000 and gmtOff 7,200,000 gives 6,400,000, and both before and after the
        // wall-clock value is 13,600,000.
        timeStamp = timeStamp + timeOffset - gmtOff;
        timeOffset = gmtOff;
    }

    /**
     * 保持时刻不变, 换到偏移gmtOff: the same moment, shown in gmtOff.
     *
     * @param gmtOff 目标偏移 (毫秒)
     */
    public void toTimeOfGmtOff(long gmtOff) {
        timeOffset = gmtOff;
    }
}
