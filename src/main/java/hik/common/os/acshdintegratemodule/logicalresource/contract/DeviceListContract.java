/*
 * Declares a device list view, extending MvpView, that shows IArea items with a canLoadMore flag,
 * and the listener it reports page changes and selections to, set through setDeviceSelectListener.
 */
package hik.common.os.acshdintegratemodule.logicalresource.contract;

import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.IArea;

import java.util.List;

/**
 * 设备列表接口协议
 */
public interface DeviceListContract {

    interface DeviceSelectListener {

        void onPageChanged(PAGE_SERIAL page);

        void onDeviceSelected(IArea item);
    }


    interface DeviceListView extends MvpView {

        // 刷新列表
        void refresh();

        void showDevices(List<IArea> list, boolean canLoadMore);

        void setDeviceSelectListener(DeviceListContract.DeviceSelectListener listener);
    }
}
