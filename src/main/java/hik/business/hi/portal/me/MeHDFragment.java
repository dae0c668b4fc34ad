/*
 * Builds the left list pane of the tablet "me" screen. Each selectable row (account, media,
 * settings and the module item rows) is wrapped in an ItemViewBean together with an optional
 * detail fragment. Selecting a row clears the others through the shared itemViews list, marks the
 * row selected and non-clickable, and replaces the content of containerId with the row's fragment.
 * The rows are built in onActivityCreated, and the account row is selected during setup, so its
 * fragment is the first detail shown. containerId comes from newInstance and survives recreation
 * through the saved instance state. onLoginInfoChanged rebuilds the header and modules and then
 * writes the new server and user name.
 */
package hik.business.hi.portal.me;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.BaseTabFragment;
import hik.business.hi.portal.config.api.CustomEntryProvider;
import hik.business.hi.portal.config.PortalConfigManager;
import hik.business.hi.portal.config.PortalStyleConfig;
import hik.business.hi.portal.data.PortalCounterStore;
import hik.business.hi.portal.login.bean.LoginInfo;
import hik.business.hi.portal.media.view.tab.MediaTabFragment;
import hik.business.hi.portal.settings.SettingFragment;
import hik.business.hi.portal.settings.account.callback.AccountCallback;
import hik.business.hi.portal.settings.account.view.AccountFragment;
import hik.business.hi.portal.utils.FlurryAnalysisEnum;
import hik.common.hi.framework.manager.HiItemViewManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * Description:我的模块的HD版本Fragment
 */
public class MeHDFragment extends BaseTabFragment {

	/**
	 * Every selectable row registered by the setup methods, which deselectAll walks through. The
	 * list is recreated on each onActivityCreated run.
	 */
	private List<ItemViewBean> itemViews = null;

	/**
	 * Set only when the login-info path of setupAvatar ran. onLoginInfoChanged does nothing while
	 * either one is null.
	 */
	private TextView serverText;
	private TextView usernameText;

	/**
	 * Pairs a row view with the fragment shown when that row is selected. Module rows get no
	 * fragment, so selecting one changes only the selection state.
	 */
	class ItemViewBean implements Serializable {
		View mItemView;
		Fragment mFragment;

		public ItemViewBean(View itemView) {
			this.mItemView = itemView;
		}
	}

	/**
	 * The id of the host activity's view that receives the detail fragments. It is 0 until
	 * newInstance sets it, and it is also passed to HiItemViewManager when module rows are built.
	 */
	private int containerId = 0;

	/**
	 * The id is kept in a field rather than in the arguments. onSaveInstanceState and
	 * onActivityCreated carry it across recreation.
	 */
	public static MeHDFragment newInstance(int id) {
		MeHDFragment fragment = new MeHDFragment();
		fragment.containerId = id;
		return fragment;
	}

	private ItemViewBean mediaItem = null;

