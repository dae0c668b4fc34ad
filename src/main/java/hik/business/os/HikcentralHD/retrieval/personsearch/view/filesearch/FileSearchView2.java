/*
 * Person-file search page with a condition panel, holding a chosen picture and a similarity
 * slider, and a result list of text labels. User actions go one way to FileSearchPresenter2: pick
 * an image, run a search, pick a result. Results come back through showPicture, showResults and
 * setNoLicenseVisible. setPresenter must be called before the user can tap, because the click and
 * row handlers call the presenter without a null check. The filter listener is told the panel's
 * visibility when it is attached and whenever the panel is shown or hidden, so an outside filter
 * button stays in step.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.view.filesearch;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.retrieval.common.contract.AccessControlContract;
import hik.business.os.HikcentralHD.retrieval.personsearch.FileSearchFragment;
import hik.business.os.HikcentralHD.retrieval.personsearch.presenter.filesearch.FileSearchPresenter2;
import hik.business.os.HikcentralMobile.core.base.BaseView;

import java.util.List;
import java.util.Locale;

/**
 * 档案检索页：条件面板（图片、相似度）与人员档案列表
 */
public class FileSearchView2 extends BaseView implements View.OnClickListener {

    /**
     * Starting similarity, written to both the slider progress and its label when the view is set
     * up.
     */
    private static final int DEFAULT_SIMILARITY = 80;

    private final FileSearchFragment fragment;
    private FileSearchPresenter2 presenter;
    private AccessControlContract.FilterListener filterListener;
    private View conditionView;
    private ImageView pictureImage;
    private View addImageButton;
    private SeekBar similaritySeekBar;
    private TextView similarityText;
    private View searchButton;
    private ListView resultList;
    private View emptyView;
    private View noLicenseView;

    /**
     * The context comes from the fragment. onCreateView runs here so the widgets are bound before
     * any setter is called.
     */
    public FileSearchView2(FileSearchFragment fragment, View rootView) {
        super(fragment.getContext(), rootView);
        this.fragment = fragment;
        onCreateView();
    }

    @Override
    protected void initView() {
        conditionView = findViewById(R.id.file_search_condition);
        pictureImage = findViewById(R.id.file_search_image);
        addImageButton = findViewById(R.id.file_search_add_image);
        similaritySeekBar = findViewById(R.id.file_search_similarity_seekbar);
        similarityText = findViewById(R.id.file_search_similarity_text);
        searchButton = findViewById(R.id.file_search_search);
        resultList = findViewById(R.id.file_search_result_list);
        emptyView = findViewById(R.id.file_search_empty);
        noLicenseView = findViewById(R.id.file_search_no_license);
    }

    @Override
    protected void initData() {
        // The slider and its label are both set here so they agree from the start; after this,
        // only the slider's change listener refreshes the label.
        similaritySeekBar.setProgress(DEFAULT_SIMILARITY);
        similarityText.setText(String.format(Locale.getDefault(), "%d%%", DEFAULT_SIMILARITY));
    }

    @Override
    protected void initListener() {
        addImageButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        similaritySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for both user drags and changes made in code, so the label always shows the
                // progress that getSimilarity returns; for example, progress 65 shows "65%".
                similarityText.setText(String.format(Locale.getDefault(), "%d%%", progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the row position is passed on. The presenter maps it to its own result, so
                // its result order must match the labels it gave to showResults.
                presenter.onResultSelected(position);
            }
        });
    }

    public FileSearchFragment getFragment() {
        return fragment;
    }

    public void setPresenter(FileSearchPresenter2 presenter) {
        this.presenter = presenter;
    }

    /**
     * Sends the current panel visibility right away, so a listener attached after the panel was
     * hidden still shows the right state.
     */
    public void setFilterListener(AccessControlContract.FilterListener listener) {
        filterListener = listener;
        if (filterListener != null) {
            filterListener.updateFilterButton(true, conditionView.getVisibility() == View.VISIBLE);
        }
    }

    public void setConditionVisible(boolean visible) {
        conditionView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (filterListener != null) {
            filterListener.updateFilterButton(true, visible);
        }
    }

    public void showPicture(Bitmap bitmap) {
        pictureImage.setImageBitmap(bitmap);
    }

    /**
     * The slider progress is the similarity value, read when the search runs rather than stored on
     * each change.
     */
    public int getSimilarity() {
        return similaritySeekBar.getProgress();
    }

    public void setNoLicenseVisible(boolean visible) {
        noLicenseView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A new adapter replaces earlier results on each call, and the empty placeholder is shown only
     * when labels is empty.
     */
    public void showResults(List<String> labels) {
        resultList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, labels));
        emptyView.setVisibility(labels.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == addImageButton) {
            presenter.selectImage();
        } else if (v == searchButton) {
            presenter.search();
        }
    }
}
