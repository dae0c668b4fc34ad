package hik.business.os.HikcentralHD.map.entity;

/**
 * Feature flags. Any flag left unset reads as false, which matches the defaults noted below.
 */
public class JSLicense {
    public boolean LiveviewSupport;//是否支持实况
    public boolean PlaybackSupport;//是否支持回放
    public boolean DoorSupport;//是否支持门禁
    public boolean ElevatorSupport;//是否支持梯控
    public boolean RadarSupport;//是否支持报警雷达
    public boolean RsmSupport;//是否支持人口管理，默认false
    public boolean GISSupport;//是否支持GIS，默认false
    public boolean ACSSupport;//是否支持考勤，默认false
    public boolean CarCheckUnitSupport;//是否支持取车点，默认false
}
