/*
 * Presents a map page, which the view hosts and fills in as JSON calls, and links it to the native
 * map, session and license services. The constructor registers this object with five observable
 * singletons, builds the resource-type filter and, when SessionStore holds a "logical_resource",
 * starts LocationRequestTask. That task sets the current map ID and type, then runs
 * MapListInitTask and GISMapAPITask in parallel. MapListInitTask then asks the view to load the
 * map URL. After that, getters answer the page from shared fields (site, map ID and type, filter
 * list, focused resource, playback selection), and dialog events arrive through update().
 * Background tasks fetch missing entity data and open detail dialogs in onPostExecute on the main
 * thread, while emapListBehavior and mGISMapAPI are written on worker threads.
 */
package hik.common.os.acshdintegratemodule.map.control;

import android.os.AsyncTask;

import com.google.gson.Gson;

import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.BaseDialogFragment;
import hik.business.os.HikcentralMobile.core.base.PageNavigator;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.business.os.HikcentralMobile.core.error.XCErrorMessage;
import hik.business.os.HikcentralMobile.core.model.control.EmapListBehavior;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Camera;
import hik.business.os.HikcentralMobile.core.util.GsonUtil;
import hik.business.os.HikcentralMobile.core.util.ListUtil;
import hik.business.os.HikcentralMobile.core.util.Logger;
import hik.common.os.acshdintegratemodule.map.business.observable.ChangeSiteObservable;
import hik.common.os.acshdintegratemodule.map.business.observable.DeleteLabelObservable;
import hik.common.os.acshdintegratemodule.map.business.observable.EditLabelObservable;
import hik.common.os.acshdintegratemodule.map.business.observable.LoadEmapObservable;
import hik.common.os.acshdintegratemodule.map.business.observable.ResourceFilterObservable;
import hik.common.os.acshdintegratemodule.map.constant.JS_RESOURCE_TYPE;
import hik.common.os.acshdintegratemodule.map.contract.MapContract;
import hik.common.os.acshdintegratemodule.map.entity.JSError;
import hik.common.os.acshdintegratemodule.map.entity.JSLabelAdd;
import hik.common.os.acshdintegratemodule.map.entity.JSLabelEdit;
import hik.common.os.acshdintegratemodule.map.entity.JSLanguage;
import hik.common.os.acshdintegratemodule.map.entity.JSLicense;
import hik.common.os.acshdintegratemodule.map.entity.JSMap;
import hik.common.os.acshdintegratemodule.map.entity.JSMapID;
import hik.common.os.acshdintegratemodule.map.entity.JSResource;
import hik.common.os.acshdintegratemodule.map.entity.JSResourceId;
import hik.common.os.acshdintegratemodule.map.entity.JSResourceTypes;
import hik.common.os.acshdintegratemodule.map.entity.JSSessionInfo;
import hik.common.os.acshdintegratemodule.map.entity.JSSiteId;
import hik.common.os.acshdintegratemodule.map.view.AlarmInputDetailDialogFragment;
import hik.common.os.acshdintegratemodule.map.view.CameraDetailDialogFragment;
import hik.common.os.acshdintegratemodule.map.view.DoorDetailDialogFragment;
import hik.common.os.acshdintegratemodule.map.view.EmapListDialogFragment;
import hik.common.os.acshdintegratemodule.map.view.HotZoneDetailDialogFragment;
import hik.common.os.acshdintegratemodule.map.view.LabelDetailDialogFragment;
import hik.common.os.acshdintegratemodule.map.view.LabelEditDialogFragment;
import hik.business.os.HikcentralHD.map.view.UVSSDetailDialogFragment;
import hik.common.os.acshdintegratemodule.map.view.ResourceFilterDialogFragment;
import hik.common.os.acshdintegratemodule.map.view.SiteDetailDialogFragment;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class MapControl extends BasePresenter implements MapContract.IControl, Observer {
    /**
     * URL schemes that getMapUrl picks between from the server access type.
     */
    private static final String HTTPS = "https";
    private static final String       HTTP       = "http";
    private static final String       TAG        = "MapControl";
    /**
     * Used to leave the page and to host every dialog this presenter opens.
     */
    private              PageNavigator       mRouter;
    /**
     * The view that hosts the map page; each JSON command for the page goes through it.
     */
    private              MapContract.IView mViewModule;
    /**
     * Site that map requests and factory calls target. It is null when the license lacks Rsm
     * support or no logical resource was found, and onChangeSite replaces it.
     */
    private OSBSiteEntity             mCurSite;
    /**
     * Set only in initData to the starting site. getSessionInfo compares the page's requested site
     * with it to choose the login session or a remote one.
     */
    private OSBSiteEntity             mLastSite;
    /**
     * The resource the page focuses on. At first it is the starting resource, and each
     * showResourceDetail call replaces it; label edit and delete use its id.
     */
    private JSResource mCurJSResource   = new JSResource();
    /**
     * Resources picked for playback; canSelectMore reports fewer than 64 entries.
     */
    private List<JSResource> mJSResourceList = new ArrayList<>();
    private MapVideoControl mMapVideoControl;
    /**
     * Created lazily on a worker thread by MapListInitTask and read in its onPostExecute.
     */
    private EmapListBehavior emapListBehavior;
    /**
     * Map shown by the page as a numeric string, where "0" pairs with map type 1. It stays null
     * until LocationRequestTask succeeds, and getMapID parses it.
     */
    private String                    mCurMapID;
    /**
     * Resource type values currently shown. The filter dialog receives it, and site, map and
     * filter changes rewrite its contents.
     */
    private ArrayList<Integer>        mCurResourceTypeList = new ArrayList<>();
    /**
     * 1 while mCurMapID is "0" and 0 for a specific e-map; it is passed to every OSMFactory call
     * that builds map entities.
     */
    private int                       mCurMapType          = 1;
    /**
     * Written on a worker thread by GISMapAPITask. goBack returns to map ID 0 instead of leaving
     * only when this is true.
     */
    private boolean                   mGISMapAPI           = false;

    /**
     * setControl runs before initData, so the view already has this presenter when initData shows
     * loading and starts the location request.
     */
    public MapControl(PageNavigator router, MapContract.IView viewModule) {
        mRouter = router;
        mViewModule = viewModule;
        mViewModule.setControl(this);

        addObservable();
        initData();
        initSubControl();
    }

    /**
     * Each registration here is undone by deleteObservable in onDestroy; until then the singletons
     * hold this presenter and call update() on it.
     */
    private void addObservable() {
        EditLabelObservable.getInstance().addObserver(this);
        ResourceFilterObservable.getInstance().addObserver(this);
        LoadEmapObservable.getInstance().addObserver(this);
        ChangeSiteObservable.getInstance().addObserver(this);
        DeleteLabelObservable.getInstance().addObserver(this);
    }

    private void deleteObservable() {
        EditLabelObservable.getInstance().deleteObserver(this);
        ResourceFilterObservable.getInstance().deleteObserver(this);
        LoadEmapObservable.getInstance().deleteObserver(this);
        ChangeSiteObservable.getInstance().deleteObserver(this);
        DeleteLabelObservable.getInstance().deleteObserver(this);
    }

    /**
     * The filter starts with every JS_RESOURCE_TYPE value. With no "logical_resource" in
     * SessionStore the method returns early, so no location request runs and the page is never
     * loaded.
     */
    private void initData() {
        for (JS_RESOURCE_TYPE type : JS_RESOURCE_TYPE.values()) {
            mCurResourceTypeList.add(type.getValue());
        }

        IOSBLogicalResourceEntity resource = (IOSBLogicalResourceEntity) SessionStore.getInstance().get("logical_resource");
        if (resource == null) {
            return;
        }

        // Only when the license reports Rsm support is the resource's parent-area site used;
        // otherwise the site stays null and getSiteID reports 0.
        mCurSite = OSBServer.getLicenseDetails().isRsmSupport() ? resource.getParentArea().getSite() : null;
        mLastSite = mCurSite;
        // Integer.parseInt throws NumberFormatException if the resource ID is not a decimal
        // integer.
        mCurJSResource.id = Integer.parseInt(resource.getID());
        mCurJSResource.type = transfer2JSType(resource);

        // The loading indicator stays up until LocationRequestTask fails or the MapListInitTask it
        // starts finishes.
        mViewModule.showLoading();
        // The thread-pool executor lets this task run beside others instead of queueing on
        // AsyncTask's default serial executor.
        new LocationRequestTask(resource).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void initSubControl() {

    }

    /**
     * Casts each camera entity to Camera. An empty list prompts that nothing can play and returns
     * before playback starts.
     */
    private void onAddToPlay(Object arg) {
        List<OSVCameraEntity> cameraEntities = (List<OSVCameraEntity>) arg;
        List<Camera> cameraList = new ArrayList<>();
        for (OSVCameraEntity cameraEntity : cameraEntities) {
            cameraList.add((Camera) cameraEntity);
        }
        if (cameraList.size() == 0) {
            mViewModule.promptNoPlayResource();
            return;
        }
        mMapVideoControl.startPlay(cameraList);
        mViewModule.showPlayListHandleImage();
    }

    /**
     * Reports the device's default-locale language code, such as "en", wrapped in a JSLanguage
     * object.
     */
    @Override
    public String getLanguage() {
        JSLanguage jsLanguage = new JSLanguage();
        jsLanguage.language = Locale.getDefault().getLanguage();
        return GsonUtil.getGson().toJson(jsLanguage);
    }

    /**
     * Copies four license flags from the server. Live view and playback are reported as supported
     * in every case.
     */
    @Override
    public String getLicense() {
        OSBLicenseDetails licenseDetails = OSBServer.getLicenseDetails();
        JSLicense license = new JSLicense();
        license.ACSSupport = licenseDetails.isAcsSupport();
        license.CarCheckUnitSupport = licenseDetails.isCarCheckUnitSupport();
        license.GISSupport = licenseDetails.isGisSupport();
        license.RsmSupport = licenseDetails.isRsmSupport();
        license.LiveviewSupport = true;
        license.PlaybackSupport = true;
        return GsonUtil.getGson().toJson(license);
    }

    @Override
    public String getMapUrl() {
        // Access type 0 gives http and any other value gives https; host and port follow, then the
        // fixed path fragment "/#/mobile/map".
        return String.format("%s://%s:%s/#/mobile/map", OSBServer.getAccessType() == 0?HTTP:HTTPS, OSBServer.getHostAddress(), OSBServer.getHostPort());
    }

    /**
     * Wraps mCurMapID as an integer. If the location request has not yet set it, parseInt(null)
     * throws NumberFormatException.
     */
    @Override
    public String getMapID() {
        JSMapID mapID = new JSMapID();
        mapID.mapID = Integer.parseInt(mCurMapID);
        return GsonUtil.getGson().toJson(mapID);
    }

    /**
     * Returns the session and token the page uses for a site. For example, with mLastSite ID "3" a
     * request for 3 gets the login user's own session. A request for 7 gets a remote session
     * requested for mCurSite, and the XCError passed there is not kept.
     */
    @Override
    public String getSessionInfo(String siteId) {
        // Changes every "ID" to "id", so a key such as "siteID" becomes "siteid" and matches
        // JSSiteId's field when Gson parses it.
        siteId = siteId.replace("ID", "id");
        Gson gson = GsonUtil.getGson();
        JSSiteId s = gson.fromJson(siteId, JSSiteId.class);

        OSBSessionInfo sessionInfo;
        // The login session is used when the requested site is the starting site, or when the page
        // asks for site 0 and there was no starting site.
        if ((null != mLastSite && mLastSite.getID().equals(String.valueOf(s.siteid))) ||
                (s.siteid == 0 && null == mLastSite)) {
            sessionInfo = OSBServer.getLoginUser().getSessionInfo();
        } else {
            sessionInfo = OSBServer.getLoginUser().requestRemoteSiteSessionInfo(mCurSite, new XCError());
        }
        JSSessionInfo jsSessionInfo = new JSSessionInfo();
        jsSessionInfo.session = sessionInfo.getSessionID();
        jsSessionInfo.token = sessionInfo.getToken();

        return gson.toJson(jsSessionInfo);
    }

    @Override
    public String getSiteID() {
        JSSiteId jsSiteId = new JSSiteId();
        // 0 stands for "no site" when mCurSite is null, matching the siteid 0 case in
        // getSessionInfo.
        jsSiteId.siteid = mCurSite != null ? Integer.parseInt(mCurSite.getID()) : 0;
        return GsonUtil.getGson().toJson(jsSiteId);
    }

    @Override
    public String getResource() {
        // Serializes whichever resource is currently focused, so after a detail view the page gets
        // that resource, not the starting one.
        return GsonUtil.getGson().toJson(mCurJSResource);
    }

    /**
     * On map type 1, or when the GIS API check did not succeed, the page is left through the
     * router. Otherwise the page switches to map ID 0, and the map ID, map type and filter are
     * reset to match it.
     */
    @Override
    public void goBack() {
        if (mCurMapType == 1 || !mGISMapAPI) {
            mRouter.goBack();
            return;
        }

        JSMap jsMap = new JSMap();
        // Only ID is set; the other JSMap fields keep their defaults.
        jsMap.ID = 0;
        Gson gson = GsonUtil.getGson();
        mViewModule.changeMap(gson.toJson(jsMap));

        // Keeps the same pairing LocationRequestTask uses: ID "0" goes with map type 1.
        mCurMapID = "0";
        mCurMapType = 1;
        mCurResourceTypeList.clear();
        JS_RESOURCE_TYPE[] resourceTypes = JS_RESOURCE_TYPE.values();
        for (JS_RESOURCE_TYPE type : resourceTypes) {
            // Keeps only enum entries whose value is 4, 7, 8 or 1, in enum declaration order, the
            // same subset onChangeSite uses.
            if (type.getValue() == 4
                    || type.getValue() == 7
                    || type.getValue() == 8
                    || type.getValue() == 1) {
                mCurResourceTypeList.add(type.getValue());
            }
        }
    }

    /**
     * Parses the page's resource JSON, builds the matching map entity for the current site and map
     * type, and opens its detail dialog. If the entity lacks data, a background task loads it
     * first and opens the dialog itself.
     */
    @Override
    public void showResourceDetail(String resource) {
        Gson gson = GsonUtil.getGson();
        JSResource jsResource = gson.fromJson(resource, JSResource.class);
        if (jsResource == null) {
            return;
        }
        JS_RESOURCE_TYPE type = JS_RESOURCE_TYPE.valueOf(jsResource.type);
        // A null result from JS_RESOURCE_TYPE.valueOf is treated as an unrecognized type, so
        // nothing is shown.
        if (type == null) {
            return;
        }

        mViewModule.showLoading();
        // Stored before any task starts, so label edit and delete events and
        // MapLabelInfoRequestTask read this resource.
        mCurJSResource = jsResource;
        //detail resource info
        Object detailInfo;
        switch (type) {
            case ALARM_INPUT:
                OSMMapHotSpotEntity alarmInputHotSpot = OSMFactory.createMapHotSpotEntity(mCurSite, String.valueOf(jsResource.id), mCurMapType);
                detailInfo = alarmInputHotSpot;
                // An empty name means the hot spot's data is not loaded yet. The task fetches it,
                // dismisses loading and opens the dialog, so this method returns without doing
                // either.
                if (ListUtil.isEmpty(alarmInputHotSpot.getName())) {
                    // execute() uses AsyncTask's serial executor, unlike the thread-pool tasks
                    // started elsewhere.
                    new HotSpotInfoRequestTask(type, alarmInputHotSpot).execute();
                    return;
                }
                break;
            case CAMERA:
                OSMMapHotSpotEntity cameraHotSpot = OSMFactory.createMapHotSpotEntity(mCurSite, String.valueOf(jsResource.id), mCurMapType);
                detailInfo = cameraHotSpot;
                if (ListUtil.isEmpty(cameraHotSpot.getName())) {
                    new HotSpotInfoRequestTask(type, cameraHotSpot).execute();
                    return;
                }
                break;
            case DOOR:
                OSMMapHotSpotEntity doorHotSpot = OSMFactory.createMapHotSpotEntity(mCurSite, String.valueOf(jsResource.id), mCurMapType);
                detailInfo = doorHotSpot;
                if (ListUtil.isEmpty(doorHotSpot.getName())) {
                    new HotSpotInfoRequestTask(type, doorHotSpot).execute();
                    return;
                }
                break;
            case HOT_REGION:
                OSMMapHotZoneEntity hotZoneEntity = OSMFactory.createMapHotZoneEntity(mCurSite, String.valueOf(jsResource.id), mCurMapType);
                detailInfo = hotZoneEntity;
                if (ListUtil.isEmpty(hotZoneEntity.getName())) {
                    new HotZoneInfoRequestTask(type, hotZoneEntity).execute();
                    return;
                }
                break;
            case UVSS:
                OSMMapHotSpotEntity uvssHotSpot = OSMFactory.createMapHotSpotEntity(mCurSite, String.valueOf(jsResource.id), mCurMapType);
                detailInfo = uvssHotSpot;
                if (ListUtil.isEmpty(uvssHotSpot.getName())) {
                    new HotSpotInfoRequestTask(type, uvssHotSpot).execute();
                    return;
                }
                break;
            case SITE:
                // A GIS entity is built from the ID alone, without mCurSite, and counts as loaded
                // once it has a site.
                OSMGISInfoEntity gisInfoEntity = OSMFactory.createGISEntity(String.valueOf(jsResource.id));
                detailInfo = gisInfoEntity;
                if (gisInfoEntity.getSite() == null) {
                    new GISInfoRequestTask(type, gisInfoEntity).execute();
                    return;
                }
                break;
            case LABEL:
                OSMMapLabelEntity mapLabelEntity = OSMFactory.createMapLabelEntity(mCurSite, String.valueOf(jsResource.id), mCurMapType);
                detailInfo = mapLabelEntity;
                if (ListUtil.isEmpty(mapLabelEntity.getName())) {
                    new MapLabelInfoRequestTask(type, mapLabelEntity).execute();
                    return;
                }
                break;
            default:
                return;
        }

        // Reached only when the entity already had its data, so the dialog opens with no network
        // request.
        mViewModule.dismissLoading();
        showDetailDialog(type, detailInfo);
    }

    /**
     * Picks the dialog and fragment tag for a resource type, stores the entity for the dialog to
     * read and shows it. Unlisted types return before anything is stored.
     */
    private void showDetailDialog(JS_RESOURCE_TYPE type, Object data) {
        BaseDialogFragment dialogFragment;
        String fragmentTag;
        switch (type) {
            case CAMERA:
                dialogFragment = CameraDetailDialogFragment.newInstance();
                fragmentTag = "fragment_camera_detail";
                break;
            case ALARM_INPUT:
                dialogFragment = AlarmInputDetailDialogFragment.newInstance();
                fragmentTag = "fragment_alarminput_detail";
                break;
            case DOOR:
                dialogFragment = DoorDetailDialogFragment.newInstance();
                fragmentTag = "fragment_door_detail";
                break;
            case LABEL:
                dialogFragment = LabelDetailDialogFragment.newInstance();
                fragmentTag = "fragment_label_detail";
                // Records whether the current site is remote for the label dialog; with no site
                // this is false.
                SessionStore.getInstance().put("is_remote_site", mCurSite != null && mCurSite.isRemoteSite());
                break;
            case HOT_REGION:
                dialogFragment = HotZoneDetailDialogFragment.newInstance();
                fragmentTag = "fragment_hotzone_detail";
                break;
            case SITE:
                fragmentTag = "fragment_site_detail";
                dialogFragment = SiteDetailDialogFragment.newInstance();
                break;
            case UVSS:
                dialogFragment = UVSSDetailDialogFragment.newInstance();
                fragmentTag = "fragment_uvss_detail";
                break;
            default:
                return;
        }

        // The dialog reads its data from SessionStore, so the entry must be stored before showDialog.
        SessionStore.getInstance().put("detail_data", data);
        mRouter.showDialog(dialogFragment, fragmentTag);
    }

    /**
     * editSelectResource adds entries without checking this limit, so the cap holds only when
     * callers check this method first.
     */
    @Override
    public boolean canSelectMore() {
        return mJSResourceList.size() < 64;
    }

    /**
     * Selecting appends the parsed resource, so selecting the same id twice gives two entries.
     * Deselecting removes only the first entry with that id.
     */
    @Override
    public void editSelectResource(String resource, boolean isSelected) {
        Gson gson = GsonUtil.getGson();
        JSResource jsResource = gson.fromJson(resource, JSResource.class);
        if (jsResource == null) {
            return;
        }

        if (isSelected) {
            mJSResourceList.add(jsResource);
        } else {
            for (JSResource res : mJSResourceList) {
                if (res.id == jsResource.id) {
                    mJSResourceList.remove(res);
                    // Leaving the loop right after remove is required: continuing a for-each over
                    // a list just changed would throw ConcurrentModificationException.
                    break;
                }
            }
        }

        // For example, selecting two resources and then deselecting one reports 1.
        mViewModule.updateSelectNum(mJSResourceList.size());
    }

    @Override
    public void cancelSelect() {
        //clear list
        mJSResourceList.clear();
    }

    /**
     * Turns each selected id into a hot spot on the current site and map type, then fetches their
     * data in the background. An empty selection makes the task return false and report its unused
     * error.
     */
    @Override
    public void startPlay() {
        List<OSMMapHotSpotEntity> hotSpotList = new ArrayList<>();
        for (JSResource res : mJSResourceList) {
            hotSpotList.add(OSMFactory.createMapHotSpotEntity(mCurSite, String.valueOf(res.id), mCurMapType));
        }

        mViewModule.showLoading();
        new HotSpotsRequestTask(hotSpotList).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void handleMapError(String error) {
        // A null result, such as from empty input, is ignored.
        JSError jsError = GsonUtil.getGson().fromJson(error, JSError.class);
        if (jsError == null) {
            return;
        }

        int code = jsError.errorCode;
        // These codes produce no message for the user.
        if (200 == code
                || 216 == code
                || 223 == code
                || 220 == code
                || 222 == code
        ) {
            //these codes are not reported to the user
        } else if (731 == code
                || 498 == code) {
            //no GIS map available
            mViewModule.showNoGIS();
        } else if (!ListUtil.isEmpty(jsError.message)) {
            // The page's own message is preferred over a message looked up from the code.
            mViewModule.showToast(jsError.message);
        } else {
            // With an empty description, the toast text comes from XCErrorMessage's lookup for the
            // code, for example code 500 with no page message.
            XCError xcError = new XCError(jsError.errorCode, "");
            mViewModule.showToast(XCErrorMessage.getMessage(xcError));
        }
    }

    @Override
    public void showOrHideVideoView() {
        // Delegates to the video sub-control.
        mMapVideoControl.showOrHideView();
    }

    /**
     * Opens the filter, label-edit or e-map list dialog by tag; any other tag opens nothing. The
     * tag also serves as the fragment tag.
     */
    @Override
    public void showDialog(String tag) {
        //filter, labeddit, map
        BaseDialogFragment dialogFragment;
        switch (tag) {
            case "fragment_resource_filter":
                // The filter dialog receives the current type list, so it starts from the types
                // now shown.
                dialogFragment = ResourceFilterDialogFragment.newInstance(mCurResourceTypeList);
                break;
            case "fragment_label_edit":
                dialogFragment = LabelEditDialogFragment.newInstance(true, null, null);
                break;
            case "fragment_static_map":
                // The e-map list dialog reads the current site from SessionStore.
                SessionStore.getInstance().put("site", mCurSite);
                dialogFragment = EmapListDialogFragment.newInstance();
                break;
            default:
                return;
        }
        mRouter.showDialog(dialogFragment, tag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the five singletons from holding this presenter and calling
        // update() after it is destroyed.
        deleteObservable();
    }

    /**
     * The pause, resume and stop callbacks only delegate to the base presenter.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    // observer
    @Override
    public void update(Observable o, Object arg) {
        // Dispatches on the observable's class; the type of arg depends on the sender, and each
        // handler casts it. Updates from other observables are ignored.
        if (o instanceof EditLabelObservable) {
            onEditLabel(arg);
        } else if (o instanceof ResourceFilterObservable) {
            onResourceFilter(arg);
        } else if (o instanceof LoadEmapObservable) {
            onLoadEmap(arg);
        } else if (o instanceof ChangeSiteObservable) {
            onChangeSite(arg);
        } else if (o instanceof DeleteLabelObservable) {
            onDeleteLabel(arg);
        }
    }

    /**
     * Expects a map with "type" (true to add, false to edit), "name" and "content". A missing
     * "type" entry throws NullPointerException when unboxed, and an empty name cancels the edit on
     * the page.
     */
    private void onEditLabel(Object arg) {
        Map<String, Object> params = (Map) arg;
        boolean isAdd = (boolean) params.get("type");
        String name = (String) params.get("name");
        if (ListUtil.isEmpty(name)) {
            mViewModule.cancelEditLabel();
            return;
        }
        String content = (String) params.get("content");

        Gson gson = GsonUtil.getGson();
        if (isAdd) {
            JSLabelAdd jsLabelAdd = new JSLabelAdd();
            jsLabelAdd.name = name;
            jsLabelAdd.description = content;

            mViewModule.addLabel(gson.toJson(jsLabelAdd));
        } else {
            JSLabelEdit jsLabelEdit = new JSLabelEdit();
            // An edit targets the resource whose detail was last opened, taken from
            // mCurJSResource.
            jsLabelEdit.id = mCurJSResource.id;
            jsLabelEdit.name = name;
            jsLabelEdit.description = content;

            mViewModule.editLabel(gson.toJson(jsLabelEdit));
        }
    }

    /**
     * Replaces the filter contents and sends the whole list to the page, which shows only those
     * resource types.
     */
    private void onResourceFilter(Object arg) {
        List<Integer> resourceTypeList = (List<Integer>) arg;
        mCurResourceTypeList.clear();
        mCurResourceTypeList.addAll(resourceTypeList);

        JSResourceTypes jsResourceTypes = new JSResourceTypes();
        // The JSON object refers to the shared list itself; it is serialized at once, before
        // anything else can change the list.
        jsResourceTypes.list = mCurResourceTypeList;
        Gson gson = GsonUtil.getGson();
        mViewModule.filterResource(gson.toJson(jsResourceTypes));
    }

    /**
     * Switches the page to the chosen static e-map. Map type becomes 0, so later factory calls
     * target e-map entities, and every resource type is shown again.
     */
    private void onLoadEmap(Object arg) {
        OSMEmapEntity emapEntity = (OSMEmapEntity) arg;
        JSMap jsMap = new JSMap();
        // parseInt throws NumberFormatException if the e-map ID is not a decimal integer.
        jsMap.ID = Integer.parseInt(emapEntity.getID());
        jsMap.Name = emapEntity.getName();
        jsMap.ViewXPos = emapEntity.getViewXpos();
        jsMap.ViewYPos = emapEntity.getViewYpos();
        jsMap.FilePath = emapEntity.getFilePath();
        Gson gson = GsonUtil.getGson();
        mViewModule.changeMap(gson.toJson(jsMap));

        //set data
        mCurMapType = 0;
        mCurResourceTypeList.clear();
        JS_RESOURCE_TYPE[] resourceTypes = JS_RESOURCE_TYPE.values();
        for (JS_RESOURCE_TYPE type : resourceTypes) {
            mCurResourceTypeList.add(type.getValue());
        }
    }

    /**
     * Switches to another site and tells the page. The filter is narrowed to values 4, 7, 8 and 1,
     * and the e-map list is reloaded. mLastSite is left as it was.
     */
    private void onChangeSite(Object arg) {
        mCurSite = (OSBSiteEntity) arg;

        JSSiteId jsSiteId = new JSSiteId();
        jsSiteId.siteid = Integer.parseInt(mCurSite.getID());
        Gson gson = GsonUtil.getGson();
        mViewModule.changeSite(gson.toJson(jsSiteId));

        //set data
        mCurResourceTypeList.clear();
        for (JS_RESOURCE_TYPE type : JS_RESOURCE_TYPE.values()) {
            if (type.getValue() == 4
                    || type.getValue() == 7
                    || type.getValue() == 8
                    || type.getValue() == 1) {
                mCurResourceTypeList.add(type.getValue());
            }
        }

        // isChangeSite true makes the task rebuild the list behavior for the new site and skip
        // reloading the map page.
        new MapListInitTask(mCurSite, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * arg is not read; the label to delete is the focused resource.
     */
    private void onDeleteLabel(Object arg) {
        JSResourceId jsResourceId = new JSResourceId();
        jsResourceId.id = mCurJSResource.id;
        Gson gson = GsonUtil.getGson();
        mViewModule.deleteLabel(gson.toJson(jsResourceId));
    }

    /**
     * Maps the logical resource type: 1 is ALARM_INPUT, 2 is DOOR, 3 is UVSS, and any other value,
     * for example 5, is CAMERA.
     */
    private int transfer2JSType(IOSBLogicalResourceEntity resource) {
        JS_RESOURCE_TYPE realType;
        switch (resource.getLogicalResourceType()) {
            case 1:
                realType = JS_RESOURCE_TYPE.ALARM_INPUT;
                break;
            case 2:
                realType = JS_RESOURCE_TYPE.DOOR;
                break;
            case 3:
                realType = JS_RESOURCE_TYPE.UVSS;
                break;
            default:
                realType = JS_RESOURCE_TYPE.CAMERA;
                break;
        }
        return realType.getValue();
    }

    /**
     * Asks the map service where the starting resource is placed, then chooses the first map to
     * show and starts the list and GIS checks.
     */
    private class LocationRequestTask extends AsyncTask<Void, Void, Boolean> {

        private XCError                     mError    = new XCError();
        private OSMElementLocationResult    mLocation;
        private IOSBLogicalResourceEntity   mLogicalResource;

        LocationRequestTask(IOSBLogicalResourceEntity mLogicalResource) {
            this.mLogicalResource = mLogicalResource;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            mLocation = OSMMapService.requestElementLocation(mLogicalResource, mError);
            // The accepted location error counts as success, the same as no error.
            return XCResultChecker.isSuccessOrIgnored(mError, XCResultChecker.ACCEPTED_LOCATION_ERROR);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // On failure no follow-up task runs, so loading must be dismissed here.
            if (!result) {
                mViewModule.dismissLoading();
                handleError(mError);
            } else {
                // A resource placed on the GIS map, or on no e-map, gives "0". Otherwise the first
                // e-map's ID is used; for example, e-maps 12 and 15 give "12" and map type 0.
                mCurMapID = mLocation.isAddedToGIS() || ListUtil.isEmpty(mLocation.getEmapEntityArrayList()) ?
                        "0" : mLocation.getEmapEntityArrayList().get(0).getID();
                if ("0".equals(mCurMapID)) {
                    mCurMapType = 1;
                } else {
                    mCurMapType = 0;
                }

                // Both tasks run in parallel. Loading is dismissed by MapListInitTask, and
                // GISMapAPITask only sets mGISMapAPI, so goBack reads false until it finishes.
                new MapListInitTask(mCurSite, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new GISMapAPITask(mCurSite).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Loads the site's e-map list, shows or hides the e-map button, and on the first run loads the
     * map page.
     */
    private class MapListInitTask extends AsyncTask<Void, Void, Boolean> {
        private XCError     mError    = new XCError();
        private OSBSiteEntity mSite;
        private boolean     mIsChangeSite;

        public MapListInitTask(OSBSiteEntity site, boolean isChangeSite) {
            mSite = site;
            mIsChangeSite = isChangeSite;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // The behavior is built on the first run and rebuilt for the new site on a site
            // change. Other runs reuse it and call requestList again.
            if (emapListBehavior == null || mIsChangeSite) {
                emapListBehavior = new EmapListBehavior(mSite);
            }
            emapListBehavior.requestList(mError);
            // An empty-result error counts as success, so a site with no e-maps still loads the
            // page and hides the button.
            return XCResultChecker.isSuccess(mError) || XCResultChecker.isErrorCode(mError, XCResultChecker.EMPTY_RESULT.getErrorCode());
        }

        @Override
        protected void onPostExecute(Boolean result) {
            mViewModule.dismissLoading();
            if (!result) {
                handleError(mError);
            } else {
                // The e-map button is visible only when the list has at least one entry.
                mViewModule.updateEmapBtnVisibility(emapListBehavior.getEmapList().size() > 0);
                // On a site change the page is already loaded and onChangeSite has told it the new
                // site, so it is not reloaded.
                if(!mIsChangeSite) {
                    mViewModule.loadGISMap(getMapUrl());
                }
            }
        }
    }

    /**
     * Checks whether the site supports the GIS map API and stores the result in mGISMapAPI; the
     * task has no onPostExecute, and mError is not examined.
     */
    private class GISMapAPITask extends AsyncTask<Void, Void, Boolean> {
        private OSBSiteEntity mSite;
        private XCError mError = new XCError();
        public GISMapAPITask(OSBSiteEntity site) {
            mSite = site;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            boolean result = OSMMapService.requestGISAPI(mSite, mError);
            mGISMapAPI = result;
            Logger.debug(TAG, "requestGISAPI res===" + result);
            return result;
        }
    }

    /**
     * Fills in missing hot spot and logical resource data for each selected hot spot and keeps
     * those that load. It succeeds if at least one does, and one XCError instance is reused for
     * every request.
     */
    private class HotSpotsRequestTask extends AsyncTask<Void, Void, Boolean> {
        private List<OSMMapHotSpotEntity> mHotSpotList  = new ArrayList<>();
        private List<OSMMapHotSpotEntity> mSuccList     = new ArrayList<>();
        private XCError                     mError       = new XCError();

        HotSpotsRequestTask(List<OSMMapHotSpotEntity> hotSpotList) {
            mHotSpotList.addAll(hotSpotList);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            for (OSMMapHotSpotEntity hotSpot : mHotSpotList) {
                if (ListUtil.isEmpty(hotSpot.getName())) {
                    if (!hotSpot.requestHotSpotInfo(mError)) {
                        // A hot spot whose data cannot be fetched is skipped, not failed on.
                        continue;
                    }
                }

                if(ListUtil.isEmpty(hotSpot.getLogicalResource().getName())) {
                    if (!hotSpot.getLogicalResource().requestLogicalResourceInfo(mError)) {
                        continue;
                    }
                }

                mSuccList.add(hotSpot);
            }

            return mSuccList.size() > 0;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            mViewModule.dismissLoading();
            if (!result) {
                handleError(mError);
            } else {
                // The code treats every logical resource as an AlarmResource; hot spots whose
                // getCamera is null are left out. For example, three selected, one failed fetch
                // and one without a camera give one camera.
                List<Camera> cameraList = new ArrayList<>();
                for (OSMMapHotSpotEntity hotSpot : mSuccList) {
                    AlarmResource alarmResource = (AlarmResource) hotSpot.getLogicalResource();
                    Camera camera = alarmResource.getCamera();
                    if (camera != null) {
                        cameraList.add(camera);
                    }
                }

                //no resource to play
                if (cameraList.size() == 0) {
                    mViewModule.promptNoPlayResource();
                    return;
                }
                mViewModule.showPlayListHandleImage();
                // The selection is cleared only when at least one camera was found; after a
                // failure or no cameras it stays for another try.
                mJSResourceList.clear();
            }
        }
    }

    /**
     * Loads a hot spot's data, plus its logical resource data when the name is still empty, then
     * opens the detail dialog for the given type.
     */
    private class HotSpotInfoRequestTask extends AsyncTask<Void, Void, Boolean> {
        private XCError                     mError    = new XCError();
        private JS_RESOURCE_TYPE mType;
        private OSMMapHotSpotEntity mHotSpot;

        HotSpotInfoRequestTask(JS_RESOURCE_TYPE type, OSMMapHotSpotEntity hotSpot) {
            mType = type;
            mHotSpot = hotSpot;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            if (!mHotSpot.requestHotSpotInfo(mError)) {
                return false;
            }
            if (ListUtil.isEmpty(mHotSpot.getLogicalResource().getName())) {
                // The result of the logical resource request decides success, because the dialog
                // needs its data.
                return mHotSpot.getLogicalResource().requestLogicalResourceInfo(mError);
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            mViewModule.dismissLoading();
            if (!result) {
                handleError(mError);
            } else {
                showDetailDialog(mType, mHotSpot);
            }
        }
    }

    /**
     * Loads GIS info for a site entity in the background, then opens the site detail dialog or
     * reports the error.
     */
    private class GISInfoRequestTask extends AsyncTask<Void, Void, Boolean> {
        private XCError                     mError    = new XCError();
        private OSMGISInfoEntity                mGISInfo;
        private JS_RESOURCE_TYPE mType;

        GISInfoRequestTask(JS_RESOURCE_TYPE type, OSMGISInfoEntity gisInfoEntity) {
            mType = type;
            mGISInfo = gisInfoEntity;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return mGISInfo.requestGISInfo(mError);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            mViewModule.dismissLoading();
            if (!result) {
                handleError(mError);
            } else {
                showDetailDialog(mType, mGISInfo);
            }
        }
    }

    /**
     * Loads a hot zone's data and, if needed, its linked e-map's name, then opens the hot zone
     * dialog.
     */
    private class HotZoneInfoRequestTask extends AsyncTask<Void, Void, Boolean> {
        private XCError mError = new XCError();
        private JS_RESOURCE_TYPE mType;
        private OSMMapHotZoneEntity mHotZone;

        HotZoneInfoRequestTask(JS_RESOURCE_TYPE resourceType, OSMMapHotZoneEntity hotZoneEntity) {
            mType = resourceType;
            mHotZone = hotZoneEntity;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            boolean result = mHotZone.requestHotZoneInfo(mError);
            if(result) {
                OSMEmapEntity emap = mHotZone.getAssociatedEmap();
                if(ListUtil.isEmpty(emap.getName())) {
                    // The e-map request's result is not checked; only the hot zone request decides
                    // success, so the dialog can open without the e-map's name.
                    emap.requestEmapInfo(mError);
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            mViewModule.dismissLoading();
            if (!result) {
                handleError(mError);
            } else {
                showDetailDialog(mType, mHotZone);
            }
        }
    }

    /**
     * Loads a map label's data, then opens the detail dialog.
     */
    private class MapLabelInfoRequestTask extends AsyncTask<Void, Void, Boolean> {
        private XCError mError = new XCError();
        private JS_RESOURCE_TYPE mType;
        private OSMMapLabelEntity mMapLabel;

        MapLabelInfoRequestTask(JS_RESOURCE_TYPE type, OSMMapLabelEntity label) {
            mType = type;
            mMapLabel = label;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return mMapLabel.requestMapLabelInfo(mError);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            mViewModule.dismissLoading();
            if (!result) {
                handleError(mError);
            } else {
                // The dialog type comes from mCurJSResource at completion, not from mType. That is
                // the label type set in showResourceDetail unless a later showResourceDetail call
                // has replaced it.
                showDetailDialog(JS_RESOURCE_TYPE.valueOf(mCurJSResource.type), mMapLabel);
            }
        }
    }

}
