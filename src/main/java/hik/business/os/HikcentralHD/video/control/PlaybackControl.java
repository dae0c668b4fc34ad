/*
 * Drives recorded-video playback for one play window on top of BasePlayControl. It starts, seeks,
 * converts, pauses, resumes and stops an OSVPlayer, and handles the player's completion callbacks.
 * The playBackType field remembers which request went out last, so didFinishStart can route the
 * start callback to the plain-start, seek or convert handler. Seeks pass through convertToPlayTime
 * and adjustForDst, which clamp the chosen moment to the recording and cut a span that crosses a
 * DST switch into two legs; didFinishPlayBack then starts the second leg from the DSTStatus kept
 * in PlaybackParam. Windows share state through their PlayParam and the static SyncManager, which
 * lets several windows follow one start window's time and pause state.
 */
package hik.business.os.HikcentralHD.video.control;

import android.view.SurfaceView;

import hik.business.os.HikcentralHD.video.business.observable.SyncTimeObservable;
import hik.business.os.HikcentralHD.video.business.observable.UpdateTimeBarObservable;
import hik.business.os.HikcentralHD.video.business.observable.param.UpdateTimeBarEvent;
import hik.business.os.HikcentralHD.video.constant.DSTStatus;
import hik.business.os.HikcentralHD.video.constant.WindowStatus;
import hik.business.os.HikcentralHD.video.entity.ConvertParam;
import hik.business.os.HikcentralHD.video.entity.DstInfo;
import hik.business.os.HikcentralMobile.core.config.AppSettings;
import hik.business.os.HikcentralMobile.core.constant.REQUEST_TIME_TYPE;
import hik.business.os.HikcentralMobile.core.constant.play.PLAYBACK_SPEED;
import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.business.os.HikcentralMobile.core.error.XCErrorMessage;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.control.RecordPosition;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.util.ListUtil;
import hik.business.os.HikcentralMobile.core.util.Logger;
import hik.business.os.HikcentralMobile.core.util.TimeUtil;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordPositionEntity;
import hik.common.os.hcmvideobusiness.player.OSVPlayer;
import hik.common.os.hikcentral.widget.timebar.TimeSegment;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class PlaybackControl extends BasePlayControl {
    /**
     * Kind of the last request sent to the player. startPlayBack resets it to PlayBack, seekToTime
     * sets Seek or Convert, and convertPlayBack sets Convert. didFinishStart reads it to pick the
     * handler for the player's start callback.
     */
    private PlayBackType playBackType = PlayBackType.PlayBack;
    /**
     * Created by the first startTimeBar with the window and the player that exist at that moment,
     * then reused; stopTimeBar does nothing until it exists.
     */
    private TimeBarRefresher timeBarControl;
    /**
     * Created by the first startPlayBack and started on every later call; stopPlayBack stops it
     * only when the window was playing, requesting play or paused.
     */
    private PlaybackMonitor syncControl;

    public PlaybackControl(PlayWindow window) {
        super(window);
    }

    /**
     * Stops the time bar refresher if one has been created; called on every failure path and when
     * playback stops.
     */
    private void stopTimeBar() {
        if (this.timeBarControl != null) {
            this.timeBarControl.stop();
        }

    }

    /**
     * Common handling of a start result. It acts only when the callback comes from this control's
     * current player and the window is set, so a callback from an earlier player changes nothing.
     * Error codes in XCResultChecker.TOLERATED_CODE count as success. The message is looked up
     * only on failure, so on success an empty message is shown.
     */
    private void handleStartResult(OSVPlayer player, SurfaceView surfaceView, XCError error, boolean isStart) {
        if (player == super.osvPlayer) {
            if (this.window != null) {
                boolean isSuccess = XCResultChecker.isSuccessIgnoring(XCResultChecker.TOLERATED_CODE, error);
                String errorMsg = "";
                if (!isSuccess) {
                    errorMsg = XCErrorMessage.getMessage(error);
                }

                this.window.showPlayResult(isSuccess, errorMsg);
                // The full time bar update is broadcast only for the selected window and only when
                // the caller passes isStart; didFinishStart passes true.
                if (this.window.isSelected() && isStart) {
                    UpdateTimeBarObservable.getInstance().notifyUpdate(UpdateTimeBarEvent.TYPE.ALL);
                }

                // With sync on, this window's record segments are handed to SyncManager and sync
                // observers are notified, on success and on failure alike.
                SyncManager syncManager = PlayParam.getSyncManager();
                if (syncManager.isSyncEnabled()) {
                    syncManager.setRecordSegments(this.window.getPlayParam().getPlaybackParam().getRecordSegments());
                    SyncTimeObservable.getInstance().notifyChanged();
                }

                if (!isSuccess) {
                    this.stopTimeBar();
                } else {
                    SyncManager sync = PlayParam.getSyncManager();
                    if (sync.isSyncEnabled()) {
                        // The first window to start successfully while sync is on becomes the
                        // start window that the others follow.
                        PlayWindow startPlayWindow = sync.getStartWindow();
                        if (startPlayWindow == null) {
                            sync.setStartWindow(this.window);
                        }

                        this.window.markSynchronized();
                    }

                    // The surface is shown first; sound is opened only if the window's sound
                    // setting is on. The time bar and the idle refresh run last.
                    this.window.showSurface(surfaceView);
                    if (this.window.getPlayParam().isSoundOn()) {
                        this.openSound();
                    }

                    this.startTimeBar();
                    this.refreshOnIdle();
                }

            }
        }
    }

    /**
     * Rewrites startTime and endTime in place and records a DSTStatus in PlaybackParam, which
     * tells didFinishPlayBack whether a second leg must follow. There are two passes. The first
     * applies the device DST (dstType 1 or 2) when DST is on and dstInfo is valid. The second
     * applies when the server supports DSQ and the request time type is CLIENT; it re-expresses
     * both times in the client offset and sets the status again from scratch.
     */
    private void adjustForDst(XCTime startTime, XCTime endTime) {
        PlaybackParam playerStateGuard = this.window.getPlayParam().getPlaybackParam();
        DstInfo dstInfo = playerStateGuard.getDstInfo();
        int timeType = playerStateGuard.getDstType();
        // 28800000L is the fixed UTC+8 offset in milliseconds
        if (playerStateGuard.isDstEnabled() && dstInfo != null && dstInfo.isValid()) {
            // Type 1, DST start still ahead: playback stops one second before the DST start, with
            // status DAYLIGHT_BEFORE. For example, with a DST start offset of 3600000, the start
            // moves by 28800000 - 3600000 = 25200000 ms. Start at or after the DST start: the
            // start moves by the end offset plus one hour, the end comes from the end calendar,
            // and the status becomes DAYLIGHT_AFTER.
            if (timeType == 1) {
                if (dstInfo.getDstStartMillis() > startTime.timeStamp) {
                    startTime.timeStamp = startTime.timeStamp + (28800000L - dstInfo.getDstStart().timeOffset);
                    startTime.timeOffset = dstInfo.getDstStart().timeOffset;
                    endTime.timeStamp = dstInfo.getDstStart().timeStamp - 1000L;
                    endTime.timeOffset = dstInfo.getDstStart().timeOffset;
                    playerStateGuard.setDstStatus(DSTStatus.DST_DAYLIGHT_BEFORE);
                } else if (dstInfo.getDstStartMillis() <= startTime.timeStamp) {
                    startTime.timeStamp = startTime.timeStamp + (28800000L - dstInfo.getDstEnd().timeOffset + 3600000L);
                    startTime.timeOffset = dstInfo.getDstEnd().timeOffset;
                    endTime.timeStamp = playerStateGuard.getEndCalendar().getTimeInMillis() + 28800000L - dstInfo.getDstEnd().timeOffset;
                    endTime.timeOffset = dstInfo.getDstEnd().timeOffset;
                    playerStateGuard.setDstStatus(DSTStatus.DST_DAYLIGHT_AFTER);
                }
            } else if (timeType == 2) {
                if (dstInfo.getDstEndMillis() > startTime.timeStamp) {
                    startTime.timeStamp = startTime.timeStamp + (28800000L - dstInfo.getDstEnd().timeOffset);
                    startTime.timeOffset = dstInfo.getDstEnd().timeOffset;
                    endTime.timeStamp = dstInfo.getDstEnd().timeStamp - 1000L;
                    endTime.timeOffset = dstInfo.getDstEnd().timeOffset;
                    playerStateGuard.setDstStatus(DSTStatus.DST_STANDARD_BEFORE);
                } else if (dstInfo.getDstEndMillis() <= startTime.timeStamp) {
                    startTime.timeStamp = startTime.timeStamp + (28800000L - dstInfo.getDstStart().timeOffset - 3600000L);
                    startTime.timeOffset = dstInfo.getDstStart().timeOffset;
                    endTime.timeStamp = playerStateGuard.getEndCalendar().getTimeInMillis() + 28800000L - dstInfo.getDstStart().timeOffset;
                    endTime.timeOffset = dstInfo.getDstStart().timeOffset;
                    playerStateGuard.setDstStatus(DSTStatus.DST_STANDARD_AFTER);
                }
            }
        }

        if (Server.isFunctionSupported(Server.Function.DSQ) && AppSettings.getInstance().getRequestTimeType() == REQUEST_TIME_TYPE.CLIENT.getValue()) {
            if (dstInfo != null) {
                // Both offsets default to the DST start offset. Each is switched to the DST end
                // offset only when its time falls strictly between the DST start and end stamps.
                long startOffset = dstInfo.getDstStart().timeOffset;
                long endOffset = dstInfo.getDstStart().timeOffset;
                String oldStartTimeString = TimeUtil.formatTime(startTime.timeStamp, startTime.timeOffset);
                Calendar calendar = Calendar.getInstance();
                // Six fields read from the formatted start string go to Calendar.set as year,
                // month, day, hour, minute and second. The month is reduced by one because
                // Calendar months are zero-based. The calendar uses the device's default time
                // zone.
                calendar.set(TimeUtil.getTimeField(oldStartTimeString, 1), TimeUtil.getTimeField(oldStartTimeString, 2) - 1, TimeUtil.getTimeField(oldStartTimeString, 6), TimeUtil.getTimeField(oldStartTimeString, 10), TimeUtil.getTimeField(oldStartTimeString, 12), TimeUtil.getTimeField(oldStartTimeString, 13));
                // Calendar fields 15 and 16 are ZONE_OFFSET and DST_OFFSET. Their sum is the
                // device's full local offset at that wall-clock time, and the start string is
                // parsed with that offset.
                XCTime oldTime = TimeUtil.parseTime(oldStartTimeString, (long) (calendar.get(15) + calendar.get(16)));
                if (this.window.getPlayParam().getPlaybackParam().isUseLocalOffset()) {
                    // Overrides the parsed offset with the zone's raw offset when the playback
                    // parameters ask for the local offset. That also disables the raw-offset
                    // comparison below.
                    oldTime.timeOffset = (long) TimeZone.getDefault().getRawOffset();
                }

                // Both times are moved into the offset just found before they are compared with
                // the DST bounds, so the comparisons use one time base.
                startTime.toDateOfGmtOff(oldTime.timeOffset);
                endTime.toDateOfGmtOff(oldTime.timeOffset);
                // The start takes the DST end offset when it lies inside the DST window, or when
                // the local offset exceeds the zone's raw offset, that is, when local DST is in
                // effect at that moment.
                if (startTime.timeStamp > dstInfo.getDstStart().timeStamp && startTime.timeStamp < dstInfo.getDstEnd().timeStamp || oldTime.timeOffset > (long) TimeZone.getDefault().getRawOffset()) {
                    startOffset = dstInfo.getDstEnd().timeOffset;
                }

                if (endTime.timeStamp > dstInfo.getDstStart().timeStamp && endTime.timeStamp < dstInfo.getDstEnd().timeStamp) {
                    endOffset = dstInfo.getDstEnd().timeOffset;
                }

                // With standard offset requested and a default zone that has no DST savings, the
                // start always keeps the DST start offset.
                if (this.window.getPlayParam().getPlaybackParam().isUseStandardOffset() && TimeZone.getDefault().getDSTSavings() == 0) {
                    startOffset = dstInfo.getDstStart().timeOffset;
                }

                startTime.toTimeOfGmtOff(startOffset);
                endTime.toTimeOfGmtOff(endOffset);
            }

            // The status is reset here. It is set again only when the DST end lies strictly inside
            // the requested begin–end range, because only then must playback be split.
            playerStateGuard.setDstStatus(DSTStatus.DST_NO);
            if (dstInfo != null && dstInfo.getDstEnd().timeStamp > playerStateGuard.getBeginCalendar().getTimeInMillis() && dstInfo.getDstEnd().timeStamp < playerStateGuard.getEndCalendar().getTimeInMillis()) {
                // A start inside the DST window ends one second before the DST end, with status
                // STANDARD_BEFORE. A start before the window keeps DST_NO. A start at or after the
                // DST end is marked STANDARD_AFTER.
                if (startTime.timeStamp < dstInfo.getDstEnd().timeStamp && startTime.timeStamp > dstInfo.getDstStart().timeStamp) {
                    endTime.timeStamp = dstInfo.getDstEnd().timeStamp - 1000L;
                    endTime.timeOffset = dstInfo.getDstEnd().timeOffset;
                    playerStateGuard.setDstStatus(DSTStatus.DST_STANDARD_BEFORE);
                } else {
                    if (startTime.timeStamp < dstInfo.getDstEnd().timeStamp) {
                        return;
                    }

                    playerStateGuard.setDstStatus(DSTStatus.DST_STANDARD_AFTER);
                }
            }
        }

    }

    /**
     * Clamps the selected time into the recording: no earlier than the begin calendar and, when at
     * or past the end of the last segment, five seconds before that end. For example, if the last
     * segment ends at 10:00:00 and 10:00:03 is chosen, playback starts at 09:59:55. Only this
     * clamped path stores the value as the select time; with no segments, selectTime is converted
     * unchanged.
     */
    private XCTime convertToPlayTime(Calendar selectTime) {
        PlaybackParam playerStateGuard = this.window.getPlayParam().getPlaybackParam();
        List<TimeSegment> segments = playerStateGuard.getRecordSegments();
        if (!ListUtil.isEmpty(segments)) {
            long beginMillis = playerStateGuard.getBeginCalendar().getTimeInMillis();
            int size = segments.size();
            long endMillis = segments.get(size - 1).getEndTime().getTimeInMillis();
            long selectMillis = selectTime.getTimeInMillis();
            if (selectMillis < beginMillis) {
                selectMillis = beginMillis;
            } else if (selectMillis >= endMillis) {
                selectMillis = endMillis - 5000L;
            }

            Calendar selectDate = Calendar.getInstance();
            // The clamped instant goes through a calendar fixed to the Asia/Shanghai zone, while
            // the empty-segment path keeps selectTime's own zone.
            selectDate.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            selectDate.setTimeInMillis(selectMillis);
            playerStateGuard.setSelectTime(selectMillis);
            return TimeUtil.fromCalendar(selectDate);
        } else {
            return TimeUtil.fromCalendar(selectTime);
        }
    }

    /**
     * Reuses the refresher once it exists, so it keeps the window and player it was built with.
     */
    private void startTimeBar() {
        if (this.timeBarControl == null) {
            this.timeBarControl = new TimeBarRefresher(super.window, super.osvPlayer);
        }

        this.timeBarControl.start();
    }

    /**
     * Used after a second DST leg has been requested: it clears the start state, brings the speed
     * back to 1x if it differs, then pauses when the window is inactive.
     */
    private void resetToNormalPlay() {
        this.stopStart();
        if (this.window.getPlayParam().getPlaybackParam().getSpeed() != PLAYBACK_SPEED.ONE) {
            this.changeSpeed(PLAYBACK_SPEED.ONE);
        }

        this.pauseWhenInactive();
    }

    @Override
    public void changeSpeed(PLAYBACK_SPEED speed) {
        FlurryAnalysisEnum reportEventID = null;
        switch (speed) {
            case QUARTER:
                reportEventID = FlurryAnalysisEnum.PLAYBACK_SETSPEED_1_4;
                break;
            case HALF:
                reportEventID = FlurryAnalysisEnum.PLAYBACK_SETSPEED_1_2;
                break;
            case ONE:
                reportEventID = FlurryAnalysisEnum.PLAYBACK_SETSPEED1;
                break;
            case DOUBLE:
                reportEventID = FlurryAnalysisEnum.PLAYBACK_SETSPEED2;
                break;
            case FOURFOLD:
                reportEventID = FlurryAnalysisEnum.PLAYBACK_SETSPEED4;
                break;
            default:
                break;
        }

        if (reportEventID != null) {
            FlurryLogger.logEvent(reportEventID);
        }
        if (this.window.isSelected()) {
            if (speed == PLAYBACK_SPEED.ONE) {
                if (this.window.getPlayParam().isSoundOn()) {
                    this.openSound();
                }
            } else {
                this.closeSound();
            }
        }

        this.osvPlayer.changePlaySpeed(speed.index);
        this.window.getPlayParam().getPlaybackParam().setSpeed(speed);
    }

    @Override
    public void changeStreamType(STREAM_TYPE s) {
        this.stopPlayBack();
        this.window.getPlayParam().setStreamType(s);
        this.startPlayBack();
    }

    @Override
    public void didFinishStreamSwitch(OSVPlayer osvPlayer, STREAM_TYPE streamType, SurfaceView surfaceView, XCError err) {
        super.didFinishStreamSwitch(osvPlayer, streamType, surfaceView, err);
        boolean success = XCResultChecker.isSuccess(err);
        this.window.getPlayParam().setStreamType(streamType);
        if (!success) {
            this.stopTimeBar();
            this.handlePlayerError(osvPlayer, err);
        } else {
            this.refreshOnIdle();
            SyncManager syncManager = PlayParam.getSyncManager();
            if (syncManager.isSyncEnabled()) {
                PlayWindow startPlayWindow = syncManager.getStartWindow();
                if (startPlayWindow == null) {
                    syncManager.setStartWindow(this.window);
                } else {
                    if (syncManager.isPaused()) {
                        this.pausePlayer();
                    }

                    this.seekToTime(syncManager.getSyncTime());
                }
            }

        }
    }

    @Override
    public void handlePlayerError(OSVPlayer osvPlayer, XCError error) {
        super.handlePlayerError(osvPlayer, error);
        this.stopStart();
        this.pauseWhenInactive();
        this.clearPlayState();
        this.window.getPlayParam().getPlaybackParam().setConvertParam((ConvertParam) null);
    }

    @Override
    public void seekToTime(Calendar time) {
        super.seekToTime(time);
        if (this.window.getStatus() == WindowStatus.IDLE) {
            return;
        }

        this.pauseWhenInactive();
        PlayParam playerStateGuard = this.window.getPlayParam();
        PlaybackParam playbackParam = playerStateGuard.getPlaybackParam();
        List<TimeSegment> segments = playbackParam.getRecordSegments();
        if (ListUtil.isEmpty(segments)) {
            return;
        }

        if (this.window.getStatus() == WindowStatus.PLAY_FAIL) {
            playbackParam.setSelectTime(time.getTimeInMillis());
            this.startPlayBack();
        } else {
            this.window.showLoading();
            this.stopStart();
            if (playbackParam.getSpeed() != PLAYBACK_SPEED.ONE) {
                this.changeSpeed(PLAYBACK_SPEED.ONE);
            }

            XCTime startTime = this.convertToPlayTime(time);
            XCTime endTime = TimeUtil.fromCalendar(playbackParam.getEndCalendar());
            // The seeking flag is raised before the request goes out; didFinishSeek lowers it
            // again through PlaybackParam.
            super.window.setSeeking(true);
            this.adjustForDst(startTime, endTime);
            DstInfo recordInfo;
            if (playbackParam.getConvertParam() != null) {
                OSVCameraEntity camera = (OSVCameraEntity) playerStateGuard.getCamera();
                OSVRecordPositionEntity position = (OSVRecordPositionEntity) playbackParam.getRecordPosition();
                STREAM_TYPE streamType = playerStateGuard.getStreamType();
                int index0 = playbackParam.getConvertParam().getMainChannel().getIndex();
                int index1;
                // A missing sub channel is passed to the player as index -1, for both sub
                // channels.
                if (playbackParam.getConvertParam().getSubChannel1() == null) {
                    index1 = -1;
                } else {
                    index1 = playbackParam.getConvertParam().getSubChannel1().getIndex();
                }

                int index2 = playbackParam.getConvertParam().getSubChannel2() == null ? -1 : playbackParam.getConvertParam().getSubChannel2().getIndex();
                this.osvPlayer.playConvert(camera, position, startTime, endTime, streamType.getValue(), index0, index1, index2);
                this.playBackType = PlayBackType.Convert;
            } else {
                this.playBackType = PlayBackType.Seek;
                // Only the plain seek stops the player first; the convert path sends playConvert
                // straight away.
                this.osvPlayer.stop();
                OSVCameraEntity camera = (OSVCameraEntity) playerStateGuard.getCamera();
                STREAM_TYPE streamType = playerStateGuard.getStreamType();
                OSVRecordPositionEntity position = (OSVRecordPositionEntity) playbackParam.getRecordPosition();
                recordInfo = playbackParam.getDstInfo();
                // The last argument to seek is true only when the device DST rules of type 2 do
                // not apply and either the server lacks DSQ or the request time type is DEVICE.
                boolean isSystemTimeNeedDstProcess = playbackParam.isDstEnabled() && recordInfo != null && recordInfo.isValid() && playbackParam.getDstType() == 2;
                boolean isClientTimeNeedDstProcess = !Server.isFunctionSupported(Server.Function.DSQ) || AppSettings.getInstance().getRequestTimeType() == REQUEST_TIME_TYPE.DEVICE.getValue();
                this.osvPlayer.seek(camera, streamType.getValue(), startTime, endTime, position, "", !isSystemTimeNeedDstProcess && isClientTimeNeedDstProcess);
            }

        }
    }

    @Override
    public void startPlayBack() {
        super.startPlayBack();
        if (super.osvPlayer == null) {
            boolean decodeType = PlayParam.isHardwareDecode();
            boolean isHonorMonitorFrameSize = PlayParam.isHonorMonitorFrameSize();
            SurfaceView[] arr = new SurfaceView[this.window.getSurfaceViews().size()];
            this.window.getSurfaceViews().toArray(arr);
            super.osvPlayer = new OSVPlayer(this, 1, arr, decodeType, isHonorMonitorFrameSize);
        }

        if (this.syncControl == null) {
            this.syncControl = new PlaybackMonitor(this.window, super.osvPlayer);
        }

        this.syncControl.start();
        this.playBackType = PlayBackType.PlayBack;
    }

    @Override
    public void stopPlayBack() {
        super.stopPlayBack();
        if (this.window.getPlayParam().getPlaybackParam().getRecordState().isRecording()) {
            this.window.getPlayParam().getPlaybackParam().getRecordState().setRecording(false);
        }

        this.stopTimeBar();
        WindowStatus status = this.window.getStatus();
        this.window.getPlayParam().getPlaybackParam().setConverting(false);
        if (status != WindowStatus.PLAYING && status != WindowStatus.REQUEST_PLAYING && status != WindowStatus.PAUSE) {
            this.window.setIdle();
        } else {
            this.window.getPlayParam().getPlaybackParam().setStopped(true);
            this.window.getPlayParam().getPlaybackParam().setSpeed(PLAYBACK_SPEED.ONE);
            if (this.syncControl != null) {
                this.syncControl.stop();
            }

        }
    }

    @Override
    public void refreshOnIdle() {
        super.refreshOnIdle();
        if (this.window.getPlayParam().isHidden()) {
            super.pauseWhenInactive();
        }

    }

    @Override
    public void didFinishPause(OSVPlayer osvPlayer, XCError error) {
        super.didFinishPause(osvPlayer, error);
        if (!XCResultChecker.isSuccess(error)) {
            this.stopTimeBar();
            String errorMsg = XCErrorMessage.getMessage(error);
            this.window.showError(errorMsg);
        } else {
            this.window.setPaused(true);
        }

    }

    @Override
    public void didFinishPlayBack(OSVPlayer osvPlayer) {
        super.didFinishPlayBack(osvPlayer);
        PlaybackParam playerParam = this.window.getPlayParam().getPlaybackParam();
        DstInfo dstInfo = playerParam.getDstInfo();
        XCTime newEndTime;
        XCTime newBeginTime;
        boolean isDeviceTime;
        if (playerParam.isDstEnabled() && dstInfo != null && dstInfo.isValid() && playerParam.getDstType() == 2) {
            if (playerParam.getDstStatus() == DSTStatus.DST_STANDARD_BEFORE) {
                newBeginTime = new XCTime(dstInfo.getDstEnd().timeStamp, dstInfo.getDstStart().timeOffset);
                // The end is the end calendar plus the local offset at that instant, minus the DST
                // start offset. For example, with both offsets at 3600000 the end stays at the end
                // calendar time.
                newEndTime = new XCTime(playerParam.getEndCalendar().getTimeInMillis() + TimeUtil.getOffsetAt(playerParam.getEndCalendar().getTimeInMillis()) - dstInfo.getDstStart().timeOffset, dstInfo.getDstStart().timeOffset);
                isDeviceTime = playerParam.isDstEnabled() && dstInfo != null && dstInfo.isValid() && playerParam.getDstType() == 2;
                this.osvPlayer.startPlayback((OSVCameraEntity) this.window.getPlayParam().getCamera(), this.window.getPlayParam().getStreamType().getValue(), newBeginTime, newEndTime, (RecordPosition) playerParam.getRecordPosition(), "", !isDeviceTime && AppSettings.getInstance().getRequestTimeType() == REQUEST_TIME_TYPE.DEVICE.getValue());
                playerParam.setDstStatus(DSTStatus.DST_STANDARD_AFTER);
                this.resetToNormalPlay();
                return;
            }

            if (playerParam.getDstStatus() == DSTStatus.DST_STANDARD_AFTER) {
                playerParam.setDstStatus(DSTStatus.DST_NO);
            }
        } else if (playerParam.isDstEnabled() && dstInfo != null && dstInfo.isValid() && playerParam.getDstType() == 1) {
            if (playerParam.getDstStatus() == DSTStatus.DST_DAYLIGHT_BEFORE) {
                newBeginTime = new XCTime(dstInfo.getDstStart().timeStamp, dstInfo.getDstEnd().timeOffset);
                newEndTime = new XCTime(playerParam.getEndCalendar().getTimeInMillis() + TimeUtil.getOffsetAt(playerParam.getEndCalendar().getTimeInMillis()) - dstInfo.getDstStart().timeOffset, dstInfo.getDstStart().timeOffset);
                isDeviceTime = playerParam.isDstEnabled() && dstInfo != null && dstInfo.isValid() && playerParam.getDstType() == 2;
                this.osvPlayer.startPlayback((OSVCameraEntity) this.window.getPlayParam().getCamera(), this.window.getPlayParam().getStreamType().getValue(), newBeginTime, newEndTime, (RecordPosition) playerParam.getRecordPosition(), "", !isDeviceTime && AppSettings.getInstance().getRequestTimeType() == REQUEST_TIME_TYPE.DEVICE.getValue());
                playerParam.setDstStatus(DSTStatus.DST_DAYLIGHT_AFTER);
                this.resetToNormalPlay();
                return;
            }

            if (playerParam.getDstStatus() == DSTStatus.DST_DAYLIGHT_AFTER) {
                playerParam.setDstStatus(DSTStatus.DST_NO);
            }
        }

        // The client-time case restarts only from STANDARD_BEFORE. Its end is the end calendar
        // time unchanged, in the DST start offset.
        if (Server.isFunctionSupported(Server.Function.DSQ) && AppSettings.getInstance().getRequestTimeType() == REQUEST_TIME_TYPE.CLIENT.getValue()) {
            if (playerParam.getDstStatus() == DSTStatus.DST_STANDARD_BEFORE) {
                isDeviceTime = playerParam.isDstEnabled() && dstInfo != null && dstInfo.isValid() && playerParam.getDstType() == 2;
                newBeginTime = new XCTime(dstInfo.getDstEnd().timeStamp, dstInfo.getDstStart().timeOffset);
                newEndTime = new XCTime(playerParam.getEndCalendar().getTimeInMillis(), dstInfo.getDstStart().timeOffset);
                this.osvPlayer.startPlayback((OSVCameraEntity) this.window.getPlayParam().getCamera(), this.window.getPlayParam().getStreamType().getValue(), newBeginTime, newEndTime, (RecordPosition) playerParam.getRecordPosition(), "", !isDeviceTime && AppSettings.getInstance().getRequestTimeType() == REQUEST_TIME_TYPE.DEVICE.getValue());
                playerParam.setDstStatus(DSTStatus.DST_STANDARD_AFTER);
                this.resetToNormalPlay();
                return;
            }

            if (playerParam.getDstStatus() == DSTStatus.DST_STANDARD_AFTER) {
                playerParam.setDstStatus(DSTStatus.DST_NO);
            }
        }

        // Reached when no DST leg is pending: the start state is cleared and the window is told
        // that playback has ended.
        this.stopStart();
        this.window.onPlaybackEnd();
    }

    @Override
    public void didFinishPlayConvert(OSVPlayer osvPlayer, SurfaceView surfaceView, XCError error) {
        super.didFinishPlayConvert(osvPlayer, surfaceView, error);
        if (osvPlayer == super.osvPlayer) {
            if (this.window != null) {
                this.window.getPlayParam().getPlaybackParam().setConverting(false);
                boolean isSuccess = XCResultChecker.isSuccessIgnoring(XCResultChecker.TOLERATED_CODE, error);
                String errorMsg = XCErrorMessage.getMessage(error);
                if (!isSuccess) {
                    this.stopTimeBar();
                    this.handlePlayerError(osvPlayer, error);
                } else {
                    this.window.showPlayResult(isSuccess, errorMsg);
                    this.window.showSurface(surfaceView);
                    if (this.window.isSelected() && this.window.getPlayParam().isSoundOn()) {
                        this.openSound();
                    }

                    this.startTimeBar();
                    SyncManager syncManager = PlayParam.getSyncManager();
                    if (syncManager.isSyncEnabled()) {
                        PlayWindow startPlayWindow = syncManager.getStartWindow();
                        if (startPlayWindow == null) {
                            syncManager.setStartWindow(this.window);
                        } else {
                            if (startPlayWindow.getStatus() == WindowStatus.PAUSE) {
                                this.pausePlayer();
                            }

                            // Since the convert parameters are still set, this seek is sent as
                            // another convert request, so its result returns here.
                            this.seekToTime(syncManager.getSyncTime());
                        }
                    }

                }
            }
        }
    }

    @Override
    public void didFinishResume(OSVPlayer osvPlayer, XCError error) {
        super.didFinishResume(osvPlayer, error);
        if (!XCResultChecker.isSuccess(error)) {
            this.stopTimeBar();
            String errorMsg = XCErrorMessage.getMessage(error);
            this.window.showError(errorMsg);
        } else {
            this.window.setPaused(false);
            if (this.window.getPlayParam().isSoundOn()) {
                this.window.resumeSound();
            }
        }

    }

    @Override
    public void didFinishSeek(OSVPlayer osvPlayer, SurfaceView surfaceView, XCError error) {
        super.didFinishSeek(osvPlayer, surfaceView, error);
        this.window.getPlayParam().getPlaybackParam().setSeeking(false);
        if (osvPlayer == super.osvPlayer) {
            if (this.window != null) {
                boolean isSuccess = XCResultChecker.isSuccessIgnoring(XCResultChecker.TOLERATED_CODE, error);
                String errorMsg = XCErrorMessage.getMessage(error);
                this.window.showPlayResult(isSuccess, errorMsg);
                SyncManager syncManager = PlayParam.getSyncManager();
                if (syncManager.isSyncEnabled()) {
                    syncManager.setPaused(false);
                }

                if (!isSuccess) {
                    this.stopTimeBar();
                    this.handlePlayerError(osvPlayer, error);
                } else {
                    this.window.showSurface(surfaceView);
                    if (this.window.isSelected() && this.window.getPlayParam().isSoundOn()) {
                        this.openSound();
                    }

                    this.startTimeBar();
                    if (syncManager.isSyncEnabled()) {
                        PlayWindow startPlayWindow = syncManager.getStartWindow();
                        // A following window matches the start window once: it pauses if the start
                        // window is paused, jumps to the shared sync time, then joins synchronous
                        // playback; the result of that seek comes back here and is not joined again.
                        // If the start window is missing or idle, this window takes its place.
                        if (startPlayWindow != null && startPlayWindow.getStatus() != WindowStatus.IDLE) {
                            if (startPlayWindow == this.window || this.window.isSynchronized()) {
                                return;
                            }
                            this.window.markSynchronized();
                            if (startPlayWindow.getStatus() == WindowStatus.PAUSE && this.window.getStatus() == WindowStatus.PLAYING) {
                                this.pausePlayer();
                                if (!syncManager.isPaused()) {
                                    syncManager.setPaused(true);
                                }
                            }

                            this.seekToTime(syncManager.getSyncTime());
                            if (this.osvPlayer != null) {
                                // Joins synchronous playback with channel 0 and a new error
                                // holder.
                                this.osvPlayer.openSynchronousPlayBackForMedia(0, new XCError());
                            }
                        } else {
                            // Reached when there is no start window or it is idle: this window
                            // takes over that role.
                            syncManager.setStartWindow(this.window);
                        }
                    }

                }
            }
        }
    }

    @Override
    public void didFinishStart(OSVPlayer osvPlayer, SurfaceView surfaceView, XCError error) {
        switch (this.playBackType) {
            case PlayBack:
                Logger.info("PlaybackControl", "start finish:" + error.toString());
                if (this.window.getStatus() != WindowStatus.REQUEST_PLAYING) {
                    return;
                }
                break;
            case Seek:
                this.didFinishSeek(osvPlayer, surfaceView, error);
                return;
            case Convert:
                this.didFinishPlayConvert(osvPlayer, surfaceView, error);
                return;
            default:
                Logger.info("PlaybackControl", "start finish:default---" + this.playBackType + "---" + error.toString());
                if (this.window.getStatus() != WindowStatus.REQUEST_PLAYING) {
                    return;
                }
        }

        // Only plain starts reach this point: the base handling runs, then the shared result
        // handling marks the call as a start.
        super.didFinishStart(osvPlayer, surfaceView, error);
        this.handleStartResult(osvPlayer, surfaceView, error, true);
    }

    @Override
    public void resumeFromPause() {
        // After the base resume, a visible window also has its play state cleared.
        super.resumeFromPause();
        if (this.window.getPlayParam().isVisible()) {
            super.clearPlayState();
        }

    }

    @Override
    public void pauseWhenInactive() {
        super.pauseWhenInactive();
        if (!this.window.getPlayParam().isVisible()) {
            super.refreshOnIdle();
        }

    }

    @Override
    public void openSyncGroup() {
        super.openSyncGroup();
        Logger.debug("PlaybackControl", "-----openSyncGroup-------");
        SyncManager sync = PlayParam.getSyncManager();
        PlayWindow anchorWindow = sync.getStartWindow();
        if (anchorWindow != null) {
            if (this.window.getStatus() == WindowStatus.PAUSE) {
                if (!sync.isPaused()) {
                    this.resumePlayer();
                }
            }

            if (this.window.getPlayParam().isStarted()) {
                this.stopStart();
            }

            PlaybackParam playerParam = this.window.getPlayParam().getPlaybackParam();
            PlaybackParam anchorParam = anchorWindow.getPlayParam().getPlaybackParam();
            if (playerParam.getBeginCalendar().getTimeInMillis() != anchorParam.getBeginCalendar().getTimeInMillis()) {
                this.stopPlayBack();
                playerParam.setBeginCalendar(anchorParam.getBeginCalendar());
                playerParam.setEndCalendar(anchorParam.getEndCalendar());
                playerParam.setSelectTime(anchorParam.getSelectTime());
                this.startPlayBack();
            } else if (playerParam.getSelectTime() != anchorParam.getSelectTime()) {
                Calendar selectedTime = Calendar.getInstance();
                selectedTime.setTimeInMillis(anchorParam.getSelectTime());
                playerParam.setSelectTime(anchorParam.getSelectTime());
                this.seekToTime(selectedTime);
            } else {
                this.seekToTime(sync.getSyncTime());
                OSVPlayer anchorPlayer = anchorWindow.getPlayer();
                if (this.osvPlayer != null && anchorPlayer != null) {
                    this.osvPlayer.openSynchronousPlayBackForMedia(0, new XCError());
                }

                if (sync.isPaused()) {
                    if (this.window.getStatus() == WindowStatus.PLAYING) {
                        this.pausePlayer();
                    }
                }

            }
        }
    }

    @Override
    public void closeSyncGroup() {
        super.closeSyncGroup();
        this.window.leaveSync();
        if (this.osvPlayer != null) {
            this.osvPlayer.closeSynchronousPlayBackForMedia();
        }

    }

    @Override
    public void pausePlayer() {
        super.pausePlayer();
        this.osvPlayer.pause();
    }

    @Override
    public void resumePlayer() {
        super.resumePlayer();
        this.osvPlayer.resume();
    }

    @Override
    public void convertPlayBack() {
        super.convertPlayBack();
        PlayParam playerStateGuard = this.window.getPlayParam();
        PlaybackParam playbackParam = playerStateGuard.getPlaybackParam();
        this.stopStart();
        this.changeSpeed(PLAYBACK_SPEED.ONE);
        OSVCameraEntity camera = (OSVCameraEntity) playerStateGuard.getCamera();
        if (camera == null) {
            return;
        }

        OSVRecordPositionEntity position = (OSVRecordPositionEntity) playbackParam.getRecordPosition();
        if (position == null) {
            return;
        }

        playbackParam.getBeginCalendar();
        Calendar endTimeCalendar = playbackParam.getEndCalendar();
        Calendar selectTime = Calendar.getInstance();
        selectTime.setTimeInMillis(playbackParam.getSelectTime());
        XCTime beginTime = TimeUtil.fromCalendar(selectTime);
        XCTime endTime = TimeUtil.fromCalendar(endTimeCalendar);
        if (Server.isFunctionSupported(Server.Function.DSQ) && AppSettings.getInstance().getRequestTimeType() == REQUEST_TIME_TYPE.CLIENT.getValue()) {
            beginTime.copyFormXctime(playbackParam.getBeginXCTime());
            endTime.copyFormXctime(playbackParam.getEndXCTime());
        }

        STREAM_TYPE streamType = playerStateGuard.getStreamType();
        ConvertParam convertParam = playbackParam.getConvertParam();
        if (convertParam == null) {
            return;
        }

        int indexMain = convertParam.getMainChannel().getIndex();
        int indexSub1 = playbackParam.getConvertParam().getSubChannel1() == null ? -1 : playbackParam.getConvertParam().getSubChannel1().getIndex();
        int indexSub2 = playbackParam.getConvertParam().getSubChannel2() == null ? -1 : playbackParam.getConvertParam().getSubChannel2().getIndex();
        if (indexMain == -1 && indexSub1 == -1 && indexSub2 == -1) {
            return;
        }

        // Setting Convert here routes the coming start callback to didFinishPlayConvert.
        this.playBackType = PlayBackType.Convert;
        this.window.showLoading();
        this.window.setConverting(true);
        this.osvPlayer.playConvert(camera, position, beginTime, endTime, streamType.getValue(), indexMain, indexSub1, indexSub2);
    }

    /**
     * Kinds of player request whose completion arrives through the shared didFinishStart callback.
     */
    public enum PlayBackType {
        PlayBack,
        Seek,
        Convert
    }
}
