/*
 * Presenter behind a web-based map page: it answers the page's queries with JSON strings
 * (language, license, session, site, map id, resource), turns page events into detail dialogs and
 * batch video playback, and pushes results from dialogs back into the page through the view.
 * Construction registers it as an observer of six dialog observables and subscribes to the video
 * business message stream. It then reads the starting logical resource from SessionStore and
 * launches LocationRequestTask, which picks the initial map and starts MapListInitTask and
 * GISMapAPITask. Shared state is the current site, map id and type, resource filter,
 * multi-selection and last touched resource. onDestroy undoes the registrations.
 */
package hik.business.os.HikcentralHD.map.control;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;

import hik.business.os.HikcentralHD.map.business.observable.AddToPlayObservable;
import hik.business.os.HikcentralHD.map.business.observable.ChangeSiteObservable;
import hik.business.os.HikcentralHD.map.business.observable.DeleteLabelObservable;
import hik.business.os.HikcentralHD.map.business.observable.EditLabelObservable;
import hik.business.os.HikcentralHD.map.business.observable.LoadEmapObservable;
import hik.business.os.HikcentralHD.map.business.observable.ResourceFilterObservable;
import hik.business.os.HikcentralHD.map.constant.JS_RESOURCE_TYPE;
import hik.business.os.HikcentralHD.map.contract.MapContract;
import hik.business.os.HikcentralHD.map.entity.JSCoordinate;
import hik.business.os.HikcentralHD.map.entity.JSError;
import hik.business.os.HikcentralHD.map.entity.JSLabelAdd;
import hik.business.os.HikcentralHD.map.entity.JSLabelEdit;
import hik.business.os.HikcentralHD.map.entity.JSLanguage;
import hik.business.os.HikcentralHD.map.entity.JSLicense;
import hik.business.os.HikcentralHD.map.entity.JSMap;
import hik.business.os.HikcentralHD.map.entity.JSMapID;
import hik.business.os.HikcentralHD.map.entity.JSRadarTrail;
import hik.business.os.HikcentralHD.map.entity.JSResource;
import hik.business.os.HikcentralHD.map.entity.JSResourceId;
import hik.business.os.HikcentralHD.map.entity.JSResourceTypes;
import hik.business.os.HikcentralHD.map.entity.JSSessionInfo;
import hik.business.os.HikcentralHD.map.entity.JSSiteId;
import hik.business.os.HikcentralHD.map.entity.JSTrail;
import hik.business.os.HikcentralHD.map.view.AlarmInputDetailDialogFragment;
import hik.business.os.HikcentralHD.map.view.CameraDetailDialogFragment;
import hik.business.os.HikcentralHD.map.view.DoorDetailDialogFragment;
import hik.business.os.HikcentralHD.map.view.ElevatorDetailDialogFragment;
import hik.business.os.HikcentralHD.map.view.EmapListDialogFragment;
import hik.business.os.HikcentralHD.map.view.HotZoneDetailDialogFragment;
import hik.business.os.HikcentralHD.map.view.LabelDetailDialogFragment;
import hik.business.os.HikcentralHD.map.view.LabelEditDialogFragment;
import hik.business.os.HikcentralHD.map.view.MapVideoViewModule;
import hik.business.os.HikcentralHD.map.view.RadarDetailDialogFragment;
import hik.business.os.HikcentralHD.map.view.ResourceDetailDialogFragment;
import hik.business.os.HikcentralHD.map.view.ResourceFilterDialogFragment;
import hik.business.os.HikcentralHD.map.view.SiteDetailDialogFragment;
import hik.business.os.HikcentralHD.map.view.UVSSDetailDialogFragment;
import hik.business.os.HikcentralHD.video.business.VideoBusiness;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.business.os.HikcentralMobile.core.error.XCErrorMessage;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BaseDialogFragment;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.PageNavigator;
import hik.business.os.HikcentralMobile.core.model.control.EmapListBehavior;
import hik.business.os.HikcentralMobile.core.model.interfaces.IPlayable;
import hik.business.os.HikcentralMobile.core.model.interfaces.IPlayableResource;
import hik.business.os.HikcentralMobile.core.util.GsonUtil;
import hik.business.os.HikcentralMobile.core.util.ListUtil;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADMessageSubscriptionService;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarTrailMsgEntity;
import hik.common.os.hcmalarmdevicebusiness.params.OSADCoordinate;
import hik.common.os.hcmalarmdevicebusiness.params.OSADRadarTrail;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmbasebusiness.param.OSBLicenseDetails;
import hik.common.os.hcmbasebusiness.param.OSBSessionInfo;
import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;
import hik.common.os.hcmmapbusiness.domain.OSMFactory;
import hik.common.os.hcmmapbusiness.domain.OSMGISInfoEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotSpotEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotZoneEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapLabelEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapService;
import hik.common.os.hcmmapbusiness.param.OSMElementLocationResult;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Acts both as the map page's presenter and as a java.util.Observer; update() routes each of the
 * six observables to its own handler, and the AsyncTask inner classes report back on the main
 * thread through onPostExecute.
 */
public class MapControl extends BasePresenter implements MapContract.IControl, Observer {
    /**
     * Scheme used by getMapUrl when the server access type is 0; any other access type selects
     * HTTPS.
     */
    private static final String HTTP = "http";
    private static final String HTTPS = "https";
    /**
     * Built lazily inside MapListInitTask on a background thread and read in its onPostExecute;
     * stays null until the first MapListInitTask runs and is replaced on every site change.
     */
    private EmapListBehavior emapListBehavior;
    private MapContract.IView mViewModule;
    private PageNavigator mRouter;

