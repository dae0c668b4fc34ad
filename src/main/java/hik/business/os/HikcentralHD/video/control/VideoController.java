/*
 * Runs the video screen. It builds play windows from the parameters stored in SessionStore and
 * routes toolbar clicks, time-bar choices and touches to the selected window. It also passes the
 * screen's lifecycle events to every window's control. openPlayParam is the one place that fills
 * the windows and stopAll the one place that empties them, and handleNewIntent runs them in that
 * order. windows, windowResources and selectedWindow are shared by all handlers. Digital zoom and
 * fisheye correction are never open together, because opening one closes the other.
 */
package hik.business.os.HikcentralHD.video.control;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.map.view.ElevatorControlDialogFragment;
import hik.business.os.HikcentralHD.video.business.observable.UpdateTimeBarObservable;
import hik.business.os.HikcentralHD.video.business.observable.param.MediaEvent;
import hik.business.os.HikcentralHD.video.constant.PlayFunction;
import hik.business.os.HikcentralHD.video.contract.TagDialogCallback;
import hik.business.os.HikcentralHD.video.constant.WindowStatus;
import hik.business.os.HikcentralHD.video.view.AddTagDialog;
import hik.business.os.HikcentralHD.video.view.DoorDetailDialogFragment;
import hik.business.os.HikcentralHD.video.view.EditTagNameDialog;
import hik.business.os.HikcentralHD.video.view.ShowDelayView;
import hik.business.os.HikcentralHD.video.view.VideoViewHolder;
import hik.business.os.HikcentralHD.video.view.component.Toolbar;
import hik.business.os.HikcentralHD.video.view.component.window.SubWindow;
import hik.business.os.HikcentralHD.video.view.component.window.WindowGroup;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.business.interaction.Interaction;
import hik.business.os.HikcentralMobile.core.business.interaction.executor.InteractionExecutor;
import hik.business.os.HikcentralMobile.core.constant.play.PLAYBACK_SPEED;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessSearchMessage;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Elevator;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIRecordPosition;
import hik.business.os.HikcentralMobile.core.util.TimeUtil;
import hik.business.os.HikcentralMobile.video.model.param.PlayChannel;
import hik.business.os.alarmlog.entry.ICustomEventView;
import hik.business.os.alarmlog.entry.IOSAlarmLogBusinessHDEntry;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVTagService;
import hik.common.os.hcmvideobusiness.player.OSVPlayer;
import hik.common.os.hikcentral.widget.timebar.TimeBarView;
import hik.common.os.hikcentral.widget.timebar.TimeSegment;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 视频主界面的控制：读取 SessionStore 中的 "play_param"，为每个相机建一个窗口（最多 16 个），
 * 按播放模式交给预览或回放控制；处理窗口选中、放大、工具条功能（对选中窗口）、界面前后台和返回。
 */
