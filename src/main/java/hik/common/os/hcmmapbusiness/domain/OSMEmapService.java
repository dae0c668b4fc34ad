package hik.common.os.hcmmapbusiness.domain;

import androidx.core.util.Pair;

import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmmapbusiness.param.OSMEmapEntityListResult;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;

/**
 * All methods are static natives. reequestEmapList scopes its result by area, while
 * requestEmapList pages by site with currentPage and pageSize.
 */
public class OSMEmapService {

    /**
     * 获取当前组织下，地图列表数据
     * @param organizationEntity 资源目录
     * @param xcError
     * @return OSMEmapEntityListResult
     */
    public native static OSMEmapEntityListResult reequestEmapList(OSBAreaEntity organizationEntity, XCError xcError);

    /**
     * 获取地图列表数据
     * @param currentPage 当前页
     * @param pageSize 每页数量
     * @param site 站点
     * @param xcError error
     * @return OSMEmapEntityListResult
     */
    public native static OSMEmapEntityListResult requestEmapList(int currentPage, int pageSize ,OSBSiteEntity site, XCError xcError);

    /**
     * 生成联动报告
     * @param errorCode 错误码
     * @param startTime 事件开始时间
     * @param stopTime 事件结束时间
     * @param alarmInfoList alarmInfoList
     */
    public native static String signalGenerateReport(int errorCode,
                                  XCTime startTime ,
                                  XCTime stopTime,
                                  ArrayList<Pair<OSBSiteEntity, ArrayList<OSMEmapEntity>>> alarmInfoList);

}
