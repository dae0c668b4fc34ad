/*
 * Links the thermometry comparison-settings dialog view to its controller; the view receives lists
 * keyed by String, and the controller only handles dismissal.
 */
package hik.business.os.HikcentralHD.videoanalysis.contract;

import java.util.List;
import java.util.Map;

/**
 * 测温对比设置对话框：测温点和异常指标
 */
public interface ContrastSettingContract {

    interface IContrastSettingControl {
        void dialogDimiss();
    }

    interface IContrastSettingViewModule {
        void setIContrastSettingControl(IContrastSettingControl control);

        void updateListData(Map<String, List<Object>> data);
    }
}
