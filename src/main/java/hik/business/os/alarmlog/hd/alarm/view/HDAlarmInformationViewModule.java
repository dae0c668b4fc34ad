/*
 * Fills an alarm-detail information panel from one AlarmItem, which setData stores in mAlarm for
 * every other method to read. The factory runs BaseView's onCreateView, and the initView,
 * initListener and initData overrides below look up the views, attach the WebView client and
 * JavaScript bridge, and, once an alarm is set, fill the alternative rows. setData then fills the
 * name, times, trigger event and target type, loads the related map into the WebView, and resets
 * and redisplays the type-specific sections. Next it fills the source-specific rows and finally
 * the acknowledge section. The defend-type row is filled from the callback of a logical-resource
 * request rather than directly.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import hik.business.os.HikcentralMobile.core.config.AppSettings;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.COUNTRY_INDEX;
import hik.business.os.HikcentralMobile.core.constant.EVENT_SOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.VEHICLE_DIRECTION;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmItem;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.ClientInfo;
import hik.business.os.HikcentralMobile.core.util.TimeUtil;
import hik.business.os.HikcentralMobile.core.util.VersionUtil;
import hik.business.os.alarmlog.common.business.actions.LogicResourceAction;
import hik.business.os.alarmlog.common.business.actions.base.InterActionTask;
import hik.business.os.alarmlog.common.business.model.enums.AlarmClientType;
import hik.business.os.alarmlog.common.business.model.enums.ZONE_TYPE;
import hik.business.os.alarmlog.common.business.webview.BaseJSInterface;
import hik.business.os.alarmlog.common.utils.AlarmStaticDataUtils;
import hik.business.os.alarmlog.common.utils.AlarmTypeTransfer;
import hik.business.os.alarmlog.hd.R;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.HDAlarmWebViewCBImpl;
import hik.common.os.alarmlog.datatype.OSAlarmBehaviorVCAInfo;
import hik.common.os.alarmlog.datatype.OSAlarmResourceGroupInfo;
import hik.common.os.alarmlog.datatype.OSAlarmTemperatureInfo;
import hik.common.os.alarmlog.entity.IOSAlarmLogEntity;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADAlarmInputEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.xcfoundation.XCError;

/**
 *     alarm module : alarm information
 *
 */
public class HDAlarmInformationViewModule extends BaseView {
    /**
     * Mobile keys compared in setData against AlarmTypeTransfer.getAlarmTypeMobileKey for the
     * current alarm type; a matching key makes the target-type row visible.
     */
    private static final String ALARM_TYPE_10020     = "AlarmType8";
    private static final String ALARM_TYPE_10021     = "AlarmType9";
    private static final String ALARM_TYPE_10024     = "AlarmType12";
    private static final String ALARM_TYPE_10025     = "AlarmType13";
    private static final String ALARM_TYPE_10035     = "AlarmType335";
    private static final String ALARM_TYPE_53009     = "AlarmType336";
    //===============================================================================================
    private static final int    EVENT_SOURCE_OPTIMUSTHIRDSYSTEM = 30;
    /**
     * Codes compared with mAlarm.getTargetType() in setData; any value other than 1 or 2 falls to
     * the same text as 0.
     */
    private static final int    TARGET_TYPE_ALL      = 0;
    private static final int    TARGET_TYPE_PEOPLE   = 1;
    private static final int    TARGET_TYPE_CAR      = 2;
    //===============================================================================================

