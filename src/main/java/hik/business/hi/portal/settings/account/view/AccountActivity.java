/*
 * Hosts the account fragment in the shared page layout, titled Accounts, with a back button that
 * closes the screen.
 */
package hik.business.hi.portal.settings.account.view;

import android.os.Bundle;
import android.view.View;

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.BasePortalActivity;

/**
 * The account page on its own screen (phone).
 */
public class AccountActivity extends BasePortalActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.hi_portal_activity_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.hi_portal_kAccounts);
        setNavigationEnabled(false);
        setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Added only on first creation; after recreation the restored fragment is kept, so the
        // page never holds two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.hi_portal_page_container, AccountFragment.newInstance()).commit();
        }
    }
}
