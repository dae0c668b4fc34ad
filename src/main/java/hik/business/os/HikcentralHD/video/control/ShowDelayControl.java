/*
 * Shows a brief panel for each capture or recording posted as a MediaEvent on the default
 * EventBus. JPEG events add their thumbnail path to a list and show its size; MP4 events clear
 * that list and keep the event. Each event starts a 3-second DelayTimer whose timeout hides the
 * panel and clears the list. openBrowse hands the listed captures or the last recording to the
 * matching observable. The constructor registers on the bus, so release must be called to
 * unregister.
 */
package hik.business.os.HikcentralHD.video.control;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import hik.business.os.HikcentralHD.video.business.observable.CaptureBrowseObservable;
import hik.business.os.HikcentralHD.video.business.observable.DelayTimer;
import hik.business.os.HikcentralHD.video.business.observable.RecordBrowseObservable;
import hik.business.os.HikcentralHD.video.business.observable.param.MediaEvent;
import hik.business.os.HikcentralHD.video.contract.ShowDelayContract;
import hik.business.os.HikcentralMobile.core.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowDelayControl implements ShowDelayContract.Presenter, DelayTimer.Callback {

    private ShowDelayContract.View view;
    private SHOW_TYPE showType = SHOW_TYPE.NONE;
    private MediaEvent lastEvent;
    /**
     * Thumbnail paths shown since the panel last hid; its size is the count sent to the view.
     */
    private List<String> capturedPaths;
    private DelayTimer timer;

    public ShowDelayControl(ShowDelayContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        capturedPaths = new ArrayList<>();
        timer = new DelayTimer(3000, this);
        registerBus();
    }

    private void showCapture(MediaEvent event) {
        showType = SHOW_TYPE.CAPTURE;
        setPanelVisible(true);
        timer.start();
        // Added before the view call, so the third capture in a row shows a count of 3.
        capturedPaths.add(event.getThumbPath());
        Bitmap thumb = BitmapFactory.decodeFile(event.getThumbPath());
        view.showCapture(thumb, event.getHighlightRect(), event.getCoordinates(), capturedPaths.size());
    }

    private void setPanelVisible(boolean show) {
        view.setVisible(show);
        if (!show) {
            showType = SHOW_TYPE.NONE;
            capturedPaths.clear();
        }
    }

    private void showRecord(MediaEvent event) {
        showType = SHOW_TYPE.RECORD;
        setPanelVisible(true);
        // A recording resets the list, so the next capture counts from 1.
        capturedPaths.clear();
        timer.start();
        lastEvent = event;
        Bitmap thumb = BitmapFactory.decodeFile(event.getThumbPath());
        view.showRecord(thumb, event.getCoordinates());
    }


    private void registerBus() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0)
    public void onMediaEvent(MediaEvent event) {
        if (event == null) {
            return;
        }
        // Null events and those whose thumbnail path ListUtil.isEmpty rejects are dropped.
        if (ListUtil.isEmpty(event.getThumbPath())) {
            return;
        }
        switch (event.getFileType()) {
            case JPEG:
                showCapture(event);
                break;
            case MP4:
                showRecord(event);
                break;
        }
    }

    @Override
    public void onTimeout() {
        setPanelVisible(false);
    }

    @Override
    public void openBrowse() {
        if (showType == SHOW_TYPE.CAPTURE) {
            CaptureBrowseObservable.getInstance().notifyCaptures(capturedPaths);
        } else if (lastEvent != null) {
            RecordBrowseObservable.getInstance().notifyRecord(lastEvent.getThumbPath(), lastEvent.getFilePath());
        }
    }

    public void release() {
        unregisterBus();
    }


    private void unregisterBus() {
        EventBus.getDefault().unregister(this);
    }

    private enum SHOW_TYPE {
        NONE, CAPTURE, RECORD
    }


}
