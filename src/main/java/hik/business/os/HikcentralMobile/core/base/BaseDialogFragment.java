/*
 * Base dialog fragment. It inflates its layout in onCreateView and runs the init hooks in
 * onViewCreated. In onStart it sizes the dialog window from getLayoutWidth and getLayoutHeight,
 * which default to wrap-content by match-parent. Navigation starts activities using the host
 * activity as context and does nothing when the fragment is detached. goBack dismisses only this
 * dialog.
 */
package hik.business.os.HikcentralMobile.core.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 针对DialogFragment的基类，封装了页面栈的跳转
 */
public abstract class BaseDialogFragment extends DialogFragment implements PageNavigator {

    private View mRootView;

    protected void initListener() {
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected abstract int getResourceId();

    public View getRootView() {
        return mRootView;
    }

    /**
     * Returns null before the view exists or when the id is absent. The result is cast to whatever
     * type the caller assigns it to.
     */
    protected <T extends View> T findViewById(int id) {
        return getRootView() != null ? getRootView().findViewById(id) : null;
    }

    /**
     * Subclasses override this and getLayoutHeight to resize the window. Both are read only in
     * onStart.
     */
    protected int getLayoutWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    protected int getLayoutHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The view is not attached here because the fragment manager attaches the returned view
        // itself.
        mRootView = inflater.inflate(getResourceId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run here rather than in onCreateView, so the root view has been returned and
        // is in place when initView runs.
        initView();
        initData();
        initListener();
    }

    @Override
    public void onStart() {
        super.onStart();

        // After super.onStart the dialog is showing, so the layout applies to its live window.
        // getDialog() is null when the fragment is not shown as a dialog, and then nothing is
        // resized.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(getLayoutWidth(), getLayoutHeight());
            }
        }
    }

    @Override
    public void goForward(Class<?> clazz) {
        // getActivity() is null while detached. The navigation request is then dropped silently
        // rather than building an intent without a context.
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
        // Only this dialog closes. The host activity stays open.
        dismiss();
    }

    public void goForwardForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(getActivity(), clazz);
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

    }

    public void goBackWithResult(int resultCode) {

    }

    @Override
    public void showDialog(DialogFragment dialog, String tag) {
        // The dialog goes to the child fragment manager. Unlike the activity version, no fragment
        // with the same tag is removed and nothing is added to the back stack.
        dialog.show(getChildFragmentManager().beginTransaction(), tag);
    }
}
