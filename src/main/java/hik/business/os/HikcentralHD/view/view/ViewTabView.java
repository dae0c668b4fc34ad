/*
 * Turns taps on the three entry rows and on the title bar's me button into calls on a
 * ViewTabPresenter. A single listener, the view itself, handles all four and tells them apart by
 * the identity of the tapped view. The title view is optional and only supplies the me button.
 */
package hik.business.os.HikcentralHD.view.view;

import android.view.View;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.view.presenter.ViewTabPresenter;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;

/**
 * 视图tab：公共视图、私有视图和收藏三个入口，标题栏的"我的"按钮
 */
public class ViewTabView extends BaseView implements View.OnClickListener {

    private final View titleView;
    private View meImage;
    private View publicViewLayout;
    private View privateViewLayout;
    private View favoriteLayout;
    private ViewTabPresenter presenter;

    private ViewTabView(View titleView, View rootView) {
        super(rootView);
        this.titleView = titleView;
    }

    public static ViewTabView create(View titleView, View rootView) {
        ViewTabView view = new ViewTabView(titleView, rootView);
        view.onCreateView();
        return view;
    }

    public void setPresenter(ViewTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initView() {
        // Without a title view there is no me button, and initListener then skips it.
        meImage = titleView != null ? titleView.findViewById(R.id.title_me_image) : null;
        publicViewLayout = findViewById(R.id.view_tab_public_view_layout);
        privateViewLayout = findViewById(R.id.view_tab_private_view_layout);
        favoriteLayout = findViewById(R.id.view_tab_favorite_layout);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        if (meImage != null) {
            meImage.setOnClickListener(this);
        }
        publicViewLayout.setOnClickListener(this);
        privateViewLayout.setOnClickListener(this);
        favoriteLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps made before setPresenter is called are dropped instead of failing.
        if (presenter == null) {
            return;
        }
        // When meImage is null this test never matches, because the tapped view is never null.
        if (v == meImage) {
            // The analytics event is logged before the presenter handles the tap.
            FlurryLogger.logEvent(FlurryAnalysisEnum.APP_TITLEBAR_ME);
            presenter.onMeClick();
        } else if (v == publicViewLayout) {
            // The public and private rows share openView and differ only in the type constant they
            // pass.
            presenter.openView(ViewTabPresenter.VIEW_TYPE_PUBLIC);
        } else if (v == privateViewLayout) {
            presenter.openView(ViewTabPresenter.VIEW_TYPE_PRIVATE);
        } else if (v == favoriteLayout) {
            presenter.openFavorites();
        }
    }
}
