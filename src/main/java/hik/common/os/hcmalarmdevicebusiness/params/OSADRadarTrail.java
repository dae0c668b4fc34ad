/*
 * Mutable holder with no checks; the setters store the given references as they are.
 */
package hik.common.os.hcmalarmdevicebusiness.params;

import java.util.List;

/**
 * A plain holder of one radar trail: its GUID and its coordinates in order.
 */
public class OSADRadarTrail {
    private String mGUID;

    /**
     * Unset until setCoordinateList is called, so getCoordinateList can return null; the point
     * order is whatever the stored list holds.
     */
    private List<OSADCoordinate> mCoordinateList;

    public String getGUID() {
        return mGUID;
    }

    public List<OSADCoordinate> getCoordinateList() {
        return mCoordinateList;
    }

    public void setGUID(String GUID) {
        mGUID = GUID;
    }

    public void setCoordinateList(List<OSADCoordinate> coordinateList) {
        mCoordinateList = coordinateList;
    }

}
