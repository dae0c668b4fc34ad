/*
 * Builds the settings rows that the framework shows for the B_OS_HCPHDIntegrateModule module. Each
 * row is inflated from the same os_hchd_me_item_table layout and set up by showing or hiding its
 * left image, right arrow image, right text and switch. Switch rows read their starting state from
 * AppSettings and write every toggle back to it, and some also update PlayerSettings or
 * ActiveThumbnailManager. Navigation rows, on click, replace the container whose id arrives as
 * intoViewId with a settings fragment, but only when the current activity is a FragmentActivity.
 * The network and stream rows keep their right-hand label in step with their fragment through
 * listeners attached when the row is built.
 */
package hik.business.os.HikcentralHD;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralHD.me.flurryAnalyze.FlurryAnalyzeFragment;
import hik.business.os.HikcentralHD.me.setting.NetWorkFragment;
import hik.business.os.HikcentralHD.me.setting.RequestTimeTypeFragment;
import hik.business.os.HikcentralHD.me.setting.StreamTypeFragment;
import hik.business.os.HikcentralHD.thumbnail.ActiveThumbnailManager;
import hik.business.os.HikcentralHD.widget.ShSwitchButton;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.config.AppSettings;
import hik.business.os.HikcentralMobile.core.config.StreamSettings;
import hik.business.os.HikcentralMobile.core.constant.DEVICE_ACCESS_MODE;
import hik.business.os.HikcentralMobile.core.constant.REQUEST_TIME_TYPE;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.util.VersionUtil;
import hik.common.hi.core.function.player.PlayerSettings;
import hik.common.hi.framework.itemview.interfaces.IHiItemViewDelegateV2;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own. Every call builds fresh views, while the current values live in the
 * shared settings singletons.
 */
public class HiItemViewDelegateImpl implements IHiItemViewDelegateV2
{

    @Override
    public List<View> getSettingItemViewsOfModule(Context context, int intoViewId, String moduleName, List<String> modulePages)
    {
        // Any other module name yields null rather than an empty list, so this delegate supplies
        // rows for one module only.
        if (!"B_OS_HCPHDIntegrateModule".equals(moduleName))
        {
            return null;
        }
        List<View> views = new ArrayList<>();
        // Both navigation rows pass 0 as imgId, so their left image is hidden. Each fragment is
        // created once here, and that same instance is reused on every click of its row.
        views.add(createMenuItem(context, context.getResources().getString(R.string.os_hcm_NetWorkConnection), 0, intoViewId, NetWorkFragment.newInstance()));
        views.add(createMenuItem(context, context.getResources().getString(R.string.os_hcm_CodeStreamSetting), 0, intoViewId, StreamTypeFragment.newInstance()));
        views.add(createRenderSetItem(context));
        views.add(createActiveThumbnailItem(context));
        // 时区设置菜单
        if (VersionUtil.isVersionSupported(OSBServer.getProtocolVersion(), "V1.4.0.0"))
        {
            // The time zone and time offset rows are added together, and only when VersionUtil
            // accepts the server protocol version against V1.4.0.0.
            views.add(createTimeZoneItem(context, intoViewId));
            // 时间偏移量设置item
            views.add(createTimeOffsetItem(context));
        }

        // FlurryLogger is checked once, while the list is being built.
        if (FlurryLogger.getInstance().isFlurryEnabled()) {
            // 流量分析菜单
            views.add(createFlurryAnalyzeItem(context, intoViewId));
        }

        return views;
    }

    @Override
    public List<View> getMeItemViewsOfModule(Context context, int intoViewId, String moduleName, List<String> modulePages)
    {
        // Returns null for every module and page list, so this delegate offers no items here.
        return null;
    }

