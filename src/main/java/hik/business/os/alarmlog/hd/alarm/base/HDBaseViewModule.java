/*
 * Base for view modules that wrap a root view and its context. onCreateView runs initView,
 * initData and then initListener, and subclasses supply those three. One loading dialog is built
 * on the first showLoading and reused after that. Toasts, string lookup and the soft-keyboard
 * helpers all go through the stored context.
 */
package hik.business.os.alarmlog.hd.alarm.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import hik.business.os.alarmlog.hd.R;
import hik.common.os.hikcentral.widget.HintToast;
import hik.common.os.hikcentral.widget.LoadingDialog;

/**
 * @description ViewModule基类.
 *
 */
public abstract class HDBaseViewModule implements IHDBaseViewModule {

    /**
     * View的容器view，初始化之后非空
     */
    private View mRootView;

    /**
     * Taken from the root view when the one-argument constructor is used.
     */
    private Context mContext;

    /**
     * Null until the first showLoading, then kept for reuse by both showLoading and
     * dismissLoading.
     */
    private Dialog mLoadingDialog;

    public HDBaseViewModule(Context context, View rootView) {
        mContext = context;
        mRootView = rootView;
    }

    /**
     * 构造方法
     *
     * @param rootView rootView
     */
    public HDBaseViewModule(View rootView) {
        // A null rootView throws NullPointerException here.
        mContext = rootView.getContext();
        mRootView = rootView;
    }

    /**
     * 获得ContentView
     *
     * @return rootView
     */
    public View getRootView() {
        return mRootView;
    }

    /**
     * 获得Context
     *
     * @return Context
     */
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
        // Views are looked up first so initData can fill them, and listeners are attached last,
        // once views and data are in place.
        initView();
        initData();
        initListener();
    }

    /**
     * 初始化子view
     */
    protected abstract void initView();

    /**
     * 初始化Listener
     */
    protected abstract void initListener();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * Subclasses can override this to supply another dialog. showLoading calls it at most once per
     * module.
     */
    protected Dialog createLoadingDialog() {
        LoadingDialog dialog = new LoadingDialog(getContext());
        dialog.setLoadingText(getString(R.string.os_hcm_Loading));
        return dialog;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /**
     * 隐藏键盘.
     *
     * @param v editText.
     */
    public void hideSoftKeyboard(final View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The flag value 0 asks for a plain hide with no extra conditions.
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 展示键盘.
     *
     * @param v editText.
     */
    public void showSoftKeyboard(final View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(v, 0);
    }

    @Override
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = createLoadingDialog();
        }
        // Calling showLoading twice does not show the dialog a second time.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        // Does nothing if showLoading never ran or the dialog is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(int messageResId) {
        HintToast.show(mContext, messageResId, Toast.LENGTH_SHORT);
    }

    @Override
    public void showToast(String message) {
        HintToast.show(mContext, message, Toast.LENGTH_SHORT);
    }

    /**
     * The cast is unchecked: T comes from the caller, so a wrong id type fails with
     * ClassCastException where the result is used. Returns null with no root view.
     */
    protected <T extends View> T findViewById(int resourceId) {
        if (mRootView != null) {
            return (T) mRootView.findViewById(resourceId);
        }
        return null;
    }

}
