/*
 * Carries one captured image or recorded clip to its subscribers: file and thumbnail paths, a file
 * type, and an optional coordinate array and highlight rectangle.
 */
package hik.business.os.HikcentralHD.video.business.observable.param;

import android.graphics.Rect;

public class MediaEvent {
    private String filePath;
    private String thumbPath;
    private FileType fileType;
    /**
     * Null unless setCoordinates is called after construction.
     */
    private int[] coordinates;
    private Rect highlightRect;

    public MediaEvent(String filePath, String thumbPath, FileType fileType) {
        this.filePath = filePath;
        this.thumbPath = thumbPath;
        this.fileType = fileType;
    }

    /**
     * Only this constructor sets highlightRect; with the other one it stays null.
     */
    public MediaEvent(String filePath, String thumbPath, FileType fileType, Rect highlightRect) {
        this.filePath = filePath;
        this.thumbPath = thumbPath;
        this.fileType = fileType;
        this.highlightRect = highlightRect;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setCoordinates(int[] coordinates) {
        this.coordinates = coordinates;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public FileType getFileType() {
        return fileType;
    }

    public int[] getCoordinates() {
        return coordinates;
    }

    public Rect getHighlightRect() {
        return highlightRect;
    }

    /**
     * ShowDelayControl sends JPEG events to its capture panel and MP4 events to its record panel.
     */
    public enum FileType {
        MP4, JPEG
    }

}
