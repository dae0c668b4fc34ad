/*
 * Previews and plays one recorded clip. Each record published by RecordBrowseObservable reaches
 * update, which stores it, shows the view with its thumbnail and creates the file player once.
 * play sets STARTING and, if the file starts, runs a 10-second DelayTimer and a progress poller;
 * the first displayCallBack cancels the timer and moves to PLAYING, while onTimeout stops a start
 * that never displayed. The constructor registers with the observable, so release must be called
 * to detach.
 */
package hik.business.os.HikcentralHD.video.control;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import androidx.core.content.FileProvider;
import android.view.SurfaceView;
import android.view.View;

import hik.business.os.HikcentralHD.video.business.observable.DelayTimer;
import hik.business.os.HikcentralHD.video.business.observable.RecordBrowseObservable;
import hik.business.os.HikcentralHD.video.business.observable.param.RecordInfo;
import hik.business.os.HikcentralHD.video.contract.RecordBrowseContract;
import hik.business.os.HikcentralMobile.core.util.Logger;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.hcmvideobusiness.player.IOSVFilePlayerCallback;
import hik.common.os.hcmvideobusiness.player.OSVFilePlayer;
import hik.common.os.xcfoundation.XCError;

import java.io.File;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Executors;

public class RecordBrowseControl implements RecordBrowseContract.Presenter, DelayTimer.Callback, IOSVFilePlayerCallback, Observer {

    private RecordBrowseContract.View view;
    private OSVFilePlayer player;
    /**
     * Set by update; share and play read its paths, so a record must have arrived before they run.
     */
    private RecordInfo media;
    private PLAY_STATUS playStatus = PLAY_STATUS.STOPPED;
    /**
     * If no frame is displayed within 10 000 ms of a successful start, onTimeout stops playback.
     */
    private DelayTimer delayTimer = new DelayTimer(10 * 1000, this);
    private PlayProgressTask progressTask;

    public RecordBrowseControl(RecordBrowseContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        registerObserver();
    }

    private void showMedia(RecordInfo media) {
        this.media = media;
        showPreview(true);
    }

    private void showPreview(boolean show) {
        view.setVisible(show);
        // Runs for hide as well as show, so the player is created on first use either way.
        initPlayer();
        if (show) {
            Bitmap thumb = BitmapFactory.decodeFile(media.thumbPath);
            view.showThumbnail(thumb);
        }
    }

    @Override
    public void displayCallBack(OSVFilePlayer player) {
        // A frame arriving after a stop or a failed start is ignored, so it cannot move the state
        // back to PLAYING.
        if (playStatus == PLAY_STATUS.STOPPED) {
            return;
        }
        delayTimer.cancel();
        playStatus = PLAY_STATUS.PLAYING;
        view.setVideoShown(true);
        view.setDuration(this.player.getFileTime());
    }

    @Override
    public void didFinishPlay(OSVFilePlayer player) {
        view.onPlayStopped();
        if (progressTask != null) {
            progressTask.cancel(true);
            progressTask = null;
        }
    }

    /**
     * Returns whether the preview was visible before the call; playback is stopped either way.
     */
    public boolean hidePreviewIfShown() {
        boolean previewShown = view.getVisibility() == View.VISIBLE;
        if (previewShown) {
            view.setVisible(false);
        }
        stopPlayback();
        return previewShown;
    }

    public void release() {
        unregisterObserver();
    }

    public void rewindPlayback() {
        int timeInSeconds = view.getProgress();
        // Steps the shown progress back 5 seconds, floored at 0: 12 becomes 7, 3 becomes 0.
        int targetTimeInSeconds = timeInSeconds <= 5 ? 0 : timeInSeconds - 5;
        view.setProgress(targetTimeInSeconds);
        seekBackAndResume();
    }

