/*
 * Wraps an area of the resource tree and exposes the sub-areas its SubAreaModel has paged in so
 * far as lists.
 */
package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.impl.SubAreaModel;
import hik.business.os.HikcentralMobile.core.model.interfaces.IArea;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * An area of the resource tree. Its sub-areas are those loaded so far through
 * {@link hik.business.os.HikcentralMobile.core.model.request.PagedRequest}.
 */
public class AreaControl extends OSBAreaEntity implements IArea {

    /**
     * Created lazily and kept for the object's life so that paging state survives between calls.
     * It is guarded by this object's lock.
     */
    private SubAreaModel mSubAreas;

    public synchronized SubAreaModel getSubAreaModel() {
        if (mSubAreas == null) {
            mSubAreas = new SubAreaModel(this);
        }
        return mSubAreas;
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> subAreas() {
        List<T> areas = new ArrayList<>();
        for (OSBAreaEntity area : getSubAreaModel().getItems()) {
            areas.add((T) area);
        }
        return areas;
    }

    @Override
    public List<IArea> getSubAreas() {
        return subAreas();
    }

    /** Sub-areas loaded so far; callers read them as IArea or IArea. */
    @Override
    public List getChildren() {
        return subAreas();
    }

    @Override
    public boolean hasMore() {
        // Reports whether the model can load further pages, not whether any sub-areas exist.
        return getSubAreaModel().hasMore();
    }
}
