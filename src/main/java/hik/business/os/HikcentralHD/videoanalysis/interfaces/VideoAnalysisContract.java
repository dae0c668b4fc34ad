/*
 * Pairs the home-screen view with its control: the control registers itself through setControl and
 * pushes the BI list through updateGradView, while the view calls back for settings, reports and
 * the heat map.
 */
package hik.business.os.HikcentralHD.videoanalysis.interfaces;

import java.util.List;

import hik.business.os.HikcentralHD.videoanalysis.entity.BiDetail;

/**
 * 智能分析首页的Contract
 */
public interface VideoAnalysisContract {

    interface IVideoAnalysisView {
        void showLoding();

        void dimissLoding();

        void setControl(IVideoAnalysisControl control);

        void updateGradView(List<BiDetail> biDetailList);
    }

    interface IVideoAnalysisControl {
        void goToSetting();

        void startReportsActivity(int biType);

        void goToHeatMap();
    }
}
