/*
 * Hosts the staff-entry screen. When the view is set up it empties the shared photo bitmap cache,
 * resets the shared add-person cache, and then hands a StaffView built on the inflated layout to a
 * new StaffPresenter. Activity results, back presses and destruction are passed on to that
 * presenter.
 */
package hik.business.os.HikcentralHD.person;

import android.content.Intent;
import android.os.Bundle;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.person.presenter.StaffPresenter;
import hik.business.os.HikcentralHD.person.view.StaffView;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;

public class AddStaffActivity extends BaseActivity {
    private StaffView staffView;
    private StaffPresenter staffPresenter;

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_activity_add_staff;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // Both caches are cleared before the view and presenter exist, so the new form never
        // starts with a photo or entries left by an earlier screen.
        PhotoBitmapCache.getInstance().clear();
        AddPersonCache.getInstance().reset();
        staffView = StaffView.create(this, getRootView());
        staffPresenter = new StaffPresenter(this, staffView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        staffPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        staffPresenter.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        staffPresenter.onDestroy();
        // The photo cache is emptied again after the presenter has shut down.
        PhotoBitmapCache.getInstance().clear();
    }
}
