/*
 * Singleton Observable that tells its observers which local recording and thumbnail to open,
 * passed as a RecordInfo.
 */
package hik.business.os.HikcentralHD.video.business.observable;

import java.util.Observable;

import hik.business.os.HikcentralHD.video.business.observable.param.RecordInfo;

/**
 * 打开录像浏览：通知观察者录像文件和缩略图路径
 */
public class RecordBrowseObservable extends Observable {
    private static final RecordBrowseObservable INSTANCE = new RecordBrowseObservable();

    private RecordBrowseObservable() {
    }

    public static RecordBrowseObservable getInstance() {
        return INSTANCE;
    }

    public void notifyRecord(String thumbPath, String filePath) {
        setChanged();
        // The arguments arrive as thumb then file, but RecordInfo takes the file first, hence the
        // swapped order here.
        notifyObservers(new RecordInfo(filePath, thumbPath));
    }
}
