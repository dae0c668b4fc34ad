/*
 * For each resource type, holds the logical resources under the login user's root area, fetched on
 * first use and cached until refresh(). It also holds the selection and chosen type for each from
 * key, which the filter rows share. Every method locks on the single instance, so a fetch in
 * getResources holds the lock across all its pages. Selection lists are handed out live, and
 * callers change them in place.
 */
package hik.business.os.HikcentralHD.common.resource;

import android.util.SparseArray;

import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmbasebusiness.domain.OSBUserEntity;
import hik.common.os.hcmbasebusiness.param.OSBLogicalResourceListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 检索条件里的逻辑资源：登录用户根区域下各类型的资源，及各检索页（from）已选的资源
 */
public class ResourceManager {

    private static final int PAGE_SIZE = 100;
    private static final ResourceManager INSTANCE = new ResourceManager();

    private final Map<LOGICAL_RESOURCE_TYPE, List<IOSBLogicalResourceEntity>> resources = new EnumMap<>(LOGICAL_RESOURCE_TYPE.class);
    private final SparseArray<List<IOSBLogicalResourceEntity>> selected = new SparseArray<>();
    private final SparseArray<LOGICAL_RESOURCE_TYPE> types = new SparseArray<>();

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    /**
     * 资源列表下次使用时重新请求
     */
    public synchronized void refresh() {
        resources.clear();
    }

    public synchronized List<IOSBLogicalResourceEntity> getResources(LOGICAL_RESOURCE_TYPE type) {
        List<IOSBLogicalResourceEntity> list = resources.get(type);
        if (list != null) {
            return list;
        }
        list = new ArrayList<>();
        OSBUserEntity user = OSBServer.getLoginUser();
        // With no login user or root area nothing is requested, and an empty list is cached for
        // that type until refresh().
        OSBAreaEntity root = user == null ? null : user.getRootArea();
        if (root != null) {
            XCError error = new XCError();
            int page = 1;
            OSBLogicalResourceListResult result;
            // Pages start at 1, 100 resources each, and continue while the last reply says there
            // is more: 250 resources take pages 1, 2 and 3.
            do {
                result = root.requestLogicalResourceList(new int[]{type.getValue()}, "", true, page++, PAGE_SIZE, error);
                if (result != null && result.getList() != null) {
                    list.addAll(result.getList());
                }
            } while (result != null && result.hasMore());
        }
        resources.put(type, list);
        return list;
    }

    public synchronized List<IOSBLogicalResourceEntity> getSelected(int from) {
        List<IOSBLogicalResourceEntity> list = selected.get(from);
        if (list == null) {
            list = new ArrayList<>();
            selected.put(from, list);
        }
        return list;
    }

    public synchronized LOGICAL_RESOURCE_TYPE getType(int from) {
        return types.get(from);
    }

    /**
     * 切换资源类型时清空已选资源
     */
    public synchronized void setType(int from, LOGICAL_RESOURCE_TYPE type) {
        // The first call for a key finds no stored type, so it clears the new, empty list and
        // records the type; passing the same type again keeps the selection.
        if (types.get(from) != type) {
            getSelected(from).clear();
        }
        types.put(from, type);
    }
}
