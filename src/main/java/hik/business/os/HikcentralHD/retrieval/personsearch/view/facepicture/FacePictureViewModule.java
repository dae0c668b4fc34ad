/*
 * Builds the search-by-picture page for three types: captured pictures, matched pictures and
 * frequently appeared persons. showSearchType decides which conditions appear. The picture shows
 * only for captured pictures and the face group row only for matched pictures. The threshold bar
 * shows for the other two and edits either a similarity percent or a frequency count, each kept in
 * its own field. Cameras come from ResourceManager under source number FROM, and all cameras are
 * used when none is selected. Clicks and result taps go to the presenter, which must be set
 * through setPresenter first.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.view.facepicture;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.common.resource.LogicalResourceViewModule;
import hik.business.os.HikcentralHD.common.resource.ResourceManager;
import hik.business.os.HikcentralHD.retrieval.common.view.TimeFilterViewModule;
import hik.business.os.HikcentralHD.retrieval.common.view.contract.TimeFilterViewController;
import hik.business.os.HikcentralHD.retrieval.personsearch.FacePictureFragment;
import hik.business.os.HikcentralHD.retrieval.personsearch.contract.facepicture.CameraContract;
import hik.business.os.HikcentralHD.retrieval.personsearch.contract.facepicture.FaceAuthenticationContract;
import hik.business.os.HikcentralHD.retrieval.personsearch.contract.facepicture.FacePictureContract;
import hik.business.os.HikcentralHD.retrieval.personsearch.presenter.facepicture.FacePicturePresenter;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 以图搜页：检索类型（抓拍图片、比中图片、常出现人员）、图片、门限、摄像机、时间、人脸比对组条件，与结果列表
 */
public class FacePictureViewModule extends BaseView implements FacePictureContract.FacePictureView, View.OnClickListener {

    /**
     * 摄像机、时间条件的来源编号（与其他检索页区分）
     */
    public static final int FROM = 4;
    /**
     * Initial similarity for captured-picture searches, in percent.
     */
    private static final int DEFAULT_SIMILARITY = 80;
    /**
     * Initial frequency threshold, counted as times a person appears.
     */
    private static final int DEFAULT_FREQUENCY = 5;

    private final FacePictureFragment fragment;
    private FacePictureContract.FacePicturePresenter presenter;
    private FacePictureContract.FACE_PICTURE_SEARCH_TYPE_ENUM searchType = FacePictureContract.FACE_PICTURE_SEARCH_TYPE_ENUM.CAPTURED_PICTURES;
    /**
     * Index i must equal the enum ordinal of the type it selects. showSearchType and onClick both
     * rely on this.
     */
    private TextView[] typeTexts;
    private View conditionView;
    private View pictureLayout;
    private PictureView pictureView;
    private View addImageButton;
    private View addPersonButton;
    private TextView thresholdTitle;
    private SeekBar thresholdSeekBar;
    private TextView thresholdText;
    /**
     * Kept apart from frequency so switching types restores each bar value. For example, 80%
     * survives a visit to the frequency tab.
     */
    private int similarity = DEFAULT_SIMILARITY;
    private int frequency = DEFAULT_FREQUENCY;
    private FaceMatchViewModule faceMatchView;
    private LogicalResourceViewModule cameraModule;
    private CameraContract.CameraPresenter cameraPresenter;
    private TimeFilterViewController timeController;
    private View searchButton;
    private ListView resultList;
    private View emptyView;
    private View noLicenseView;

    public FacePictureViewModule(Context context, View rootView, FacePictureFragment fragment) {
        super(context, rootView);
        this.fragment = fragment;
    }

    public static FacePictureViewModule create(Context context, View rootView, FacePictureFragment fragment) {
        FacePictureViewModule viewModule = new FacePictureViewModule(context, rootView, fragment);
        viewModule.onCreateView();
        return viewModule;
    }

