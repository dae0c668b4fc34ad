/*
 * Immutable pair of a local recording's file path and thumbnail path; the constructor takes the
 * file path first.
 */
package hik.business.os.HikcentralHD.video.business.observable.param;

/**
 * 一段本地录像：文件路径和缩略图路径
 */
public class RecordInfo {
    public final String filePath;
    public final String thumbPath;

    public RecordInfo(String filePath, String thumbPath) {
        this.filePath = filePath;
        this.thumbPath = thumbPath;
    }
}
