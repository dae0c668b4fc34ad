/*
 * Plain mutable flags, one per licensed feature, each with a getter and a setter. All start false,
 * so a feature counts as unsupported until its setter marks it. Nothing links the flags to each
 * other.
 */
package hik.common.os.hcmbasebusiness.param;

/**
 * <dl>
 * <dt>OSBLicenseDetails</dt>
 * <dd>Description: 服务器License支持的功能 </dd>
 */
public class OSBLicenseDetails {

    private boolean mAcsSupport;

    private boolean mAnprSupport;

    private boolean mArchiveSupport;

    private boolean mCarCheckUnitSupport;

    private boolean mElevatorSupport;

    private boolean mFacialMatchSupport;

    private boolean mGisSupport;

    private boolean mMonitorSupport;

    /**
     * Radar flag; OSADModelFactory makes radar entities whatever this value is, so callers must
     * check it themselves.
     */
    private boolean mRadarSupport;

    /**
     * Read independently of the per-site isRemoteSite; nothing here ties the two together.
     */
    private boolean mRsmSupport;

    private boolean mVisitorSupport;

    /**
     * Getters only read the stored flag and make no server call, so the values reflect the last
     * setter.
     */
    public boolean isAcsSupport() {
        return mAcsSupport;
    }

    /**
     * Setters take any value without checks and can also clear a flag.
     */
    public void setAcsSupport(boolean support) {
        mAcsSupport = support;
    }

    public boolean isAnprSupport() {
        return mAnprSupport;
    }

    public void setAnprSupport(boolean support) {
        mAnprSupport = support;
    }

    public boolean isArchiveSupport() {
        return mArchiveSupport;
    }

    public void setArchiveSupport(boolean support) {
        mArchiveSupport = support;
    }

    public boolean isCarCheckUnitSupport() {
        return mCarCheckUnitSupport;
    }

    public void setCarCheckUnitSupport(boolean support) {
        mCarCheckUnitSupport = support;
    }

    public boolean isElevatorSupport() {
        return mElevatorSupport;
    }

    public void setElevatorSupport(boolean support) {
        mElevatorSupport = support;
    }

    public boolean isFacialMatchSupport() {
        return mFacialMatchSupport;
    }

    public void setFacialMatchSupport(boolean support) {
        mFacialMatchSupport = support;
    }

    public boolean isGisSupport() {
        return mGisSupport;
    }

    public void setGisSupport(boolean support) {
        mGisSupport = support;
    }

    public boolean isMonitorSupport() {
        return mMonitorSupport;
    }

    public void setMonitorSupport(boolean support) {
        mMonitorSupport = support;
    }

    public boolean isRadarSupport() {
        return mRadarSupport;
    }

    public void setRadarSupport(boolean support) {
        mRadarSupport = support;
    }

    public boolean isRsmSupport() {
        return mRsmSupport;
    }

    public void setRsmSupport(boolean support) {
        mRsmSupport = support;
    }

    public boolean isVisitorSupport() {
        return mVisitorSupport;
    }

    /**
     * Last setter; the flags can be set in any order because none depends on another.
     */
    public void setVisitorSupport(boolean support) {
        mVisitorSupport = support;
    }
}