    /**
     * Subscription to the video business message stream; set once in addObservable and released
     * and nulled in onDestroy.
     */
    private Disposable mDisposable;
    /**
     * Resource the page last asked details for, or the starting logical resource after initData;
     * its id is what onEditLabel and onDeleteLabel send back to the page.
     */
    private JSResource mCurJSResource = new JSResource();
    /**
     * Multi-selection for batch playback, capped at 64 by canSelectMore; cleared by cancelSelect
     * or after HotSpotsRequestTask starts playback.
     */
    private List<JSResource> mJSResourceList = new ArrayList<>();
    /**
     * Resource type values currently shown on the map; reset to every JS_RESOURCE_TYPE value
     * whenever the map or site changes, replaced wholesale by the filter dialog.
     */
    private ArrayList<Integer> mCurResourceTypeList = new ArrayList<>();
    /**
     * 1 while the GIS map is shown, 0 for a static e-map; passed to OSMFactory so hotspot, hot
     * zone and label entities are looked up on the right kind of map.
     */
    private int mCurMapType = 1;
    /**
     * "0" stands for the GIS map, otherwise an e-map ID; null until LocationRequestTask succeeds,
     * and getMapID parses it, so that call needs it set first.
     */
    private String mCurMapID;

    /**
     * Null when the license lacks RSM support or when no logical resource was stored; getSiteID
     * then reports site id 0.
     */
    private OSBSiteEntity mCurSite;
    /**
     * Starting site captured in initData; getSessionInfo compares against it to decide between the
     * login session and a remote-site session.
     */
    private OSBSiteEntity mLastSite;
    private MapVideoControl mMapVideoControl;
    /**
     * Written by GISMapAPITask and read by goBack; while false, goBack always leaves the page
     * instead of returning to the GIS map.
     */
    private boolean mGISMapAPI = false;

    /**
     * Order matters: the view gets its presenter first, then observers are registered, then
     * initData may show loading and start the location request, and finally the video sub-control
     * is created for onResume, onStop and playback.
     */
    public MapControl(PageNavigator router, MapContract.IView mapViewModule) {
        mRouter = router;
        mViewModule = mapViewModule;
        mViewModule.setPresenter(this);
        addObservable();
        initData();
        initSubControl();
    }

    /**
     * The observables are singletons that hold a reference to each registered observer, so every
     * addObserver here is paired with a deleteObserver in deleteObservable, called from onDestroy.
     */
    private void addObservable() {
        EditLabelObservable.getInstance().addObserver(this);
        ResourceFilterObservable.getInstance().addObserver(this);
        LoadEmapObservable.getInstance().addObserver(this);
        AddToPlayObservable.getInstance().addObserver(this);
        ChangeSiteObservable.getInstance().addObserver(this);
        DeleteLabelObservable.getInstance().addObserver(this);

        // Guard keeps a single subscription to the message stream even if this method were called
        // again.
        if (mDisposable == null) {
            mDisposable = VideoBusiness.getInstance().getMessageObservable().subscribe(new Consumer<IOSBMessageEntity>() {
                @Override
                public void accept(IOSBMessageEntity message) throws Exception {
                    // Messages other than radar trails are ignored by the handler.
                    onSubscribeMessageReceivedEvent(message);
                }
            });
        }
    }

    /**
     * Only detaches the six observables; the message subscription is disposed separately in
     * onDestroy.
     */
    private void deleteObservable() {
        EditLabelObservable.getInstance().deleteObserver(this);
        ResourceFilterObservable.getInstance().deleteObserver(this);
        LoadEmapObservable.getInstance().deleteObserver(this);
        AddToPlayObservable.getInstance().deleteObserver(this);
        ChangeSiteObservable.getInstance().deleteObserver(this);
        DeleteLabelObservable.getInstance().deleteObserver(this);
    }

