/*
 * Splits person authentication into a view and a presenter. The presenter runs the search and
 * pushes pictures, results, camera states and hints into the view. It reads back the chosen
 * authentication type and the picture slot. The face group picker is reached through
 * getFaceGroupSelectView, after initFaceGroupSelectView has set it up.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.contract.authentication;

import android.graphics.Bitmap;
import android.util.Pair;

import hik.business.os.HikcentralHD.retrieval.personsearch.view.authentication.AuthenticationViewModule;
import hik.common.os.hcmvideobusiness.domian.OSVFaceMatchDeviceEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileEntity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 人员认证契约：1:N（人脸比对组）与 1:1（图片比对）
 */
public interface AuthenticationContract {

    interface IView {
        void attachPresenter(IPresenter presenter);

        void initFaceGroupSelectView();

        FaceGroupSelectContract.IView getFaceGroupSelectView();

        AuthenticationViewModule.AuthenticationType getAuthenticationType();

        /**
         * @return 选图用于哪个位置：MODE_CAPTURE（第一张）或 IMAGE_SEARCH_MODE（第二张）
         */
        int getSearchMode();

        void showAnalysedPicture(Bitmap bitmap);

        void showAnalysedPicture2(Bitmap bitmap);

        /**
         * hasMore tells the view whether another page may be requested.
         */
        void showFaceGroupResults(ArrayList<OSPPersonFileEntity> list, boolean hasMore);

        /**
         * Each pair holds a compared picture and its similarity score.
         */
        void showPictureResults(ArrayList<Pair<Bitmap, Integer>> list);

        void updateResultLayout();

        void updateCameraState(HashMap<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> states);

        void setConditionVisible(boolean visible);

        boolean isConditionVisible();

        void onSearchModeChanged(boolean visible, boolean searchMode);

        void setAddPersonVisible(boolean visible);

        void searchByImage(Bitmap bitmap);

        void setNoLicenseVisible(boolean visible);

        void setFunctionVisible(boolean visible);

        void showNotAvailable();

        void showCameraPermissionHint();

        void showStoragePermissionHint();

        void showModelingFailure();

        void showNecessaryInfoHint();
    }

    interface IPresenter {
        /**
         * When first is true, the search starts at page one and replaces earlier results; when
         * false, the next page is appended.
         */
        void loadResults(boolean first);

        /**
         * Threshold used by later face group searches.
         */
        void setSimilarity(int similarity);

        void startSearch();

        void selectImage();

        void showFragment(String tag, Bitmap bitmap);

        void addPerson(Bitmap bitmap);

        void onSearchModeChanged(boolean visible, boolean searchMode);
    }
}
