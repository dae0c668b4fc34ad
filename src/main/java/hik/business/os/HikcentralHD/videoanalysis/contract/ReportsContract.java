/*
 * Callback interface through which the period, date, camera and e-map pickers send their results
 * to the reports controller, which keeps only the latest choice of each kind.
 */
package hik.business.os.HikcentralHD.videoanalysis.contract;

import androidx.core.util.Pair;

import hik.business.os.HikcentralHD.videoanalysis.entity.CameraDetail;
import hik.business.os.HikcentralHD.videoanalysis.widget.calendar.DayBean;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 报表页面的Contract：各个条件模块把选择结果交给报表控制器
 */
public interface ReportsContract {

    interface IReportsControl {
        /**
         * @param type 0 日, 1 周, 2 月, 3 年, 4 自定义
         */
        void setTimeType(int type);

        /**
         * @param type 自定义时的开始/结束选择, -1 为年份
         */
        void showDate(int type, DayBean startDayBean, DayBean stopDayBean);

        void updateSelectMapDatas(Pair<OSBSiteEntity, ArrayList<OSMEmapEntity>> siteMaps);

        /**
         * ReportsControl replaces any earlier camera choice with this one site's list; an empty
         * list clears the choice.
         */
        void updateSelectCameraDatas(OSBSiteEntity site, List<CameraDetail> cameraDetails);
    }
}
