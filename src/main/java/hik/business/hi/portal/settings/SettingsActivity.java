/*
 * Hosts the settings fragment in the shared page layout, titled Settings, with a back button that
 * closes the screen.
 */
package hik.business.hi.portal.settings;

import android.os.Bundle;
import android.view.View;

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.BasePortalActivity;

/**
 * The settings page on its own screen (phone).
 */
public class SettingsActivity extends BasePortalActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.hi_portal_activity_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.hi_portal_kSettings);
        setNavigationEnabled(false);
        setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Added only on first creation; after recreation the fragment manager restores the
        // fragment already present, so it is not added twice.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.hi_portal_page_container, SettingFragment.newInstance()).commit();
        }
    }
}
