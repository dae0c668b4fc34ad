package standin;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.io.FileOutputStream;

import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * Stands in for the natives of OSMEmapEntity ({@link MapData.Emap}); its info request downloads
 * the map picture (a plain picture of the map's colour) to a file, as the native side does.
 */
@Implements(OSMEmapEntity.class)
public class ShadowOSMEmapEntity {

    @RealObject
    private OSMEmapEntity real;

    private String mFile;

    private MapData.Emap r() {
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
    protected String getFilePath() {
        return mFile;
    }

    @Implementation
    protected int getViewXpos() {
        return r().x;
    }

    @Implementation
    protected int getViewYpos() {
        return r().y;
    }

    @Implementation
    protected float getScale() {
        return 1f;
    }

    @Implementation
    protected boolean requestEmapInfo(XCError error) {
        if (!StandIn.get().online(error)) {
            return false;
        }
        try {
            File file = File.createTempFile("emap-" + r().id, ".png");
            Bitmap picture = Bitmap.createBitmap(160, 100, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.parseColor(r().color));
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            mFile = file.getAbsolutePath();
            return true;
        } catch (java.io.IOException e) {
            return StandIn.result(error, StandIn.ERR_GENERIC);
        }
    }
}
