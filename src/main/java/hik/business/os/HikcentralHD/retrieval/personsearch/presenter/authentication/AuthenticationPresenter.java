/*
 * Runs the authentication screen in the two forms the view selects. Face group search builds a
 * face model from the first picture and pages through matching person files in the selected
 * groups. Picture comparison scores the first picture against the second. Network calls run on a
 * plain thread over snapshots of the state. Results are posted back to the view's UI thread, and
 * they are dropped if the presenter is inactive or the first picture has changed since.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.presenter.authentication;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Pair;

import hik.business.os.HikcentralHD.retrieval.personsearch.AuthenticationFragment;
import hik.business.os.HikcentralHD.retrieval.personsearch.contract.authentication.AuthenticationContract;
import hik.business.os.HikcentralHD.retrieval.personsearch.contract.authentication.FaceGroupSelectContract;
import hik.business.os.HikcentralHD.retrieval.personsearch.presenter.PictureHelper;
import hik.business.os.HikcentralHD.retrieval.personsearch.view.SecondSearhTypeDialogModule;
import hik.business.os.HikcentralHD.retrieval.personsearch.view.authentication.AuthenticationViewModule;
import hik.business.os.HikcentralHD.retrieval.videosearch.contract.ImageProcessContract;
import hik.business.os.HikcentralHD.retrieval.videosearch.view.ImageProcessDialogFragment;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.model.impl.PagedModel;
import hik.business.os.HikcentralMobile.core.util.VersionUtil;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmvideobusiness.domian.OSVFaceMatchDeviceEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.personanalysisbusiness.domian.OSPFaceSearchService;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 人员认证：1:N 在选中的人脸比对组中找相似人员（分页），1:1 计算两张图片的相似度
 */
