/*
 * Session cache of paged lists, shared as a singleton. Each getter builds a string key from a
 * kind, the area ID and, for searches, the keyword. get then creates the model once per key under
 * the manager's lock. Keyword searches start from the current site's root area when one is set,
 * otherwise from the login user's. clearCache, run by LoginStateController on login, empties
 * everything, including the site list, the facial match group page and the current site.
 */
package hik.business.os.HikcentralMobile.core.model.impl;

import hik.business.os.HikcentralMobile.core.model.data.SiteSearchResult;
import hik.business.os.HikcentralMobile.core.model.manager.FacialMatchGroupPage;
import hik.business.os.HikcentralMobile.core.model.page.ThirdPartyPage;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmbasebusiness.domain.OSBUserEntity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one paged list per area (and resource types) or per keyword for the session, so that a
 * screen that comes back finds the pages it loaded. {@link #clearCache()} drops them all.
 */
public class ResourceModelManager {

    private static final ResourceModelManager INSTANCE = new ResourceModelManager();

    /**
     * Models of different classes share this map, so keys must differ by kind, or get would hand
     * back a model of the wrong class.
     */
    private final Map<String, PagedModel<?>> mModels = new HashMap<>();
    /**
     * Built on first request and kept until clearCache. It lives outside the keyed map because it
     * needs no area.
     */
    private SiteListModel mSiteListModel;
    private FacialMatchGroupPage mFacialMatchGroupPage;
    /**
     * Site whose root area keyword searches start from; null falls back to the login user's root
     * area.
     */
    private OSBSiteEntity mCurrentSite;

    public static ResourceModelManager getInstance() {
        return INSTANCE;
    }

    public synchronized void clearCache() {
        mModels.clear();
        mSiteListModel = null;
        mFacialMatchGroupPage = null;
        mCurrentSite = null;
    }

    public synchronized SiteListModel getSiteListModel() {
        if (mSiteListModel == null) {
            mSiteListModel = new SiteListModel();
        }
        return mSiteListModel;
    }

    public SiteListModel getSiteModel() {
        return getSiteListModel();
    }

    public SiteListModel getSiteList() {
        return getSiteListModel();
    }

    public synchronized void setCurrentSite(OSBSiteEntity site) {
        mCurrentSite = site;
    }

    public void setSelectedSite(OSBSiteEntity site) {
        setCurrentSite(site);
    }

    private synchronized OSBSiteEntity getCurrentSite() {
        return mCurrentSite;
    }

    /** Root area searched by keyword: the current site's, else the logged-in user's. */
    private OSBAreaEntity getSearchRootArea() {
        OSBSiteEntity site = getCurrentSite();
        // A site without a root area is treated the same as no site at all.
        if (site != null && site.getRootArea() != null) {
            return site.getRootArea();
        }
        OSBUserEntity user = OSBServer.getLoginUser();
        // With neither a site nor a login user the root is null, and the search models then return
        // an empty, final list.
        return user == null ? null : user.getRootArea();
    }

    @SuppressWarnings("unchecked")
    private synchronized <M extends PagedModel<?>> M get(String key, Factory<M> factory) {
        PagedModel<?> model = mModels.get(key);
        if (model == null) {
            model = factory.create();
            mModels.put(key, model);
        }
        // Unchecked cast: the kind in the key decides the class. Reusing a kind string for another
        // model type would throw ClassCastException at the caller.
        return (M) model;
    }

    private interface Factory<M> {
        M create();
    }

    private static String key(String kind, OSBAreaEntity area) {
        // A null area maps to an empty ID, giving for example "camera:", so all null-area requests
        // of one kind share a model.
        return kind + ":" + (area == null ? "" : area.getID());
    }

    public CameraModel getCameraModel(final OSBAreaEntity area) {
        return get(key("camera", area), new Factory<CameraModel>() {
            @Override
            public CameraModel create() {
                return new CameraModel(area);
            }
        });
    }

    /**
     * Alias of getCameraModel, returning the same cached model.
     */
    public CameraModel getCameraPage(OSBAreaEntity area) {
        return getCameraModel(area);
    }

    public CameraModel getCameraList(OSBAreaEntity area) {
        return getCameraModel(area);
    }

    /**
     * Despite its name, this only returns the cached model; the caller must still call load on it.
     */
    public CameraModel loadCameras(OSBAreaEntity area) {
        return getCameraModel(area);
    }

    public DoorModel getDoorModel(final OSBAreaEntity area) {
        return get(key("door", area), new Factory<DoorModel>() {
            @Override
            public DoorModel create() {
                return new DoorModel(area);
            }
        });
    }

    public DoorModel getDoorPage(OSBAreaEntity area) {
        return getDoorModel(area);
    }

    public DoorModel getDoorList(OSBAreaEntity area) {
        return getDoorModel(area);
    }

    /**
     * Returns the cached door model only; the caller must still call load on it.
     */
    public DoorModel loadDoors(OSBAreaEntity area) {
        return getDoorModel(area);
    }

    public ElevatorModel getElevatorModel(final OSBAreaEntity area) {
        return get(key("elevator", area), new Factory<ElevatorModel>() {
            @Override
            public ElevatorModel create() {
                return new ElevatorModel(area);
            }
        });
    }

    public ElevatorModel getElevatorPage(OSBAreaEntity area) {
        return getElevatorModel(area);
    }

    public RadarModel getRadarModel(final OSBAreaEntity area) {
        return get(key("radar", area), new Factory<RadarModel>() {
            @Override
            public RadarModel create() {
                return new RadarModel(area);
            }
        });
    }

    public RadarModel getRadarPage(OSBAreaEntity area) {
        return getRadarModel(area);
    }

    public UvssModel getUvssModel(final OSBAreaEntity area) {
        return get(key("uvss", area), new Factory<UvssModel>() {
            @Override
            public UvssModel create() {
                return new UvssModel(area);
            }
        });
    }

    public UvssModel getUvssPage(OSBAreaEntity area) {
        return getUvssModel(area);
    }

    public ThirdPartyPage getThirdPartyPage(final OSBAreaEntity area) {
        // Third-party pages share the same cache map and lock, under their own "thirdparty" kind.
        return get(key("thirdparty", area), new Factory<ThirdPartyPage>() {
            @Override
            public ThirdPartyPage create() {
                return new ThirdPartyPage(area);
            }
        });
    }

    public AllResourceModel getAllResourceModel(final OSBAreaEntity area, final int[] types) {
        // The type list is part of the key through Arrays.toString, for example "all[1, 2]:" plus
        // the area ID, so {1,2} and {2,1} are separate models. The model keeps the caller's array
        // as passed, so a later change to that array changes the query but not the key.
        return get(key("all" + Arrays.toString(types), area), new Factory<AllResourceModel>() {
            @Override
            public AllResourceModel create() {
                return new AllResourceModel(area, types);
            }
        });
    }

    public AllResourceModel getResourcePage(OSBAreaEntity area, int[] types) {
        return getAllResourceModel(area, types);
    }

    public AllResourceModel getLogicalResourceList(OSBAreaEntity area, int[] types) {
        return getAllResourceModel(area, types);
    }

    /**
     * Returns the cached model only; no page is fetched here.
     */
    public AllResourceModel loadAllResources(OSBAreaEntity area, int[] types) {
        return getAllResourceModel(area, types);
    }

    public AreaSearchModel getAreaSearchModel(final String keyword) {
        // The root is resolved before the lookup. After the current site changes, the key differs
        // and a fresh search model is built instead of the old one being reused.
        final OSBAreaEntity root = getSearchRootArea();
        // Key example: root area ID 5 and keyword "lobby" give "areaSearch:5:lobby". A null
        // keyword is written into the key as "null".
        return get(key("areaSearch", root) + ":" + keyword, new Factory<AreaSearchModel>() {
            @Override
            public AreaSearchModel create() {
                return new AreaSearchModel(root, keyword);
            }
        });
    }

    public CameraSearchModel getCameraSearchModel(final String keyword) {
        final OSBAreaEntity root = getSearchRootArea();
        return get(key("cameraSearch", root) + ":" + keyword, new Factory<CameraSearchModel>() {
            @Override
            public CameraSearchModel create() {
                return new CameraSearchModel(root, keyword);
            }
        });
    }

    public DoorSearchModel getDoorSearchModel(final String keyword) {
        final OSBAreaEntity root = getSearchRootArea();
        return get(key("doorSearch", root) + ":" + keyword, new Factory<DoorSearchModel>() {
            @Override
            public DoorSearchModel create() {
                return new DoorSearchModel(root, keyword);
            }
        });
    }

    public SiteSearchResult getSearchResult(final String keyword) {
        // Site search ignores the current site and is keyed by the keyword alone. The same keyword
        // returns the same cached result until clearCache.
        return get("siteSearch:" + keyword, new Factory<SiteSearchResult>() {
            @Override
            public SiteSearchResult create() {
                return new SiteSearchResult(keyword);
            }
        });
    }

    /**
     * Kept apart from the keyed map, like the site list, and dropped by clearCache.
     */
    public synchronized FacialMatchGroupPage getFacialMatchGroupPage() {
        if (mFacialMatchGroupPage == null) {
            mFacialMatchGroupPage = new FacialMatchGroupPage();
        }
        return mFacialMatchGroupPage;
    }
}
