package hik.common.os.hcmvideobusiness.param;

/**
 * 音频编码参数
 */
public class OSVAudioCodecParam {
}
