/*
 * Hosts the file-search detail screen. When the base activity builds its view, initView wraps the
 * root view in a FileSearchView and hands it to a new FileSearchPresenter. That presenter is
 * destroyed together with the activity.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.view.filesearch;

import android.os.Bundle;
import androidx.annotation.Nullable;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.retrieval.personsearch.presenter.filesearch.FileSearchPresenter;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;

/**
 * 文件搜索
 */

public class FileSearchDetailActivity extends BaseActivity {

    private FileSearchPresenter presenter;

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        FileSearchView view = new FileSearchView(this, getRootView());
        // The presenter is kept only so that onDestroy can reach it.
        presenter = new FileSearchPresenter(view);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_activity_file_search_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is assigned only in initView, so this relies on initView having run before the
        // activity is destroyed.
        presenter.onDestroy();
    }
}