public class VideoController implements WindowGroup.Listener, Toolbar.ItemClickListener, TagDialogCallback,
        TimeBarView.OnTimeSelectedListener, Observer {
    /**
     * Cameras beyond the first 16 get no window.
     */
    private static final int MAX_WINDOWS = 16;
    /** A new tag covers this long from the playing time. */
    private static final long TAG_LENGTH = 60 * 1000L;
    private final Activity activity;
    private final VideoViewHolder holder;
    /**
     * Kept in the order of the sub-windows the window group returned; play-list cameras come
     * first.
     */
    private final List<PlayWindow> windows = new ArrayList<>();
    /** The resource each window plays, where it was opened from one (a door plays its camera). */
    private final List<AlarmResource> windowResources = new ArrayList<>();
    private final ShowDelayControl showDelayControl;
    private final RecordBrowseControl recordBrowseControl;
    private final CaptureBrowseControl captureBrowseControl;
    /**
     * Set by onWindowSelected; the toolbar, time bar and tag dialog act on this window.
     */
    private PlayWindow selectedWindow;
    private EnlargeControl enlargeControl;
    private FishEyeControl fishEyeControl;
    /** The alarm module's custom-event panel, made on its first opening. */
    private ICustomEventView customEventView;
    /**
     * True from an ACTION_DOWN inside the window group and off its panels, until that gesture
     * ends.
     */
    private boolean tracking;

    public VideoController(Activity activity, VideoViewHolder holder) {
        this.activity = activity;
        this.holder = holder;
        holder.getWindowGroup().setListener(this);
        holder.getToolbar().setOnItemClickListener(this);
        showDelayControl = new ShowDelayControl(holder.getShowDelayView());
        recordBrowseControl = new RecordBrowseControl(holder.getRecordBrowseView());
        captureBrowseControl = new CaptureBrowseControl(holder.getCaptureBrowseView());
        holder.getTimeBar().setOnTimeSelectedListener(this);
        // The observer stays registered until onDestroy removes it.
        UpdateTimeBarObservable.getInstance().addObserver(this);
        // Windows are built last, after every listener above is in place.
        openPlayParam();
    }

    private void openPlayParam() {
        Object stored = SessionStore.getInstance().get("play_param");
        // The class is named in full because this package has its own PlayParam; a missing or
        // different stored object leaves the screen with no windows.
        if (!(stored instanceof hik.business.os.HikcentralMobile.video.model.param.PlayParam)) {
            return;
        }
        hik.business.os.HikcentralMobile.video.model.param.PlayParam param =
                (hik.business.os.HikcentralMobile.video.model.param.PlayParam) stored;
        // Any mode other than playback is treated as live view.
        boolean playback = param.getPlayMode() == PLAY_MODE.PLAY_MODE_PLAYBACK;
        ControlStateGuard.setPlayMode(param.getPlayMode());
        initToolbar(playback, param.getPlayList());
        holder.getTimeBar().setVisibility(playback ? View.VISIBLE : View.GONE);

        List<Object> cameras = new ArrayList<>();
        List<IUIRecordPosition> positions = new ArrayList<>();
        // Play-list resources come first, so a window's index matches its entry in
        // windowResources; a resource without a camera adds neither a camera nor an entry.
        if (param.getPlayList() != null) {
            for (AlarmResource resource : param.getPlayList()) {
                if (resource.getCamera() != null) {
                    cameras.add(resource.getCamera());
                    // Play-list cameras have no record position, so a null keeps the positions
                    // list in step with the cameras.
                    positions.add(null);
                    windowResources.add(resource);
                }
            }
        }
        if (param.getChannels() != null) {
            // Channels add cameras but no resource, so resourceOf returns null for their windows.
            for (PlayChannel channel : param.getChannels()) {
                if (channel.getCamera() != null) {
                    cameras.add(channel.getCamera());
                    positions.add(channel.getRecordPosition());
                }
            }
        }
        // For example, 3 play-list cameras and 20 channels give 16 windows: the three resources
        // first, then 13 channels.
        int count = Math.min(cameras.size(), MAX_WINDOWS);
        List<SubWindow> subWindows = holder.getWindowGroup().setWindowCount(count);
        for (int i = 0; i < count; i++) {
            PlayWindow window = new PlayWindow(subWindows.get(i));
            window.getPlayParam().setCamera(cameras.get(i));
            if (playback) {
                initPlayback(window.getPlayParam().getPlaybackParam(), param, positions.get(i));
                window.setControl(new PlaybackControl(window));
            } else {
                window.setControl(new LiveViewControl(window));
            }
            windows.add(window);
        }
        if (!windows.isEmpty()) {
            holder.getWindowGroup().selectWindow(windows.get(0).getSubWindow());
        }
        for (PlayWindow window : windows) {
            window.play();
        }
    }

    /**
     * The time bar covers the day of the start time (an alarm's play time, today when none is given)
     * and playback begins at the start time. The record search is not part of the SDK here, so the
     * recording is taken to cover the given range, or the whole day.
     */
    private void initPlayback(PlaybackParam playbackParam,
                              hik.business.os.HikcentralMobile.video.model.param.PlayParam param,
                              IUIRecordPosition position) {
        // The start is the given start time if it is positive, else the play time's stamp, else
        // the start of today.
        long start = param.getStartTime() > 0 ? param.getStartTime()
                : param.getPlayTime() != null ? param.getPlayTime().timeStamp : TimeUtil.getStartOfToday().getTimeInMillis();
        Calendar dayStart = TimeUtil.getDayStart(start);
        Calendar dayEnd = TimeUtil.getDayEnd(start);
        playbackParam.setBeginCalendar(dayStart);
        playbackParam.setEndCalendar(dayEnd);
        playbackParam.setSelectTime(start);
        playbackParam.setBeginXCTime(param.getXCStartTime());
        playbackParam.setEndXCTime(param.getXCEndTime());
        playbackParam.setRecordPosition(position);
        Calendar segmentStart = TimeUtil.toCalendar(start);
        // An end time at or before the start is ignored and the segment runs to the end of the
        // day; for example a start of 10:00 with an end of 09:00 gives 10:00 to day end.
        Calendar segmentEnd = param.getEndTime() > start ? TimeUtil.toCalendar(param.getEndTime()) : dayEnd;
        List<TimeSegment> segments = new ArrayList<>();
        segments.add(new TimeSegment(segmentStart, segmentEnd));
        playbackParam.setRecordSegments(segments);
    }

    /**
     * True as soon as one resource is an instance of type; a null or empty list gives false.
     */
    private static boolean has(List<? extends AlarmResource> resources, Class<?> type) {
        if (resources != null) {
            for (AlarmResource resource : resources) {
                if (type.isInstance(resource)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The resource the window was opened from, or null. */
    private AlarmResource resourceOf(PlayWindow window) {
        int index = windows.indexOf(window);
        // Windows made from channels sit past the end of windowResources, so they get null.
        return index >= 0 && index < windowResources.size() ? windowResources.get(index) : null;
    }

    /** A door opens its panel; in live view an elevator opens its floor panel and a radar arms and disarms. */
    private void initToolbar(boolean playback, List<? extends AlarmResource> resources) {
        ArrayList<Toolbar.ItemData> items = new ArrayList<>();
        ArrayList<Toolbar.ItemData> alternates = new ArrayList<>();
        // Every function is added to both lists in the same order; each alternate is a fresh
        // ItemData with the same function and id.
        List<Toolbar.ItemData> both = new ArrayList<>();
        if (Server.isFunctionSupported(Server.Function.CUSTOM_EVENT)) {
            both.add(new Toolbar.ItemData(PlayFunction.CUSTOM_EVENT, R.mipmap.os_hchd_manual_alarm_n));
        }
        if (playback) {
            both.add(new Toolbar.ItemData(PlayFunction.PAUSE_AND_RESUME, R.mipmap.os_hchd_video_pause_n));
            both.add(new Toolbar.ItemData(PlayFunction.SPEED, R.mipmap.os_hchd_video_speed_n));
            both.add(new Toolbar.ItemData(PlayFunction.SYNCHRONOUS, R.mipmap.os_hchd_video_sync_n));
            both.add(new Toolbar.ItemData(PlayFunction.TAG, R.mipmap.os_hchd_video_tag_n));
        }
        both.add(new Toolbar.ItemData(PlayFunction.CAPTURE, R.mipmap.os_hchd_video_capture_n));
        both.add(new Toolbar.ItemData(PlayFunction.ENLARGE, R.mipmap.os_hchd_video_enlarge_n));
        both.add(new Toolbar.ItemData(PlayFunction.FISHEYE_CORRECTION, R.mipmap.os_hchd_video_fisheye_n));
        both.add(new Toolbar.ItemData(PlayFunction.RECORD, R.mipmap.os_hchd_video_record_n));
        both.add(new Toolbar.ItemData(PlayFunction.QUALITY, R.mipmap.os_hchd_mainstream_n));
        both.add(new Toolbar.ItemData(PlayFunction.SOUND, R.mipmap.os_hchd_video_sound_n));
        // Shown if any play-list resource is a door, although only a window opened from a door
        // responds to it.
        if (has(resources, AccessSearchMessage.class)) {
            both.add(new Toolbar.ItemData(PlayFunction.DOOR, R.mipmap.os_hchd_access_door_lock));
        }
        if (!playback && has(resources, Elevator.class)) {
            both.add(new Toolbar.ItemData(PlayFunction.ELEVATOR_CONTROL, R.mipmap.os_hchd_video_elevator_n));
        }
        if (!playback && has(resources, OSADRadarEntity.class)) {
            both.add(new Toolbar.ItemData(PlayFunction.RADAR_CONTROL, R.mipmap.os_hchd_video_radar_n));
        }
        for (Toolbar.ItemData item : both) {
            items.add(item);
            alternates.add(new Toolbar.ItemData(item.getFunction(), item.getId()));
        }
        holder.getToolbar().setItems(items, alternates, 0);
    }

    /** A click runs the function on the selected window; the second click of a double click is ignored. */
    @Override
    public void onItemClick(Toolbar.ActionImageButton imageButton, boolean isDoubleClick) {
        // Nothing runs until the selected window's control has made a player.
        if (isDoubleClick || selectedWindow == null || selectedWindow.getPlayer() == null) {
            return;
        }
        PlayFunction function = imageButton.getItemData().getFunction();
        BasePlayControl control = selectedWindow.getControl();
        PlayParam playParam = selectedWindow.getPlayParam();
        OSVPlayer player = selectedWindow.getPlayer();
        switch (function) {
            case CAPTURE:
                capture(player);
                break;
            case RECORD:
                PlaybackParam.RecordState recordState = playParam.getPlaybackParam().getRecordState();
                if (recordState.isRecording()) {
                    player.stopRecord();
                    recordState.setRecording(false);
                    announceRecord(player, recordState.getFilePath());
                } else {
                    // Recording counts as on only if the player accepted the start.
                    recordState.setRecording(player.startRecord());
                }
                holder.getToolbar().setActionImageButtonSelected(function, recordState.isRecording());
                break;
            case ENLARGE:
                if (enlargeControl != null && enlargeControl.isOpen()) {
                    enlargeControl.close();
                } else {
                    closeFishEye();
                    // A new EnlargeControl is made for each opening, bound to the window selected
                    // at that moment.
                    enlargeControl = new EnlargeControl(selectedWindow);
                    enlargeControl.open();
                }
                // The button shows the control's state after the toggle.
                holder.getToolbar().setActionImageButtonSelected(function, enlargeControl.isOpen());
                break;
            case FISHEYE_CORRECTION:
                if (fishEyeControl != null && fishEyeControl.isOpen()) {
                    closeFishEye();
                } else {
                    closeEnlarge();
                    fishEyeControl = new FishEyeControl(selectedWindow);
                    fishEyeControl.open();
                    // The button is set only when opening, so a refused correction leaves it
                    // unselected; closing clears it in closeFishEye.
                    holder.getToolbar().setActionImageButtonSelected(function, fishEyeControl.isOpen());
                }
                break;
            case QUALITY:
                // Main becomes sub and anything else becomes main.
                STREAM_TYPE streamType = playParam.getStreamType() == STREAM_TYPE.STREAM_MAIN
                        ? STREAM_TYPE.STREAM_SUB : STREAM_TYPE.STREAM_MAIN;
                // The control switches before the stored type changes, so code in changeStreamType
                // that reads the window's stream type still sees the old one.
                control.changeStreamType(streamType);
                playParam.setStreamType(streamType);
                holder.getToolbar().setActionImageButtonSelected(function, streamType);
                break;
            case SOUND:
                // The flag is flipped before it is read, so the branch below acts on the new
                // state.
                playParam.setSoundOn(!playParam.isSoundOn());
                if (playParam.isSoundOn()) {
                    control.openSound();
                } else {
                    control.closeSound();
                }
                holder.getToolbar().setActionImageButtonSelected(function, playParam.isSoundOn());
                break;
            case PAUSE_AND_RESUME:
                // Any other status, such as a start still in progress, ignores the button.
                if (selectedWindow.getStatus() == WindowStatus.PAUSE) {
                    control.resumePlayer();
                } else if (selectedWindow.getStatus() == WindowStatus.PLAYING) {
                    control.pausePlayer();
                }
                break;
            case SPEED:
                PLAYBACK_SPEED[] speeds = PLAYBACK_SPEED.values();
                // With three speeds and the last one current (ordinal 2), (2 + 1) % 3 = 0 picks
                // the first.
                control.changeSpeed(speeds[(playParam.getPlaybackParam().getSpeed().ordinal() + 1) % speeds.length]);
                break;
            case TAG:
                long start = playParam.getPlaybackParam().getSelectTime();
                // The tag runs one minute from the select time but is cut at the end of the
                // window's day; a select time 30 seconds before day end gives a 30-second tag.
                long end = Math.min(start + TAG_LENGTH, playParam.getPlaybackParam().getEndCalendar().getTimeInMillis());
                // Each end gets the offset in force at its own time, so a tag that crosses a DST
                // change keeps both ends right.
                AddTagDialog dialog = AddTagDialog.newInstance(start, end, "", "", 0,
                        TimeUtil.getOffsetAt(start), TimeUtil.getOffsetAt(end));
                dialog.setCallback(this);
                dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "add_tag");
                break;
            case DOOR:
                // For a window with no resource, instanceof fails and nothing opens.
                if (resourceOf(selectedWindow) instanceof AccessSearchMessage) {
                    DoorDetailDialogFragment doorPanel = new DoorDetailDialogFragment();
                    doorPanel.setDoor((AccessSearchMessage) resourceOf(selectedWindow));
                    doorPanel.show(((FragmentActivity) activity).getSupportFragmentManager(), "door_detail");
                }
                break;
            case ELEVATOR_CONTROL:
                if (resourceOf(selectedWindow) instanceof Elevator) {
                    // The elevator reaches the dialog through SessionStore under "detail_data".
                    SessionStore.getInstance().put("detail_data", resourceOf(selectedWindow));
                    ElevatorControlDialogFragment.newInstance()
                            .show(((FragmentActivity) activity).getSupportFragmentManager(), "elevator_control");
                }
                break;
            case CUSTOM_EVENT:
                View panel = activity.findViewById(R.id.video_custom_event_layout);
                if (customEventView == null) {
                    // Built on the first click inside the layout's custom-event container and
                    // reused on later clicks.
                    customEventView = HiModuleManager.getInstance().getNewObjectWithInterface(IOSAlarmLogBusinessHDEntry.class)
                            .getCustomEventListView(activity, (android.view.ViewGroup) panel);
                }
                // Opens when the container is not visible and closes otherwise; the second
                // argument tells the panel whether the screen is in live view.
                boolean open = panel.getVisibility() != View.VISIBLE;
                customEventView.show(open, ControlStateGuard.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW);
                holder.getToolbar().setActionImageButtonSelected(function, open);
                break;
            case RADAR_CONTROL:
                if (resourceOf(selectedWindow) instanceof OSADRadarEntity) {
                    armOrDisarm((OSADRadarEntity) resourceOf(selectedWindow));
                }
                break;
            case SYNCHRONOUS:
                toggleSync();
                holder.getToolbar().setActionImageButtonSelected(function, PlayParam.getSyncManager().isSyncEnabled());
                break;
            default:
                break;
        }
    }

    /** A disarmed radar (status 0) is armed, an armed one disarmed; the button shows it armed. */
    private void armOrDisarm(final OSADRadarEntity radar) {
        // Status 0 means disarmed; any other value is treated as armed.
        final boolean arm = radar.getArmingStatus() == 0;
        new InteractionExecutor(new Interaction() {
            private boolean done;

            @Override
            public void execute() {
                // The result is kept in the field for onFinish to choose the message.
                done = arm ? radar.arming() : radar.disarm();
            }

            @Override
            public void onFinish() {
                int text = arm ? (done ? R.string.os_hcm_ArmedSuc : R.string.os_hcm_ArmedFail)
                        : (done ? R.string.os_hcm_DisarmedSuc : R.string.os_hcm_DisarmedFail);
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
                // The button follows the radar's status as read after the call, not the state that
                // was requested.
                holder.getToolbar().setActionImageButtonSelected(PlayFunction.RADAR_CONTROL, radar.getArmingStatus() != 0);
            }
        }).start();
    }

    /** Saves a picture of the selected window and announces it for the capture panel. */
    private void capture(OSVPlayer player) {
        File dir = new File(activity.getFilesDir(), "capture");
        dir.mkdirs();
        // Pictures go to a capture folder under the app's files, named by the current time in
        // milliseconds.
        String path = new File(dir, System.currentTimeMillis() + ".jpg").getPath();
        // Only a picture that was saved is announced.
        if (player.snapshot(path, new XCError())) {
            EventBus.getDefault().post(new MediaEvent(path, path, MediaEvent.FileType.JPEG));
        }
    }

    /** A finished recording is announced for the result panel, with a picture of the window as its thumbnail. */
    private void announceRecord(OSVPlayer player, String filePath) {
        // The thumbnail is the recording's path with .jpg appended, so a.mp4 gives a.mp4.jpg.
        String thumbPath = filePath + ".jpg";
        if (filePath != null && player.snapshot(thumbPath, new XCError())) {
            EventBus.getDefault().post(new MediaEvent(filePath, thumbPath, MediaEvent.FileType.MP4));
        }
    }

    @Override
    public VideoController getVideoController() {
        return this;
    }

    /** The tag is added to the selected window's camera; the dialog only adds (type 0). */
    @Override
    public void onTagConfirmed(final String name, final String description, final long startTime, final long endTime,
                               int type, final long startTimeOffset, final long endTimeOffset) {
        if (selectedWindow == null) {
            return;
        }
        // The camera is read now, so a change of selection before the task runs does not change
        // which camera gets the tag.
        final OSVCameraEntity camera = (OSVCameraEntity) selectedWindow.getPlayParam().getCamera();
        new InteractionExecutor(new Interaction() {
            @Override
            public void execute() {
                // Each time is paired with its own offset; the result goes into mError, which
                // onFinish reads.
                OSVTagService.addTag(camera, name, description, new XCTime(startTime, startTimeOffset),
                        new XCTime(endTime, endTimeOffset), mError);
            }

            @Override
            public void onFinish() {
                Toast.makeText(activity, XCResultChecker.isSuccess(mError) ? R.string.os_hcm_AddTagSuccess
                        : R.string.os_hcm_AddTagFailed, Toast.LENGTH_SHORT).show();
            }
        }).start();
    }

    @Override
    public void onEditTagName(String name) {
        EditTagNameDialog.newInstance(name).show(((FragmentActivity) activity).getSupportFragmentManager(), "edit_tag_name");
    }

    /** The selected window becomes the start window the others follow. */
    private void toggleSync() {
        SyncManager sync = PlayParam.getSyncManager();
        // Each click flips sync for all windows at once.
        boolean enable = !sync.isSyncEnabled();
        sync.setSyncEnabled(enable);
        if (enable) {
            sync.setStartWindow(selectedWindow);
            sync.setSyncTime(selectedWindow.getPlayParam().getPlaybackParam().getSelectTime());
        }
        // On enable every window except the start window joins the group; on disable every window
        // leaves it, the start window included.
        for (PlayWindow window : windows) {
            if (enable && window != selectedWindow) {
                window.getControl().openSyncGroup();
            } else if (!enable) {
                window.getControl().closeSyncGroup();
            }
        }
    }

    private PlayWindow findWindow(SubWindow subWindow) {
        for (PlayWindow window : windows) {
            if (window.getSubWindow() == subWindow) {
                return window;
            }
        }
        return null;
    }

    private void stopAll() {
        // Zoom and fisheye are closed before the windows stop, while their players are still
        // reachable.
        closeEnlarge();
        closeFishEye();
        for (PlayWindow window : windows) {
            window.stop();
        }
        // Both lists are emptied together so they stay index-aligned when openPlayParam fills them
        // again.
        windows.clear();
        windowResources.clear();
        selectedWindow = null;
        // Turning sync off also drops the start window, which would otherwise keep pointing at a
        // removed window.
        PlayParam.getSyncManager().setSyncEnabled(false);
    }

    /** The control of the selected window, or null when there is no window. */
    public BasePlayControl getPlaybackController() {
        return selectedWindow == null ? null : selectedWindow.getControl();
    }

    /**
     * Digital zoom and fisheye correction belong to one window and are closed when another is selected;
     * a radar's arm button shows the selected radar's state.
     */
    @Override
    public void onWindowSelected(SubWindow subWindow) {
        PlayWindow window = findWindow(subWindow);
        // Selecting the same window again keeps zoom and fisheye open.
        if (window != selectedWindow) {
            closeEnlarge();
            closeFishEye();
        }
        selectedWindow = window;
        // A window without a radar shows the button unselected.
        holder.getToolbar().setActionImageButtonSelected(PlayFunction.RADAR_CONTROL, resourceOf(window) instanceof OSADRadarEntity
                && ((OSADRadarEntity) resourceOf(window)).getArmingStatus() != 0);
        refreshTimeBar();
    }

    /** The time bar shows the selected window's day, record segments and time played. */
    private void refreshTimeBar() {
        // Only in playback mode, where the bar is visible; otherwise the call does nothing.
        if (selectedWindow != null && holder.getTimeBar().getVisibility() == View.VISIBLE) {
            PlaybackParam param = selectedWindow.getPlayParam().getPlaybackParam();
            holder.getTimeBar().setData(param.getBeginCalendar(), param.getEndCalendar(), param.getRecordSegments(),
                    param.getSelectTime());
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Any notification from the time-bar observable refreshes the bar; the argument is not
        // read.
        refreshTimeBar();
    }

    /** A time chosen on the bar is sought in the selected window. */
    @Override
    public void onTimeSelected(Calendar time) {
        if (selectedWindow != null) {
            selectedWindow.getControl().seekToTime(time);
            refreshTimeBar();
        }
    }

    private void closeEnlarge() {
        if (enlargeControl != null) {
            enlargeControl.close();
            enlargeControl = null;
            holder.getToolbar().setActionImageButtonSelected(PlayFunction.ENLARGE, false);
        }
    }

    private void closeFishEye() {
        if (fishEyeControl != null) {
            fishEyeControl.close();
            fishEyeControl = null;
            holder.getToolbar().setActionImageButtonSelected(PlayFunction.FISHEYE_CORRECTION, false);
        }
    }

    @Override
    public void onMaximizeChanged(SubWindow shown) {
        for (PlayWindow window : windows) {
            // Every window except the shown one is marked hidden; null marks all of them as not
            // hidden again.
            window.getPlayParam().setHidden(shown != null && window.getSubWindow() != shown);
        }
    }

    /**
     * Touches that begin on the window group, and not on a shown panel over it, are passed to it
     * for click, double click and long press. Returns whether the touch belongs to the window group.
     */
    public boolean handleTouchEvent(MotionEvent ev) {
        WindowGroup windowGroup = holder.getWindowGroup();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Rect rect = new Rect();
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();
            // A gesture is tracked only if it begins inside the window group's visible area.
            tracking = windowGroup.getGlobalVisibleRect(rect) && rect.contains(x, y);
            // The panels over the windows (media, custom events, clip and capture browsers) follow
            // the windows' column in the root frame.
            View column = (View) windowGroup.getParent();
            ViewGroup root = (ViewGroup) column.getParent();
            // Later children are drawn over the column; the loop stops at the first shown panel
            // under the finger, and that panel keeps the touch.
            for (int i = root.indexOfChild(column) + 1; tracking && i < root.getChildCount(); i++) {
                View panel = root.getChildAt(i);
                tracking = !(panel.isShown() && panel.getGlobalVisibleRect(rect) && rect.contains(x, y));
            }
        }
        // Read before the reset below, so the UP or CANCEL that ends a tracked gesture is still
        // passed on and reported as handled.
        boolean handled = tracking;
        if (tracking) {
            windowGroup.handleGesture(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            tracking = false;
        }
        return handled;
    }

    /** Back first shows all windows again when one is shown full size. */
    public boolean handleBackPressed() {
        if (holder.getWindowGroup().isMaximized()) {
            holder.getWindowGroup().restore();
            return true;
        }
        // With nothing maximized, back is left to the caller.
        return false;
    }

    /** A new start of the screen replaces the windows with the new play parameters. */
    public void handleNewIntent() {
        stopAll();
        openPlayParam();
    }

    public void onPause() {
        for (PlayWindow window : windows) {
            // Visible is cleared first because pauseWhenInactive stops only windows that are not
            // visible.
            window.getPlayParam().setVisible(false);
            window.getControl().pauseWhenInactive();
        }
    }

    public void onResume() {
        for (PlayWindow window : windows) {
            // Visible is set first because resumeFromPause restarts only windows that are visible.
            window.getPlayParam().setVisible(true);
            window.getControl().resumeFromPause();
        }
    }

    public void onDestroy() {
        // The observer goes first, so no time-bar update reaches the controller while it is being
        // torn down.
        UpdateTimeBarObservable.getInstance().deleteObserver(this);
        stopAll();
        showDelayControl.release();
        recordBrowseControl.close();
        recordBrowseControl.release();
        captureBrowseControl.release();
        if (customEventView != null) {
            customEventView.destroy();
        }
    }
}
