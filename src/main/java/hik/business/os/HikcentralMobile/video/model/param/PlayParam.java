/*
 * Mutable set of launch values for the video screen with plain getters and setters. Several
 * setters write the same field, so setChannelParams and setChannels, setSelectedCameras and
 * setCameras, and setPlaybackConfig and setConfig are interchangeable. channels starts as an empty
 * list, while every other reference field starts null.
 */
package hik.business.os.HikcentralMobile.video.model.param;

import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频界面的启动参数。调用方在进入 VideoActivity 前放入 SessionStore 的 "play_param"。
 * 资源列表按资源播放（playList），检索结果按通道播放（channels，带录像位置和回放时间）。
 * 未指定播放模式时，给了开始时间的按回放打开，否则按预览打开。
 */
public class PlayParam {
    private PLAY_MODE playMode;
    /**
     * playList and resourceList are separate fields, and setting one does not fill the other.
     */
    private List<? extends AlarmResource> playList;
    private List<? extends AlarmResource> resourceList;
    private Object session;
    /**
     * Starts empty so getChannels returns a list until setChannels replaces it, and a list given
     * to the setter is stored as passed.
     */
    private List<PlayChannel> channels = new ArrayList<>();
    private List<?> cameras;
    /**
     * startTime and endTime are plain longs kept apart from xcStartTime and xcEndTime, and only
     * startTime affects getPlayMode.
     */
    private long startTime;
    private long endTime;
    private XCTime xcStartTime;
    private XCTime xcEndTime;
    private XCTime playTime;
    private Object config;

    public PLAY_MODE getPlayMode() {
        // An explicit mode always wins, and otherwise startTime decides: 0 or negative gives live
        // view, while any positive value gives playback, and xcStartTime plays no part.
        if (playMode != null) {
            return playMode;
        }
        return startTime > 0 ? PLAY_MODE.PLAY_MODE_PLAYBACK : PLAY_MODE.PLAY_MODE_LIVEVIEW;
    }

    public void setPlayMode(PLAY_MODE playMode) {
        this.playMode = playMode;
    }

    public List<? extends AlarmResource> getPlayList() {
        return playList;
    }

    public void setPlayList(List<? extends AlarmResource> playList) {
        // Stored as passed, so later changes to the caller's list show through.
        this.playList = playList;
    }

    public List<? extends AlarmResource> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<? extends AlarmResource> resourceList) {
        this.resourceList = resourceList;
    }

    public Object getSession() {
        return session;
    }

    public void setSession(Object session) {
        this.session = session;
    }

    public List<PlayChannel> getChannels() {
        // Returns the held list itself, so adding to it changes this parameter.
        return channels;
    }

    public void setChannels(List<PlayChannel> channels) {
        this.channels = channels;
    }

    /** The same list as setChannels. */
    public void setChannelParams(List<PlayChannel> channels) {
        setChannels(channels);
    }

    public List<?> getCameras() {
        return cameras;
    }

    public void setCameras(List<?> cameras) {
        this.cameras = cameras;
    }

    /** The same list as setCameras. */
    public void setSelectedCameras(List<?> cameras) {
        setCameras(cameras);
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public XCTime getXCStartTime() {
        return xcStartTime;
    }

    public void setXCStartTime(XCTime xcStartTime) {
        this.xcStartTime = xcStartTime;
    }

    public XCTime getXCEndTime() {
        return xcEndTime;
    }

    public void setXCEndTime(XCTime xcEndTime) {
        this.xcEndTime = xcEndTime;
    }

    public XCTime getPlayTime() {
        return playTime;
    }

    public void setPlayTime(XCTime playTime) {
        this.playTime = playTime;
    }

    public Object getConfig() {
        return config;
    }

    public void setConfig(Object config) {
        this.config = config;
    }

    /** The same value as setConfig. */
    public void setPlaybackConfig(Object config) {
        setConfig(config);
    }
}
