package hik.common.os.hcmvideobusiness.domian;

import androidx.core.util.Pair;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;

/**
 * 测温模板，负责跟测温模块相关的数据处理
 *
 */
public class OSVBITemplateThermometry implements OSVBITemplate {
    /**
     * 获取预置点列表
     *
     * @param camera 摄像机信息
     * @param error  错误返回码
     * @return 预置点列表
     */
    public native ArrayList<OSVThermometryPresetEnity> requestPresetList(OSVCameraEntity camera, XCError error);

    /**
     * 生成报表
     *
     * @param nReportType  任务类型
     * @param startTime    开始时间
     * @param endTime      结束时间
     * @param siteArray    站点列表
     * @return 生成任务id
     */
    public native String signalGenerateReport(int nReportType, XCTime startTime, XCTime endTime, ArrayList<Pair<OSBSiteEntity, ArrayList<Pair<OSVCameraEntity, ArrayList<OSVThermometryPresetEnity>>>>> siteArray);

    /**
     * The type value comes from native code. Preset lists from requestPresetList are what
     * signalGenerateReport expects, nested under each camera and site.
     */
    @Override
    public native int getType();
}
