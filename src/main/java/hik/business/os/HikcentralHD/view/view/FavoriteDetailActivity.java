/*
 * Shows favourite resources as one pager page per logical resource type, with tabs above and a
 * title bar that switches between browse and edit mode. onCreate inflates the layout. initView
 * links the ViewPager to the TabLayout through an initially empty ResultPagerAdapter and creates
 * FavoriteDetailPresenter. The presenter later supplies pages through setFragments and the checked
 * count through updatePlayCount. Edit mode swaps the edit and back icons for cancel and play.
 * Play-all hands off to the presenter and sets a flag, so the screen leaves edit mode when it
 * resumes.
 */
package hik.business.os.HikcentralHD.view.view;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.view.contract.favorite.FavoritePresenter;
import hik.business.os.HikcentralHD.view.presenter.FavoriteDetailPresenter;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;

import java.util.List;

public class FavoriteDetailActivity extends FragmentActivity implements View.OnClickListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ResultPagerAdapter adapter;
    private List<LOGICAL_RESOURCE_TYPE> resourceTypes;
    private ImageView backImage, editImage;
    private TextView editCancel, playText;
    private LinearLayout playLayout;
    private FavoritePresenter presenter;
    private boolean playAllClicked = false;//播放全部

    // 编辑模式状态切换
    private void setEditMode(boolean isEdit) {
        // Entering edit mode hides the back icon and shows cancel and play; the presenter hears of
        // the change only after the views are updated.
        if (isEdit) {
            editImage.setVisibility(View.GONE);
            editCancel.setVisibility(View.VISIBLE);
            playLayout.setVisibility(View.VISIBLE);
            backImage.setVisibility(View.GONE);
        } else {
            editImage.setVisibility(View.VISIBLE);
            editCancel.setVisibility(View.GONE);
            playLayout.setVisibility(View.GONE);
            backImage.setVisibility(View.VISIBLE);
        }
        if (presenter != null) {
            presenter.onEditModeChanged(isEdit);
        }
    }

    /**
     * Holds one flag per page; it is allocated by setFragments, so clearChecked works only after
     * that call.
     */
    private boolean[] checkedFlags;

    private void clearChecked() {
        for (int i = 0; i < checkedFlags.length; i++) {
            checkedFlags[i] = false;
        }
    }

    protected int getLayoutId() {
        return R.layout.os_hchd_favorite_detail_layout;
    }

    public void updatePlayCount(int checkedCount) {
        // For example, 3 checked items show the localized play label followed by "( 3 )".
        playText.setText(getString(R.string.os_hcm_Play) + "( " + checkedCount + " )");
    }

    public void setPresenter(FavoritePresenter presenter) {
        this.presenter = presenter;
    }

    public void setFragments(List<Fragment> fragments, List<LOGICAL_RESOURCE_TYPE> resourceTypes) {
        // The flag array is sized to the new page list so that it matches the pages again.
        checkedFlags = new boolean[fragments.size()];
        clearChecked();
        this.resourceTypes = resourceTypes;
        adapter.setData(fragments, resourceTypes);
        viewPager.setAdapter(adapter);
        // Custom tab views are set after setData because getTabView reads resourceTypes, and after
        // setAdapter, as the linked TabLayout rebuilds its tabs when the adapter is set or reports
        // a change, so the tab count matches the new list.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(adapter.getTabView(i));
        }
        // A limit equal to the page count keeps every page's fragment alive. With 4 pages the
        // limit is 4, so switching tabs never tears down a page.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    public void setTabVisible(boolean visible) {
        tabLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.favorite_type_tab);
        backImage = (ImageView) findViewById(R.id.back_image);
        // Until setData is called the adapter reports 0 pages, so the pager and tabs start empty.
        adapter = new ResultPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // The presenter is built after the adapter and the tab wiring exist, which setFragments
        // relies on.
        presenter = new FavoriteDetailPresenter(this);
        editImage = (ImageView) findViewById(R.id.edit_img);
        editCancel = (TextView) findViewById(R.id.edit_cancel);
        playText = (TextView) findViewById(R.id.title_play_text);
        playLayout = (LinearLayout) findViewById(R.id.title_play_layout);
    }

    protected void initListener() {
        backImage.setOnClickListener(this);
        editImage.setOnClickListener(this);
        editCancel.setOnClickListener(this);
        playLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_image) {
            finish();
        } else if (id == R.id.edit_img) {
            setEditMode(true);
        } else if (id == R.id.edit_cancel) {
            // 设置标识edit为false
            setEditMode(false);
        } else if (id == R.id.title_play_layout) {
            // Play-all needs a presenter. The flag marks that edit mode should be exited once this
            // screen is resumed again.
            if (presenter != null) {
                presenter.playAll();
                FlurryLogger.logEvent(FlurryAnalysisEnum.FAVORITE_PLAYALL);
                playAllClicked = true;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, whose findViewById calls search it.
        setContentView(getLayoutId());
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared so that later resumes leave the current mode alone.
        if (playAllClicked) {
            // 播放全部后，界面退出编辑模式
            setEditMode(false);
            playAllClicked = false;
        }
    }
}
