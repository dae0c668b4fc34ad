/*
 * Wraps a screen's root view for presenters. The subclass builds its child views, data and
 * listeners in a fixed order when onCreateView is called. It also gets helpers for strings, the
 * soft keyboard, a loading dialog and toasts. The context is either taken from the root view or
 * passed in separately, and the single loading dialog is created lazily and reused.
 */
package hik.business.os.HikcentralMobile.core.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.core.R;
import hik.common.os.hikcentral.widget.HintToast;
import hik.common.os.hikcentral.widget.LoadingDialog;

/**
 * View基类：持有根View，依次初始化子view、数据和Listener，提供加载框与提示。
 */
public abstract class BaseView {

    private View mRootView;

    private Context mContext;

    /**
     * Created on the first showLoading and kept for the life of the view, so repeated calls show
     * the same dialog rather than stacking new ones.
     */
    private Dialog mLoadingDialog;

    public BaseView(View rootView) {
        mContext = rootView.getContext();
        mRootView = rootView;
    }

    public BaseView(Context context, View rootView) {
        mContext = context;
        mRootView = rootView;
    }

    public View getRootView() {
        return mRootView;
    }

    public Context getContext() {
        return mContext;
    }

    public String getString(int resId) {
        return mContext.getResources().getString(resId);
    }

    public void setVisibility(int visibility) {
        mRootView.setVisibility(visibility);
    }

    public int getVisibility() {
        return mRootView.getVisibility();
    }

    /**
     * 依次初始化子view、数据和Listener
     */
    public void onCreateView() {
        // Order matters: initData and initListener run after initView, so they can rely on
        // whatever initView has set up.
        initView();
        initData();
        initListener();
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * 由子类绑定自己的Presenter
     */
    public void setPresenter(BasePresenter presenter) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void hideSoftKeyboard(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public void showLoading() {
        if (mLoadingDialog == null) {
            LoadingDialog dialog = new LoadingDialog(mContext);
            dialog.setMessage(getString(R.string.os_hcm_Loading));
            mLoadingDialog = dialog;
        }
        // Keeps a second call from showing a dialog that is already up.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoading() {
        // Does nothing when showLoading was never called or when the dialog is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showToast(String message) {
        HintToast.show(mContext, message, Toast.LENGTH_SHORT);
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    /**
     * The cast is unchecked and targets whatever type the caller assigns the result to, so a wrong
     * type fails with a ClassCastException at the call site. Returns null when there is no root
     * view.
     */
    protected <T extends View> T findViewById(int resourceId) {
        if (mRootView != null) {
            return (T) mRootView.findViewById(resourceId);
        }
        return null;
    }
}
