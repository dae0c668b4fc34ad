package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * Stands in for the natives of OSVCameraEntity (a camera of the site file; permissions 0 live view, 1 playback).
 * A snapshot of an online camera is a plain grey JPEG (thumbnail 64x36, full 320x180); no picture is fetched.
 */
@Implements(OSVCameraEntity.class)
public class ShadowOSVCameraEntity {

    @RealObject
    private OSVCameraEntity real;

    private Site.Res r() {
        return StandIn.get().rec(real);
    }

    @Implementation
    protected String getID() {
        return r().id;
    }

    @Implementation
    protected String getName() {
        return r().name;
    }

    @Implementation
    protected int getLogicalResourceType() {
        return r().type;
    }

    @Implementation
    protected boolean isOnline() {
        return r().online;
    }

    @Implementation
    protected boolean isAddedToEmap() {
        return r().addedToEmap;
    }

    @Implementation
    protected boolean isFavorite() {
        return StandIn.get().isFavorite(r());
    }

    @Implementation
    protected boolean editFavoriteStatus(boolean favorite, XCError error) {
        return StandIn.get().setFavorite(r(), favorite, error);
    }

    @Implementation
    protected OSBAreaEntity getParentArea() {
        StandIn s = StandIn.get();
        return StandIn.cast(s.area(s.areaById(r().area)));
    }

    @Implementation
    protected boolean requestLogicalResourceInfo(XCError error) {
        return StandIn.get().online(error);
    }

    @Implementation
    protected boolean getPermission(int permissionType) {
        return r().permissions.contains(permissionType);
    }

    @Implementation
    protected byte[] requestSnapshot(boolean isThumbnail, XCError error) {
        if (!StandIn.get().online(error)) {
            return null;
        }
        if (!r().online) {
            StandIn.result(error, StandIn.ERR_GENERIC);
            return null;
        }
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(isThumbnail ? 64 : 320, isThumbnail ? 36 : 180,
                android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.rgb(96, 110, 125));
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
        StandIn.result(error, 0);
        return out.toByteArray();
    }
}
