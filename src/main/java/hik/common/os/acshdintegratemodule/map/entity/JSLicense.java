package hik.common.os.acshdintegratemodule.map.entity;

/**
 * Holds six boolean support flags as public fields, one per feature; the class has no logic.
 */
public class JSLicense {

    public boolean ACSSupport;

    public boolean RsmSupport;

    public boolean GISSupport;

    public boolean CarCheckUnitSupport;

    public boolean LiveviewSupport;

    public boolean PlaybackSupport;
}
