/*
 * View side of the authentication search screen. It binds a condition panel (a similarity slider,
 * a face-group picker and two picture slots) plus one result list per authentication type, relays
 * user actions to AuthenticationPresenter, and exposes the display methods the presenter calls
 * back. newInstance builds the module. attachPresenter must run before any search, image or mask
 * tap, slider release or load-more, since those call the presenter directly. authenticationType
 * picks which input panel is shown and which result layout updateResultLayout reveals. searchMode
 * records which slot started an image pick, and getSearchMode reports it back.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.view.authentication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.retrieval.common.filter.FilterContract;
import hik.business.os.HikcentralHD.retrieval.personsearch.contract.authentication.AuthenticationContract;
import hik.business.os.HikcentralHD.retrieval.personsearch.contract.authentication.FaceGroupSelectContract;
import hik.business.os.HikcentralHD.retrieval.personsearch.presenter.authentication.AuthenticationPresenter;
import hik.business.os.HikcentralHD.widget.AnimeRelativeLayout;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.common.os.hcmvideobusiness.domian.OSVFaceMatchDeviceEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class AuthenticationViewModule extends BaseView implements View.OnClickListener, AuthenticationPresenter.ResultListener, AuthenticationContract.IView {
    /**
     * These are the two values searchMode takes: addImageButton sets MODE_CAPTURE (0) and
     * addImageButton2 sets IMAGE_SEARCH_MODE (1).
     */
    public static int IMAGE_SEARCH_MODE = 1;
    public static int MODE_CAPTURE = 0;
    /**
     * Starts as FACE_GROUP_TYPE, matching initView, which marks faceGroupIcon as selected.
     */
    private AuthenticationType authenticationType = AuthenticationType.FACE_GROUP_TYPE;
    private AuthenticationPresenter presenter;
    /**
     * Face-group selector view, created lazily by initFaceGroupSelectView. It stays null until
     * then, and a tap on faceGroupLayout calls show on it.
     */
    private FaceGroupSelectContract.IView searchPresenter;
    private TextView faceGroupIcon;
    private TextView pictureIcon;
    private RelativeLayout faceGroupLayout;
    private LinearLayout pictureLayout;
    private SeekBar similaritySeekBar;
    private TextView similarityText;
    private Button searchButton;
    private ImageView analysedPicture;
    private TextView personImageText;
    private ImageView addImageButton;
    private ImageView addPersonButton;

    /**
     * Second picture slot, filled by showAnalysedPicture2; its add button starts a pick in
     * IMAGE_SEARCH_MODE.
     */
    private ImageView analysedPicture2;
    private TextView personImageText2;
    private ImageView addImageButton2;

    /**
     * Each result type has an outer layout switched by updateResultLayout, plus an inner result
     * view and an empty layout switched by showFaceGroupResults or showPictureResults.
     */
    private FrameLayout faceGroupResultLayout;
    private LinearLayout faceGroupEmptyLayout;
    private XRecyclerView faceGroupResultList;
    private RelativeLayout faceGroupResultView;
    private FrameLayout pictureResultLayout;
    private XRecyclerView pictureResultList;
    private LinearLayout pictureEmptyLayout;
    private RelativeLayout pictureResultView;
    private FaceGroupResultAdapter faceGroupAdapter;
    private PictureResultAdapter pictureAdapter;
    /**
     * Starts at MODE_CAPTURE; onClick and setSearchMode change it.
     */
    private int searchMode = MODE_CAPTURE;
    private AnimeRelativeLayout conditionView;
    private TextView cameraStateText;

    private Context context;
    /**
     * Shown by showNotAvailable and never hidden again in this class.
     */
    private LinearLayout notAvailableLayout;

    private LinearLayout noLicenseLayout;

    private FrameLayout functionLayout;

    private View rootView ;
    /**
     * Backdrop shown and hidden together with conditionView; a tap on it closes the panel.
     */
    private View maskView;

    public AuthenticationViewModule(Context context, View view) {
        super(context, view);
        this.context = context;
        rootView  = view ;
    }

    /**
     * Unlike the bare constructor, also runs onCreateView before returning the module.
     */
    public static AuthenticationViewModule newInstance(Context context, View view) {
        AuthenticationViewModule viewModule = new AuthenticationViewModule(context, view);
        viewModule.onCreateView();
        return viewModule;
    }

    @Override
    public void initFaceGroupSelectView() {
        if(searchPresenter == null){
            searchPresenter =FaceGroupSelectViewModule.newInstance(getRootView());
            searchPresenter.setListener(presenter);
        }
    }

    public void setSearchMode(int mode) {
        this.searchMode = mode;
    }

    @Override
    public void showAnalysedPicture(Bitmap bitmap) {
        if (bitmap != null) {
            analysedPicture.setVisibility(View.VISIBLE);
            analysedPicture.setImageBitmap(bitmap);
            personImageText.setVisibility(View.GONE);
        } else {
            analysedPicture.setVisibility(View.GONE);
            personImageText.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Receives every search-mode change passed through onSearchModeChanged.
     */
    private FilterContract.FilterListener resultCallback;

    /**
     * Must be set before onSearchModeChanged runs, because that method calls it without a null
     * check.
     */
    public void setResultCallback(FilterContract.FilterListener callback) {
        resultCallback = callback;
    }

    @Override
    public void attachPresenter(AuthenticationContract.IPresenter presenter) {
        this.presenter = (AuthenticationPresenter) presenter;
    }

    @Override
    public void showPictureResults(ArrayList<Pair<Bitmap, Integer>> list) {
        if(list.size()>0){
            pictureAdapter.setData(list);
            pictureResultView.setVisibility(View.VISIBLE);
            pictureEmptyLayout.setVisibility(View.GONE);
        } else {
            pictureResultView.setVisibility(View.GONE);
            pictureEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showFaceGroupResults(ArrayList<OSPPersonFileEntity> list, boolean hasMore) {
        if(list.size()>0){
            faceGroupAdapter.setData(list);
            faceGroupResultList.setHasMore(hasMore);
            faceGroupResultView.setVisibility(View.VISIBLE);
            faceGroupEmptyLayout.setVisibility(View.GONE);
        } else {
            faceGroupResultView.setVisibility(View.GONE);
            faceGroupEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateCameraState(HashMap<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> states) {
        if(states.isEmpty()){
            cameraStateText.setText(getString(R.string.os_hcm_Unselected));
        } else{
            cameraStateText.setText(getString(R.string.os_hcm_Selected));
        }
    }

    @Override
    public void setConditionVisible(boolean isVisible) {
        // The mask is shown and hidden with the panel.
        conditionView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        maskView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSearchModeChanged(boolean isVisible, boolean isSearchMode) {
        if(isVisible) {
            presenter.loadResults(isVisible);
        }
        resultCallback.onSearchModeChanged(isVisible, isSearchMode);
    }

    @Override
    public FaceGroupSelectContract.IView getFaceGroupSelectView() {

        return searchPresenter;
    }

    @Override
    public void showAnalysedPicture2(Bitmap bitmap) {
        if (bitmap != null) {
            analysedPicture2.setVisibility(View.VISIBLE);
            analysedPicture2.setImageBitmap(bitmap);
            personImageText2.setVisibility(View.GONE);
        } else {
            analysedPicture2.setVisibility(View.GONE);
            personImageText2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setAddPersonVisible(boolean isVisible) {
        addPersonButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }



    @Override
    public AuthenticationType getAuthenticationType() {
        return authenticationType;
    }

    @Override
    public void searchByImage(Bitmap bitmap) {
        if (bitmap == null) {
            showToast(getString(R.string.os_hcm_ImageNotAvailable));
            return;
        }
        presenter.showFragment("FreSearchTypeDialogModule", bitmap);
    }

    @Override
    public void setNoLicenseVisible(boolean isVisible) {
        noLicenseLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * The icon taps change only the input panel, so this must be called afterwards to bring the
     * result lists in line with authenticationType.
     */
    @Override
    public void updateResultLayout() {
        switch (authenticationType) {
            case PICTURE:
                faceGroupResultLayout.setVisibility(View.GONE);
                pictureResultLayout.setVisibility(View.VISIBLE);
                break;
            case FACE_GROUP_TYPE:
                faceGroupResultLayout.setVisibility(View.VISIBLE);
                pictureResultLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void setFunctionVisible(boolean isVisible) {
        functionLayout.setVisibility(isVisible?View.VISIBLE:View.GONE);
    }

    @Override
    public void showCameraPermissionHint() {
        showToast(getString(R.string.os_hcm_AndroidCameraPermissionHint));
    }

    /**
     * Same effect as setConditionVisible, but outside the interface, for callers that hold this
     * class directly.
     */
    public void setConditionViewVisible(boolean visible) {
        conditionView.setVisibility(visible ? View.VISIBLE : View.GONE);
        maskView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showStoragePermissionHint() {
        showToast(getString(R.string.os_hcm_AndroidStoragePermissionHint));
    }

    @Override
    public void showModelingFailure() {
        showToast(getString(R.string.os_hcm_FaceModelingFailure));
    }

    @Override
    public int getSearchMode() {
        return searchMode;
    }

    @Override
    public void showNecessaryInfoHint() {
        showToast(getString(R.string.os_hcm_PleaseEnterNecessary));
    }

    @Override
    protected void initData() {
        // Sets only the slider and its label to 80; presenter.setSimilarity is not called until a
        // drag ends.
        similaritySeekBar.setProgress(80);
        // Formats with the default locale, so 80 becomes "80%".
        similarityText.setText(String.format(Locale.getDefault(), "%d%%", 80));

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        faceGroupResultList.setLayoutManager(layoutManager);
        faceGroupAdapter = new FaceGroupResultAdapter(context);
        faceGroupAdapter.setListener(this);
        faceGroupResultList.setAdapter(faceGroupAdapter);
        // Pages the face-group results: load-more asks for loadResults(false), refresh does
        // nothing, and pull-to-refresh is turned off just below.
        faceGroupResultList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                presenter.loadResults(false);
            }
        });
        faceGroupResultList.setPullRefreshEnabled(false);

        // Picture results show five per row and have no paging, since hasMore is fixed to false.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        pictureResultList.setLayoutManager(gridLayoutManager);
        pictureAdapter = new PictureResultAdapter(context);
        pictureAdapter.setListener(this);
        pictureResultList.setAdapter(pictureAdapter);
        pictureResultList.setPullRefreshEnabled(false);
        pictureResultList.setHasMore(false);
    }

    @Override
    protected void initListener() {
        faceGroupIcon.setOnClickListener(this);
        pictureIcon.setOnClickListener(this);

        similaritySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label tracks every change while dragging, so stopping at 65 shows "65%".
                similarityText.setText(String.format(Locale.getDefault(), "%d%%", progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The presenter receives the value only when the drag ends, once per drag.
                presenter.setSimilarity(seekBar.getProgress());
            }
        });

        faceGroupLayout.setOnClickListener(this);

        searchButton.setOnClickListener(this);

        addImageButton.setOnClickListener(this);

        addPersonButton.setOnClickListener(this);

        addImageButton2.setOnClickListener(this);

        analysedPicture.setOnClickListener(this);

        maskView.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        faceGroupIcon = getRootView().findViewById(R.id.face_group_icon);
        // Matches the default FACE_GROUP_TYPE, so the icon and the field agree at start.
        faceGroupIcon.setSelected(true);
        pictureIcon = getRootView().findViewById(R.id.picture_icon);
        faceGroupLayout = getRootView().findViewById(R.id.group_layout);
        cameraStateText = getRootView().findViewById(R.id.matched_pictrue_camera_state_text);
        pictureLayout = getRootView().findViewById(R.id.picture2);
        similaritySeekBar = getRootView().findViewById(R.id.captured_param_similarity_seekbar);
        similarityText = getRootView().findViewById(R.id.captured_param_similarity_text);
        searchButton = getRootView().findViewById(R.id.authentication_search_text);
        faceGroupResultLayout = getRootView().findViewById(R.id.authentication_result_layout_byfacegroup);
        faceGroupEmptyLayout = getRootView().findViewById(R.id.authentication_result_empty_layout_byfacegroup);
        faceGroupResultView = getRootView().findViewById(R.id.authentication_result_byfacegroup);
        faceGroupResultList = getRootView().findViewById(R.id.authentication_result_list_byfacegroup);
        pictureResultLayout = getRootView().findViewById(R.id.authentication_result_layout_bypicture);
        pictureResultList = getRootView().findViewById(R.id.authentication_result_list_bypicture);
        pictureEmptyLayout = getRootView().findViewById(R.id.authentication_result_empty_layout_bypicture);
        pictureResultView = getRootView().findViewById(R.id.authentication_result_bypicture);
        analysedPicture = getRootView().findViewById(R.id.analysised_pic);
        personImageText = getRootView().findViewById(R.id.captured_param_person_image);
        analysedPicture.setOnClickListener(this);
        addImageButton = getRootView().findViewById(R.id.captured_param_add_image);
        addPersonButton = getRootView().findViewById(R.id.captured_param_add_person);
        analysedPicture2 = getRootView().findViewById(R.id.analysised_pic2);
        personImageText2 = getRootView().findViewById(R.id.captured_param_person_image2);
        addImageButton2 = getRootView().findViewById(R.id.captured_param_add_image2);
        conditionView = getRootView().findViewById(R.id.condition_view);
        maskView = getRootView().findViewById(R.id.viewBg);

        notAvailableLayout = getRootView().findViewById(R.id.P4_function_isnot_available);

        noLicenseLayout = getRootView().findViewById(R.id.nolicenceView);

        functionLayout = getRootView().findViewById(R.id.functionView);
    }

    @Override
    public void showNotAvailable() {
        notAvailableLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Both GONE and INVISIBLE count as hidden.
     */
    @Override
    public boolean isConditionVisible() {
        return conditionView.getVisibility() == View.VISIBLE;
    }

    /**
     * Switches only the input panel and the icon highlight; the result lists follow after
     * updateResultLayout.
     */
    public void showFaceGroupType() {
        authenticationType = AuthenticationType.FACE_GROUP_TYPE;
        faceGroupLayout.setVisibility(View.VISIBLE);
        pictureLayout.setVisibility(View.GONE);
        faceGroupIcon.setSelected(true);
        pictureIcon.setSelected(false);
    }

    /**
     * Picture counterpart of showFaceGroupType; it likewise leaves the result lists to
     * updateResultLayout.
     */
    public void showPictureType() {
        authenticationType = AuthenticationType.PICTURE;
        faceGroupLayout.setVisibility(View.GONE);
        pictureLayout.setVisibility(View.VISIBLE);
        pictureIcon.setSelected(true);
        faceGroupIcon.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view identity; a view not listed here is ignored.
        if (v == faceGroupIcon) {
            showFaceGroupType();
        } else if (v == pictureIcon) {
            showPictureType();
        } else if (v == faceGroupLayout) {
            searchPresenter.show();
        } else if (v == searchButton) {
            presenter.startSearch();
        } else if (v == addImageButton || v == addImageButton2) {
            // searchMode is set before selectImage so that a later getSearchMode tells which slot
            // the picked image belongs to: addImageButton2 gives 1 and addImageButton gives 0.
            searchMode = (v == addImageButton ? MODE_CAPTURE : IMAGE_SEARCH_MODE);
            presenter.selectImage();
        } else if (v == analysedPicture) {
            // The image-processing fragment opens only when a picture is already shown.
            if (analysedPicture.getDrawable() != null) {
                presenter.showFragment("fragment_image_process", null);
            }
        } else if (v == addPersonButton) {
            // Needs a picture placed by showAnalysedPicture, because setImageBitmap is what puts
            // the BitmapDrawable there for this cast.
            presenter.addPerson(((BitmapDrawable) analysedPicture.getDrawable()).getBitmap());
        } else if(v == maskView) {
            // A mask tap reports search mode with visible true and searchMode false, then hides
            // the panel. Hiding the panel also hides the mask.
            presenter.onSearchModeChanged(true ,false);
            setConditionVisible(false);
        }
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    /**
     * FACE_GROUP_TYPE pairs with faceGroupLayout and the face-group result list; PICTURE pairs
     * with pictureLayout and the picture grid.
     */
    public enum AuthenticationType {
        FACE_GROUP_TYPE, PICTURE
    }
}
