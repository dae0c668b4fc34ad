/*
 * Declares a split-screen view, extending MvpView, that hands out its left and right container
 * views and can be reset.
 */
package hik.common.os.acshdintegratemodule.logicalresource.contract;

import android.view.View;

import hik.business.os.HikcentralMobile.core.base.MvpView;

/**
 * 左右分屏控制页面
 */
public interface DualPaneContract {

    interface DualPaneView extends MvpView {

        // 获取左侧容器
        View getLeftPane();

        // 获取右侧容器
        View getRightPane();

        void reset();

    }
}
