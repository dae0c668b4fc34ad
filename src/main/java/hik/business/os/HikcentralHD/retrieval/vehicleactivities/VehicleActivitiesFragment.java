/*
 * Serves as the vehicle-activity search screen and as the view that VehicleActivitiesPresenter
 * drives. initData builds the presenter with this fragment and passes on the filter listener. The
 * presenter then calls the set* methods to show each chosen filter condition. Each of these builds
 * a new module over a fixed child view of the root layout, loads the value and makes the module
 * visible. Loading state and condition visibility go back to the presenter, and the log-detail and
 * add-vehicle dialogs open through the fragment manager saved in initData.
 */
package hik.business.os.HikcentralHD.retrieval.vehicleactivities;

import androidx.fragment.app.FragmentManager;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.common.addVehicle.view.AddVehicleDialogFragment;
import hik.business.os.HikcentralHD.common.resource.LogicalResourceViewModule;
import hik.business.os.HikcentralHD.common.resource.ResourceManager;
import hik.business.os.HikcentralHD.retrieval.common.contract.AccessControlContract;
import hik.business.os.HikcentralHD.retrieval.common.model.TimeFilterModel;
import hik.business.os.HikcentralHD.retrieval.common.view.TimeFilterViewModule;
import hik.business.os.HikcentralHD.retrieval.common.view.contract.TimeFilterViewController;
import hik.business.os.HikcentralHD.retrieval.vehicleactivities.presenter.BrandSelectModule;
import hik.business.os.HikcentralHD.retrieval.vehicleactivities.presenter.CountrySelectModule;
import hik.business.os.HikcentralHD.retrieval.vehicleactivities.presenter.MarkStatusSelectModule;
import hik.business.os.HikcentralHD.retrieval.vehicleactivities.presenter.OwnerInputModule;
import hik.business.os.HikcentralHD.retrieval.vehicleactivities.presenter.PlateInputModule;
import hik.business.os.HikcentralHD.retrieval.vehicleactivities.presenter.ResourceTypeViewModule;
import hik.business.os.HikcentralHD.retrieval.vehicleactivities.presenter.VehicleActivitiesPresenter;
import hik.business.os.HikcentralHD.retrieval.vehicleactivities.presenter.VehicleColorModule;
import hik.business.os.HikcentralHD.retrieval.vehicleactivities.presenter.VehicleTypeModule;
import hik.business.os.HikcentralHD.retrieval.vehicleactivities.presenter.VehicleTypePresenter;
import hik.business.os.HikcentralHD.retrieval.vehicleactivities.view.VehicleLogDetailDialogFragment;
import hik.business.os.HikcentralHD.retrieval.vehicleactivities.view.contract.VehicleActivitiesView;
import hik.business.os.HikcentralMobile.core.base.BaseFragment;
import hik.business.os.HikcentralMobile.core.constant.COUNTRY_INDEX;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicleBrand;
import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicleColor;
import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicleLog;
import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicleType;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 车辆活动
 */

public class VehicleActivitiesFragment extends BaseFragment implements AccessControlContract.SearchView, VehicleActivitiesView {
    /**
     * Set in initData and used to show both dialogs; it is null until then.
     */
    private FragmentManager fragmentManager;
    private VehicleActivitiesPresenter presenter;

    private CountrySelectModule countryModule;
    private TimeFilterViewController timeFilterController;
    private TimeFilterModel timeFilterModel;
    private PlateInputModule plateModule;
    private MarkStatusSelectModule markStatusModule;
    private OwnerInputModule ownerModule;
    /**
     * Filled by setDirection with the module over the direct view.
     */
    private VehicleTypePresenter direction;
    private VehicleTypeModule vehicleTypeModule;
    private BrandSelectModule brandModule;
    private VehicleColorModule colorModule;
    private LogicalResourceViewModule logicalResourceModule;
    private ResourceTypeViewModule resourceTypeModule;
    /**
     * Must be set through setFilterListener before initData runs, because initData hands the
     * current value to the presenter only once; a listener set later never reaches the presenter.
     */
    private AccessControlContract.FilterListener filterListener;


    @Override
    protected void initData() {
        // Passes this fragment as the view, so every call the presenter makes back lands in the
        // set* methods below.
        presenter = new VehicleActivitiesPresenter(getActivity(), getRootView(), VehicleActivitiesFragment.this);
        presenter.setFilterListener(filterListener);
        fragmentManager = getFragmentManager();
    }


    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_fragment_vehicle_activities;
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter is created in initData, so the check covers an onResume that comes before it.
        if (presenter !=null){
            presenter.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the switch to visible refreshes the shared ResourceManager; becoming hidden does
        // nothing.
        if (isVisibleToUser) {
            ResourceManager.getInstance().refresh();
        }
    }


    /**
     * 设置筛选条件回调接口
     */
    public void setFilterListener(AccessControlContract.FilterListener listener) {
        filterListener = listener;
    }

    @Override
    public void setCountry(COUNTRY_INDEX country) {
        // Each call builds a new module over the same country view, so the old module is replaced
        // rather than updated; the same holds for the other filter setters except
        // setLogicalResourceType.
        countryModule = new CountrySelectModule(getActivity(), getRootView().findViewById(R.id.country));
        countryModule.setSelected(country);
        countryModule.setVisible(true);
    }