    /**
     * Builds the detection-frame switch row, with the left image and arrow hidden and the switch
     * shown.
     */
    private View createRenderSetItem(Context context){
        View renderSetItem = LayoutInflater.from(context).inflate(R.layout.os_hchd_me_item_table, null);
        ImageView itemImage = (ImageView) renderSetItem.findViewById(R.id.left_image);
        ImageView itemImageRight = (ImageView) renderSetItem.findViewById(R.id.right_image);
        TextView itemMainText = (TextView) renderSetItem.findViewById(R.id.main_text);
        final ShSwitchButton switchButton = (ShSwitchButton) renderSetItem.findViewById(R.id.points_switch);
        itemImage.setVisibility(View.GONE);
        itemImageRight.setVisibility(View.GONE);

        itemMainText.setText(context.getApplicationContext().getResources().getString(R.string.os_hcm_PlayRenderSet));

        switchButton.setVisibility(View.VISIBLE);

        // The checked state is set before the listener is attached, so syncing the initial value
        // neither writes the setting back nor logs an event.
        boolean isRender = AppSettings.getInstance().isRenderSetEnabled();
        switchButton.setChecked(isRender);

        switchButton.setOnCheckedChangeListener(new ShSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ShSwitchButton view, boolean isChecked) {
                // Each toggle updates three things in order: the stored AppSettings flag, an open
                // or close analytics event, and the detection-frame flag in PlayerSettings.
                AppSettings.getInstance().setRenderSetEnabled(isChecked);

                if (isChecked) {
                    FlurryLogger.logEvent(FlurryAnalysisEnum.SETTINGS_OPENDISPLAYDETECTIONFRAME);
                }else {
                    FlurryLogger.logEvent(FlurryAnalysisEnum.SETTINGS_CLOSEDISPLAYDETECTIONFRAME);
                }
                PlayerSettings.getInstance().setDetectionFrameEnabled(isChecked);
            }
        });

        return renderSetItem;
    }

    /**
     * Builds the request time type navigation row, with the arrow visible, the switch hidden and
     * the current choice shown as the right text.
     */
    private View createTimeZoneItem(Context context, final int intoViewId){
        View timeZoneItem = LayoutInflater.from(context).inflate(R.layout.os_hchd_me_item_table, null);
        ImageView itemImage = (ImageView) timeZoneItem.findViewById(R.id.left_image);
        ImageView itemImageRight = (ImageView) timeZoneItem.findViewById(R.id.right_image);
        TextView itemMainText = (TextView) timeZoneItem.findViewById(R.id.main_text);
        final TextView rightText = (TextView) timeZoneItem.findViewById(R.id.right_text);
        ShSwitchButton rightData = (ShSwitchButton)timeZoneItem.findViewById(R.id.points_switch);
        itemImage.setVisibility(View.GONE);
        itemImageRight.setVisibility(View.VISIBLE);
        rightData.setVisibility(View.GONE);

        itemMainText.setText(context.getApplicationContext().getResources().getString(R.string.os_hcm_TimeZoneSetting));

        // The label shows os_hcm_DeviceTime only when the stored type equals
        // REQUEST_TIME_TYPE.DEVICE's value. Any other stored value shows os_hcm_ClientTime.
        if (AppSettings.getInstance().getRequestTimeType() == REQUEST_TIME_TYPE.DEVICE.getValue()) {
            rightText.setText(context.getApplicationContext().getResources().getString(R.string.os_hcm_DeviceTime));
        } else {
            rightText.setText(context.getApplicationContext().getResources().getString(R.string.os_hcm_ClientTime));
        }

        timeZoneItem.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Activity topActivity = HiFrameworkApplication.getInstance().getCurrentActivity();
                // Without a FragmentActivity on top there is no support fragment manager to use,
                // so the click does nothing.
                if(null != topActivity && topActivity instanceof FragmentActivity)
                {
                    // The right-hand label is stored in SessionStore under the key
                    // timeZonesTextView before the fragment opens, so code holding that key can
                    // reach this row's label. A new RequestTimeTypeFragment is created on every
                    // click.
                    SessionStore.getInstance().put("timeZonesTextView", rightText);
                    ((FragmentActivity)topActivity).getSupportFragmentManager().beginTransaction().replace(intoViewId, RequestTimeTypeFragment.newInstance()).commit();
                }
            }
        });

        return timeZoneItem;
    }

    /**
     * Builds a navigation row that shows content as its title and, when clicked, puts f in place
     * of the intoViewId container.
     */
    private View createMenuItem(Context context, String content, int imgId, final int intoViewId, final Fragment f)
    {
        View item = LayoutInflater.from(context).inflate(R.layout.os_hchd_me_item_table, null);
        TextView tv = (TextView) item.findViewById(R.id.main_text);
        tv.setText(content);

        // A nonzero imgId shows the os_hchd_addpesoner mipmap, and zero hides the left image
        // entirely.
        if(0 != imgId)
        {
            ((ImageView) item.findViewById(R.id.left_image)).setImageResource(R.mipmap.os_hchd_addpesoner);
        }
        else
        {
            item.findViewById(R.id.left_image).setVisibility(View.GONE);
        }
        item.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Activity topActivity = HiFrameworkApplication.getInstance().getCurrentActivity();
                if(null != topActivity && topActivity instanceof FragmentActivity)
                {
                    ((FragmentActivity)topActivity).getSupportFragmentManager().beginTransaction().replace(intoViewId, f).commit();
                }
            }
        });

        // Only NetWorkFragment and StreamTypeFragment get a right-hand value label. Any other
        // fragment leaves right_text as the layout defines it.
        if(f instanceof NetWorkFragment) {
            final TextView nwTitleText = (TextView) item.findViewById(R.id.right_text);
            final Context ctx = context;
            // The label is filled from the stored access mode now. The listener registered on the
            // fragment then refreshes it with the new mode's int value whenever the fragment
            // reports a change.
            updateNetworkModeText(context, AppSettings.getInstance().getAccessMode(), nwTitleText);
            ((NetWorkFragment) f).setOnAccessModeChangedListener(new NetWorkFragment.OnAccessModeChangedListener() {
                @Override
                public void onAccessModeChanged(DEVICE_ACCESS_MODE accessMode) {
                    updateNetworkModeText(ctx, accessMode.getValue(), nwTitleText);
                }
            });
        } else if (f instanceof StreamTypeFragment) {
            final TextView streamTitleText = (TextView) item.findViewById(R.id.right_text);
            final Context ctx = context;
            // Follows the same pattern for stream type: the initial text comes from
            // StreamSettings, and later updates come through the fragment's listener.
            updateStreamTypeText(context, StreamSettings.getInstance().getStreamType(), streamTitleText);
            ((StreamTypeFragment) f).setOnStreamTypeChangedListener(new StreamTypeFragment.OnStreamTypeChangedListener() {
                @Override
                public void onStreamTypeChanged(int streamType) {
                    updateStreamTypeText(ctx, streamType, streamTitleText);
                }
            });
        }

        return item;
    }

    /**
     * Maps an access mode int to its label: 4 is default setting, 3 direct connection, 2 proxy
     * mode and 1 automatic judgment. Any other value, including 0, sets an empty string.
     */
    private void updateNetworkModeText(Context ctx, int mode, TextView textView) {
        String outText = "";
        switch (mode) {
            case 4:
                outText = ctx.getResources().getString(R.string.os_hcm_DefaultSetting);
                break;
            case 3:
                outText = ctx.getResources().getString(R.string.os_hcm_DirectConnection);
                break;
            case 2:
                outText = ctx.getResources().getString(R.string.os_hcm_ProxyMode);
                break;
            case 1:
                outText = ctx.getResources().getString(R.string.os_hcm_AutomaticJudgment);
                break;
            default:
                break;
        }
        textView.setText(outText);
    }

    /**
     * Maps a stream type to its label: 0 is main stream and 1 is sub stream, and anything else
     * sets an empty string. On first launch HikCentralHDApplicationDelegate stores 0, so a fresh
     * install shows main stream.
     */
    private void updateStreamTypeText(Context ctx, int mode, TextView textView) {
        String outText = "";
        switch (mode) {
            case 0:
                outText = ctx.getResources().getString(R.string.os_hcm_MainStream);
                break;
            case 1:
                outText = ctx.getResources().getString(R.string.os_hcm_SubStream);
                break;
            default:
                break;
        }
        textView.setText(outText);
    }

    /**
     * Builds the active thumbnail switch row, laid out the same way as the detection-frame row,
     * with its initial state likewise set before the listener.
     */
    private View createActiveThumbnailItem(Context context) {
        View renderSetItem = LayoutInflater.from(context).inflate(R.layout.os_hchd_me_item_table, null);
        ImageView itemImage = (ImageView) renderSetItem.findViewById(R.id.left_image);
        ImageView itemImageRight = (ImageView) renderSetItem.findViewById(R.id.right_image);
        TextView itemMainText = (TextView) renderSetItem.findViewById(R.id.main_text);
        final ShSwitchButton switchButton = (ShSwitchButton) renderSetItem.findViewById(R.id.points_switch);
        itemImage.setVisibility(View.GONE);
        itemImageRight.setVisibility(View.GONE);

        itemMainText.setText(context.getApplicationContext().getResources().getString(R.string.os_hcm_ActiveThumbnail));

        switchButton.setVisibility(View.VISIBLE);

        boolean thumbnailEnable = AppSettings.getInstance().isActiveThumbnailEnabled();
        switchButton.setChecked(thumbnailEnable);

        switchButton.setOnCheckedChangeListener(new ShSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ShSwitchButton view, boolean isChecked) {
                // Each toggle switches ActiveThumbnailManager first and then stores the flag in
                // AppSettings.
                ActiveThumbnailManager.getInstance().setEnabled(isChecked);
                AppSettings.getInstance().setActiveThumbnailEnabled(isChecked);
            }
        });

        return renderSetItem;
    }

    /**
     * Builds the time offset switch row. A toggle only stores the flag in AppSettings, with no
     * analytics event and no player update.
     */
    private View createTimeOffsetItem(Context context){
        View timezoneOffsetItem = LayoutInflater.from(context).inflate(R.layout.os_hchd_me_item_table, null);
        ImageView itemImage = (ImageView) timezoneOffsetItem.findViewById(R.id.left_image);
        ImageView itemImageRight = (ImageView) timezoneOffsetItem.findViewById(R.id.right_image);
        TextView itemMainText = (TextView) timezoneOffsetItem.findViewById(R.id.main_text);
        final ShSwitchButton switchButton = (ShSwitchButton) timezoneOffsetItem.findViewById(R.id.points_switch);
        itemImage.setVisibility(View.GONE);
        itemImageRight.setVisibility(View.GONE);

        itemMainText.setText(context.getApplicationContext().getResources().getString(R.string.os_hcm_TimeOffestSetting));

        switchButton.setVisibility(View.VISIBLE);

        boolean isOffset = AppSettings.getInstance().isTimeOffsetEnabled();
        switchButton.setChecked(isOffset);

        switchButton.setOnCheckedChangeListener(new ShSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ShSwitchButton view, boolean isChecked) {
                AppSettings.getInstance().setTimeOffsetEnabled(isChecked);
            }
        });

        return timezoneOffsetItem;
    }

    /**
     * Builds the traffic analysis navigation row, with the arrow shown, the switch hidden and no
     * right text set.
     */
    private View createFlurryAnalyzeItem (Context context, final int intoViewId) {
        View flurryAnalyzeItem = LayoutInflater.from(context).inflate(R.layout.os_hchd_me_item_table, null);
        ImageView itemImage = (ImageView) flurryAnalyzeItem.findViewById(R.id.left_image);
        ImageView itemImageRight = (ImageView) flurryAnalyzeItem.findViewById(R.id.right_image);
        TextView itemMainText = (TextView) flurryAnalyzeItem.findViewById(R.id.main_text);
        ShSwitchButton rightData = (ShSwitchButton)flurryAnalyzeItem.findViewById(R.id.points_switch);
        itemImage.setVisibility(View.GONE);
        itemImageRight.setVisibility(View.VISIBLE);
        rightData.setVisibility(View.GONE);

        itemMainText.setText(context.getApplicationContext().getResources().getString(R.string.os_hcm_flurry_analyze));

        flurryAnalyzeItem.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Unlike rows from createMenuItem, this row opens a new FlurryAnalyzeFragment on
                // each click.
                Activity topActivity = HiFrameworkApplication.getInstance().getCurrentActivity();
                if(null != topActivity && topActivity instanceof FragmentActivity)
                {
                    ((FragmentActivity)topActivity).getSupportFragmentManager().beginTransaction().replace(intoViewId, FlurryAnalyzeFragment.newInstance()).commit();
                }
            }
        });

        return flurryAnalyzeItem;
    }

}
