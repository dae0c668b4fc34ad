/*
 * Requests the emap list of one area and hands it to a listener. execute fills mEmaps from the
 * service result, then onFinish passes that list and the error together.
 */
package hik.business.os.HikcentralHD.videoanalysis.interAction;

import hik.business.os.HikcentralMobile.core.business.interaction.Interaction;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;
import hik.common.os.hcmmapbusiness.domain.OSMEmapService;
import hik.common.os.hcmmapbusiness.param.OSMEmapEntityListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

/**
 * 路径分析：按区域查询emap列表
 */
public class BIPathEmapListInterAction extends Interaction {

    public interface OnEmapListListener {
        void onEmapList(ArrayList<OSMEmapEntity> emapEntities, XCError xcError);
    }

    private final OSBAreaEntity mArea;
    private final OnEmapListListener mListener;
    private final ArrayList<OSMEmapEntity> mEmaps = new ArrayList<>();

    public BIPathEmapListInterAction(int biTemplateType, OSBAreaEntity area, OnEmapListListener listener) {
        mArea = area;
        mListener = listener;
    }

    @Override
    public void execute() {
        OSMEmapEntityListResult result = OSMEmapService.reequestEmapList(mArea, mError);
        // A null result or null inner list leaves mEmaps empty, so the listener always receives a
        // non-null list and must check the error to tell a failure from an area with no maps.
        if (result != null && result.getEmapEntityArrayList() != null) {
            mEmaps.addAll(result.getEmapEntityArrayList());
        }
    }

    @Override
    public void onFinish() {
        // The same list instance is passed on, and each request object keeps its own list.
        mListener.onEmapList(mEmaps, mError);
    }
}