    private void initData() {
        // The filter defaults to every type before the early return below, so it is filled even
        // when no logical resource is available.
        for (JS_RESOURCE_TYPE type : JS_RESOURCE_TYPE.values()) {
            mCurResourceTypeList.add(type.getValue());
        }

        // Starting resource placed in the session store under "logical_resource"; without it no
        // location request runs and neither the map list nor the GIS map is loaded.
        IOSBLogicalResourceEntity logicalResource = (IOSBLogicalResourceEntity) SessionStore.getInstance().get("logical_resource");
        if (logicalResource == null) {
            return;
        }

        // The site is only tracked when the license reports RSM support; otherwise every later
        // site-dependent call receives null.
        mCurSite = OSBServer.getLicenseDetails().isRsmSupport() ? logicalResource.getParentArea().getSite() : null;
        mLastSite = mCurSite;
        // The entity's string ID is parsed to int for the JSON model; a non-numeric ID throws
        // NumberFormatException here.
        mCurJSResource.id = Integer.parseInt(logicalResource.getID());
        mCurJSResource.type = transfer2JSType(logicalResource);

        // Loading is dismissed by LocationRequestTask on failure, otherwise by the MapListInitTask
        // it starts.
        mViewModule.showLoading();
        // THREAD_POOL_EXECUTOR lets this run in parallel with other tasks instead of queuing
        // behind them on AsyncTask's serial default executor.
        new LocationRequestTask(logicalResource).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void initSubControl() {
        // The sub-control owns playback in the view's embedded video area; onAddToPlay and
        // HotSpotsRequestTask hand it play lists.
        MapVideoViewModule videoViewModule = MapVideoViewModule.newInstance(mViewModule.getVideoView());
        mMapVideoControl = new MapVideoControl(mRouter, videoViewModule);
    }

    @Override
    public boolean canSelectMore() {
        // Allows up to 64 selected resources: with 63 selected this returns true, with 64 it
        // returns false.
        return mJSResourceList.size() < 64;
    }

    @Override
    public void cancelSelect() {
        mJSResourceList.clear();
    }

    /**
     * The page sends a JSON resource; deselecting removes only the first entry with the same id,
     * while selecting appends without checking for duplicates, so a repeated id occupies two slots
     * toward the 64 limit.
     */
    @Override
    public void editSelectResource(String resource, boolean isSelected) {
        // A null JSON string makes Gson return null, which is handled by the early return below.
        JSResource jsResource = GsonUtil.getGson().fromJson(resource, JSResource.class);
        if (jsResource == null) {
            return;
        }

        if (!isSelected) {
            for (Iterator<JSResource> i = mJSResourceList.iterator(); i.hasNext(); ) {
                if (i.next().id == jsResource.id) {
                    i.remove();
                    break;
                }
            }
        } else {
            mJSResourceList.add(jsResource);
        }
        // The view's counter always reflects the list size after the change.
        mViewModule.updateSelectNum(mJSResourceList.size());
    }

    /**
     * Chinese locales keep the country so the page can tell variants apart, e.g. zh with CN gives
     * "zh_CN", while English gives just "en".
     */
    @Override
    public String getLanguage() {
        Locale locale = Locale.getDefault();
        JSLanguage jsLanguage = new JSLanguage();
        jsLanguage.language = locale.getLanguage();
        if ("zh".equals(locale.getLanguage())) {
            jsLanguage.language = locale.getLanguage() + "_" + locale.getCountry();
        } else {
            jsLanguage.language = locale.getLanguage();
        }
        return GsonUtil.getGson().toJson(jsLanguage);
    }

    @Override
    public String getLicense() {
        // Most flags mirror the server license; live view, playback and radar are always reported
        // as supported, and door support follows the ACS flag.
        OSBLicenseDetails curLicenseDetail = OSBServer.getLicenseDetails();
        JSLicense jsLicense = new JSLicense();
        jsLicense.ACSSupport = curLicenseDetail.isAcsSupport();
        jsLicense.CarCheckUnitSupport = curLicenseDetail.isCarCheckUnitSupport();
        jsLicense.GISSupport = curLicenseDetail.isGisSupport();
        jsLicense.RsmSupport = curLicenseDetail.isRsmSupport();
        jsLicense.LiveviewSupport = true;
        jsLicense.PlaybackSupport = true;
        jsLicense.ElevatorSupport = curLicenseDetail.isElevatorSupport();
        jsLicense.RadarSupport = true;
        jsLicense.DoorSupport = curLicenseDetail.isAcsSupport();
        return GsonUtil.getGson().toJson(jsLicense);
    }

    @Override
    public String getMapID() {
        JSMapID jsMapID = new JSMapID();
        // Wraps the current map id as an int, e.g. "0" for the GIS map becomes {"mapID":0}.
        jsMapID.mapID = Integer.parseInt(mCurMapID);
        return GsonUtil.getGson().toJson(jsMapID);

    }

    @Override
    public String getMapUrl() {
        String protocol = OSBServer.getAccessType() == 0 ? HTTP : HTTPS;
        return String.format("%s://%s:%s/#/mobile/map", protocol, OSBServer.getHostAddress(), OSBServer.getHostPort());
    }

    @Override
    public String getResource() {
        return GsonUtil.getGson().toJson(mCurJSResource);
    }

    /**
     * The page sends keys spelled with "ID"; replacing every "ID" with "id" turns {"siteID":5}
     * into {"siteid":5} so it binds to JSSiteId.
     */
    @Override
    public String getSessionInfo(String siteID) {
        siteID = siteID.replace("ID", "id");

        Gson gson = GsonUtil.getGson();
        JSSiteId jsSiteId = gson.fromJson(siteID, JSSiteId.class);
        OSBSessionInfo sessionInfo;

        // The login session is reused when the requested site is the starting site, or when the
        // page asks for site 0 and there is no starting site; every other request fetches a
        // remote-site session for mCurSite, and the error object of that request is not examined.
        if ((mLastSite != null && mLastSite.getID().equals(String.valueOf(jsSiteId.siteid))) || (jsSiteId.siteid == 0 && mLastSite == null)) {
            sessionInfo = OSBServer.getLoginUser().getSessionInfo();
        } else {
            sessionInfo = OSBServer.getLoginUser().requestRemoteSiteSessionInfo(mCurSite, new XCError());
        }

        // Only the session ID and token reach the page.
        JSSessionInfo jsSessionInfo = new JSSessionInfo();
        jsSessionInfo.session = sessionInfo.getSessionID();
        jsSessionInfo.token = sessionInfo.getToken();

        return gson.toJson(jsSessionInfo);
    }

    @Override
    public String getSiteID() {
        JSSiteId jsSiteId = new JSSiteId();
        // Site ids are parsed to int; no site is encoded as 0, which getSessionInfo treats as the
        // local server.
        jsSiteId.siteid = mCurSite != null ? Integer.parseInt(mCurSite.getID()) : 0;
        return GsonUtil.getGson().toJson(jsSiteId);
    }

    @Override
    public void goBack() {
        // On the GIS map, or when the GIS API is unavailable, back leaves the page; on a static
        // e-map it returns to the GIS map (id 0) and restores the full resource filter.
        if (mCurMapType == 1 || !mGISMapAPI) {
            mRouter.goBack();
        } else {
            JSMap jsMap = new JSMap();
            jsMap.ID = 0;
            Gson gson = GsonUtil.getGson();
            mViewModule.changeMap(gson.toJson(jsMap));
            mCurMapID = "0";
            mCurMapType = 1;
            mCurResourceTypeList.clear();
            for (JS_RESOURCE_TYPE type : JS_RESOURCE_TYPE.values()) {
                mCurResourceTypeList.add(type.getValue());
            }
        }
    }

    @Override
    public void handleMapError(String error) {
        // Error JSON from the page; null input yields a null object and no action.
        JSError e = GsonUtil.getGson().fromJson(error, JSError.class);
        if (e == null) {
            return;
        }

        // These codes are treated as an invalid session and routed to the base presenter's error
        // handling; 731 and 498 switch the view to its no-GIS state.
        if (200 == e.errorCode || 216 == e.errorCode || 223 == e.errorCode || 220 == e.errorCode || 222 == e.errorCode) {
            handleError(XCResultChecker.SESSION_INVALID);
        } else if (731 == e.errorCode || 498 == e.errorCode) {
            mViewModule.showNoGIS();
        } else {
            // A message supplied by the page wins; otherwise the message is looked up from the
            // numeric code alone.
            if (!ListUtil.isEmpty(e.message)) {
                mViewModule.showToast(e.message);
            } else {
                XCError error1 = new XCError(e.errorCode, "");
                mViewModule.showToast(XCErrorMessage.getMessage(error1));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Observers and the message subscription are released before the view is destroyed, so no
        // callback reaches a destroyed view through them.
        super.onDestroy();
        deleteObservable();
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        mViewModule.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both the map view and the video sub-control resume; onPause only forwards to the base
        // class.
        mViewModule.onResume();
        mMapVideoControl.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the video sub-control needs stopping here.
        mMapVideoControl.onStop();
    }

    /**
     * Unknown dialog names return without showing anything; each known name is also used as the
     * fragment tag.
     */
    @Override
    public void showDialog(String name) {
        BaseDialogFragment dialog;
        switch (name) {
            case "fragment_resource_filter":
                // The filter dialog receives the live type list so it can show the current
                // selection.
                dialog = ResourceFilterDialogFragment.newInstance(mCurResourceTypeList);
                break;
            case "fragment_static_map":
                // The e-map list dialog reads the current site from the session store under
                // "site", so it is stored before the dialog is created.
                SessionStore.getInstance().put("site", mCurSite);
                dialog = EmapListDialogFragment.newInstance();
                break;
            case "fragment_label_edit":
                dialog = LabelEditDialogFragment.newInstance(true, null, null);
                break;
            default:
                return;
        }
        mRouter.showDialog(dialog, name);
    }

    @Override
    public void showOrHideVideoView() {
        mMapVideoControl.showOrHideView();
    }

    /**
     * Parses the tapped resource, builds the matching map entity and either shows its detail
     * dialog at once when the entity already has its name, or fetches the info on a background
     * task that dismisses loading and shows the dialog itself.
     */
    @Override
    public void showResourceDetail(String data) {
        JSResource jsResource = GsonUtil.getGson().fromJson(data, JSResource.class);
        if (jsResource == null) {
            return;
        }

        // The int type is mapped to the enum; a value with no constant gives null and the method
        // returns before loading is shown.
        JS_RESOURCE_TYPE type = JS_RESOURCE_TYPE.valueOf(jsResource.type);
        if (type == null) {
            return;
        }

        mViewModule.showLoading();
        // Remembered before the lookup so later label edit or delete actions apply to this
        // resource's id.
        mCurJSResource = jsResource;
        Object resource = null;

        switch (type) {
            case CAMERA:
            case ALARM_INPUT:
            case DOOR:
            case UVSS:
            case RADAR:
            case ELEVATOR:
                // All six device types are represented by one hotspot entity, looked up on the
                // current site and map type.
                OSMMapHotSpotEntity hotSpot = OSMFactory.createMapHotSpotEntity(mCurSite, String.valueOf(jsResource.id), mCurMapType);
                resource = hotSpot;
                if (ListUtil.isEmpty(hotSpot.getName())) {
                    // An empty name means the entity has not been filled yet; the task fetches it
                    // and shows the dialog, so this path returns without dismissing loading.
                    new HotSpotInfoRequestTask(type, hotSpot).execute();
                    return;
                }
                break;
            case SITE:
                // Site markers are looked up as GIS info by id alone, without site or map type; a
                // missing site marks it as not yet loaded.
                OSMGISInfoEntity gisInfo = OSMFactory.createGISEntity(String.valueOf(jsResource.id));
                resource = gisInfo;
                if (gisInfo.getSite() == null) {
                    new GISInfoRequestTask(type, gisInfo).execute();
                    return;
                }
                break;
            case HOT_REGION:
                OSMMapHotZoneEntity hotZone = OSMFactory.createMapHotZoneEntity(mCurSite, String.valueOf(jsResource.id), mCurMapType);
                resource = hotZone;
                if (ListUtil.isEmpty(hotZone.getName())) {
                    new HotZoneInfoRequestTask(type, hotZone).execute();
                    return;
                }
                break;
            case LABEL:
                OSMMapLabelEntity mapLabel = OSMFactory.createMapLabelEntity(mCurSite, String.valueOf(jsResource.id), mCurMapType);
                resource = mapLabel;
                if (ListUtil.isEmpty(mapLabel.getName())) {
                    new MapLabelInfoRequestTask(type, mapLabel).execute();
                    return;
                }
                break;
            default:
                return;
        }
        // Reached only when the entity was already filled, so the dialog can be shown
        // synchronously.
        mViewModule.dismissLoading();
        showDetailDialog(type, resource);
    }

    @Override
    public void startPlay() {
        // One hotspot entity per selected id; their info is fetched in HotSpotsRequestTask before
        // any playable is taken from them.
        List<OSMMapHotSpotEntity> hotSpotList = new ArrayList<>();
        for (JSResource resource : mJSResourceList) {
            OSMMapHotSpotEntity hotSpot = OSMFactory.createMapHotSpotEntity(mCurSite, String.valueOf(resource.id), mCurMapType);
            hotSpotList.add(hotSpot);
        }
        mViewModule.showLoading();
        new HotSpotsRequestTask(hotSpotList).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The page sends quoted, comma-separated ids; e.g. "\"12\",\"34\"" loses its quotes to "12,34"
     * and splits into ["12","34"], while an empty or quotes-only string returns early.
     */
    @Override
    public void subscribeRadarTrail(String ids) {
        if (ListUtil.isEmpty(ids) || ListUtil.isEmpty(ids.replace("\"", ""))) {
            return;
        }

        final String[] idList = ids.replace("\"", "").split(",");

        io.reactivex.Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                // Each id gets its own XCError slot for the service to fill.
                List<Pair<String, XCError>> radarIDs = new ArrayList<>();
                for (String id : idList) {
                    radarIDs.add(Pair.create(id, new XCError()));
                }
                // The blocking subscription call runs on the io scheduler, and the result is
                // delivered on the main thread.
                boolean b = OSADMessageSubscriptionService.subscribeRadarsByID(radarIDs);
                emitter.onNext(b);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // The subscription result is not used
                    }
                });
    }


    /**
     * Mirror of subscribeRadarTrail: the same id parsing, with the unsubscription run on the io
     * scheduler.
     */
    @Override
    public void unsubscribeRadarTrail(String ids) {
        if (ListUtil.isEmpty(ids) || ListUtil.isEmpty(ids.replace("\"", ""))) {
            return;
        }

        final String[] idList = ids.replace("\"", "").split(",");

        io.reactivex.Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                List<Pair<String, XCError>> radarIDs = new ArrayList<>();
                for (String id : idList) {
                    radarIDs.add(Pair.create(id, new XCError()));
                }

                boolean b = OSADMessageSubscriptionService.unsubscribeRadarsByID(radarIDs);
                emitter.onNext(b);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // The unsubscription result is not used
                    }
                });
    }

    /**
     * The observable's class decides the handler; arg carries that observable's payload and is
     * cast inside each handler.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof EditLabelObservable) {
            onEditLabel(arg);
        } else if (o instanceof ResourceFilterObservable) {
            onResourceFilter(arg);
        } else if (o instanceof LoadEmapObservable) {
            onLoadEmap(arg);
        } else if (o instanceof AddToPlayObservable) {
            onAddToPlay(arg);
        } else if (o instanceof ChangeSiteObservable) {
            onChangeSite(arg);
        } else if (o instanceof DeleteLabelObservable) {
            onDeleteLabel(arg);
        }
    }

    /**
     * The payload must be a list of OSVCameraEntity instances that also implement IPlayable; an
     * empty list only shows a prompt.
     */
    private void onAddToPlay(Object arg) {
        List<OSVCameraEntity> defPlayList = (List<OSVCameraEntity>) arg;
        List<IPlayable> playList = new ArrayList<>();
        for (OSVCameraEntity cameraEntity : defPlayList) {
            playList.add((IPlayable) cameraEntity);
        }

        if (playList.size() == 0) {
            mViewModule.promptNoPlayResource();
            return;
        }

        // Playback goes straight to the video sub-control; unlike HotSpotsRequestTask, the map
        // selection is left untouched.
        mMapVideoControl.startPlay(playList);
        mViewModule.showPlayListHandleImage();
    }

    /**
     * Tells the page the new site id, restores the full filter and rebuilds the e-map list for
     * that site with isChangeSite true, which keeps MapListInitTask from reloading the GIS map;
     * mLastSite is left as the starting site.
     */
    private void onChangeSite(Object object) {
        mCurSite = (OSBSiteEntity) object;

        JSSiteId jsSiteId = new JSSiteId();
        jsSiteId.siteid = Integer.parseInt(mCurSite.getID());
        Gson gson = GsonUtil.getGson();
        mViewModule.changeSite(gson.toJson(jsSiteId));

        mCurResourceTypeList.clear();
        for (JS_RESOURCE_TYPE type : JS_RESOURCE_TYPE.values()) {
            mCurResourceTypeList.add(type.getValue());
        }
        new MapListInitTask(mCurSite, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The payload is ignored: the deleted label is always the resource whose detail was last
     * opened, via mCurJSResource.
     */
    private void onDeleteLabel(Object object) {
        JSResourceId jsResourceId = new JSResourceId();
        jsResourceId.id = mCurJSResource.id;
        Gson gson = GsonUtil.getGson();
        mViewModule.deleteLabel(gson.toJson(jsResourceId));
    }

    /**
     * Expects a map with "type" (Boolean, true for add), "name" and "content"; a missing "type"
     * fails on unboxing, and an empty name cancels editing on the page.
     */
    private void onEditLabel(Object arg) {
        Map<String, Object> map = (Map<String, Object>) arg;
        boolean isAdd = (boolean) map.get("type");
        String name = (String) map.get("name");
        if (ListUtil.isEmpty(name)) {
            mViewModule.cancelEditLabel();
            return;
        }
        String description = (String) map.get("content");
        Gson gson = GsonUtil.getGson();
        if (isAdd) {
            // A new label carries no id; the page assigns it.
            JSLabelAdd jsLabelAdd = new JSLabelAdd();
            jsLabelAdd.name = name;
            jsLabelAdd.description = description;
            mViewModule.addLabel(gson.toJson(jsLabelAdd));
        } else {
            JSLabelEdit jsLabelEdit = new JSLabelEdit();
            // Edits target the resource whose detail was last opened.
            jsLabelEdit.id = mCurJSResource.id;
            jsLabelEdit.name = name;
            jsLabelEdit.description = description;
            mViewModule.editLabel(gson.toJson(jsLabelEdit));
        }
    }

    /**
     * Switches the page to the chosen static e-map, copying its id, name, view position, file path
     * and scale; mCurMapType becomes 0 while mCurMapID keeps its previous value.
     */
    private void onLoadEmap(Object arg) {
        OSMEmapEntity os = (OSMEmapEntity) arg;
        JSMap jsMap = new JSMap();
        jsMap.ID = Integer.parseInt(os.getID());
        jsMap.Name = os.getName();
        jsMap.ViewXPos = os.getViewXpos();
        jsMap.ViewYPos = os.getViewYpos();
        jsMap.FilePath = os.getFilePath();
        jsMap.Scale = os.getScale();
        Gson gson = GsonUtil.getGson();

        mViewModule.changeMap(gson.toJson(jsMap));

        mCurMapType = 0;
        mCurResourceTypeList.clear();
        for (JS_RESOURCE_TYPE type : JS_RESOURCE_TYPE.values()) {
            mCurResourceTypeList.add(type.getValue());
        }
    }

    /**
     * Replaces the shown types with the dialog's list and sends them as {"list":[...]}; the JSON
     * model holds the live field list itself.
     */
    private void onResourceFilter(Object arg) {
        List<Integer> resourceTypeList = (List<Integer>) arg;
        mCurResourceTypeList.clear();
        mCurResourceTypeList.addAll(resourceTypeList);
        JSResourceTypes types = new JSResourceTypes();
        types.list = mCurResourceTypeList;
        Gson gson = GsonUtil.getGson();
        mViewModule.filterResource(gson.toJson(types));
    }

    /**
     * Converts a radar trail message into the page's model, nesting each trail's time, angle and
     * distance coordinates under its GUID, tagged with the radar's element ID.
     */
    private void onSubscribeMessageReceivedEvent(IOSBMessageEntity message) {
        if (message instanceof OSADRadarTrailMsgEntity) {
            OSADRadarTrailMsgEntity msg = (OSADRadarTrailMsgEntity) message;
            JSRadarTrail jsRadarTrail = new JSRadarTrail();
            jsRadarTrail.ElementID = msg.getLogicalResource().getID();
            List<OSADRadarTrail> trails = msg.getRadarTrails();

            ArrayList<JSTrail> jsTrails = new ArrayList<>();
            for (OSADRadarTrail trail : trails) {
                JSTrail jsTrail = new JSTrail();
                jsTrail.TrailGuid = trail.getGUID();

                List<OSADCoordinate> coordinateList = trail.getCoordinateList();
                ArrayList<JSCoordinate> jsCoordinateList = new ArrayList<>();
                for (OSADCoordinate coordinate : coordinateList) {
                    JSCoordinate jsCoordinate = new JSCoordinate();
                    jsCoordinate.Time = coordinate.getTime();
                    jsCoordinate.Angle = coordinate.getAngle();
                    jsCoordinate.Distance = coordinate.getDistance();
                    jsCoordinateList.add(jsCoordinate);
                }

                jsTrail.CoordinateList = jsCoordinateList;
                jsTrails.add(jsTrail);
            }
            jsRadarTrail.RadarTrailList = jsTrails;

            Gson gson = GsonUtil.getGson();
            String param = gson.toJson(jsRadarTrail);
            mViewModule.updateRadarTrail(param);
        }
    }

    /**
     * Chooses the detail fragment and tag for the type; the entity reaches the fragment through
     * the session store under "detail_data" rather than through fragment arguments, and is stored
     * before the dialog is shown.
     */
    private void showDetailDialog(JS_RESOURCE_TYPE type, Object resource) {
        ResourceDetailDialogFragment detailDialog;
        String tag;
        switch (type) {
            case CAMERA:
                detailDialog = CameraDetailDialogFragment.newInstance();
                tag = "fragment_camera_detail";
                break;
            case ALARM_INPUT:
                detailDialog = AlarmInputDetailDialogFragment.newInstance();
                tag = "fragment_alarminput_detail";
                break;
            case DOOR:
                detailDialog = DoorDetailDialogFragment.newInstance();
                tag = "fragment_door_detail";
                break;
            case UVSS:
                detailDialog = UVSSDetailDialogFragment.newInstance();
                tag = "fragment_uvss_detail";
                break;
            case RADAR:
                detailDialog = RadarDetailDialogFragment.newInstance();
                tag = "fragment_radar_detail";
                break;
            case ELEVATOR:
                detailDialog = ElevatorDetailDialogFragment.newInstance();
                tag = "fragment_elevator_detail";
                break;
            case SITE:
                detailDialog = SiteDetailDialogFragment.newInstance();
                tag = "fragment_site_detail";
                break;
            case HOT_REGION:
                detailDialog = HotZoneDetailDialogFragment.newInstance();
                tag = "fragment_hotzone_detail";
                break;
            case LABEL:
                detailDialog = LabelDetailDialogFragment.newInstance();
                tag = "fragment_label_detail";
                // Labels also need to know whether the current site is remote; no site counts as
                // local.
                SessionStore.getInstance().put("is_remote_site", mCurSite != null && mCurSite.isRemoteSite());
                break;
            default:
                return;
        }
        SessionStore.getInstance().put("detail_data", resource);
        mRouter.showDialog(detailDialog, tag);

    }

    /**
     * Maps the logical resource type of the starting resource: 1 gives alarm input, 2 door, 3
     * UVSS, and any other value falls back to camera.
     */
    private int transfer2JSType(IOSBLogicalResourceEntity re) {
        JS_RESOURCE_TYPE type;
        switch (re.getLogicalResourceType()) {
            case 1:
                type = JS_RESOURCE_TYPE.ALARM_INPUT;
                break;
            case 2:
                type = JS_RESOURCE_TYPE.DOOR;
                break;
            case 3:
                type = JS_RESOURCE_TYPE.UVSS;
                break;
            default:
                type = JS_RESOURCE_TYPE.CAMERA;
                break;
        }
        return type.getValue();
    }


    /**
     * Has no onPostExecute; its only effect is setting mGISMapAPI, which goBack reads.
     */
    private class GISMapAPITask extends AsyncTask<Void, Void, Boolean> {
        private OSBSiteEntity mSite;
        private XCError mError = new XCError();

        public GISMapAPITask(OSBSiteEntity site) {
            mSite = site;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            mGISMapAPI = OSMMapService.requestGISAPI(mSite, mError);
            return mGISMapAPI;
        }
    }

    /**
     * Locates the starting resource, picks the map to open and then starts MapListInitTask and
     * GISMapAPITask in parallel; on failure loading is dismissed and the error handled.
     */
    private class LocationRequestTask extends AsyncTask<Void, Void, Boolean> {
        private IOSBLogicalResourceEntity mLogicalResource;
        private XCError mError = new XCError();
        private OSMElementLocationResult mLocation;

        LocationRequestTask(IOSBLogicalResourceEntity logicalResource) {
            mLogicalResource = logicalResource;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            mLocation = OSMMapService.requestElementLocation(mLogicalResource, mError);
            return XCResultChecker.isSuccess(mError);
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (!success) {
                mViewModule.dismissLoading();
                handleError(mError);
            } else {
                // The GIS map ("0") is chosen when the element is on GIS or sits on no e-map;
                // otherwise the first e-map's ID is used, e.g. a list whose first entry has ID "7"
                // gives "7" and map type 0.
                mCurMapID = (mLocation.isAddedToGIS() || ListUtil.isEmpty(mLocation.getEmapEntityArrayList())) ? "0" : ((OSMEmapEntity) mLocation.getEmapEntityArrayList().get(0)).getID();

                if ("0".equals(mCurMapID)) {
                    mCurMapType = 1;
                } else {
                    mCurMapType = 0;
                }
                // isChangeSite false makes this task load the GIS map URL after the e-map list
                // arrives; loading stays visible until then.
                new MapListInitTask(mCurSite, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                new GISMapAPITask(mCurSite).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Fetches a label's info in the background, then shows its detail dialog or reports the error.
     */
    private class MapLabelInfoRequestTask extends AsyncTask<Void, Void, Boolean> {

        private JS_RESOURCE_TYPE mType;
        private OSMMapLabelEntity mMapLabel;
        private XCError mError = new XCError();

        MapLabelInfoRequestTask(JS_RESOURCE_TYPE type, OSMMapLabelEntity mapLabel) {
            mType = type;
            mMapLabel = mapLabel;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return mMapLabel.requestMapLabelInfo(mError);
        }

        @Override
        protected void onPostExecute(Boolean success) {
            mViewModule.dismissLoading();
            if (success) {
                // The dialog type is re-derived from mCurJSResource rather than taken from mType.
                showDetailDialog(JS_RESOURCE_TYPE.valueOf(mCurJSResource.type), mMapLabel);
            } else {
                handleError(mError);
            }
        }
    }

    /**
     * Fetches a hot zone's info and, when it succeeded and its associated e-map has no name yet,
     * that e-map's info as well.
     */
    private class HotZoneInfoRequestTask extends AsyncTask<Void, Void, Boolean> {
        private JS_RESOURCE_TYPE mType;
        private OSMMapHotZoneEntity mHotZone;
        private XCError mError = new XCError();

        HotZoneInfoRequestTask(JS_RESOURCE_TYPE type, OSMMapHotZoneEntity hotZone) {
            mType = type;
            mHotZone = hotZone;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean hotZoneInfo = mHotZone.requestHotZoneInfo(mError);

            if (hotZoneInfo) {
                OSMEmapEntity emap = mHotZone.getAssociatedEmap();
                if (ListUtil.isEmpty(emap.getName())) {
                    // A failure here writes mError but does not change the returned result, so the
                    // detail dialog still opens.
                    emap.requestEmapInfo(mError);
                }
            }

            return hotZoneInfo;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            mViewModule.dismissLoading();
            if (success) {
                showDetailDialog(mType, mHotZone);
            } else {
                handleError(mError);
            }
        }
    }

    /**
     * Fetches a site marker's GIS info and, when its site has no name yet, that site's info.
     */
    private class GISInfoRequestTask extends AsyncTask<Void, Void, Boolean> {
        private JS_RESOURCE_TYPE mType;
        private OSMGISInfoEntity mGISInfo;
        private XCError mError = new XCError();

        GISInfoRequestTask(JS_RESOURCE_TYPE type, OSMGISInfoEntity gisInfo) {
            mType = type;
            mGISInfo = gisInfo;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean GISInfo = mGISInfo.requestGISInfo(mError);
            if (GISInfo && mGISInfo.getSite() != null && TextUtils.isEmpty(mGISInfo.getSite().getName())) {
                // The site request uses a throwaway error object, so its failure neither changes
                // the result nor reaches handleError.
                mGISInfo.getSite().requestSiteInfo(new XCError());
            }
            return GISInfo;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            mViewModule.dismissLoading();
            if (success) {
                showDetailDialog(mType, mGISInfo);
            } else {
                handleError(mError);
            }
        }
    }

    /**
     * Fetches a device hotspot's info and, when needed, its logical resource's info before the
     * detail dialog is shown.
     */
    private class HotSpotInfoRequestTask extends AsyncTask<Void, Void, Boolean> {

        private JS_RESOURCE_TYPE mType;
        private OSMMapHotSpotEntity mHotSpot;
        private XCError mError = new XCError();

        HotSpotInfoRequestTask(JS_RESOURCE_TYPE type, OSMMapHotSpotEntity hotSpot) {
            mType = type;
            mHotSpot = hotSpot;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean hotSpotInfo = mHotSpot.requestHotSpotInfo(mError);
            if (hotSpotInfo && ListUtil.isEmpty(mHotSpot.getLogicalResource().getName())) {
                // When the logical resource still has no name, success depends on this second
                // request, so a failure here suppresses the dialog.
                return mHotSpot.getLogicalResource().requestLogicalResourceInfo(mError);
            }
            return hotSpotInfo;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            mViewModule.dismissLoading();
            if (success) {
                showDetailDialog(mType, mHotSpot);
            } else {
                handleError(mError);
            }
        }
    }

    /**
     * Fills every selected hotspot and its logical resource, then plays whatever succeeded;
     * mHotSpotList is a copy, so later selection changes do not affect a running task.
     */
    private class HotSpotsRequestTask extends AsyncTask<Void, Void, Boolean> {
        private List<OSMMapHotSpotEntity> mHotSpotList = new ArrayList<>();
        private XCError mError = new XCError();
        private List<OSMMapHotSpotEntity> mSuccList = new ArrayList<>();

        HotSpotsRequestTask(List<OSMMapHotSpotEntity> hotSpots) {
            mHotSpotList.addAll(hotSpots);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            for (OSMMapHotSpotEntity hotSpot : mHotSpotList) {
                // Each part is requested only when its name is still empty, by short-circuit; a
                // hotspot counts as ready only when both parts are filled, and mError keeps the
                // last failure.
                if ((!ListUtil.isEmpty(hotSpot.getName()) || hotSpot.requestHotSpotInfo(mError)) && (!ListUtil.isEmpty(hotSpot.getLogicalResource().getName()) || hotSpot.getLogicalResource().requestLogicalResourceInfo(mError))) {
                    mSuccList.add(hotSpot);
                }
            }
            // Partial success is enough: with 3 selected and 1 failing, 2 are kept and the task
            // reports true.
            return mSuccList.size() > 0;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            mViewModule.dismissLoading();
            if (!success) {
                handleError(mError);
            } else {
                List<IPlayable> playList = new ArrayList<>();
                for (OSMMapHotSpotEntity hotSpot : mSuccList) {
                    // Every logical resource is cast to IPlayableResource; resources without a
                    // playable are skipped.
                    IPlayable playable = ((IPlayableResource) hotSpot.getLogicalResource()).getPlayable();
                    if (playable != null) {
                        playList.add(playable);
                    }
                }

                // If every ready hotspot lacked a playable, the user is prompted and the selection
                // is kept.
                if (playList.size() == 0) {
                    mViewModule.promptNoPlayResource();
                    return;
                }

                mMapVideoControl.startPlay(playList);
                mViewModule.showPlayListHandleImage();
                // The selection is cleared only after playback has actually started.
                mJSResourceList.clear();
            }
        }
    }

    /**
     * Loads the e-map list for a site; started from LocationRequestTask with isChangeSite false
     * and from onChangeSite with true.
     */
    private class MapListInitTask extends AsyncTask<Void, Void, Boolean> {
        private OSBSiteEntity mSite;
        private XCError mError = new XCError();
        private boolean mIsChangeSite;

        public MapListInitTask(OSBSiteEntity site, boolean isChangeSite) {
            mSite = site;
            mIsChangeSite = isChangeSite;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // The e-map list behaviour is built with the site of the first task, and rebuilt for
            // the new site on a site change.
            if (emapListBehavior == null || mIsChangeSite) {
                emapListBehavior = new EmapListBehavior(mSite);
            }
            emapListBehavior.requestEmapList(mError);
            // Success is read from the error object rather than from a return value.
            return XCResultChecker.isSuccess(mError);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            mViewModule.dismissLoading();
            if (!aBoolean) {
                handleError(mError);
            } else {
                // The static e-map button is shown only when the site has at least one e-map.
                mViewModule.updateEmapBtnVisibility(emapListBehavior.getEmapList().size() > 0);

                // Only the initial load opens the GIS map page; after a site change the page has
                // already been told through changeSite.
                if (!mIsChangeSite) {
                    mViewModule.loadGISMap(getMapUrl());
                }
            }
        }
    }


}
