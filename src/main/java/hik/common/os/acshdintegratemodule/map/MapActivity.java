/*
 * Hosts the map screen: it supplies the layout, builds a MapViewModule over the inflated root view
 * in initData, hands it to a new MapControl, and forwards resume, stop and destroy to that control
 * so the control follows the activity's lifecycle.
 */
package hik.common.os.acshdintegratemodule.map;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.map.control.MapControl;
import hik.common.os.acshdintegratemodule.map.view.MapViewModule;

public class MapActivity extends BaseActivity {

    public static final String KEY_SITE = "site";
    public static final String KEY_LOGICAL_RESOURCE = "logical_resource";
    public static final String KEY_MAP_ID = "emap";
    /**
     * Null until initData runs; the lifecycle methods below check for null so they do nothing if
     * the control was never created.
     */
    private MapControl mMapControl;

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_acs_map_activity;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle bundle) {
        MapViewModule module = MapViewModule.newInstance(getRootView());
        mMapControl = new MapControl(this, module);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        // Base teardown runs first, then the control releases its own resources.
        super.onDestroy();
        if (mMapControl != null) {
            mMapControl.onDestroy();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mMapControl != null) {
            mMapControl.onStop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapControl != null) {
            mMapControl.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
