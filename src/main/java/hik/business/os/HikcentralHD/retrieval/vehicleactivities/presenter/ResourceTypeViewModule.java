/*
 * Offers a choice of logical resource types as a search filter, keeping the chosen type in
 * ResourceManager under the caller's from index rather than in this object. setSelected records
 * that index, stores the type and redraws. getCurrent reads the type back under the same index. A
 * user choice goes through onChosen into setSelected, so both paths write to the same place.
 */
package hik.business.os.HikcentralHD.retrieval.vehicleactivities.presenter;

import android.app.Activity;
import android.view.View;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.common.resource.ResourceManager;
import hik.business.os.HikcentralHD.retrieval.common.view.ChoiceFilterModule;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源类型条件；from 为使用方（2 车辆，3 门禁）。类型存于 ResourceManager
 */
public class ResourceTypeViewModule extends ChoiceFilterModule<LOGICAL_RESOURCE_TYPE> {

    /**
     * Options returned by getOptions; setResourceTypes replaces the reference, and the list stays
     * empty until it is called.
     */
    private List<LOGICAL_RESOURCE_TYPE> types = new ArrayList<>();
    /**
     * ResourceManager index for this filter; it stays 0 until setSelected is first called, so
     * getCurrent and onChosen use index 0 before then.
     */
    private int from;

    public ResourceTypeViewModule(Activity activity, View rootView) {
        super(activity, rootView, R.string.os_hcm_SourceType);
    }

    public void setResourceTypes(List<LOGICAL_RESOURCE_TYPE> types) {
        this.types = types;
    }

    public void setSelected(LOGICAL_RESOURCE_TYPE type, int from) {
        this.from = from;
        ResourceManager.getInstance().setType(from, type);
        updateView();
    }

    @Override
    protected List<LOGICAL_RESOURCE_TYPE> getOptions() {
        return types;
    }

    @Override
    protected String getLabel(LOGICAL_RESOURCE_TYPE option) {
        return activity.getString(option.getResId());
    }

    @Override
    protected LOGICAL_RESOURCE_TYPE getCurrent() {
        return ResourceManager.getInstance().getType(from);
    }

    @Override
    protected void onChosen(LOGICAL_RESOURCE_TYPE option) {
        setSelected(option, from);
    }
}
