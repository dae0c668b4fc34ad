/*
 * Drives the face-picture search screen: it sets the time filter to today, puts a picked image
 * into the shared FacePictureDataManager, and answers a search request by paging through one of
 * three server queries on a background thread. The three queries return captures found by face
 * model, face-match records, or frequency records. Results are posted back to the UI thread, kept
 * in results in server order, and turned into text labels. A tap on a label reads the same index
 * of results to choose and open the detail screen. A search reads the time model that
 * initPresenter set up under the FacePictureViewModule.FROM mode.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.presenter.facepicture;

import android.content.Intent;
import android.graphics.Bitmap;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.common.resource.ResourceManager;
import hik.business.os.HikcentralHD.retrieval.common.contract.AccessControlContract;
import hik.business.os.HikcentralHD.retrieval.common.model.TimeFilterModel;
import hik.business.os.HikcentralHD.retrieval.personsearch.FacePictureFragment;
import hik.business.os.HikcentralHD.retrieval.personsearch.FrequentlyDetailActivity;
import hik.business.os.HikcentralHD.retrieval.personsearch.MatchedPicturesDetailDialogFragment;
import hik.business.os.HikcentralHD.retrieval.personsearch.contract.facepicture.FacePictureContract;
import hik.business.os.HikcentralHD.retrieval.personsearch.presenter.PictureHelper;
import hik.business.os.HikcentralHD.retrieval.personsearch.view.facepicture.FacePictureViewModule;
import hik.business.os.HikcentralHD.retrieval.videosearch.view.VCAResultDetailDialogFragment;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;
import hik.business.os.HikcentralMobile.core.model.impl.PagedModel;
import hik.business.os.HikcentralMobile.core.model.interfaces.FrequentlyDetailData;
import hik.business.os.HikcentralMobile.core.util.TimeUtil;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.personanalysisbusiness.domian.OSPFaceCaptureRecordEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceFrequencyRecordEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceMatchRecordEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceSearchService;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 以图搜：抓拍图片（人脸建模后按相似度检索抓拍）、比中图片（人脸比对组的比中记录）、常出现人员（出现次数门限）
 */
public class FacePicturePresenter extends BasePresenter implements FacePictureContract.FacePicturePresenter {

    /**
     * 常出现人员详情的数据
     */
    public static class FrequencyData implements FrequentlyDetailData {
        /**
         * The record that FrequentlyDetailPresenter unwraps through getRecord, after it casts the
         * session value back to this type.
         */
        private final OSPFaceFrequencyRecordEntity record;

        FrequencyData(OSPFaceFrequencyRecordEntity record) {
            this.record = record;
        }

        public OSPFaceFrequencyRecordEntity getRecord() {
            return record;
        }
    }

    private final FacePictureViewModule view;
    private final FacePictureFragment fragment;
    private final PictureHelper pictureHelper;
    private AccessControlContract.FilterListener filterListener;
    /**
     * Raw search items, in the same order as the labels last shown, so a list position maps
     * straight to its record.
     */
    private final List<Object> results = new ArrayList<>();

    public FacePicturePresenter(FacePictureViewModule view, FacePictureFragment fragment) {
        super(fragment.getContext());
        this.view = view;
        this.fragment = fragment;
        pictureHelper = new PictureHelper(fragment);
        view.setPresenter((FacePictureContract.FacePicturePresenter) this);
        initPresenter();
    }

    @Override
    public void initPresenter() {
        // onSearchRequested later fetches the time model with TimeFilterModel.get(FROM), so the
        // mode set here must match that key. The range starts as today.
        TimeFilterModel timeModel = new TimeFilterModel();
        view.getTimeController().setModel(timeModel);
        timeModel.setView(view.getTimeController());
        timeModel.setMode(FacePictureViewModule.FROM);
        timeModel.setTimeRange(TIME_FILTER_INTERVAL.TODAY, TimeUtil.getStartOfToday(), TimeUtil.getEndOfToday());
        // Add-person stays hidden until onActivityResult receives a picture.
        view.setAddPersonVisible(false);
        refresh();
    }

    public void refresh() {
        // Shows the no-license notice when the server's license details lack facial-match support;
        // the check runs again on every refresh.
        view.setNoLicenseVisible(!OSBServer.getLicenseDetails().isFacialMatchSupport());
        // 资源列表按本次登录重新请求（同车辆、门禁检索页）
        ResourceManager.getInstance().refresh();
        view.getCameraPresenter().refresh();
    }

    public FacePictureDataManager getDataManager() {
        return FacePictureDataManager.getInstance();
    }

    public void setConditionVisible(boolean visible) {
        view.setConditionVisible(visible);
    }

