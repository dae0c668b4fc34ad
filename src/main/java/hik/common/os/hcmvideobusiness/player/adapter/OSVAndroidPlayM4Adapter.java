package hik.common.os.hcmvideobusiness.player.adapter;

/**
 * 给native解码库用的Android播放接口
 */
public class OSVAndroidPlayM4Adapter {
}
