/*
 * Wraps a root view, exposing the site-select layout and the list layout as the left and right
 * panes of the dual-pane contract. Its reset method shows a dialog asking the user to grant a
 * permission. OK opens this app's system settings page through PermissionUtils and then dismisses
 * the dialog, while Cancel only dismisses it. create runs onCreateView right after construction.
 */
package hik.common.os.acshdintegratemodule.logicalresource.view;

import android.content.DialogInterface;
import android.view.View;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import com.blankj.utilcode.util.PermissionUtils;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.logicalresource.contract.DualPaneContract.DualPaneView;
import hik.common.os.hikcentral.widget.CommonDialog;

public class PermissionRequestView extends BaseView implements DualPaneView {

    private View titleLayout, siteSelectLayout, listLayout;

    /**
     * Private so that instances come only from create, which completes the base-class setup.
     */
    private PermissionRequestView(View rootView) {
        super(rootView);
    }

    public static PermissionRequestView create(View rootView) {
        PermissionRequestView permissionRequestView = new PermissionRequestView(rootView);
        permissionRequestView.onCreateView();
        return permissionRequestView;
    }

    @Override
    public void reset() {
        // Each call builds and shows a new dialog instance, with one positive button, one negative
        // button and the grant-permission message.
        new CommonDialog.Builder(getContext())
                .setPositiveButton(R.string.os_hcm_OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system application-details screen for this app, where the user
                        // can grant permissions, and then closes the dialog.
                        PermissionUtils.launchAppDetailsSettings();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.os_hcm_Cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setMessage(R.string.os_hcm_GrantPermission)
                .create()
                .show();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // All three lookups run against the wrapped root view; any id that is not found leaves its
        // field null.
        titleLayout = findViewById(R.id.logical_resource_title_layout);
        siteSelectLayout = findViewById(R.id.site_select_layout);
        listLayout = findViewById(R.id.logical_resource_list_layout);
    }

    /**
     * Null until initView has run; the right pane follows the same rule.
     */
    @Override
    public View getLeftPane() {
        return siteSelectLayout;
    }

    @Override
    public View getRightPane() {
        return listLayout;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }
}
