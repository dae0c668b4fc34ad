/*
 * Vehicle-count report template with the same native-only shape as the people-count one.
 */
package hik.common.os.hcmvideobusiness.domian;

import androidx.core.util.Pair;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;

/**
 * 交通检测模板，负责跟交通检测相关的数据处理
 *
 */
public class OSVBITemplateVehicleCount implements OSVBITemplate {
    /**
     * The scope is site-to-camera pairs. A String is returned, and there is no XCError argument.
     */
    public native String signalGenerateReport(int nReportType, XCTime startTime, XCTime endTime, ArrayList<Pair<OSBSiteEntity, ArrayList<OSVCameraEntity>>> siteArray);

    @Override
    public native int getType();
}
