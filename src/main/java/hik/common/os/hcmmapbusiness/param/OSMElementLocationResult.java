/*
 * Records where a logical resource appears: one flag for the GIS map and a list of the electronic
 * maps holding it, which starts empty.
 */
package hik.common.os.hcmmapbusiness.param;

import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;

import java.util.ArrayList;

/**
 * <dl>
 * <dt>OSMElementLocationResult</dt>
 * <dd>Description: 逻辑资源所在地图 </dd>
 */
public class OSMElementLocationResult {

    private boolean mAddedToGIS;

    private ArrayList<OSMEmapEntity> mEmapEntityArrayList = new ArrayList<>();

    public boolean isAddedToGIS() {
        return mAddedToGIS;
    }

    public void setAddedToGIS(boolean addedToGIS) {
        mAddedToGIS = addedToGIS;
    }

    public ArrayList<OSMEmapEntity> getEmapEntityArrayList() {
        return mEmapEntityArrayList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getEmapEntityArrayList, and null here makes it return null.
     */
    public void setEmapEntityArrayList(ArrayList<OSMEmapEntity> emapEntityArrayList) {
        mEmapEntityArrayList = emapEntityArrayList;
    }
}
