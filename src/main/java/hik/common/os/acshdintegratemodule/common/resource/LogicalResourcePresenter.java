/*
 * Drives the logical-resource picker dialog. It finds a site and root area, builds the resource
 * types the license allows, and shows cameras, doors or both for the area, taken from the model
 * cache or fetched through paged requests. It also keeps the shared SelectedResourceManager
 * selection in step with the view. The constructor wires up the view, area selector and site
 * picker but loads nothing. loadSite starts the chain applySite → loadArea → loadForType; when no
 * sites are cached, it requests them through SiteListInteraction and re-enters from
 * onSiteRequestFinish, while page results return through onResourceRequestFinish. Mode 4 seeds the
 * selection from SelectionHolder and writes it back on confirm, and mode 1 caps select-all at
 * LIMIT.
 */
package hik.common.os.acshdintegratemodule.common.resource;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.PageLoadTask;
import hik.business.os.HikcentralMobile.core.business.interaction.SiteListInteraction;
import hik.business.os.HikcentralMobile.core.business.interaction.executor.InteractionExecutor;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.business.os.HikcentralMobile.core.model.impl.CameraModel;
import hik.business.os.HikcentralMobile.core.model.impl.DoorModel;
import hik.business.os.HikcentralMobile.core.model.impl.AllResourceModel;
import hik.business.os.HikcentralMobile.core.model.impl.ResourceModelManager;
import hik.business.os.HikcentralMobile.core.model.impl.SiteListModel;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.IArea;
import hik.business.os.HikcentralMobile.core.model.interfaces.UvssResourceList;
import hik.business.os.HikcentralMobile.core.util.RtlLayoutUtils;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.common.areaselect.presenter.AreaSelectPresenter;
import hik.common.os.acshdintegratemodule.common.areaselect.view.AreaSelectView;
import hik.common.os.acshdintegratemodule.logicalresource.control.AreaPickerPresenter;
import hik.common.os.acshdintegratemodule.logicalresource.selection.SelectionHolder;
import hik.common.os.acshdintegratemodule.logicalresource.view.SiteSearchView;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmbasebusiness.param.OSBLicenseDetails;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hikcentral.widget.HintToast;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class LogicalResourcePresenter extends BasePresenter implements
        SiteListInteraction.Callback,
        PageLoadTask.Callback,
        ResourceSelectContract.SelectionListener,
        Observer
{
    // most resources that can be selected at once in mode 1
    private static final int LIMIT = 16;
    /**
     * Site cache obtained from ResourceModelManager. The first site is read from it, and it is
     * passed to SiteListInteraction to be filled.
     */
    private SiteListModel resourceManager;
    /**
     * Null when the license has no RSM support.
     */
    private OSBSiteEntity site;
    /**
     * Root area of the first site, or the login user's root area when RSM is not supported.
     */
    private OSBAreaEntity area;

    private AreaSelectPresenter areaSelector;
    private AreaPickerPresenter sitePicker;
    private ResourceSelectContract.ResourceSelectView view;
    private LogicalResourceDialogFragment host;

    /**
     * Rebuilt by buildResourceTypes; when it holds more than one entry, index 0 is ALL.
     */
    private List<LOGICAL_RESOURCE_TYPE> resourceTypes;
    /**
     * Type whose list is shown and paged. It comes from the constructor, and mode 4 forces it to
     * the first built type.
     */
    private LOGICAL_RESOURCE_TYPE resourceType;
    private int mode;

    private UvssResourceList getUvssQuery() {
        return null;
    }


    /**
     * view must exist before initViews, which asks it for the area and resource containers.
     */
    public LogicalResourcePresenter(LogicalResourceDialogFragment host, int mode, LOGICAL_RESOURCE_TYPE resourceType) {
        super(host.getActivity());
        this.host = host;
        this.mode = mode;
        this.resourceType = resourceType;
        view = LogicalResourceView.newInstance(host.getRootView(), this.mode);
        view.setSelectionListener(this);
        resourceManager = ResourceModelManager.getInstance().getSiteList();
        initViews();
        init();
    }

    private void init() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    /**
     * After an area is found, applySite already sets the area and loads items; the area and
     * highlight are then applied again before the selection is pushed to the view.
     */
    public void loadSite() {
        if (!OSBServer.getLicenseDetails().isRsmSupport()) {
            site = null;
            area = OSBServer.getLoginUser().getRootArea();
        } else {
            List<?> siteEntities = resourceManager.getSites();
            if (!RtlLayoutUtils.isEmpty(siteEntities)) {
                this.site = (OSBSiteEntity) siteEntities.get(0);
                this.area = this.site.getRootArea();
            } else {
                // no site cached yet: request the sites, onSiteRequestFinish goes on from there
                new InteractionExecutor(new SiteListInteraction(resourceManager, PAGE_SERIAL.PAGE_FIRST, this)).execute();
                return;
            }
        }
        applySite();
        areaSelector.setArea((IArea) area);
        view.setAreaSelected(true, null);
        List<AlarmResource> selectedItems = SelectedResourceManager.getInstance().getSelected();
        // In mode 4 the list returned by getSelected is emptied and refilled from SelectionHolder,
        // and those same items are shown as the list itself.
        if (mode == 4) {
            selectedItems.clear();
            selectedItems.addAll(SelectionHolder.getInstance().getItems());
            view.showItems(selectedItems);
        }
        view.setSelectedItems(selectedItems);
        view.setSelectedCount(selectedItems.size());
    }

    private void release() {

    }

    @Override
    public void update(Observable o, Object arg) {

    }

    private void initViews() {
        // The area selector draws into the view's area container, and picking an area reloads the
        // current type.
        areaSelector = new AreaSelectPresenter(AreaSelectView.create(view.getAreaView()));
        areaSelector.setListener(new AreaSelectPresenter.AreaSelectCallback() {
            @Override
            public void onAreaSelected(IArea areaItem) {
                // Only an IArea starts a reload. The highlight is on only when the node is the
                // same object as the current root area.
                if (areaItem instanceof IArea) {
                    loadForType(resourceType);
                }
                view.setAreaPanelVisible(false);
                boolean isSelected = areaItem == area;
                view.setAreaSelected(isSelected, areaItem);
            }
        });
        // The site picker sits in the resource container, and a change of site only clears the
        // site filter highlight.
        sitePicker = new AreaPickerPresenter(null, SiteSearchView.create(view.getResourceView()));
        sitePicker.setCallback(new AreaPickerPresenter.Callback() {
            @Override
            public void onChanged() {
                view.setSiteFilterSelected(false);
            }
        });
        // The mode value is passed through as the picker's selected index.
        sitePicker.setSelectedIndex(mode);
    }

    private void applySite() {
        // The view is told about a null site as well; only a real site is pushed into the picker.
        view.setSite(site);
        if (site != null) {
            sitePicker.selectSite(site);
        }
        loadArea();
    }

    @Override
    public void onSiteRequestFinish(XCError error) {
        // A tolerated error is treated like success. With at least one site, the first one becomes
        // current and loadSite runs again, now finding the cache filled. An empty result leaves
        // the dialog without a site or area.
        if (XCResultChecker.isSuccess(error) || XCResultChecker.isErrorCode(error, XCResultChecker.TOLERATED_ERROR)) {
            List<?> sites = resourceManager.getSites();
            if (!RtlLayoutUtils.isEmpty(sites)) {
                site = (OSBSiteEntity) sites.get(0);
                area = site.getRootArea();
                loadSite();
            }
        } else {
            handleError(error);
        }
    }

    private void loadArea() {
        areaSelector.setArea((IArea) area);
        view.setAreaSelected(true, null);
        resourceTypes = buildResourceTypes();
        // Mode 4 always starts on the first type: ALL when doors are allowed, otherwise CAMERA.
        if (mode == 4) {
            resourceType = resourceTypes.get(0);
        }
        loadForType(resourceType);
    }

    private List<LOGICAL_RESOURCE_TYPE> buildResourceTypes() {
        List<LOGICAL_RESOURCE_TYPE> types = new ArrayList<>();
        types.add(LOGICAL_RESOURCE_TYPE.CAMERA);
        OSBLicenseDetails licenseDetails = OSBServer.getLicenseDetails();
        // Because of short-circuiting, area.getSite() is read only when RSM is supported.
        // Examples: RSM on, a local site and ACS licensed gives [ALL, CAMERA, DOOR]; RSM on with a
        // remote site gives [CAMERA] only.
        if ((!licenseDetails.isRsmSupport() || !area.getSite().isRemoteSite()) && licenseDetails.isAcsSupport()) {
            types.add(LOGICAL_RESOURCE_TYPE.DOOR);
        }
        // ALL is offered only when there are types to combine, and it always sits at index 0.
        if (types.size() > 1) {
            types.add(0, LOGICAL_RESOURCE_TYPE.ALL);
        }
        return types;
    }

    /**
     * Initial loads and area changes always try the cache first.
     */
    private void loadForType(LOGICAL_RESOURCE_TYPE type) {
        switch (type) {
            case ALL:
                loadAll(PAGE_SERIAL.PAGE_CACHE);
                break;
            case CAMERA:
                loadCameras(PAGE_SERIAL.PAGE_CACHE);
                break;
            case DOOR:
                loadDoors(PAGE_SERIAL.PAGE_CACHE);
                break;
            case UVSS:
                loadUvss(PAGE_SERIAL.PAGE_CACHE);
                break;
            default:
                break;
        }
    }

    /**
     * On PAGE_CACHE, whatever the model already holds for the selector's area is shown and the
     * method returns without a request. If the area is unset or the cache is empty, it falls back
     * to a first-page request whose result arrives in onResourceRequestFinish. Any other serial is
     * requested directly.
     */
    private void loadAll(PAGE_SERIAL serial) {
        // Types are rebuilt so that the query uses the set allowed for the current area.
        resourceTypes = buildResourceTypes();
        toTypeValues(resourceTypes);
        if (serial == PAGE_SERIAL.PAGE_CACHE) {
            if (areaSelector.getArea() != null) {
                List<AlarmResource> items = getAllEntities();
                if (!RtlLayoutUtils.isEmpty(items)) {
                    view.showItemsWithState(items, buildAllQuery().isLoadAll());
                    view.setAllChecked(isAllSelected());
                    return;
                }
            }
            serial = PAGE_SERIAL.PAGE_FIRST;
        }
        new InteractionExecutor(new PageLoadTask(buildAllQuery(), serial,  this)).execute();
    }

    /**
     * Same cache-first pattern as loadAll, applied to the area's camera model.
     */
    private void loadCameras(PAGE_SERIAL serial) {
        if (serial == PAGE_SERIAL.PAGE_CACHE) {
            if (areaSelector.getArea() != null) {
                List<AlarmResource> items = getCameraList();
                if (!RtlLayoutUtils.isEmpty(items)) {
                    view.showItemsWithState(items, buildCameraQuery().isLoadAll());
                    view.setAllChecked(isAllSelected());
                    return;
                }
            }
            serial = PAGE_SERIAL.PAGE_FIRST;
        }
        new InteractionExecutor(new PageLoadTask(buildCameraQuery(), serial, this)).execute();
    }

    /**
     * Same cache-first pattern as loadAll, applied to the area's door model.
     */
    private void loadDoors(PAGE_SERIAL serial) {
        if (serial == PAGE_SERIAL.PAGE_CACHE) {
            if (areaSelector.getArea() != null) {
                List<AlarmResource> items = getDoorList();
                if (!RtlLayoutUtils.isEmpty(items)) {
                    view.showItemsWithState(items, buildDoorQuery().isLoadAll());
                    view.setAllChecked(isAllSelected());
                    return;
                }
            }
            serial = PAGE_SERIAL.PAGE_FIRST;
        }
        new InteractionExecutor(new PageLoadTask(buildDoorQuery(), serial, this)).execute();
    }

    private void loadUvss(PAGE_SERIAL serial) {
        if (serial == PAGE_SERIAL.PAGE_CACHE) {
            if (areaSelector.getArea() != null) {
                List<AlarmResource> items = getUvssQuery().getList();
                if (!RtlLayoutUtils.isEmpty(items)) {
                    view.showItemsWithState(items, getUvssQuery().isLoadAll());
                    view.setAllChecked(isAllSelected());
                    return;
                }
            }
            serial = PAGE_SERIAL.PAGE_FIRST;
        }
    }

    @Override
    public void onSitePanelToggled(boolean isChecked) {
        sitePicker.togglePicker();
    }


    @Override
    public void onLoadPage(PAGE_SERIAL serial) {
        switch (resourceType) {
            case ALL:
                loadAll(serial);
                break;
            case CAMERA:
                loadCameras(serial);
                break;
            case DOOR:
                loadDoors(serial);
                break;
            case UVSS:
                loadUvss(serial);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemSelected(boolean isSelect, AlarmResource resource) {
        if (isSelect) {
            SelectedResourceManager.getInstance().add(resource);

        } else {
            SelectedResourceManager.getInstance().remove(resource);
        }
        List<AlarmResource> selectedItems = SelectedResourceManager.getInstance().getSelected();
        view.setSelectedItems(selectedItems);
        view.setSelectedCount(selectedItems.size());
        view.setAllChecked(isAllSelected());

    }

    @Override
    public void onConfirm() {
        List<AlarmResource> selectedItems = SelectedResourceManager.getInstance().getSelected();
        if (selectedItems.size() <= 0) {
            HintToast.show(host.getContext(), R.string.os_hcm_Unselected, 0);
            return;
        }
        if (mode == 4) {
            List<AlarmResource> items = SelectionHolder.getInstance().getItems();
            List<AlarmResource> confirmItems = SelectedResourceManager.getInstance().getSelected();
            // An unchanged selection (the same items) closes the dialog without notifying
            // observers.
            if (items.size() == confirmItems.size() && items.containsAll(confirmItems)) {
                host.dismiss();
                return;
            }
            // SelectionHolder is replaced rather than merged, so deselected items drop out of it.
            SelectionHolder.getInstance().clear();
            SelectionHolder.getInstance().addItems(SelectedResourceManager.getInstance().getSelected());
        }
        // Observers are notified with the mode value before the dialog closes.
        ResourceChangeObservable.getInstance().notifyChanged(mode);
        host.dismiss();
    }

    @Override
    public void onResourceRequestFinish(XCError error) {
        // Loading is hidden before the result is checked, so a failed request also clears it.
        view.hideLoading();
        if (XCResultChecker.isSuccess(error) || XCResultChecker.isErrorCode(error, XCResultChecker.TOLERATED_ERROR)) {
            List<AlarmResource> items;
            boolean isLoadAll;
            switch (resourceType) {
                case ALL:
                    // Types are rebuilt so that the model is looked up with the same area and type
                    // values that loadAll used for the request.
                    resourceTypes = buildResourceTypes();
                    AllResourceModel query = buildAllQuery();
                    items = new ArrayList<>();
                    // The view receives the model's full list as it stands after the request, cast
                    // item by item to AlarmResource.
                    for (IOSBLogicalResourceEntity entity:  query.getList()) {
                        items.add((AlarmResource) entity);
                    }
                    isLoadAll = query.isLoadAll();
                    view.showItemsWithState(items, isLoadAll);
                    break;
                case CAMERA:
                    CameraModel cameraQuery = buildCameraQuery();
                    items = new ArrayList<>();
                    for (OSVCameraEntity entity: cameraQuery.getList()) {
                        items.add((AlarmResource) entity);
                    }
                    isLoadAll = cameraQuery.isLoadAll();
                    view.showItemsWithState(items, isLoadAll);
                    break;
                case DOOR:
                    DoorModel doorQuery = buildDoorQuery();
                    items = new ArrayList<>();
                    for (OSACDoorEntity entity: doorQuery.getList()) {
                        items.add((AlarmResource) entity);
                    }
                    isLoadAll = doorQuery.isLoadAll();
                    view.showItemsWithState(items, isLoadAll);
                    break;
                default:
                    break;
            }
            // Recomputed after every successful load, because newly loaded items may not be in the
            // selection.
            view.setAllChecked(isAllSelected());
        } else {
            handleError(error);
        }
    }

    @Override
    public void onAreaPanelToggled(boolean isExpanded) {
        if (isExpanded)
            areaSelector.refreshView();
        else
            areaSelector.onRefresh();
    }

    @Override
    public void onAllSelectChanged(boolean isChecked) {
        if (isChecked) {
            addSelectedLimited(getCurrentResources());
        } else {
            SelectedResourceManager.getInstance().removeAll(getCurrentResources());
        }
        List<AlarmResource> selectedItems = SelectedResourceManager.getInstance().getSelected();
        view.setSelectedItems(selectedItems);
        view.setSelectedCount(selectedItems.size());
        view.setAllChecked(isAllSelected());
    }

    /**
     * Reads the models' current lists for the selector's area, and returns null for any type other
     * than CAMERA, DOOR and ALL.
     */
    private List<AlarmResource> getCurrentResources() {
        List<AlarmResource> result = null;
        switch (resourceType) {
            case CAMERA:
                result = getCameraList();
                break;
            case DOOR:
                result = getDoorList();
                break;
            case ALL:
                toTypeValues(resourceTypes);
                result = getAllEntities();
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * In mode 1, when the items exceed the room left under LIMIT, they are added one at a time
     * until the manager reports LIMIT. For example, with 10 selected and 8 offered, 8 > 6, so
     * adding stops once the size reaches 16. Otherwise, and in every other mode, all items are
     * added in one call.
     */
    private void addSelectedLimited(List<AlarmResource> items) {
        int currentSelected = SelectedResourceManager.getInstance().size();
        if (mode == 1
                && items.size() > LIMIT - currentSelected) {
            for (AlarmResource resource: items) {
                SelectedResourceManager.getInstance().add(resource);
                if (SelectedResourceManager.getInstance().size() >= LIMIT) {
                    break;
                }
            }
        } else {
            SelectedResourceManager.getInstance().addAll(items);
        }
    }

    // values of the resource types, without the leading ALL when there is more than one type
    private int[] toTypeValues(List<LOGICAL_RESOURCE_TYPE> items) {
        int[] result;
        // Example: [ALL, CAMERA, DOOR] gives a two-element array holding the values of CAMERA and
        // DOOR, while [CAMERA] gives a one-element array.
        int offset = 0;
        if (resourceTypes.size() > 1) {
            result = new int[resourceTypes.size() - 1];
            offset = 1;
        } else {
            result = new int[resourceTypes.size()];
        }
        int index = 0;
        for (int i = offset; i < resourceTypes.size(); i++) {
            result[index] = resourceTypes.get(i).getValue();
            ++index;
        }
        return result;
    }

    private AllResourceModel buildAllQuery() {
        // The area comes from the area selector and is cast to OSBAreaEntity, so the selector must
        // hold one.
        return ResourceModelManager.getInstance().getLogicalResourceList((OSBAreaEntity) areaSelector.getArea(), toTypeValues(resourceTypes));
    }

    /**
     * Each entity is cast to AlarmResource; getCameraList and getDoorList do the same for their
     * models.
     */
    private List<AlarmResource> getAllEntities() {
        AllResourceModel query = buildAllQuery();
        List<AlarmResource> result = new ArrayList<>();
        for (IOSBLogicalResourceEntity resource: query.getList()) {
            result.add((AlarmResource) resource);
        }
        return result;
    }

    private CameraModel buildCameraQuery() {
        return ResourceModelManager.getInstance().getCameraList((OSBAreaEntity) areaSelector.getArea());
    }

    private List<AlarmResource> getCameraList() {
        CameraModel query = buildCameraQuery();
        List<AlarmResource> result = new ArrayList<>();
        for (OSVCameraEntity resource: query.getList()) {
            result.add((AlarmResource) resource);
        }
        return result;
    }

    private DoorModel buildDoorQuery() {
        return ResourceModelManager.getInstance().getDoorList((OSBAreaEntity) areaSelector.getArea());
    }

    private List<AlarmResource> getDoorList() {
        DoorModel query = buildDoorQuery();
        List<AlarmResource> result = new ArrayList<>();
        for (OSACDoorEntity resource: query.getList()) {
            result.add((AlarmResource) resource);
        }
        return result;
    }

    /**
     * Returns true for an empty current list, since nothing fails the check; membership is tested
     * with List.contains, which uses equals.
     */
    private boolean isAllSelected() {
        boolean result = true;
        List<AlarmResource> selectedItems = SelectedResourceManager.getInstance().getSelected();
        List<AlarmResource> currentItems = getCurrentResources();
        for (AlarmResource resource: currentItems) {
            if (!selectedItems.contains(resource)) {
                result = false;
                break;
            }
        }
        return result;
    }
}
