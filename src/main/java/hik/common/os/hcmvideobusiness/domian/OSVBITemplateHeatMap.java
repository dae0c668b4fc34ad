package hik.common.os.hcmvideobusiness.domian;

import androidx.core.util.Pair;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCSize;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;

/**
 * 热度图模板，负责跟热度图相关的数据处理
 *
 */
public class OSVBITemplateHeatMap implements OSVBITemplate {
    /**
     *
     * @param channelNo 通道号
     * @param heatMapType 热度图类型
     * @param startTime 热度图数据开始时间，UTC时间(精确到分钟)
     * @param endTime 热度图数据结束时间，UTC时间(精确到分钟)
     * @param width 请求设备热度图数据宽度
     * @param height 请求设备热度图数据高度
     * @param error 错误返回码
     * @return 热度图数据
     */
    public native OSVHeatMapEntity requestHeatMap(int channelNo, int heatMapType, XCTime startTime, XCTime endTime, int width, int height, XCError error);

    /**
     * 获取热度图数据
     *
     * @param channelNo 通道号
     * @param heatMapType 热度图类型
     * @param startTime 热度图数据开始时间，UTC时间(精确到分钟)
     * @param endTime 热度图数据结束时间，UTC时间(精确到分钟)
     * @param type   数据处理算法(0-算术平均，1-几何平均)
     * @param error  错误返回码
     * @return 热度图数据
     */
    public native OSVHeatMapEntity requestHeatMap(int channelNo, int heatMapType, XCTime startTime, XCTime endTime, int type, XCError error);


    /**
     * 获取热度图图片
     *
     * @param channelNo 通道号
     * @param heatMapType 热度图类型
     * @param sourceSize 热度图原图尺寸
     * @param width 热度图宽度
     * @param height 热度图高度
     * @param error 错误返回码
     * @return 热度图图片byte[]
     */
    public native byte[] requestHeatMapImage(int channelNo, int heatMapType, XCSize sourceSize, int width, int height, XCError error);

    /**
     * 生成热度图报告,支持视频点位，人脸抓捕分组和考勤分组，支持多站点
     *
     * @param nReportType 生成报表类型，日报:0 周报:1 月报:2
     * @param startTime  数据开始时间
     * @param endTime 数据结束时间
     * @param type 任务类型见EMVideoReportTaskType
     * @param siteArray 要分析的站点和资源范围，Pair<站点, 对应站点需要统计的范围>, Pair.second为空或者为站点整个范围时统计整个站点下全部资源
     * @return 生成报表相关信息的json string 包含任务ID,优先级等信息
     */
    public native String signalGenerateReport(int nReportType, XCTime startTime, XCTime endTime, int type, ArrayList<Pair<OSBSiteEntity, ArrayList<OSVCameraEntity>>> siteArray);

    /**
     * The type value is supplied by native code, not by Java. Anything that dispatches on
     * OSVBITemplate types relies on the native side to return this template's type. Besides that,
     * the class has two requestHeatMap overloads: one takes an explicit width and height, the
     * other takes an averaging mode (0 arithmetic, 1 geometric). Callers must choose the overload
     * deliberately.
     */
    @Override
    public native int getType();
}