    @Override
    public void setResourceType(LOGICAL_RESOURCE_TYPE type) {
        resourceTypeModule = new ResourceTypeViewModule(getActivity(), getRootView().findViewById(R.id.resource_type));
        List<LOGICAL_RESOURCE_TYPE> list = new ArrayList<>();

        // Offers only the resource types the server license allows: CAMERA when ANPR is supported
        // and UVSS when the car check unit is; with neither, the list is empty.
        if (OSBServer.getLicenseDetails().isAnprSupport()) {
            list.add(LOGICAL_RESOURCE_TYPE.CAMERA);
        }

        if (OSBServer.getLicenseDetails().isCarCheckUnitSupport()) {
            list.add(LOGICAL_RESOURCE_TYPE.UVSS);
        }

        resourceTypeModule.setResourceTypes(list);
        resourceTypeModule.setSelected(type, 2);
        resourceTypeModule.setVisible(true);
    }

    @Override
    public void setTimeFilter(TIME_FILTER_INTERVAL interval, Calendar startTime, Calendar endTime) {
        // The controller and the model are linked both ways before the range is loaded, and both
        // receive the same mode value.
        timeFilterController = TimeFilterViewModule.create(getActivity(), getRootView().findViewById(R.id.time));
        timeFilterModel = new TimeFilterModel();
        timeFilterController.setModel(timeFilterModel);
        timeFilterController.setMode(2);
        timeFilterModel.setView(timeFilterController);
        timeFilterModel.setTimeRange(interval, startTime, endTime);
        timeFilterModel.setMode(2);
        timeFilterController.setVisible(true);
    }

    @Override
    public void setBrand(IVehicleBrand brand) {
        brandModule = new BrandSelectModule(getActivity(), getRootView().findViewById(R.id.vehicel_brand));
        brandModule.setBrand(brand);
        brandModule.setVisible(true);
        // Closing the inline brand selector only hides this module; this handler does not reset
        // the brand.
        brandModule.setOnCloseListener(new BrandSelectModule.OnCloseListener() {
            @Override
            public void onClose() {
                brandModule.setVisible(false);
            }
        });
    }

    @Override
    public void setColor(IVehicleColor color) {
        colorModule = new VehicleColorModule(getActivity(), getRootView().findViewById(R.id.color));
        colorModule.setColor(color);
        colorModule.setVisible(true);
    }

    @Override
    public void showLogDetail(IVehicleLog vehicle) {
        // A new dialog is built on each call, and the log must be set before show because the
        // dialog reads it when it first initialises.
        VehicleLogDetailDialogFragment fragment = new VehicleLogDetailDialogFragment();

        fragment.setVehicle(vehicle);
        // Uses the manager saved in initData, so this must not run before initData.
        fragment.show(fragmentManager, "VehicleLogDetailDialogFragment");
    }

    @Override
    public void setVehicleType(IVehicleType type) {
        vehicleTypeModule = new VehicleTypeModule(getActivity(), getRootView().findViewById(R.id.vehicel_type));
        vehicleTypeModule.setVehicleType(type);
        vehicleTypeModule.setVisible(true);
    }

    @Override
    public void setOwner(String name) {
        ownerModule = new OwnerInputModule(getActivity(), getRootView().findViewById(R.id.name));
        ownerModule.setOwner(name);
        ownerModule.setVisible(true);
    }

    @Override
    public void setPlate(String plate, boolean isFullSearch) {
        plateModule = new PlateInputModule(getActivity(), getRootView().findViewById(R.id.plate));
        plateModule.setPlate(plate, isFullSearch);
        plateModule.setVisible(true);
    }

    @Override
    public void setConditionVisible(boolean visible) {
        // Condition visibility and loading state are kept by the presenter, which owns the views
        // involved.
        presenter.setConditionVisible(visible);
    }

    @Override
    public void setLoading(boolean isLoading) {
        presenter.setLoading(isLoading);
    }


    @Override
    public void setLogicalResourceType(LOGICAL_RESOURCE_TYPE type) {
        // Unlike the other filters, this module is created once with the first type and then
        // reused; each call updates the type and refreshes the list.
        if (logicalResourceModule == null) {
            logicalResourceModule = new LogicalResourceViewModule(getRootView().findViewById(R.id.logical_resource), 2, type);
        }
        logicalResourceModule.setType(type);
        logicalResourceModule.refresh();
        logicalResourceModule.setVisible(true);
    }

    @Override
    public void showAddVehicle(IVehicleLog vehicle) {
        AddVehicleDialogFragment fragment = AddVehicleDialogFragment.newInstance();
        // vehicle must be non-null. Its plate, type and color prefill the add dialog (it takes no country).
        fragment.setInitialData(vehicle.getPlateNumber(), vehicle.getVehicleType(), null, vehicle.getVehicleColor());
        fragment.show(fragmentManager, "AddVehicleDialogFragment");
    }

    @Override
    public void setMarkStatus(int markStatus) {
        markStatusModule = new MarkStatusSelectModule(getActivity(), getRootView().findViewById(R.id.mark));
        markStatusModule.setSelected(markStatus);
        markStatusModule.setVisible(true);
    }

    @Override
    public void setDirection(int direction, int trafficDirection) {
        // Both values are passed unchanged to the new module over the direct view.
        this.direction = new VehicleTypePresenter(getActivity(), getRootView().findViewById(R.id.direct));
        this.direction.setValue(direction, trafficDirection);
        this.direction.setVisible(true);
    }


}
