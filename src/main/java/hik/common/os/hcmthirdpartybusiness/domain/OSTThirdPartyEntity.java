/*
 * Implements the base logical-resource interface for a third-party resource entirely in native
 * code, holding no Java state. ID, name, type code, online, map and favourite flags and parent
 * area all come from native getters, while requestLogicalResourceInfo and editFavoriteStatus
 * return a boolean and take an XCError.
 */
package hik.common.os.hcmthirdpartybusiness.domain;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * <dl>
 * <dt>OSTThirdPartyEntity</dt>
 * <dd>Description: 第三方资源逻辑对象 </dd>
 */
public class OSTThirdPartyEntity implements IOSBLogicalResourceEntity {

    @Override
    public native boolean requestLogicalResourceInfo(XCError error);

    @Override
    public native String getID();

    @Override
    public native String getName();

    @Override
    public native int getLogicalResourceType();

    @Override
    public native boolean isOnline();

    @Override
    public native boolean isAddedToEmap();

    @Override
    public native boolean isFavorite();

    @Override
    public native boolean editFavoriteStatus(boolean status, XCError error);

    @Override
    public native OSBAreaEntity getParentArea();
}