	/**
	 * The last bean passed to selectItem with a usable view. It is set even when the row was
	 * already selected.
	 */
	private ItemViewBean selectedItem = null;

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.hi_portal_fragment_me_hd, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Restores the container id before the base class runs. It falls back to -1 when the key
		// is missing.
		if (savedInstanceState != null) {
			containerId = savedInstanceState.getInt("me_fragment_container_id", -1);
		}
		super.onActivityCreated(savedInstanceState);
		// setupAccount runs before the media, settings and module rows are added. Its selectItem
		// call therefore clears only the account row, selects it, and commits AccountFragment into
		// containerId each time the activity is created.
		itemViews = new ArrayList<ItemViewBean>();
		setupAvatar(rootView);
		setupAccount(rootView);
		setupMediaManager(rootView);
		setupSettings(rootView);
		setupModules(rootView);
		setupCompanyInfo(rootView);
	}

	/**
	 * With a custom entry provider, its view is appended to the header without removing an earlier
	 * one. On the login-info path, the text views are kept in fields for onLoginInfoChanged.
	 */
	private void setupAvatar(final View view) {
		final LinearLayout avatarLayout = view.findViewById(R.id.my_avatar_container);
		CustomEntryProvider customEntry = PortalConfigManager.getInstance().getCustomEntryProvider();
		if (customEntry != null) {
			avatarLayout.setVisibility(View.VISIBLE);
			avatarLayout.addView(customEntry.createView(getContext()));
		} else {
			if (PortalConfigManager.getInstance().isLoginEnabled() && PortalConfigManager.getInstance().isAccountInfoVisible()) {
				avatarLayout.setVisibility(View.VISIBLE);
				serverText = avatarLayout.findViewById(R.id.hi_portal_me_server);
				serverText.setText(PortalCounterStore.getInstance().getServerAddress());
				usernameText = avatarLayout.findViewById(R.id.hi_portal_me_username);
				usernameText.setText(PortalCounterStore.getInstance().getUserName());
				avatarLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				});
			} else {
				avatarLayout.setVisibility(View.GONE);
			}
		}
	}

	private void setupMediaManager(final View view) {
		final LinearLayout mediaLayout = view.findViewById(R.id.my_media_manager);
		boolean showMedia = PortalConfigManager.getInstance().isMediaManagerEnabled();
		if (!showMedia) {
			mediaLayout.setVisibility(View.GONE);
			return;
		}
		mediaLayout.setVisibility(View.VISIBLE);
		TextView textView = mediaLayout.findViewById(R.id.main_text);
		textView.setText(R.string.hi_portal_kMediaManager);
		ImageView leftImage = mediaLayout.findViewById(R.id.left_image);
		leftImage.setImageResource(R.mipmap.hi_portal_slide_media_icon);
		// Registered in itemViews only when the media manager is enabled, so a disabled row is
		// never part of the selection.
		mediaItem = new ItemViewBean(mediaLayout);
		mediaItem.mFragment = MediaTabFragment.newInstance();
		itemViews.add(mediaItem);
		mediaLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A selected row ignores taps. selectItem also makes it non-clickable while it
				// stays selected.
				if (mediaLayout.isSelected()) {
					return;
				}
				if (null != PortalConfigManager.getInstance().getAnalysisListener()) {
					PortalConfigManager.getInstance().getAnalysisListener().IFlurryAnalysis(FlurryAnalysisEnum.ME_MULTIMEDIAMANAGEMENT);
				}

				selectItem(mediaItem);
			}
		});
	}

	private void setupSettings(final View view) {
		final LinearLayout settingsLayout = view.findViewById(R.id.my_settings);
		TextView textView = settingsLayout.findViewById(R.id.main_text);
		textView.setText(R.string.hi_portal_kSettings);
		ImageView leftImage = settingsLayout.findViewById(R.id.left_image);
		leftImage.setImageResource(R.mipmap.hi_portal_slide_settings_icon);
		final ItemViewBean settingBean = new ItemViewBean(settingsLayout);
		final SettingFragment fragment = SettingFragment.newInstance();
		settingBean.mFragment = fragment;
		itemViews.add(settingBean);
		settingsLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (settingsLayout.isSelected()) {
					return;
				}
				selectItem(settingBean);
			}
		});
	}


	private void setupAccount(final View view) {
		final LinearLayout accountLayout = view.findViewById(R.id.my_account_manager);
		TextView textView = accountLayout.findViewById(R.id.main_text);
		textView.setText(R.string.hi_portal_kAccounts);
		ImageView leftImage = accountLayout.findViewById(R.id.left_image);
		leftImage.setImageResource(R.mipmap.hi_portal_set_account);
		final ItemViewBean accountBean = new ItemViewBean(accountLayout);
		final AccountFragment fragment = AccountFragment.newInstance();
		// The host activity is cast to AccountCallback, so it must implement that interface or
		// this cast throws. MeHDActivity implements it.
		fragment.setAccountCallback((AccountCallback) getActivity());
		accountBean.mFragment = fragment;
		itemViews.add(accountBean);
		// Selecting the account row during setup makes the account detail the first content shown
		// in containerId.
		selectItem(accountBean);
		accountLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (accountLayout.isSelected()) {
					return;
				}
				selectItem(accountBean);
			}
		});
	}


	/**
	 * Does nothing without an activity, a bean or a row view. An already-selected row is only
	 * recorded. Otherwise all rows are cleared, this row is marked selected and non-clickable, and
	 * its fragment, if there is one, replaces the container content. Example: with the account row
	 * selected, tapping settings clears the account row, selects settings, and SettingFragment
	 * replaces AccountFragment.
	 */
	private void selectItem(ItemViewBean itemBean) {
		if (getActivity()== null){
			return;
		}
		if (itemBean == null) {
			return;
		}
		if (itemBean.mItemView == null) {
			return;
		}

		if (itemBean.mItemView.isSelected()) {
			selectedItem = itemBean;
			return;
		}

		deselectAll();
		itemBean.mItemView.setSelected(true);
		itemBean.mItemView.setClickable(false);
		selectedItem = itemBean;
		if (itemBean.mFragment != null) {
			// The activity's fragment manager is used because containerId belongs to the activity
			// layout, not to this fragment's view.
			FragmentManager manager = getActivity().getSupportFragmentManager();
			FragmentTransaction transaction = manager.beginTransaction();
			transaction.replace(containerId, itemBean.mFragment);
			transaction.commit();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 取消所有Item的选中状态
	 */
	private void deselectAll() {
		// A cleared row becomes clickable again, undoing what selectItem set on the previously
		// selected row.
		for (ItemViewBean item : itemViews) {
			item.mItemView.setSelected(false);
			item.mItemView.setClickable(true);
		}
	}


	/**
	 * Works like the phone version, but it passes containerId, gives each row the selector
	 * background, and registers each row in the field list as a bean without a fragment. The local
	 * itemViews shadows the field, which is reached through this.itemViews.
	 */
	private void setupModules(final View view) {
		final LinearLayout modulesLayout = view.findViewById(R.id.my_module_container);
		modulesLayout.removeAllViews();
		List<View> itemViews = new ArrayList<>();
		final Map<String, List<String>> menuIds = PortalConfigManager.getInstance().getMeMenuModules();
		for (final String item : menuIds.keySet()) {
			List<View> views = HiItemViewManager.getInstance().getMeItemViewsOfModule(getContext(), containerId, item, menuIds.get(item));
			if (views != null) {
				itemViews.addAll(views);
			}
		}
		if (itemViews.size() > 0) {
			modulesLayout.setVisibility(View.VISIBLE);
		} else {
			modulesLayout.setVisibility(View.GONE);
		}
		for (View itemView : itemViews) {
			if (itemView != null) {
				itemView.setBackgroundResource(R.drawable.hi_portal_item_bg_selector);
				modulesLayout.addView(itemView);
				final ItemViewBean itemViewBean = new ItemViewBean(itemView);
				this.itemViews.add(itemViewBean);
				// Returns true, so the row consumes every touch event. The first event on an
				// unselected row selects it and calls performClick, which runs the row's own click
				// listener if it has one. Later events in the same gesture find the row already
				// selected and do nothing.
				itemView.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View view, MotionEvent motionEvent) {
						if (!view.isSelected()) {
							selectItem(itemViewBean);
							view.performClick();
						}
						return true;
					}
				});
			}
		}
	}

	private void setupCompanyInfo(final View view) {
		final RelativeLayout companyInfoLayout = view.findViewById(R.id.hi_portal_company_info_layout);
		final ImageView companyImageView = view.findViewById(R.id.hi_portal_me_hd_company_info);
		boolean showCompanyInfo = PortalConfigManager.getInstance().isCompanyInfoVisible();
		if (showCompanyInfo) {
			companyInfoLayout.setVisibility(View.VISIBLE);
			int companyInfoBg = PortalStyleConfig.getInstance().getCompanyInfoImage();
			if (companyInfoBg != -1) {
				companyImageView.setBackgroundResource(companyInfoBg);
			}
		} else {
			companyInfoLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 登录信息改变时触发
	 *
	 * @param loginInfo 新的登录信息
	 */
	public void onLoginInfoChanged(LoginInfo loginInfo) {
		// A null login info is ignored and leaves the texts unchanged.
		if (loginInfo == null) {
			return;
		}
		if (serverText != null && usernameText != null) {
			HttpUrl url = HttpUrl.parse(loginInfo.getServerAddress());
			String server = url == null ? loginInfo.getServerAddress() : url.host() + ":" + url.port();
			// Re-run so that visibility and module rows follow the new login; the texts are set
			// after it, as setupAvatar fills them from the store.
			setupAvatar(rootView);
			setupModules(rootView);
			serverText.setText(server);
			usernameText.setText(loginInfo.getUserName());
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saved under the same key that onActivityCreated reads back.
		outState.putInt("me_fragment_container_id", containerId);
		super.onSaveInstanceState(outState);
	}
}
