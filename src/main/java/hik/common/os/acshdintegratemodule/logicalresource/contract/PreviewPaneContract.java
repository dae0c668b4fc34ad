/*
 * Declares a preview pane view, extending MvpView, that hands out its player view and an overlay
 * view.
 */
package hik.common.os.acshdintegratemodule.logicalresource.contract;

import android.view.View;

import hik.business.os.HikcentralMobile.core.base.MvpView;

/**
 * 视图预览面板协议
 */
public interface PreviewPaneContract {

    interface PreviewPaneView extends MvpView {

        // 获取视频窗口
        View getPlayerView();

        // 获取视屏覆盖物面板
        View getOverlayView();
    }
}