    @Override
    protected void initView() {
        // This order must match the declaration order of FACE_PICTURE_SEARCH_TYPE_ENUM.
        typeTexts = new TextView[]{findViewById(R.id.face_picture_type_captured), findViewById(R.id.face_picture_type_matched),
                findViewById(R.id.face_picture_type_frequently)};
        conditionView = findViewById(R.id.face_picture_condition);
        pictureLayout = findViewById(R.id.face_picture_picture_layout);
        pictureView = new PictureView((ImageView) findViewById(R.id.face_picture_image), (TextView) findViewById(R.id.face_picture_name));
        addImageButton = findViewById(R.id.face_picture_add_image);
        addPersonButton = findViewById(R.id.face_picture_add_person);
        thresholdTitle = findViewById(R.id.face_picture_threshold_title);
        thresholdSeekBar = findViewById(R.id.face_picture_threshold_seekbar);
        thresholdText = findViewById(R.id.face_picture_threshold_text);
        faceMatchView = FaceMatchViewModule.create(findViewById(R.id.face_picture_group));
        // FROM keeps this page's camera selection apart from other search pages in
        // ResourceManager.
        cameraModule = new LogicalResourceViewModule(findViewById(R.id.face_picture_camera), FROM, LOGICAL_RESOURCE_TYPE.CAMERA);
        timeController = TimeFilterViewModule.create(fragment.getActivity(), findViewById(R.id.face_picture_time));
        searchButton = findViewById(R.id.face_picture_search);
        resultList = findViewById(R.id.face_picture_result_list);
        emptyView = findViewById(R.id.face_picture_empty);
        noLicenseView = findViewById(R.id.face_picture_no_license);
    }

    @Override
    protected void initData() {
        cameraPresenter = new CameraContract.CameraPresenter() {
            @Override
            public ArrayList<OSVCameraEntity> getSelectedCameras() {
                ArrayList<OSVCameraEntity> cameras = new ArrayList<>();
                List<IOSBLogicalResourceEntity> selected = ResourceManager.getInstance().getSelected(FROM);
                // With nothing selected, every camera resource is used. The cast requires each
                // resource to be an OSVCameraEntity.
                for (IOSBLogicalResourceEntity resource : selected.isEmpty()
                        ? ResourceManager.getInstance().getResources(LOGICAL_RESOURCE_TYPE.CAMERA) : selected) {
                    cameras.add((OSVCameraEntity) resource);
                }
                return cameras;
            }

            @Override
            public void refresh() {
                cameraModule.refresh();
            }
        };
        cameraModule.refresh();
        // Applies the initial type so visibilities, the bar and the label agree from the start.
        showSearchType(searchType);
    }

