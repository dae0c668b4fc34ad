/*
 * Builds the "me" tab page: the layout is inflated, and onViewCreated then fills the background,
 * the account header, the media and settings rows, the module item rows and the company banner in
 * that order. Each setup step reads its flags from the PortalConfigManager and PortalStyleConfig
 * singletons and shows or hides its own block. The first time the tab is selected, the header and
 * module rows are built again from the current config. setupAvatar and setupModules clear what
 * they added before, so they can run more than once without stacking views. The page style is kept
 * in a static field set by newInstance, so it is shared by every instance.
 */
package hik.business.hi.portal.me;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.BaseTabFragment;
import hik.business.hi.portal.config.HiMeMenuStyle;
import hik.business.hi.portal.config.api.CustomEntryProvider;
import hik.business.hi.portal.config.PortalConfigManager;
import hik.business.hi.portal.config.PortalStyleConfig;
import hik.business.hi.portal.data.PortalCounterStore;
import hik.business.hi.portal.media.view.MediaActivity;
import hik.business.hi.portal.settings.SettingsActivity;
import hik.business.hi.portal.settings.account.view.AccountActivity;
import hik.business.hi.portal.utils.FlurryAnalysisEnum;
import hik.common.hi.framework.manager.HiItemViewManager;
import hik.common.hi.framework.manager.HiMenuManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description: 我的Fragment页面
 */
public class MeFragment extends BaseTabFragment {

	/**
	 * Static, so the style passed to the latest newInstance call decides the background of every
	 * MeFragment, including ones already created. It stays NAVIGATION when newInstance is never
	 * called.
	 */
	private static HiMeMenuStyle menuStyle = HiMeMenuStyle.NAVIGATION;

	/**
	 * The custom header view added by the last setupAvatar run. It is kept so that a later run can
	 * remove it before adding a new one; without that, each rebuild would leave another copy in
	 * the header.
	 */
	private View customEntryView;

	/**
	 * The style goes into the static field, not the fragment arguments.
	 */
	public static MeFragment newInstance(HiMeMenuStyle style) {
		menuStyle = style;
		return new MeFragment();
	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.hi_portal_fragment_me, container, false);
	}

	@Override
	protected void onTabSelected(boolean isFirstSelected) {
		super.onTabSelected(isFirstSelected);
		// onViewCreated has already built the header and module rows, so the first selection
		// builds them a second time from the current config. Later selections keep the views as
		// they are.
		if (isFirstSelected) {
			setupAvatar(rootView);
			setupModules(rootView);
		}
	}


	/**
	 * The TAB style uses the common page background colour resource. Every other style gets plain
	 * white.
	 */
	private void applyBackground(View view) {
		if (menuStyle == HiMeMenuStyle.TAB) {
			view.setBackgroundResource(R.color.hi_portal_common_page_bg);
		} else {
			view.setBackgroundColor(Color.WHITE);
		}
	}

	/**
	 * There are three outcomes. With a custom entry provider, its freshly created view replaces
	 * the previous one in the header. Without one, the server and user name come from
	 * PortalCounterStore when login is enabled and account info is visible; otherwise the header
	 * is hidden. The click listener that opens AccountActivity is attached only on the path
	 * without a provider, and it is attached there even when the header is hidden.
	 */
	private void setupAvatar(final View view) {
		final LinearLayout avatarLayout = view.findViewById(R.id.my_avatar_container);
		CustomEntryProvider customEntry = PortalConfigManager.getInstance().getCustomEntryProvider();
		if (customEntry != null) {
			avatarLayout.setVisibility(View.VISIBLE);
			if (customEntryView != null) {
				avatarLayout.removeView(customEntryView);
			}
			customEntryView = customEntry.createView(getContext());
			avatarLayout.addView(customEntryView);
		} else {
			// Both flags must be true. If either is false, the header stays hidden and its texts
			// are not touched.
			if (PortalConfigManager.getInstance().isLoginEnabled() && PortalConfigManager.getInstance().isAccountInfoVisible()) {
				avatarLayout.setVisibility(View.VISIBLE);
				TextView serverText = avatarLayout.findViewById(R.id.hi_portal_me_server);
				serverText.setText(PortalCounterStore.getInstance().getServerAddress());
				TextView usernameText = avatarLayout.findViewById(R.id.hi_portal_me_username);
				usernameText.setText(PortalCounterStore.getInstance().getUserName());
			} else {
				avatarLayout.setVisibility(View.GONE);
			}
			avatarLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), AccountActivity.class);
					startActivity(intent);
				}
			});
		}
	}

	/**
	 * When the media manager is disabled, the row is hidden and returns before any text, icon or
	 * click handler is set.
	 */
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
		mediaLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getContext(), MediaActivity.class));
				// The analysis listener is optional. When one is set, the event is reported after
				// MediaActivity has been started.
				if (null != PortalConfigManager.getInstance().getAnalysisListener()) {
					PortalConfigManager.getInstance().getAnalysisListener().IFlurryAnalysis(FlurryAnalysisEnum.ME_MULTIMEDIAMANAGEMENT);
				}
			}
		});
	}

	/**
	 * The settings row has no config flag, so it is always filled in and always opens
	 * SettingsActivity.
	 */
	private void setupSettings(final View view) {
		final LinearLayout settingsLayout = view.findViewById(R.id.my_settings);
		TextView textView = settingsLayout.findViewById(R.id.main_text);
		textView.setText(R.string.hi_portal_kSettings);
		ImageView leftImage = settingsLayout.findViewById(R.id.left_image);
		leftImage.setImageResource(R.mipmap.hi_portal_slide_settings_icon);
		settingsLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getContext().startActivity(new Intent(getContext(), SettingsActivity.class));
			}
		});
	}

	/**
	 * A configured image of -1 means none is set, and the image view keeps the background from the
	 * layout.
	 */
	private void setupCompanyInfo(final View view) {
		final RelativeLayout companyInfoLayout = view.findViewById(R.id.hi_portal_company_info_layout);
		final ImageView companyImageView = view.findViewById(R.id.hi_portal_me_company_info);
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
	 * For each module key in the map from getMeMenuModules, HiItemViewManager is asked for that
	 * module's item views, with 0 passed as the container id. The container is emptied first so
	 * that repeated calls do not stack rows. Null lists and null views are skipped, and the
	 * container is hidden when nothing was collected.
	 */
	private void setupModules(View view) {
		final LinearLayout modulesLayout = view.findViewById(R.id.my_module_container);
		modulesLayout.removeAllViews();
		List<View> itemViews = new ArrayList<>();
		HiMenuManager.getInstance().getMenuArray();
		final Map<String, List<String>> menuIds = PortalConfigManager.getInstance().getMeMenuModules();
		// Rows appear in the key order of the map that getMeMenuModules returns.
		for (final String item : menuIds.keySet()) {
			List<View> views = HiItemViewManager.getInstance().getMeItemViewsOfModule(getContext(), 0, item, menuIds.get(item));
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
				modulesLayout.addView(itemView);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Every setup call uses rootView from the base class rather than the view parameter, so they
	 * rely on the base class having set it by this point.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		applyBackground(rootView);
		setupAvatar(rootView);
		setupMediaManager(rootView);
		setupSettings(rootView);
		setupModules(rootView);
		setupCompanyInfo(rootView);
	}
}
