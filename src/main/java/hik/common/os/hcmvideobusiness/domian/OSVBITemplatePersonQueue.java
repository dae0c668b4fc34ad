/*
 * Queue-statistics template run by native code. The per-camera list from requestPersonQueueList
 * has the same element type as the innermost level of the report's scope, so it can be nested
 * there under its camera.
 */
package hik.common.os.hcmvideobusiness.domian;

import androidx.core.util.Pair;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;

/**
 * 人员排队模板，负责跟人员排队相关的数据处理
 *
 */
public class OSVBITemplatePersonQueue implements OSVBITemplate {
    public native ArrayList<OSVPersonQueueEntity> requestPersonQueueList(OSVCameraEntity camera, XCError error);

    /**
     * The scope nests three levels: site, then camera, then that camera's queue entries.
     */
    public native String signalGenerateReport(int nReportType, XCTime startTime, XCTime endTime, int nLimit, boolean desc, int pageSize, int pageIndex, ArrayList<Pair<OSBSiteEntity, ArrayList<Pair<OSVCameraEntity, ArrayList<OSVPersonQueueEntity>>>>> siteArray);

    @Override
    public native int getType();
}
