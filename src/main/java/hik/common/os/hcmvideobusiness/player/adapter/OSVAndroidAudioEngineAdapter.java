package hik.common.os.hcmvideobusiness.player.adapter;

/**
 * 给native对讲用的Android音频接口
 */
public class OSVAndroidAudioEngineAdapter {
}
