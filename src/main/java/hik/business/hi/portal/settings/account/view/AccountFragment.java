/*
 * Shows the stored server address and user name, and shows them again whenever AccountObservable
 * notifies. The switch button opens the login form in change-user mode, and logout is left to
 * PortalLoginDelegate. Observation starts in onViewCreated and ends in onDestroyView, so it lasts
 * exactly as long as the views that update writes into.
 */
package hik.business.hi.portal.settings.account.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hik.business.hi.portal.R;
import hik.business.hi.portal.account.AccountObservable;
import hik.business.hi.portal.base.BaseTabFragment;
import hik.business.hi.portal.data.PortalCounterStore;
import hik.business.hi.portal.delegate.PortalLoginDelegate;
import hik.business.hi.portal.login.LoginActivity;
import hik.business.hi.portal.login.bean.LoginInfo;
import hik.business.hi.portal.settings.account.callback.AccountCallback;

import java.util.Observable;
import java.util.Observer;

/**
 * The account page: the server and user of this login, a login as another user, and logout.
 */
public class AccountFragment extends BaseTabFragment implements Observer {

    /**
     * Optional; while it is null, a change only refreshes this page.
     */
    private AccountCallback accountCallback = null;

    public static AccountFragment newInstance() {
        return new AccountFragment();
    }

    /**
     * Can be set before or after the view exists; update reads it at each notification.
     */
    public void setAccountCallback(AccountCallback callback) {
        this.accountCallback = callback;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hi_portal_fragment_account, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first display reads the store directly; later changes arrive through update.
        showAccount();
        view.findViewById(R.id.hi_portal_account_switch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                // Skipping the loading page and setting change-user mode makes the login screen
                // close after success, which lands back here.
                intent.putExtra(LoginActivity.EXTRA_SKIP_LOADING, true);
                intent.putExtra(LoginActivity.EXTRA_CHANGE_USER, true);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.hi_portal_account_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PortalLoginDelegate.logout();
            }
        });
        // Registered last, after the views are filled and the buttons wired.
        AccountObservable.getInstance().addObserver(this);
    }

    @Override
    public void onDestroyView() {
        // Removed before the view is torn down, so a later notification cannot write into views
        // that no longer exist.
        AccountObservable.getInstance().deleteObserver(this);
        super.onDestroyView();
    }

    /**
     * Both values come from PortalCounterStore each time, so the page always shows the store's
     * current account.
     */
    private void showAccount() {
        ((TextView) rootView.findViewById(R.id.hi_portal_account_server))
                .setText(PortalCounterStore.getInstance().getServerAddress());
        ((TextView) rootView.findViewById(R.id.hi_portal_account_user))
                .setText(PortalCounterStore.getInstance().getUserName());
    }

    @Override
    public void update(Observable o, Object arg) {
        showAccount();
        // The page refreshes first, then the optional callback is told.
        if (accountCallback != null) {
            PortalCounterStore store = PortalCounterStore.getInstance();
            accountCallback.onLoginInfoChanged(
                    new LoginInfo("https://" + store.getHost() + ":" + store.getPort(), store.getUserName()));
        }
    }
}
