/*
 * Shows a titled list of view names with a back button, and passes the back tap and the index of a
 * tapped name to a ViewDetailPresenter. The presenter supplies the title through setTitle and the
 * names through showViews. It must be set before either the button or the list can be tapped,
 * because the listeners call it directly.
 */
package hik.business.os.HikcentralHD.view.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.view.presenter.ViewDetailPresenter;
import hik.business.os.HikcentralMobile.core.base.BaseView;

import java.util.List;

/**
 * 视图列表页面：返回、标题、视图名称列表，无数据时显示空页面
 */
public class ViewDetailView extends BaseView {

    private View backImage;
    private TextView titleText;
    private ListView listView;
    private View emptyLayout;
    private ViewDetailPresenter presenter;

    private ViewDetailView(View rootView) {
        super(rootView);
    }

    public static ViewDetailView create(View rootView) {
        ViewDetailView view = new ViewDetailView(rootView);
        view.onCreateView();
        return view;
    }

    public void setPresenter(ViewDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initView() {
        backImage = getRootView().findViewById(R.id.back_image);
        titleText = getRootView().findViewById(R.id.view_detail_title_text);
        listView = getRootView().findViewById(R.id.view_detail_list);
        emptyLayout = getRootView().findViewById(R.id.view_detail_no_data_layout);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onBack();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is passed as it is; with no header views added, it equals the
                // index into the names last given to showViews.
                presenter.openView(position);
            }
        });
    }

    public void setTitle(int resId) {
        titleText.setText(resId);
    }

    public void showViews(List<String> names) {
        // A new adapter is built on each call, so the list shows exactly the given names. An empty
        // list leaves the list in place and only shows the empty layout.
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        emptyLayout.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