    /**
     * Seeks the player to 5 seconds before its own played time, floored at 0, then resumes, which
     * also continues after pausePlayback; without a player nothing happens.
     */
    private void seekBackAndResume() {
        if (player == null) {
            return;
        }
        XCError error = new XCError();
        int timeInSeconds = player.getPlayedTime();
        int targetTimeInSeconds = timeInSeconds <= 5 ? 0 : timeInSeconds - 5;
        player.seekToTime(targetTimeInSeconds, error);
        player.resume(error);
    }

    private void initPlayer() {
        if (player == null) {
            SurfaceView surfaceView = view.getSurfaceView();
            // Hardware decoding is chosen only when soft decoding is not forced and hard decoding
            // is supported.
            boolean useHardwareDecoding = !ControlStateGuard.isSoftDecodeForced() && ControlStateGuard.isHardDecodeSupported();
            player = new OSVFilePlayer(this, surfaceView, false, useHardwareDecoding);
        }
    }

    private void startPlayback() {
        // Set before start so the first displayCallBack, which ignores STOPPED, is accepted.
        playStatus = PLAY_STATUS.STARTING;
        view.onPlayStarted();
        // If start fails, the status is set to STOPPED before stopPlayback runs, so player.stop()
        // is skipped.
        boolean startSuccess = player.start(media.filePath, "", new XCError());
        if (!startSuccess) {
            playStatus = PLAY_STATUS.STOPPED;
            stopPlayback();
            return;
        }
        delayTimer.start();
        progressTask = new PlayProgressTask();
        progressTask.executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void stopPlayback() {
        view.onPlayStopped();
        delayTimer.cancel();
        // player.stop() is sent whenever a start has succeeded and playback is not yet stopped.
        if (player != null && playStatus != PLAY_STATUS.STOPPED) {
            player.stop();
        }
        // Set after the stop check, so a second stopPlayback call does not send player.stop()
        // again.
        playStatus = PLAY_STATUS.STOPPED;
        if (progressTask != null) {
            progressTask.cancel(true);
            progressTask = null;
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        // Other observables are ignored; the argument is cast to RecordInfo.
        if (observable instanceof RecordBrowseObservable) {
            showMedia((RecordInfo) o);
        }
    }

    private void registerObserver() {
        RecordBrowseObservable.getInstance().addObserver(this);
    }

    private void unregisterObserver() {
        RecordBrowseObservable.getInstance().deleteObserver(this);
    }

    @Override
    public void onTimeout() {
        // Once displayCallBack has set PLAYING, the timeout does nothing.
        if (this.playStatus == PLAY_STATUS.STARTING) {
            stopPlayback();
        }
    }

    @Override
    public void share() {
        // Shares the current clip through a system chooser; FileProvider builds the URI under the
        // package name plus .fileprovider, which must match a provider the app declares.
        Intent intent = new Intent(Intent.ACTION_SEND);
        Logger.log("包名", "RecordBrowseControl 分享路径 :" + media.filePath);
        Uri uri = FileProvider.getUriForFile(view.getContext(),
                HiFrameworkApplication.getInstance().getPackageName() + ".fileprovider",
                new File(media.filePath));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("video/*");
        view.getContext().startActivity(Intent.createChooser(intent, null));
    }

    @Override
    public void play() {
        startPlayback();
    }

    @Override
    public void close() {
        stopPlayback();
        // Stops first, then hides the view; with false no thumbnail is decoded.
        showPreview(false);
    }

    /**
     * Pauses without changing playStatus; rewindPlayback resumes.
     */
    public void pausePlayback() {
        if (player == null) {
            return;
        }
        XCError error = new XCError();
        player.pause(error);
    }

    /**
     * Sleeps 200 ms per loop off the main thread, so onProgressUpdate reads the played time on the
     * main thread; cancel(true) interrupts the sleep and the second isCancelled check ends the
     * loop with no further update.
     */
    private class PlayProgressTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            while (!isCancelled()) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {

                }
                if (isCancelled()) {
                    break;
                }
                publishProgress();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            int timeInSeconds = player.getPlayedTime();
            view.setProgress(timeInSeconds);
        }

    }

    enum PLAY_STATUS {
        STARTING, PLAYING, STOPPED
    }

}