    @Override
    protected void initListener() {
        for (TextView typeText : typeTexts) {
            typeText.setOnClickListener(this);
        }
        addImageButton.setOnClickListener(this);
        addPersonButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        thresholdSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (searchType == FacePictureContract.FACE_PICTURE_SEARCH_TYPE_ENUM.FREQUENTLY_APPEARED_PERSON) {
                    // Stored as at least 1. If the bar is dragged to 0, the frequency stays 1
                    // while the bar shows 0.
                    frequency = Math.max(1, progress);
                } else {
                    similarity = progress;
                }
                updateThresholdText();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The cast requires the presenter to be a FacePicturePresenter.
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((FacePicturePresenter) presenter).onResultSelected(position);
            }
        });
    }

    private void showSearchType(FacePictureContract.FACE_PICTURE_SEARCH_TYPE_ENUM type) {
        searchType = type;
        for (int i = 0; i < typeTexts.length; i++) {
            // Only the tab whose index equals the type's ordinal is highlighted.
            typeTexts[i].setSelected(i == type.ordinal());
        }
        boolean frequently = type == FacePictureContract.FACE_PICTURE_SEARCH_TYPE_ENUM.FREQUENTLY_APPEARED_PERSON;
        pictureLayout.setVisibility(type == FacePictureContract.FACE_PICTURE_SEARCH_TYPE_ENUM.CAPTURED_PICTURES ? View.VISIBLE : View.GONE);
        faceMatchView.setVisible(type == FacePictureContract.FACE_PICTURE_SEARCH_TYPE_ENUM.MATCHED_PICTURES);
        // The bar is hidden for matched pictures, and the title and value text copy its
        // visibility.
        thresholdSeekBar.setVisibility(type == FacePictureContract.FACE_PICTURE_SEARCH_TYPE_ENUM.MATCHED_PICTURES ? View.GONE : View.VISIBLE);
        thresholdTitle.setVisibility(thresholdSeekBar.getVisibility());
        thresholdText.setVisibility(thresholdSeekBar.getVisibility());
        thresholdTitle.setText(frequently ? R.string.os_hcm_Threshold : R.string.os_hcm_Similarity);
        // searchType is assigned first. If the bar listener fires on this change, it writes into
        // the new type's field, not the old one.
        thresholdSeekBar.setProgress(frequently ? frequency : similarity);
        updateThresholdText();
    }

    private void updateThresholdText() {
        if (searchType == FacePictureContract.FACE_PICTURE_SEARCH_TYPE_ENUM.FREQUENTLY_APPEARED_PERSON) {
            // For a frequency of 5 this shows "5" followed by the Times string. For similarity it
            // shows, for example, "80%".
            thresholdText.setText(String.format(Locale.getDefault(), "%d %s", frequency, getString(R.string.os_hcm_Times)));
        } else {
            thresholdText.setText(String.format(Locale.getDefault(), "%d%%", similarity));
        }
    }

    /**
     * 清掉上一张图片的状态：回到抓拍图片检索，清空图片与结果
     */
    public void clearState() {
        // Switches back to captured pictures but keeps the stored similarity and frequency values
        // and the condition panel's visibility.
        showSearchType(FacePictureContract.FACE_PICTURE_SEARCH_TYPE_ENUM.CAPTURED_PICTURES);
        pictureView.setPicture(null);
        pictureView.setName("");
        // An empty list also shows the empty view.
        showResults(new ArrayList<String>());
    }

    public PictureView getPictureView() {
        return pictureView;
    }

    public TimeFilterViewController getTimeController() {
        return timeController;
    }

    public void showResults(List<String> labels) {
        // A new adapter is made on each call, so list positions match the order of the labels
        // given.
        resultList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, labels));
        emptyView.setVisibility(labels.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public boolean isConditionVisible() {
        return conditionView.getVisibility() == View.VISIBLE;
    }

    @Override
    public FacePictureContract.FACE_PICTURE_SEARCH_TYPE_ENUM getSearchType() {
        return searchType;
    }

    @Override
    public void setConditionVisible(boolean visible) {
        conditionView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public CameraContract.CameraPresenter getCameraPresenter() {
        return cameraPresenter;
    }

    @Override
    public void setAddPersonVisible(boolean visible) {
        addPersonButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public FaceAuthenticationContract.FaceAuthenticationView getAuthenticationType() {
        return faceMatchView;
    }

    @Override
    public void setNoLicenseVisible(boolean visible) {
        noLicenseView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public FaceMatchViewModule getFaceMatchView() {
        return faceMatchView;
    }

    @Override
    public boolean isFacialMatchEnabled() {
        // Derived from the license banner, so it changes whenever setNoLicenseVisible is called.
        return noLicenseView.getVisibility() != View.VISIBLE;
    }

    /**
     * @return 抓拍图片为相似度（%），常出现人员为出现次数门限
     */
    @Override
    public int getSimilarityThreshold() {
        return searchType == FacePictureContract.FACE_PICTURE_SEARCH_TYPE_ENUM.FREQUENTLY_APPEARED_PERSON ? frequency : similarity;
    }

    @Override
    public void setPresenter(FacePictureContract.FacePicturePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the presenter to be a FacePicturePresenter.
        FacePicturePresenter facePicturePresenter = (FacePicturePresenter) presenter;
        for (int i = 0; i < typeTexts.length; i++) {
            if (v == typeTexts[i]) {
                // The tab index chooses the enum value by position.
                showSearchType(FacePictureContract.FACE_PICTURE_SEARCH_TYPE_ENUM.values()[i]);
                // The view is updated first, so getSearchType already returns the new type when
                // the presenter is told.
                presenter.onSearchTypeChanged(searchType);
                return;
            }
        }
        if (v == addImageButton) {
            facePicturePresenter.selectImage();
        } else if (v == addPersonButton) {
            facePicturePresenter.addPerson();
        } else if (v == searchButton) {
            presenter.onSearchRequested();
        }
    }

    /**
     * 条件面板上的检索图片与其名称
     */
    public static class PictureView {
        /**
         * Wraps the condition panel's picture and its name label. clearState sets both to empty.
         */
        private final ImageView imageView;
        private final TextView nameText;

        PictureView(ImageView imageView, TextView nameText) {
            this.imageView = imageView;
            this.nameText = nameText;
        }

        public void setName(String name) {
            nameText.setText(name);
        }

        public void setPicture(Bitmap bitmap) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
