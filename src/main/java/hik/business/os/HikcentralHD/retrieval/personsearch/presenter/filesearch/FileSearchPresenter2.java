/*
 * Runs a person-file search from a face picture. A picture arrives from the picker through
 * onActivityResult or from a second search through searchByPicture, and is kept in `picture`.
 * search() then builds a face model on a background thread, pages through the matching files, and
 * hands label strings to the view on the UI thread. The matched entities stay in `files` in label
 * order, so onResultSelected can map a list position back to an entity. It publishes that entity
 * under "person_file" before opening the detail activity.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.presenter.filesearch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.retrieval.personsearch.presenter.PictureHelper;
import hik.business.os.HikcentralHD.retrieval.personsearch.view.filesearch.FileSearchDetailActivity;
import hik.business.os.HikcentralHD.retrieval.personsearch.view.filesearch.FileSearchView2;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.model.impl.PagedModel;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.personanalysisbusiness.domian.OSPFaceSearchService;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 档案检索：人脸建模后按相似度检索人员档案；点一个档案打开详情（"person_file"）
 */
public class FileSearchPresenter2 extends BasePresenter {

    private final Activity activity;
    private final FileSearchView2 view;
    private final PictureHelper pictureHelper;
    /**
     * Replaced as a whole each time a search completes. Its indices match the labels passed to
     * showResults, which onResultSelected depends on.
     */
    private final List<OSPPersonFileEntity> files = new ArrayList<>();
    /**
     * Null until a picture arrives. search() refuses to run while it is null.
     */
    private Bitmap picture;

    public FileSearchPresenter2(Activity activity, FileSearchView2 view) {
        super(activity);
        this.activity = activity;
        this.view = view;
        pictureHelper = new PictureHelper(view.getFragment());
        view.setPresenter(this);
        // Runs after setPresenter, so the license banner is correct as soon as the presenter
        // exists.
        refresh();
    }

    public void refresh() {
        // The no-license notice is visible exactly when the license details report no archive
        // support.
        view.setNoLicenseVisible(!OSBServer.getLicenseDetails().isArchiveSupport());
    }

    public void searchByPicture(Bitmap bitmap) {
        picture = bitmap;
        view.showPicture(bitmap);
        search();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap bitmap = pictureHelper.onActivityResult(requestCode, resultCode, data);
        // A null bitmap keeps the previous picture. Unlike searchByPicture, this path only shows
        // the picture and does not start a search.
        if (bitmap != null) {
            picture = bitmap;
            view.showPicture(bitmap);
        }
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

    public void search() {
        if (picture == null) {
            view.showToast(view.getString(R.string.os_hcm_PleaseEnterNecessary));
            return;
        }
        view.setConditionVisible(false);
        // The bytes and the similarity are read on the UI thread before the worker starts, so the
        // thread never touches views.
        final byte[] data = PictureHelper.toBytes(picture);
        final int similarity = view.getSimilarity();
        view.showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final XCError error = new XCError();
                final List<OSPPersonFileEntity> found = new ArrayList<>();
                // A null model means face modelling failed. The loop is then skipped and `page`
                // stays null.
                String model = OSPFaceSearchService.requestFaceModel(data, null, error);
                ArrayList<OSPPersonFileEntity> page = null;
                int pageIndex = 1;
                // Pages are requested from 1 until one comes back null or shorter than PAGE_SIZE.
                // With a page size of 20 and 45 hits, the pages hold 20, 20 and 5, and the loop
                // stops after the third. With exactly 40 hits, a third request returns fewer than
                // 20 and ends the loop.
                while (model != null) {
                    page = OSPFaceSearchService.requestPersonFiles(model, similarity, pageIndex++, PagedModel.PAGE_SIZE, error);
                    if (page == null) {
                        break;
                    }
                    found.addAll(page);
                    if (page.size() < PagedModel.PAGE_SIZE) {
                        break;
                    }
                }
                final boolean modelFailed = model == null;
                // True when the model failed or the last page request failed. modelFailed is
                // checked first, so a modelling failure gets its own message.
                final boolean failed = page == null;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.dismissLoading();
                        // Loading is dismissed before the activity check, so the spinner clears
                        // even when the results are then discarded.
                        if (!isActive()) {
                            return;
                        }
                        if (modelFailed) {
                            view.showToast(view.getString(R.string.os_hcm_FaceModelingFailure));
                        } else if (failed) {
                            handleError(error);
                        }
                        // Files from pages fetched before a failed request are still shown after
                        // the error is reported.
                        files.clear();
                        files.addAll(found);
                        List<String> labels = new ArrayList<>();
                        for (OSPPersonFileEntity file : files) {
                            // A file named Ann with similarity 87 gives "Ann  87%". A null name
                            // gives "  87%".
                            labels.add(String.format(Locale.getDefault(), "%s  %d%%", file.getName() == null ? "" : file.getName(),
                                    file.getSimilarity()));
                        }
                        view.showResults(labels);
                    }
                });
            }
        }).start();
    }

    public void onResultSelected(int position) {
        // The position comes from the results list built from `files` in the same order.
        SessionStore.getInstance().put("person_file", files.get(position));
        activity.startActivity(new Intent(activity, FileSearchDetailActivity.class));
    }
}
