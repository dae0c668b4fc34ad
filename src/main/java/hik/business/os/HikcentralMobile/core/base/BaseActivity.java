/*
 * Base activity for the app's screens. onCreate inflates the layout returned by getResourceId(),
 * sets it as the content view, and then calls initView, initData and initListener in that order,
 * so data setup can rely on views already existing. Navigation builds explicit intents and starts
 * activities from this activity. Returning a result sets it and then finishes. One loading dialog
 * is created on first use and reused after that.
 */
package hik.business.os.HikcentralMobile.core.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

import hik.business.os.HikcentralMobile.core.R;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.common.os.hikcentral.widget.LoadingDialog;
import hik.common.os.hikcentral.widget.HintToast;

public abstract class BaseActivity extends AppCompatActivity implements PageNavigator {

    private View mRootView;

    /**
     * getClass() is resolved at runtime, so each subclass gets its own simple name; for example, a
     * subclass LoginActivity logs as "LoginActivity".
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Stays null until showLoadingDialog first runs. After that, the same instance is shown and
     * dismissed for the activity's lifetime.
     */
    private Dialog mLoadingDialog;

    private Dialog createLoadingDialog() {
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.setMessage(getString(R.string.os_hcm_Loading));
        return dialog;
    }

    protected abstract void initListener();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract int getResourceId();

    public View getRootView() {
        return mRootView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated with no parent and the view is kept, so getRootView returns the
        // same instance that becomes the content view.
        mRootView = LayoutInflater.from(this).inflate(getResourceId(), null);
        setContentView(mRootView);

        // Subclasses can count on views being bound before initData fills them and before
        // initListener attaches handlers to them.
        initView();
        initData(savedInstanceState);
        initListener();

        FlurryLogger.onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void goForward(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    @Override
    public void goForward(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, clazz);
        startActivity(intent);
    }

    public void goForward(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void goBack() {
        finish();
    }

    /**
     * The result comes back through this activity's onActivityResult under requestCode.
     */
    public void goForwardForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, clazz);
        startActivityForResult(intent, requestCode);
    }

    public void goForwardForResult(Class<?> clazz, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        startActivityForResult(intent, requestCode);
    }

    /**
     * setResult must come before finish, or the caller receives no extras.
     */
    public void goBackWithResult(int resultCode, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(resultCode, intent);
        finish();
    }

    public void goBackWithResult(int resultCode) {
        setResult(resultCode);
        finish();
    }

    @Override
    public void showDialog(DialogFragment dialog, String tag) {
        // Any fragment already registered under the same tag is removed in the same transaction,
        // so repeated calls with one tag do not stack copies.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        // With the transaction on the back stack, pressing back pops it and the dialog closes.
        // DialogFragment.show(ft, tag) commits the transaction.
        ft.addToBackStack(null);
        dialog.show(ft, tag);
    }

    @Deprecated
    public void showToast(String msg) {
        HintToast.show(this, msg, 1);
    }

    @Deprecated
    public void showLoadingDialog() {
        // The dialog is built lazily. The isShowing check lets repeated calls do nothing while it
        // is already visible.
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
