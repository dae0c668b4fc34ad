/*
 * Base fragment. The root view is inflated once and reused whenever the view is recreated, and the
 * init hooks run on every onCreateView. Navigation and results go through the host activity: going
 * back finishes that activity instead of popping the fragment. Each navigation method returns
 * early when the fragment is detached. One loading dialog is created lazily and reused.
 */
package hik.business.os.HikcentralMobile.core.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hik.business.os.HikcentralMobile.core.R;
import hik.common.os.hikcentral.widget.LoadingDialog;
import hik.common.os.hikcentral.widget.HintToast;

/**
 * 针对Fragment的基类，封装了页面栈的跳转
 */
public abstract class BaseFragment extends Fragment implements PageNavigator {

    /**
     * This is protected so BaseTabFragment can inflate the view itself and reset it to null in
     * onDestroy.
     */
    protected View mRootView;

    private Dialog mLoadingDialog;

    private Dialog createLoadingDialog() {
        // The dialog is built on the host activity, so it is tied to the activity rather than to
        // the fragment's view.
        LoadingDialog dialog = new LoadingDialog(getActivity());
        dialog.setMessage(getString(R.string.os_hcm_Loading));
        return dialog;
    }

    protected abstract int getResourceId();

    protected void initListener() {
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected <T extends View> T findViewById(int id) {
        return getRootView() != null ? getRootView().findViewById(id) : null;
    }

    public View getRootView() {
        return mRootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The view is inflated only when none is kept. For example, when the fragment returns from
        // the back stack, the old view is returned again and initView, initData and initListener
        // run a second time on it. The hooks must therefore tolerate repeated calls.
        if (mRootView == null) {
            mRootView = inflater.inflate(getResourceId(), container, false);
        }
        initView();
        initData();
        initListener();

        return mRootView;
    }

    @Override
    public void goForward(Class<?> clazz) {
        if (getActivity() == null) {
            return;
        }
        startActivity(new Intent(getActivity(), clazz));
    }

    @Override
    public void goForward(Class<?> clazz, Bundle bundle) {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(getActivity(), clazz);
        startActivity(intent);
    }

    public void goForward(Intent intent) {
        if (getActivity() == null) {
            return;
        }
        startActivity(intent);
    }

    @Override
    public void goBack() {
        if (getActivity() == null) {
            return;
        }
        // This finishes the whole host activity, including any other fragments in it.
        getActivity().finish();
    }

    public void goForwardForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(getActivity(), clazz);
        // Because the fragment's own startActivityForResult is used, the result is delivered to
        // this fragment's onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    public void goForwardForResult(Class<?> clazz, int requestCode) {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), clazz);
        startActivityForResult(intent, requestCode);
    }

    public void goBackWithResult(int resultCode, Bundle bundle) {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // The result is set on the host activity, since that is what its caller receives when it
        // finishes.
        getActivity().setResult(resultCode, intent);
        getActivity().finish();
    }

    public void goBackWithResult(int resultCode) {
        if (getActivity() == null) {
            return;
        }
        getActivity().setResult(resultCode);
        getActivity().finish();
    }

    @Override
    public void showDialog(DialogFragment dialog, String tag) {
        // Dialogs are owned by the child fragment manager, so they belong to this fragment rather
        // than the activity.
        dialog.show(getChildFragmentManager().beginTransaction(), tag);
    }

    @Deprecated
    public void showToast(String msg) {
        HintToast.show(getActivity(), msg, 1);
    }

    @Deprecated
    public void showLoadingDialog() {
        // The dialog is created on first use. The isShowing check keeps a second call from showing
        // it again.
        if (mLoadingDialog == null) {
            mLoadingDialog = createLoadingDialog();
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Deprecated
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
