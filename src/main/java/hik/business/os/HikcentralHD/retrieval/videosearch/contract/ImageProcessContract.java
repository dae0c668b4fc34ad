/*
 * Contract between the image-processing dialog and its presenter. The view shows a bitmap and a
 * list of person attribute results, and a ProcessCallback set on it receives onProcessed with an
 * int source code. IMAGE_PROCESS_FROM_TYPE lists the screens that can open the processing.
 */
package hik.business.os.HikcentralHD.retrieval.videosearch.contract;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.base.IBaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.IPersonAttribute;

import java.util.List;

/**
 * 类说明：图片处理界面接口
 */

public interface ImageProcessContract {
    enum IMAGE_PROCESS_FROM_TYPE {
        PERSON,
        AUTHENTICATION,
        CAPTURED_PICTURE,
        FILE_SEARCH
    }

    interface ProcessCallback {
        void onProcessed(int from);
    }

    interface ImageProcessView extends IBaseView {
        void showBitmap(Bitmap bitmap);

        void setCallback(ProcessCallback callback);

        void showResults(List<IPersonAttribute> personAttribute);
    }
}