    private TextView                               mNameText, mTimeText, mServerTimeText, mTriggerEventText, mAlterInfo1, mAlterInfo2,
            mAlterInfo1Text, mAlterInfo2Text;
    /**
     * The acknowledge container is hidden in initView and only made visible by
     * updateAcknowledgeView for an affirmed alarm.
     */
    private View                                   mAlterInfoLayout1, mAlterInfoLayout2, mAlarmAcknowledgeConatiner, mAlarmTemperContainer;
    private TextView                               mAlarmHandleBy, mAlarmPriority, mAlarmCategory, mAlarmRemark;
    private View                                   mAlarmQueueContainer;
    private TextView                               mQueueName, mPresetText;
    private View                                   mCarInfoContainer;
    private TextView                               mCarOwn, mCarPhone, mCarNum;
    private View                                   mDefendTypeContainer, mAlarmMapContainer, mAlarmVCAInfo;
    private TextView                               mDefendType, mTemper, mTemperMeasure, mAlarmVCAInfoText;
    /**
     * Shows the alarm's related map page; its WebViewClient and the JavaScript bridge are attached
     * in initListener.
     */
    private WebView                                mWeb;
    /**
     * Created with the module, so it posts to the looper of the thread that built it; used only to
     * defer loading the map URL.
     */
    private Handler                                mHandler = new Handler();
    private LinearLayout                           mAlarmInformationLayout;
    /**
     * Current alarm, null until setData runs; initData checks for null, while the show methods
     * assume it is set.
     */
    private AlarmItem                              mAlarm;

    private ConstraintLayout                       mTargetLayout;
    private TextView                               mTargetText;

    /**
     * Extended vehicle rows, reset to GONE by initCategoryView and shown again only by showCarView
     * when the server supports them.
     */
    private View                                   mVehicleTypeLayout, mVehicleBrandLayout, mVehicleColorLayout, mDrivingDirectionLayout, mVehicleCountryLayout;
    private TextView                               mVehicleTypeText, mVehicleBrandText, mVehicleColorText, mDrivingDirectionText, mVehicleCountryText;

    /**
     * Person-count and threshold rows, visible only for alarms whose source type is a group.
     */
    private ConstraintLayout                       mAlarmPersonNumberLayout;
    private TextView                               mAlarmPersonNumberText;
    private ConstraintLayout                       mPersonnelThresholdLayout;
    private TextView                               mPersonnelThresholdText;

    /**
     * Private so that instances come from newInstance, which also runs onCreateView.
     */
    private HDAlarmInformationViewModule(View rootView) {
        super(rootView);
    }

    /**
     * Hides every optional section before a new alarm is shown, so sections from an earlier
     * setData call do not stay visible when the next alarm lacks them.
     */
    private void initCategoryView() {
        mCarInfoContainer.setVisibility(View.GONE);
        mAlarmQueueContainer.setVisibility(View.GONE);
        mAlarmTemperContainer.setVisibility(View.GONE);
        mDefendTypeContainer.setVisibility(View.GONE);
        mVehicleBrandLayout.setVisibility(View.GONE);
        mVehicleTypeLayout.setVisibility(View.GONE);
        mVehicleColorLayout.setVisibility(View.GONE);
        mDrivingDirectionLayout.setVisibility(View.GONE);
        mVehicleCountryLayout.setVisibility(View.GONE);
        mAlarmVCAInfo.setVisibility(View.GONE);
    }

    /**
     * Builds the module and runs onCreateView on it before returning, so the view fields are
     * looked up before any setData call.
     */
    public static HDAlarmInformationViewModule newInstance(View rootView) {
        HDAlarmInformationViewModule mobileAlarmViewModule = new HDAlarmInformationViewModule(rootView);
        mobileAlarmViewModule.onCreateView();
        return mobileAlarmViewModule;
    }

