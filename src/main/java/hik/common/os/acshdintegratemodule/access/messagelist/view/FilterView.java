package hik.common.os.acshdintegratemodule.access.messagelist.view;

import hik.business.os.HikcentralMobile.core.SourceInfo;

import java.util.List;

/**
 * Description: 消息过滤器View接口
 */

public interface FilterView {

    /**
     * 显示资源列表
     */
    void showSources(List<SourceInfo> sources);


    /**
     * 设置全选状态
     */
    void setSelectAllState(boolean selectAll);

}
