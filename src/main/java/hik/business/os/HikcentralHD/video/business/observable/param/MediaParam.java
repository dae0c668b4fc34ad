/*
 * Declares only a file-type enum, a separate type from MediaEvent.FileType.
 */
package hik.business.os.HikcentralHD.video.business.observable.param;

public class MediaParam {

    public enum FileType {
        MP4, JPEG
    }

}