    /**
     * Chooses extra rows by source type: user sources relabel the two alternative rows and fill
     * them from client info, LPR vehicle-list sources show the car section, and alarm-input
     * sources start the defend-type request. The personnel rows are then handled for every source
     * type.
     */
    private void setAlterInfo() {
        if (mAlarm.getSourceType() == EVENT_SOURCE_TYPE.EVENT_SOURCE_USER) {
            mAlterInfo1.setText(getString(R.string.os_hcm_Server));
            mAlterInfo2.setText(getString(R.string.os_hcm_ServerAddress));
            ClientInfo clientInfo = mAlarm.getClientInfo();
            // Without client info the alternative rows are not shown here, so they keep the hidden
            // state setData gives them just before this call.
            if (clientInfo != null) {
                if (!TextUtils.isEmpty(clientInfo.getClientType())) {
                    // The client type must be a decimal integer string, since it is parsed with
                    // Integer.parseInt before AlarmClientType maps it to a description; empty
                    // values leave the field's earlier text.
                    mAlterInfo1Text.setText(AlarmClientType.getDescription(Integer.parseInt(clientInfo.getClientType())));
                }
                if (!TextUtils.isEmpty(clientInfo.getClientIP())) {
                    mAlterInfo2Text.setText(clientInfo.getClientIP());
                }
                showAlterInfo(true);
            }
        } else if (mAlarm.getSourceType() == EVENT_SOURCE_TYPE.EVENT_SOURCE_LPRVEHICLELIST) {
            showCarView();
        } else if (mAlarm.getSourceType() == EVENT_SOURCE_TYPE.EVENT_SOURCE_ALARMINPUT) {
            showDefendTypeView(mAlarm);
        }
        showPersonnelThreshold(mAlarm);
    }

