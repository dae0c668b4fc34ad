/*
 * Hosts the tablet version of the "me" screen. A MeHDFragment list sits in the left pane and is
 * told to place its detail fragments in the right pane. Two top overlay containers can be shown,
 * queried or dismissed by other code, because the activity registers itself as the top container
 * listener with PortalConfigManager. The activity also observes AccountObservable and finishes on
 * a change-account notification. Login info changes reported through AccountCallback are passed on
 * to the list fragment. On destroy, the observer is removed and WidgetResources is released.
 */
package hik.business.hi.portal.me;

import android.content.res.Configuration;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.BasePortalActivity;
import hik.business.hi.portal.config.api.TopContainerListener;
import hik.business.hi.portal.config.PortalStyleConfig;
import hik.business.hi.portal.config.PortalConfigManager;
import hik.business.hi.portal.account.AccountObservable;
import hik.business.hi.portal.login.bean.LoginInfo;
import hik.business.hi.portal.media.view.MediaSelectionListener;
import hik.business.hi.portal.settings.account.callback.AccountCallback;
import hik.business.hi.portal.utils.PortalLog;
import hik.business.hi.portal.widget.util.WidgetResources;

import java.util.Observable;
import java.util.Observer;

/**
 * Description:me页面HD版本的Activity
 */
public class MeHDActivity extends BasePortalActivity implements TopContainerListener, PageStateListener, MediaSelectionListener, AccountCallback,Observer {

	/**
	 * The list fragment that receives forwarded login changes. After the activity is recreated, it
	 * is replaced by the instance the fragment manager restored, so forwarded calls reach the
	 * attached fragment.
	 */
	private MeHDFragment contentFragment = null;

	private FrameLayout topLeftContainer = null;

	private FrameLayout topRightContainer = null;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		PortalLog.log("123", "onConfigurationChanged" + newConfig.orientation);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupToolbar();
		// The list fragment is told to commit its detail fragments into me_right_container of this
		// activity's layout.
		contentFragment = MeHDFragment.newInstance(R.id.me_right_container);
		topLeftContainer = (FrameLayout) findViewById(R.id.top_left_container);
		topRightContainer = (FrameLayout) findViewById(R.id.top_right_container);
		// Registers this activity so that other code can show, hide and query the top containers
		// through the TopContainerListener methods.
		PortalConfigManager.getInstance().setTopContainerListener(this);
		// Tapping the left overlay dismisses both overlays and removes whatever fragment the top
		// right container holds. These are the same steps as hideTopContainers.
		topLeftContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				topRightContainer.setVisibility(View.GONE);

				topLeftContainer.setVisibility(View.GONE);
				FragmentManager manager = getSupportFragmentManager();
				Fragment frgToRemove = manager.findFragmentById(R.id.top_right_container);
				if (frgToRemove == null) {
					return;
				}

				FragmentTransaction transaction = manager.beginTransaction();
				transaction.remove(frgToRemove);
				transaction.commit();
			}
		});
		FragmentManager manager = getSupportFragmentManager();
		// After a recreation, the fragment manager puts the earlier fragment back into
		// me_left_container. Reusing it avoids adding a second copy, and the instance created
		// above is then simply dropped.
		Fragment existing = manager.findFragmentById(R.id.me_left_container);
		if (existing instanceof MeHDFragment) {
			contentFragment = (MeHDFragment) existing;
		} else {
			FragmentTransaction transaction = manager.beginTransaction();
			transaction.add(R.id.me_left_container, contentFragment);
			transaction.commit();
		}
		// Paired with deleteObserver in onDestroy, so the singleton observable does not keep
		// notifying a destroyed activity.
		registerObserver();
	}

	@Override
	protected void onDestroy() {
		AccountObservable.getInstance().deleteObserver(this);
		WidgetResources.release();
		super.onDestroy();
	}

	private void setupToolbar() {
		setTitle(R.string.hi_portal_kMy);
		// A background of -1 means no title bar background is configured. The null check on
		// titleBarView skips layouts that have no title bar.
		final int style = PortalStyleConfig.getInstance().getTitleBarBackground();
		if (style != -1 && titleBarView != null) {
			setTitleBarBackground(style);
		}
		setOnBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void registerObserver() {
		AccountObservable.getInstance().addObserver(this);
	}

	@Override protected void onPause() {
		super.onPause();
		Log.e("12345", " MeHDActivity onPause........");
	}

	@Override protected void onResume() {
		super.onResume();
		Log.e("12345", " MeHDActivity onResume........");
	}

	@Override protected void onStop() {
		super.onStop();
		Log.e("12345", " MeHDActivity onStop........");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.hi_portal_activity_me_hd;
	}


	/**
	 * Reaches this activity as the AccountCallback that MeHDFragment gives to its AccountFragment.
	 * It relies on contentFragment having been set in onCreate.
	 */
	@Override
	public void onLoginInfoChanged(LoginInfo info) {
		contentFragment.onLoginInfoChanged(info);
	}

	/**
	 * Both containers are hidden first. When the right container holds no fragment, nothing else
	 * happens.
	 */
	@Override
	public void hideTopContainers() {
		topRightContainer.setVisibility(View.GONE);
		topLeftContainer.setVisibility(View.GONE);
		FragmentManager manager = getSupportFragmentManager();
		Fragment frgToRemove = manager.findFragmentById(R.id.top_right_container);
		if (frgToRemove == null) {
			return;
		}

		FragmentTransaction transaction = manager.beginTransaction();
		transaction.remove(frgToRemove);
		transaction.commit();
	}

	@Override
	public void onSelectionChanged(int category) {

	}

	/**
	 * Other code uses this id to commit a fragment into the top right overlay, and then calls
	 * showTopContainers to reveal it.
	 */
	@Override
	public int getRightContainerId() {
		return R.id.top_right_container;
	}

	@Override
	public void showTopContainers() {
		topLeftContainer.setVisibility(View.VISIBLE);
		topRightContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * Only the right container is checked. The left one is shown and hidden together with it
	 * everywhere in this class.
	 */
	@Override
	public boolean isTopRightVisible() {
		return topRightContainer.getVisibility() == View.VISIBLE;
	}

	@Override
	public void onPageShown() {

	}

	@Override
	public void onPageHidden() {

	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onReset() {
	}

	/**
	 * Only AccountObservable notifications are handled, and their argument is cast to String, so a
	 * different argument type would throw here. The activity finishes only on the change-account
	 * action string, but every notification is logged.
	 */
	@Override
	public void update(Observable o, Object arg) {
		if (o instanceof AccountObservable) {
			String accountChanged = (String)arg;
			if (accountChanged.equals("hik.business.hi.portal.CHANGE_ACCOUNT_ACTION")) {
				finish();
			}
			PortalLog.log("MeHDActivity", "MeHDActivity 当前接收到账户切换的广播");
		}
	}
}
