/*
 * Models one expandable list section whose header is a camera group and whose children are that
 * group's cameras. The constructor hands both to ExpandableGroup and also keeps its own
 * references, so callers can read them back with their declared types.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.modle;

import hik.business.os.HikcentralHD.widget.expandablerecyclerview.models.ExpandableGroup;
import hik.business.os.HikcentralMobile.core.model.interfaces.ICamera;
import hik.business.os.HikcentralMobile.core.model.interfaces.ICameraGroup;

import java.util.List;

public class FreCameraGroup  extends ExpandableGroup<ICamera> {

    private List<ICamera> cameras;
    private ICameraGroup groupInfo;

    public FreCameraGroup(ICameraGroup group, List<ICamera> cameras) {
        super(group, cameras);
        this.groupInfo = group;
        this.cameras = cameras;
    }

    public ICameraGroup getGroupInfo() {
        return groupInfo;
    }

    public List<ICamera> getCameras() {
        return cameras;
    }
}