    public void setFilterListener(AccessControlContract.FilterListener listener) {
        filterListener = listener;
        // Syncs the filter button with the current state of the condition panel as soon as a
        // listener attaches, instead of waiting for the next mode change.
        if (filterListener != null) {
            filterListener.updateFilterButton(true, view.isConditionVisible());
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap bitmap = pictureHelper.onActivityResult(requestCode, resultCode, data);
        // A null bitmap leaves the stored picture, face ID and shown picture as they were.
        if (bitmap == null) {
            return;
        }
        getDataManager().setPicture(bitmap);
        // A new picture has no face ID, so an older face ID is not sent with these bytes to
        // requestFaceModel.
        getDataManager().setFaceId(null);
        view.getPictureView().setPicture(bitmap);
        view.getPictureView().setName("");
        view.setAddPersonVisible(true);
    }

    public void selectImage() {
        pictureHelper.selectImage(new PictureHelper.PermissionHint() {
            @Override
            public void onCameraDenied() {
                view.showToast(view.getString(R.string.os_hcm_AndroidCameraPermissionHint));
            }

            @Override
            public void onStorageDenied() {
                view.showToast(view.getString(R.string.os_hcm_AndroidStoragePermissionHint));
            }
        });
    }

    public void addPerson() {
        // Passes the shared picture, which is null if none has been picked.
        PictureHelper.addPerson(fragment, getDataManager().getPicture());
    }

    @Override
    public void onSearchTypeChanged(FacePictureContract.FACE_PICTURE_SEARCH_TYPE_ENUM searchType) {
        // Clearing both the raw items and the labels stops an old position from pointing at a
        // record of another type.
        results.clear();
        view.showResults(new ArrayList<String>());
    }

    @Override
    public void onSearchModeChanged(boolean visible, boolean searchMode) {
        if (filterListener != null) {
            filterListener.updateFilterButton(visible, searchMode);
        }
    }

    @Override
    public void onSearchRequested() {
        final FacePictureContract.FACE_PICTURE_SEARCH_TYPE_ENUM type = view.getSearchType();
        final Bitmap picture = getDataManager().getPicture();
        // Only the capture search needs a picture; the matched and frequency searches run without
        // one.
        if (type == FacePictureContract.FACE_PICTURE_SEARCH_TYPE_ENUM.CAPTURED_PICTURES && picture == null) {
            view.showToast(view.getString(R.string.os_hcm_PleaseEnterNecessary));
            return;
        }
        setConditionVisible(false);
        onSearchModeChanged(true, false);
        // All inputs are read on the UI thread into finals before the thread starts, so edits made
        // while it runs do not change this search.
        final byte[] data = PictureHelper.toBytes(picture);
        final String faceId = getDataManager().getFaceId();
        final ArrayList<OSVCameraEntity> cameras = view.getCameraPresenter().getSelectedCameras();
        final ArrayList<OSVFacialMatchGroup> groups = view.getFaceMatchView().getSelectedGroups();
        final int threshold = view.getSimilarityThreshold();
        TimeFilterModel time = TimeFilterModel.get(FacePictureViewModule.FROM);
        final XCTime start = TimeUtil.toXCTime(time.getStartTime());
        final XCTime end = TimeUtil.toXCTime(time.getEndTime());
        view.showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final XCError error = new XCError();
                final List<Object> found = new ArrayList<>();
                boolean modeled = true;
                List<?> page = null;
                // Server pages start at 1, and pageIndex++ requests the next page on each pass.
                int pageIndex = 1;
                if (type == FacePictureContract.FACE_PICTURE_SEARCH_TYPE_ENUM.CAPTURED_PICTURES) {
                    String model = OSPFaceSearchService.requestFaceModel(data, faceId, error);
                    // A null model means modeling failed: the loop is skipped and page stays null.
                    modeled = model != null;
                    while (modeled) {
                        page = OSPFaceSearchService.requestFaceCaptureRecords(cameras, start, end, model, threshold,
                                pageIndex++, PagedModel.PAGE_SIZE, error);
                        if (!addPage(found, page)) {
                            break;
                        }
                    }
                } else if (type == FacePictureContract.FACE_PICTURE_SEARCH_TYPE_ENUM.MATCHED_PICTURES) {
                    // The do/while makes at least one request. Example: pages that come back full,
                    // full, then with 3 items take three requests, and found holds them all.
                    do {
                        page = OSPFaceSearchService.requestFaceMatchRecords(groups, cameras, start, end, pageIndex++,
                                PagedModel.PAGE_SIZE, error);
                    } while (addPage(found, page));
                } else {
                    do {
                        page = OSPFaceSearchService.requestFaceFrequencyRecords(cameras, start, end, threshold, pageIndex++,
                                PagedModel.PAGE_SIZE, error);
                    } while (addPage(found, page));
                }
                // Failure is judged from the last page alone. A short final page counts as
                // success, while a null page counts as failure. Items gathered before a null page
                // are still shown.
                final boolean modelFailed = !modeled;
                final boolean failed = page == null;
                view.getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        view.dismissLoading();
                        // Loading is always dismissed, but an inactive presenter then stops before
                        // touching the view.
                        if (!isActive()) {
                            return;
                        }
                        // A modeling failure is reported instead of the generic error. showResults
                        // still runs, so the list is reset either way.
                        if (modelFailed) {
                            view.showToast(view.getString(R.string.os_hcm_FaceModelingFailure));
                        } else if (failed) {
                            handleError(error);
                        }
                        showResults(type, found);
                    }
                });
            }
        }).start();
    }

    /**
     * @return 还有下一页
     */
    private static boolean addPage(List<Object> found, List<?> page) {
        // A null page adds nothing and ends paging.
        if (page == null) {
            return false;
        }
        found.addAll(page);
        // A full page may have a successor. When the total is an exact multiple of PAGE_SIZE, one
        // extra request returns a short or empty page, and paging stops there.
        return page.size() >= PagedModel.PAGE_SIZE;
    }

    private void showResults(FacePictureContract.FACE_PICTURE_SEARCH_TYPE_ENUM type, List<Object> found) {
        // Refilled in label order, so onResultSelected positions stay valid.
        results.clear();
        results.addAll(found);
        List<String> labels = new ArrayList<>();
        List<OSPFaceMatchRecordEntity> matchRecords = new ArrayList<>();
        for (Object item : found) {
            if (item instanceof OSPFaceCaptureRecordEntity) {
                OSPFaceCaptureRecordEntity record = (OSPFaceCaptureRecordEntity) item;
                // Capture label: camera, start time and similarity, for example similarity 87
                // gives "87%".
                labels.add(String.format(Locale.getDefault(), "%s  %s  %d%%", cameraName(record.getCamera()),
                        TimeUtil.formatDateTime(record.getStartTime()), record.getSimilarity()));
            } else if (item instanceof OSPFaceMatchRecordEntity) {
                OSPFaceMatchRecordEntity record = (OSPFaceMatchRecordEntity) item;
                matchRecords.add(record);
                XCTime time = record.getCaptureTime();
                // A missing person, camera or capture time becomes an empty field, so the
                // two-space column layout holds.
                labels.add(String.format(Locale.getDefault(), "%s  %s  %s  %d%%",
                        record.getPerson() == null ? "" : record.getPerson().getFullName(), cameraName(record.getCamera()),
                        time == null ? "" : TimeUtil.formatWithOffset(time.timeStamp, time.timeOffset), record.getSimilarity()));
            } else {
                // Any item that is neither a capture nor a match record is treated as a frequency
                // record.
                OSPFaceFrequencyRecordEntity record = (OSPFaceFrequencyRecordEntity) item;
                labels.add(String.format(Locale.getDefault(), "%s  %d %s", cameraName(record.getCamera()), record.getFrequency(),
                        view.getString(R.string.os_hcm_Times)));
            }
        }
        // Only a matched-pictures search replaces the shared match records; other search types
        // leave the previous ones for MatchedPicturesPersonPresenter.
        if (type == FacePictureContract.FACE_PICTURE_SEARCH_TYPE_ENUM.MATCHED_PICTURES) {
            getDataManager().setMatchRecords(matchRecords);
        }
        view.showResults(labels);
    }

    private static String cameraName(OSVCameraEntity camera) {
        return camera == null ? "" : camera.getName();
    }

    /**
     * 结果详情：抓拍 → 抓拍详情，比中 → 比中详情，常出现人员 → 详情页
     */
    public void onResultSelected(int position) {
        // position must index results as they stood at the last showResults.
        Object item = results.get(position);
        if (item instanceof OSPFaceCaptureRecordEntity) {
            // The capture detail dialog gets its record through SessionStore under "element", not
            // through an argument.
            SessionStore.getInstance().put("element", item);
            new VCAResultDetailDialogFragment().show(fragment.getChildFragmentManager(), "VCAResultDetailDialogFragment");
        } else if (item instanceof OSPFaceMatchRecordEntity) {
            MatchedPicturesDetailDialogFragment dialog = new MatchedPicturesDetailDialogFragment();
            dialog.setMatchRecord((OSPFaceMatchRecordEntity) item);
            dialog.show(fragment.getChildFragmentManager(), "MatchedPicturesDetailDialogFragment");
        } else {
            OSPFaceFrequencyRecordEntity record = (OSPFaceFrequencyRecordEntity) item;
            // FrequentlyDetailPresenter needs both the camera and the data, and its setData casts
            // the data back to FrequencyData.
            SessionStore.getInstance().put("frequently_detail_camera", record.getCamera());
            SessionStore.getInstance().put("frequently_detail_data", new FrequencyData(record));
            fragment.goForward(FrequentlyDetailActivity.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        view.getCameraPresenter().refresh();
    }
}