public class AuthenticationPresenter extends BasePresenter implements AuthenticationContract.IPresenter,
        FaceGroupSelectContract.SelectListener {

    /**
     * 结果列表的回调（由视图实现）：点击结果图片以图二次检索
     */
    public interface ResultListener {
        void searchByImage(Bitmap bitmap);
    }

    private final AuthenticationViewModule view;
    private final AuthenticationFragment fragment;
    private final PictureHelper pictureHelper;
    /**
     * Groups picked in the selector; an empty list keeps face group search from being ready.
     */
    private final ArrayList<OSVFacialMatchGroup> groups = new ArrayList<>();
    private final ArrayList<OSPPersonFileEntity> faceGroupResults = new ArrayList<>();
    private Bitmap picture;
    private Bitmap picture2;
    /**
     * Face model cached for the current first picture, so later pages skip modelling; it is
     * cleared whenever that picture is replaced.
     */
    private String faceModel;
    /**
     * Similarity threshold sent with face group searches; it starts at 80 until setSimilarity
     * changes it.
     */
    private int similarity = 80;
    /**
     * Last page loaded into faceGroupResults; the next request asks for page + 1.
     */
    private int page;

    public AuthenticationPresenter(AuthenticationViewModule view, AuthenticationFragment fragment) {
        super(fragment.getContext());
        this.view = view;
        this.fragment = fragment;
        pictureHelper = new PictureHelper(fragment);
        view.attachPresenter(this);
        view.initFaceGroupSelectView();
        view.setAddPersonVisible(false);
        refresh();
    }

    public void refresh() {
        boolean licensed = OSBServer.getLicenseDetails().isFacialMatchSupport();
        view.setNoLicenseVisible(!licensed);
        view.setFunctionVisible(licensed);
        if (licensed && !VersionUtil.isAtLeast(OSBServer.getProtocolVersion(), "V1.5.0.0")) {
            view.showNotAvailable();
        }
        view.updateResultLayout();
    }

    /**
     * The view is emptied with fresh lists, but page, pictures and the face model are kept.
     */
    public void clearResults() {
        faceGroupResults.clear();
        view.showFaceGroupResults(new ArrayList<OSPPersonFileEntity>(), false);
        view.showPictureResults(new ArrayList<Pair<Bitmap, Integer>>());
    }

    /**
     * 二次检索带来的图片：放入当前选图位置，条件齐全则直接检索
     */
    public void searchByImage(Bitmap bitmap) {
        // The picture goes into whichever slot the view is on now; the search starts only if the
        // conditions are complete, and otherwise no hint is shown.
        setPicture(bitmap);
        if (isReady()) {
            startSearch();
        }
    }

    private void setPicture(Bitmap bitmap) {
        // The view's search mode picks the slot. A new first picture resets the face model and
        // shows the add-person action only when a picture is present. A new second picture only
        // changes the comparison image.
        if (view.getSearchMode() == AuthenticationViewModule.MODE_CAPTURE) {
            picture = bitmap;
            faceModel = null;
            view.showAnalysedPicture(bitmap);
            view.setAddPersonVisible(bitmap != null);
        } else {
            picture2 = bitmap;
            view.showAnalysedPicture2(bitmap);
        }
    }

    /**
     * Ready means a first picture, plus at least one group for face group search or a second
     * picture for comparison.
     */
    private boolean isReady() {
        if (picture == null) {
            return false;
        }
        if (view.getAuthenticationType() == AuthenticationViewModule.AuthenticationType.FACE_GROUP_TYPE) {
            return !groups.isEmpty();
        }
        return picture2 != null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap bitmap = pictureHelper.onActivityResult(requestCode, resultCode, data);
        // A cancelled or unreadable selection leaves both pictures as they were.
        if (bitmap != null) {
            setPicture(bitmap);
        }
    }

    @Override
    public void onFaceGroupSelected(HashMap<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> selected) {
        groups.clear();
        // Only the group keys are kept for searching; the full map, with devices, goes to the view
        // to show camera state.
        groups.addAll(selected.keySet());
        view.updateCameraState(selected);
    }

    @Override
    public void loadResults(final boolean first) {
        if (!isReady()) {
            return;
        }
        final boolean byFaceGroup = view.getAuthenticationType() == AuthenticationViewModule.AuthenticationType.FACE_GROUP_TYPE;
        // Picture comparison has one result, so requests for further pages are ignored.
        if (!byFaceGroup && !first) {
            return;
        }
        // Fields are copied before leaving the UI thread, and searchPicture is later compared to
        // detect a replaced first picture. Example: first false with page 2 asks for page 3.
        final Bitmap searchPicture = picture;
        final byte[] data = PictureHelper.toBytes(picture);
        final byte[] data2 = PictureHelper.toBytes(picture2);
        final ArrayList<OSVFacialMatchGroup> searchGroups = new ArrayList<>(groups);
        final int pageIndex = first ? 1 : page + 1;
        final int threshold = similarity;
        view.showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final XCError error = new XCError();
                String model = faceModel;
                ArrayList<OSPPersonFileEntity> files = null;
                int compare = -1;
                if (byFaceGroup) {
                    // A cached model is reused for follow-up pages. Otherwise the first picture's
                    // JPEG bytes are sent to build one, and no person search runs if modelling
                    // fails.
                    if (model == null) {
                        model = OSPFaceSearchService.requestFaceModel(data, null, error);
                    }
                    if (model != null) {
                        files = OSPFaceSearchService.requestPersonFilesByFaceGroups(searchGroups, model, threshold, pageIndex,
                                PagedModel.PAGE_SIZE, error);
                    }
                } else {
                    // compare starts at -1, and a negative score is treated below as a modelling
                    // failure.
                    compare = OSPFaceSearchService.requestFaceCompare(data, data2, error);
                }
                final String foundModel = model;
                final ArrayList<OSPPersonFileEntity> foundFiles = files;
                final int foundSimilarity = compare;
                view.getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        // Loading is dismissed before the activity check, so the indicator is also
                        // cleared for an inactive presenter.
                        view.dismissLoading();
                        if (!isActive()) {
                            return;
                        }
                        if (byFaceGroup) {
                            // A result built from an older first picture is discarded, since it no
                            // longer matches the picture shown.
                            if (picture != searchPicture) {
                                return;
                            }
                            if (foundModel == null) {
                                view.showModelingFailure();
                                return;
                            }
                            // The model is cached even if the person search then fails, so a retry
                            // only repeats the search.
                            faceModel = foundModel;
                            if (foundFiles == null) {
                                handleError(error);
                                return;
                            }
                            page = pageIndex;
                            // A first page replaces earlier results and later pages append.
                            // hasMore is true when the page came back full, with PAGE_SIZE or more
                            // rows, and false on a shorter page.
                            if (first) {
                                faceGroupResults.clear();
                            }
                            faceGroupResults.addAll(foundFiles);
                            view.showFaceGroupResults(faceGroupResults, foundFiles.size() >= PagedModel.PAGE_SIZE);
                        } else {
                            if (foundSimilarity < 0) {
                                view.showModelingFailure();
                                return;
                            }
                            ArrayList<Pair<Bitmap, Integer>> results = new ArrayList<>();
                            results.add(new Pair<>(picture2, foundSimilarity));
                            view.showPictureResults(results);
                        }
                        view.updateResultLayout();
                    }
                });
            }
        }).start();
    }

    @Override
    public void setSimilarity(int similarity) {
        this.similarity = similarity;
    }

    @Override
    public void startSearch() {
        // No query is made here. Once ready, it hides the condition panel and reports visible true
        // and searchMode false to the view.
        if (!isReady()) {
            view.showNecessaryInfoHint();
            return;
        }
        view.setConditionVisible(false);
        onSearchModeChanged(true, false);
    }

    @Override
    public void selectImage() {
        pictureHelper.selectImage(new PictureHelper.PermissionHint() {
            @Override
            public void onCameraDenied() {
                view.showCameraPermissionHint();
            }

            @Override
            public void onStorageDenied() {
                view.showStoragePermissionHint();
            }
        });
    }

    @Override
    public void showFragment(String tag, Bitmap bitmap) {
        // The tag string selects the dialog; an unknown tag does nothing.
        if ("FreSearchTypeDialogModule".equals(tag)) {
            SecondSearhTypeDialogModule dialog = SecondSearhTypeDialogModule.newInstance();
            dialog.setBitmap(bitmap);
            dialog.show(fragment.getChildFragmentManager(), tag);
        } else if ("fragment_image_process".equals(tag)) {
            // The first picture reaches the image process dialog through SessionStore under
            // KEY_PROCESS_BITMAP. It is stored just before the dialog is shown.
            SessionStore.getInstance().put(PictureHelper.KEY_PROCESS_BITMAP, picture);
            ImageProcessDialogFragment dialog = ImageProcessDialogFragment.newInstance();
            dialog.setFromType(ImageProcessContract.IMAGE_PROCESS_FROM_TYPE.AUTHENTICATION);
            dialog.show(fragment.getChildFragmentManager(), tag);
        }
    }

    @Override
    public void addPerson(Bitmap bitmap) {
        PictureHelper.addPerson(fragment, bitmap);
    }

    @Override
    public void onSearchModeChanged(boolean visible, boolean searchMode) {
        view.onSearchModeChanged(visible, searchMode);
    }
}
