/*
 * Carries one page of vehicle pass records and a flag telling whether further pages exist; the
 * list starts as an empty ArrayList until replaced.
 */
package hik.common.os.hcmvehiclebusiness.param;

import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleLogEntity;

import java.util.ArrayList;

/**
 * <dl>
 * <dt>OSUVehicleLogListResult</dt>
 * <dd>Description: 车辆通行记录列表 (分页) </dd>
 */
public class OSUVehicleLogListResult {

    private ArrayList<OSUVehicleLogEntity> mList = new ArrayList<>();

    private boolean mHasMore;

    public ArrayList<OSUVehicleLogEntity> getList() {
        return mList;
    }

    public void setList(ArrayList<OSUVehicleLogEntity> list) {
        // Keeps the caller's list reference without copying, so null here makes getList return
        // null.
        mList = list;
    }

    public boolean hasMore() {
        return mHasMore;
    }

    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }
}
