/*
 * Links the heat-map analysis-type picker view to its controller: the view lists Integer types and
 * sends the chosen one back through setSelectStr.
 */
package hik.business.os.HikcentralHD.videoanalysis.contract;

import java.util.List;

/**
 * 热度图的分析类型选择（0 停留时间, 1 人数）
 */
public interface AnalysisTypeContract {

    interface IAnalysisTypeControl {
        void setSelectStr(Integer type);
    }

    interface IAnalysisTypeViewModule {
        void setIAnalysisTypeControl(IAnalysisTypeControl typeControl);

        void showResourceView(String content);

        void updateListData(List<Integer> data);
    }
}