    /**
     * Loads about:blank first so the previous map page is cleared, shows the container, then loads
     * the real URL 200 ms later through mHandler. A null or empty URL hides the container and
     * leaves the WebView as it was.
     */
    private void showAlarmRelativeMap() {
        final String mAlarmRelatedMapUrl = mAlarm.getAlarmRelatedMapUrl();
        if (!TextUtils.isEmpty(mAlarmRelatedMapUrl)) {
            mWeb.loadUrl("about:blank");
            mAlarmMapContainer.setVisibility(View.VISIBLE);
            // The runnable captures the final local URL, so a later setData call does not change
            // which URL this pending post loads.
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mWeb.loadUrl(mAlarmRelatedMapUrl);
                }
            }, 200);
        } else {
            mAlarmMapContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Both alternative rows always change visibility together.
     */
    private void showAlterInfo(boolean show) {
        mAlterInfoLayout1.setVisibility(show ? View.VISIBLE : View.GONE);
        mAlterInfoLayout2.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void showCarView() {
        mCarInfoContainer.setVisibility(View.VISIBLE);
        if (Server.isSupported(Server.Function.ALARM_AFFIRM) && VersionUtil.isAtLeast(OSBServer.getProtocolVersion(), "V1.4.1.0")) {
            mVehicleTypeLayout.setVisibility(View.VISIBLE);
            mVehicleBrandLayout.setVisibility(View.VISIBLE);
            mVehicleColorLayout.setVisibility(View.VISIBLE);
            mDrivingDirectionLayout.setVisibility(View.VISIBLE);
            mVehicleCountryLayout.setVisibility(View.VISIBLE);
        }

        // With no vehicle info, every car field keeps whatever text it had before.
        VehicleInfo vehicle = mAlarm.getVehicleInfo();
        if (vehicle != null) {
            // An empty or null plate number is replaced by the localized no-plate string.
            if (!TextUtils.isEmpty(vehicle.getPlateNumber())) {
                mCarNum.setText(vehicle.getPlateNumber());
            } else {
                mCarNum.setText(getString(R.string.os_hcm_NoPlateName));
            }

            mCarOwn.setText(vehicle.getOwnerName());
            mCarPhone.setText(vehicle.getOwnerPhone());

            if (vehicle.getVehicleBrand() != null && !TextUtils.isEmpty(vehicle.getVehicleBrand().getName())) {
                mVehicleBrandText.setText(vehicle.getVehicleBrand().getName());
            } else {
                mVehicleBrandText.setText("");
            }

            // str is reset to empty before each optional name, so a missing brand, type or colour
            // clears the field instead of leaving the previous alarm's value.
            String str = "";
            if (vehicle.getVehicleType() != null && !TextUtils.isEmpty(vehicle.getVehicleType().getName())) {
                str = vehicle.getVehicleType().getName();
            }
            mVehicleTypeText.setText(str);

            str = "";
            if (vehicle.getVehicleColor() != null && !TextUtils.isEmpty(vehicle.getVehicleColor().getName())) {
                str = vehicle.getVehicleColor().getName();
            }
            mVehicleColorText.setText(str);

            str = "";
            // A negative direction means there is no direction to show; for example -1 leaves the
            // text empty, while 0 or above is mapped by VEHICLE_DIRECTION.
            if (vehicle.getVehicleDirectionType() >= 0) {
                str = VEHICLE_DIRECTION.getDescription(vehicle.getVehicleDirectionType());
            }
            mDrivingDirectionText.setText(str);

            // Countries follow the same rule: a negative index clears the text and 0 or above is
            // mapped by COUNTRY_INDEX.
            if (vehicle.getCountry() >= 0) {
                mVehicleCountryText.setText(COUNTRY_INDEX.getDescription(vehicle.getCountry()));
            } else {
                mVehicleCountryText.setText("");
            }
        }
    }

    private void showDefendTypeView(AlarmItem alarm) {
        // The alarm must be an IOSAlarmLogEntity for this cast. Its event-source logical resource
        // is requested through LogicResourceAction, and the defend-type row is only shown from the
        // callback when the resource is an OSADAlarmInputEntity with device type 3, using its zone
        // type.
        final IOSBLogicalResourceEntity mLogicalResourceEventSource = ((IOSAlarmLogEntity) alarm).getLogicalResourceEventSource();
        InterActionTask interActionTask = new InterActionTask(new LogicResourceAction(mLogicalResourceEventSource, new LogicResourceAction
                .onLogicResourceRequestListener() {

            @Override
            public void onLogicResourceRequestFinished(XCError errCode) {
                if (mLogicalResourceEventSource instanceof OSADAlarmInputEntity && ((OSADAlarmInputEntity)
                        mLogicalResourceEventSource).getDeviceType() == 3) {
                    int zoneType = ((OSADAlarmInputEntity) mLogicalResourceEventSource).getZoneType();
                    mDefendTypeContainer.setVisibility(View.VISIBLE);
                    mDefendType.setText(ZONE_TYPE.getDescription(zoneType));
                }
            }
        }));
        // Starts the request; nothing is shown here, only in the callback above.
        interActionTask.execute();
    }

    /**
     * For group sources, shows the people count and a threshold text built from the two limits,
     * where -1 marks an unset limit. All other sources hide both rows.
     */
    private void showPersonnelThreshold(AlarmItem alarm) {
        if (alarm.getSourceType() == EVENT_SOURCE_TYPE.EVENT_SOURCE_GROUP) {
            mAlarmPersonNumberLayout.setVisibility(View.VISIBLE);
            mPersonnelThresholdLayout.setVisibility(View.VISIBLE);

            OSAlarmResourceGroupInfo groupInfo = alarm.getGroupInfo();
            // With null group info the rows are still made visible but keep their earlier text.
            if (null != groupInfo) {
                mAlarmPersonNumberText.setText(String.valueOf(groupInfo.getPeopleCount()));
                String thresholdValue = "";
                // Worked cases: upper 50 and lower -1 gives ">=50"; upper -1 and lower 5 gives
                // "<=5"; upper 50 and lower 5 gives ">=50", the localized "or" string, then "<=5";
                // both -1 leaves an empty string.
                if (groupInfo.getThresholdUpperLimit() != -1 || groupInfo.getThresholdLowerLimit() != -1) { // both are -1 indicates no limit
                    if (groupInfo.getThresholdUpperLimit() == -1) { // only lower limit
                        thresholdValue = "<=" + groupInfo.getThresholdLowerLimit();
                    } else if (groupInfo.getThresholdLowerLimit() == -1) { // only upper limit
                        thresholdValue = ">=" + groupInfo.getThresholdUpperLimit();
                    } else { // both limits set
                        thresholdValue = ">=" + groupInfo.getThresholdUpperLimit() + getString(R.string.os_hcm_Or) +
                                "<=" + groupInfo.getThresholdLowerLimit();
                    }
                }
                mPersonnelThresholdText.setText(thresholdValue);
            }
        } else {
            mAlarmPersonNumberLayout.setVisibility(View.GONE);
            mPersonnelThresholdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the queue section and its name; a name that parses to a negative integer is blanked,
     * for example "-1" becomes empty. A non-numeric name such as "Front" throws
     * NumberFormatException, which is caught, so the name is kept as it is.
     */
    private void showQueueView() {
        mAlarmQueueContainer.setVisibility(View.VISIBLE);
        if (mAlarm != null && mAlarm.getQueueInfo() != null) {
            String mQueueNameText = mAlarm.getQueueInfo().getQueueName();

            try {
                int queueNameInt = Integer.parseInt(mQueueNameText);
                if (queueNameInt < 0) {
                    mQueueNameText = "";
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            mQueueName.setText(mQueueNameText);
        }
    }

    /**
     * Shows the temperature value converted to text, and the measuring area as "first,second" when
     * a second area name exists, for example "A,B"; otherwise only the first area name is shown.
     * Null temperature info leaves the section visible with its earlier text.
     */
    private void showTemperView() {
        mAlarmTemperContainer.setVisibility(View.VISIBLE);
        OSAlarmTemperatureInfo tempInfo = mAlarm.getTemperInfo();
        if (tempInfo != null) {
            mTemper.setText(tempInfo.getTemperatureValue() + "");
            if (tempInfo.getSecondAreaName() != null) {
                mTemperMeasure.setText(tempInfo.getFirstAreaName() + "," + tempInfo.getSecondAreaName());
            } else {
                mTemperMeasure.setText(tempInfo.getFirstAreaName());
            }
            mPresetText.setText(tempInfo.getPresetName());
        }
    }

    /**
     * Shows the VCA row only when the alarm has VCA info, and writes "scene/rule" if either name
     * is non-empty; for example scene "S1" with an empty rule gives "S1/". If there is no VCA
     * info, the row stays hidden from initCategoryView.
     */
    private void showVcaInfo() {
        OSAlarmBehaviorVCAInfo vcaInfo = mAlarm.getAlarmBehaviorVCAInfo();
        if (vcaInfo != null) {
            mAlarmVCAInfo.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(vcaInfo.getSceneName()) || !TextUtils.isEmpty(vcaInfo.getVCARuleName())) {
                mAlarmVCAInfoText.setText(vcaInfo.getSceneName() + "/" + vcaInfo.getVCARuleName());
            } else {
                mAlarmVCAInfoText.setText("");
            }
        }
    }

    /**
     * Resets all optional sections, then shows at most one of them according to the alarm type
     * code.
     */
    private void updateAlarmCategory() {
        initCategoryView();

        int alarmCategory = mAlarm.getAlarmType();
        // Example: type 10105 shows VCA info, 10611 the queue section and 10034 the temperature
        // section, while any code not listed only gets the reset.
        switch (alarmCategory) {
            case 10100:
                showVcaInfo();
                break;
            case 10101:
                showVcaInfo();
                break;
            case 10102:
            case 10103:
            case 10104:
            case 10105:
            case 10106:
            case 10107:
            case 10108:
            case 10109:
                showVcaInfo();
                break;
            case 10016:
                showVcaInfo();
                break;
            case 10610:
            case 10611:
                showQueueView();
                break;
            case 10033:
            case 10034:
                showTemperView();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // Before setData has run there is no alarm to read, so nothing is filled.
        if (mAlarm == null) {
            return;
        }
        setAlterInfo();
    }

    @Override
    protected void initListener() {
        // Both overrides only delegate to the WebViewClient defaults.
        this.mWeb.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error); // 默认的处理方式，WebView变成空白页
            }
        });
        // Callback used by the JavaScript bridge to run script in the map page: on KitKat and
        // later the string goes to evaluateJavascript and its result is ignored, and on older
        // versions it is passed to loadUrl.
        HDAlarmWebViewCBImpl mobileAlarmWebViewCB = new HDAlarmWebViewCBImpl() {

            @Override
            public void executeJavascript(final String param) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    mWeb.evaluateJavascript(param, new ValueCallback<String>() {

                        @Override
                        public void onReceiveValue(String s) {
                        }
                    });
                } else {
                    mWeb.loadUrl(param);
                }
            }
        };
        BaseJSInterface jsInterface = new BaseJSInterface(mobileAlarmWebViewCB);
        // Registers the bridge under the name "mobileinterface", which is the name the page's
        // script uses to reach the BaseJSInterface object.
        mWeb.addJavascriptInterface(jsInterface, "mobileinterface");
    }

    @Override
    protected void initView() {
        // Looks up every view the panel fills; these fields are null until this runs, so setData
        // depends on it having run first.
        mAlarmInformationLayout = (LinearLayout) getRootView().findViewById(R.id.alarm_detail_information_layout);
        mNameText = (TextView) getRootView().findViewById(R.id.alarm_detail_alarm_resource_name_text);
        mTimeText = (TextView) getRootView().findViewById(R.id.alarm_detail_alarm_time_text);
        mServerTimeText = (TextView) getRootView().findViewById(R.id.alarm_detail_server_time_text);
        mTriggerEventText = (TextView) getRootView().findViewById(R.id.alarm_detail_triggering_event_text);
        mAlterInfoLayout1 = getRootView().findViewById(R.id.alarm_detail_alter_information_1_layout);
        mAlterInfoLayout2 = getRootView().findViewById(R.id.alarm_detail_alter_information_2_layout);
        mAlterInfo1 = (TextView) getRootView().findViewById(R.id.alarm_detail_alter_information_1);
        mAlterInfo2 = (TextView) getRootView().findViewById(R.id.alarm_detail_alter_information_2);
        mAlterInfo1Text = (TextView) getRootView().findViewById(R.id.alarm_detail_alter_information_text_1);
        mAlterInfo2Text = (TextView) getRootView().findViewById(R.id.alarm_detail_alter_information_text_2);
        mAlarmAcknowledgeConatiner = getRootView().findViewById(R.id.alarm_acknowledge_container);
        // Starts hidden, so the acknowledge section appears only after updateAcknowledgeView finds
        // an affirmed alarm.
        mAlarmAcknowledgeConatiner.setVisibility(View.GONE);

        mAlarmHandleBy = (TextView) getRootView().findViewById(R.id.alarm_detail_handle_by_text);
        mAlarmPriority = (TextView) getRootView().findViewById(R.id.alarm_detail_priority_text);
        mAlarmCategory = (TextView) findViewById(R.id.alarm_detail_category_text);
        mAlarmRemark = (TextView) findViewById(R.id.alarm_detail_remark_text);
        mAlarmQueueContainer = findViewById(R.id.alarm_detail_queue_container);
        mQueueName = (TextView) findViewById(R.id.alarm_detail_queue_text);
        mAlarmTemperContainer = findViewById(R.id.alarm_detail_temperature_container);
        mPresetText = (TextView) findViewById(R.id.alarm_detail_preset_text);
        mTemperMeasure = (TextView) findViewById(R.id.alarm_detail_temp_address_text);
        mTemper = (TextView) findViewById(R.id.alarm_detail_temp_data_text);

        mCarInfoContainer = findViewById(R.id.alarm_detail_car_container);
        mCarOwn = (TextView) findViewById(R.id.alarm_detail_car_owner_text);
        mCarPhone = (TextView) findViewById(R.id.alarm_detail_owner_phone_text);
        mCarNum = (TextView) findViewById(R.id.alarm_detail_car_license_text);

        mDefendTypeContainer = findViewById(R.id.alarm_detail_defend_type_container);
        mDefendType = (TextView) findViewById(R.id.alarm_detail_defend_type_text);

        this.mAlarmMapContainer = findViewById(R.id.alarm_detail_relative_map_container);
        this.mWeb = (WebView) findViewById(R.id.relatvie_map_webview);

        mAlarmVCAInfo = findViewById(R.id.alarm_detail_vca_rule_container);
        mAlarmVCAInfoText = (TextView) findViewById(R.id.alarm_detail_vca_rule_text);

        mTargetLayout = (ConstraintLayout) findViewById(R.id.alarm_detail_target_type_cl);
        mTargetText = (TextView) findViewById(R.id.alarm_detail_target_type_text);

        mVehicleTypeLayout = findViewById(R.id.alarm_detail_vehicle_type_layout);
        mVehicleTypeText = (TextView) findViewById(R.id.alarm_detail_vehicle_type_text);
        mVehicleBrandLayout = findViewById(R.id.alarm_detail_vehicle_brand_layout);
        mVehicleBrandText = (TextView) findViewById(R.id.alarm_detail_vehicle_brand_text);
        mVehicleColorLayout = findViewById(R.id.alarm_detail_vehicle_color_layout);
        mVehicleColorText = (TextView) findViewById(R.id.alarm_detail_vehicle_color_text);
        mDrivingDirectionLayout = findViewById(R.id.alarm_detail_driving_direction_layout);
        mDrivingDirectionText = (TextView)findViewById(R.id.alarm_detail_driving_direction_text);
        mVehicleCountryLayout = findViewById(R.id.alarm_detail_vehicle_country_layout);
        mVehicleCountryText = (TextView) findViewById(R.id.alarm_detail_vehicle_country_text);

        mAlarmPersonNumberLayout = (ConstraintLayout) findViewById(R.id.alarm_person_count_cl);
        mAlarmPersonNumberText = (TextView) findViewById(R.id.alarm_person_count_text);

        mPersonnelThresholdLayout = (ConstraintLayout) findViewById(R.id.alarm_personnel_threshold_cl);
        mPersonnelThresholdText = (TextView) findViewById(R.id.alarm_personnel_threshold_text);
    }

    /**
     * mAlarm is assigned first because every helper called below reads it. When the server
     * supports DSQ, both time texts may get extra text appended with no separator while offsets
     * are enabled: the formatted occurrence timestamp after the alarm time, and the formatted time
     * offset after the server time. That path also needs the alarm to be an IOSAlarmLogEntity.
     */
    public void setData(AlarmItem alarmItem) {
        mAlarm = alarmItem;
        mNameText.setText(mAlarm.getSourceName());
        if (Server.isSupported(Server.Function.DSQ)) {
            mTimeText.setText(mAlarm.getTime() + (AppSettings.getInstance().isOffsetEnabled() ? TimeUtil.format(TimeUtil.toMillis(((IOSAlarmLogEntity) alarmItem).getOccurTime().timeStamp)) :
                    ""));
            mServerTimeText.setText(mAlarm.getServerTime() + (AppSettings.getInstance().isOffsetEnabled() ? TimeUtil.formatOffset(((IOSAlarmLogEntity) alarmItem).getOccurTime().timeOffset) : ""));
        } else {
            mTimeText.setText(mAlarm.getTime());
            mServerTimeText.setText(mAlarm.getServerTime());
        }

        String alarmName;
        // Type 30 takes its displayed name from the trigger event name; any other type is
        // translated by AlarmTypeTransfer. A null or empty result is shown as empty text.
        if (mAlarm.getAlarmType() == 30) {
            alarmName = mAlarm.getTriggerEventName();
        } else {
            alarmName = AlarmTypeTransfer.alarmType(mAlarm.getAlarmType());
        }
        mTriggerEventText.setText(TextUtils.isEmpty(alarmName) ? "" : alarmName);

        // The target-type row is only handled for server type 2; for any other server type it is
        // hidden.
        if(OSBServer.getServerType() == 2) {
            String alarmType = AlarmTypeTransfer.getAlarmTypeMobileKey(mAlarm.getAlarmType());
            switch (alarmType) {
                case ALARM_TYPE_10020:
                    mTargetLayout.setVisibility(View.VISIBLE);
                    break;
                case ALARM_TYPE_10021:
                    mTargetLayout.setVisibility(View.VISIBLE);
                    break;
                case ALARM_TYPE_10024:
                    mTargetLayout.setVisibility(View.VISIBLE);
                    break;
                case ALARM_TYPE_10025:
                    mTargetLayout.setVisibility(View.VISIBLE);
                    break;
                case ALARM_TYPE_10035:
                    mTargetLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    mTargetLayout.setVisibility(View.GONE);
            }

            // The target text is set even when the row above was hidden, so it is ready whatever
            // the visibility.
            switch (mAlarm.getTargetType()) {
                case TARGET_TYPE_PEOPLE:
                    mTargetText.setText(getString(R.string.os_hcm_TargetTypePeople));
                    break;
                case TARGET_TYPE_CAR:
                    mTargetText.setText(getString(R.string.os_hcm_TargetTypeCar));
                    break;
                case TARGET_TYPE_ALL:
                default:
                    mTargetText.setText(getString(R.string.os_hcm_TargetTypeAll));
                    break;
            }
        } else {
            mTargetLayout.setVisibility(View.GONE);
        }

        // show alarm relative map
        showAlarmRelativeMap();
        /* update alarm category information by alarm type */
        this.updateAlarmCategory();
        //need init alter info state at first
        showAlterInfo(false);
        // Runs after showAlterInfo(false), so the alternative rows are visible only when this call
        // finds a user source with client info.
        setAlterInfo();

        // Runs last, after the other sections, so the acknowledge section reflects the alarm just
        // stored.
        updateAcknowledgeView();
    }

    /**
     * Hides or shows the whole information layout at once, without changing any of the inner
     * sections.
     */
    public void setVisible(boolean isVisible) {
        mAlarmInformationLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Can be called on its own to refresh the acknowledge section from the current mAlarm. It
     * shows the handler, priority, category and remark only for an affirmed alarm and hides the
     * section otherwise.
     */
    public void updateAcknowledgeView() {
        if (mAlarm != null && mAlarm.isAffirmed()) {
            mAlarmAcknowledgeConatiner.setVisibility(View.VISIBLE);
            mAlarmHandleBy.setText(mAlarm.getAffirmUserName());
            // A non-null priority level name is used as given, even if empty; only a null name
            // falls back to the static lookup by level number.
            mAlarmPriority.setText(mAlarm.getAlarmPriority().getLevelName() != null ? mAlarm.getAlarmPriority().getLevelName()
                    : AlarmStaticDataUtils.getInstance().getPriorityNameByLevel(mAlarm.getAlarmPriority().getLevel()));
            // The category name follows the same rule: a null name falls back to the static lookup
            // by category number.
            mAlarmCategory.setText(mAlarm.getAlarmCategory().getName() != null ?
                    mAlarm.getAlarmCategory().getName() :
                    AlarmStaticDataUtils.getInstance().getCategoryNameByNumber(mAlarm.getAlarmCategory().getNumber()));
            mAlarmRemark.setText(mAlarm.getRemark());
        } else {
            mAlarmAcknowledgeConatiner.setVisibility(View.GONE);
        }
    }
}
