/*
 * Collects the video screen's views from one inflated root. WindowGroup, Toolbar and TimeBarView
 * are looked up by id, while the three panel classes are built around the same root and find their
 * own children. Construction goes only through create, and every reference is final, so a holder
 * stays tied to one root view.
 */
package hik.business.os.HikcentralHD.video.view;

import android.view.View;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.video.view.component.Toolbar;
import hik.business.os.HikcentralHD.video.view.component.window.WindowGroup;
import hik.common.os.hikcentral.widget.timebar.TimeBarView;

/**
 * 视频主界面的视图：播放窗口组、回放时间条、工具条、抓图结果面板、录像浏览面板和抓图浏览面板。
 */
public class VideoViewHolder {
    private final WindowGroup windowGroup;
    private final Toolbar toolbar;
    private final ShowDelayView showDelayView;
    private final TimeBarView timeBar;
    private final RecordBrowseView recordBrowseView;
    private final CaptureBrowseView captureBrowseView;

    private VideoViewHolder(View rootView) {
        this.windowGroup = rootView.findViewById(R.id.video_window_group);
        this.toolbar = rootView.findViewById(R.id.video_toolbar);
        // The panel wrappers attach their click listeners in their constructors, so building the
        // holder wires their buttons; their presenters still have to be set afterwards, before any
        // click reaches RecordBrowseView or CaptureBrowseView.
        this.showDelayView = new ShowDelayView(rootView);
        this.timeBar = rootView.findViewById(R.id.video_time_bar);
        this.recordBrowseView = new RecordBrowseView(rootView);
        this.captureBrowseView = new CaptureBrowseView(rootView);
    }

    public static VideoViewHolder create(View rootView) {
        return new VideoViewHolder(rootView);
    }

    public WindowGroup getWindowGroup() {
        return windowGroup;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public RecordBrowseView getRecordBrowseView() {
        return recordBrowseView;
    }

    public CaptureBrowseView getCaptureBrowseView() {
        return captureBrowseView;
    }

    public TimeBarView getTimeBar() {
        return timeBar;
    }

    public ShowDelayView getShowDelayView() {
        return showDelayView;
    }
}
