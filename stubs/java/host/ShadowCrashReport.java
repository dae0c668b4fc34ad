package host;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the crash-report service the app registers with at start (Bugly, whose library would
 * reach its servers): here the registration is taken and nothing leaves the machine.
 */
@Implements(CrashReport.class)
public class ShadowCrashReport {

    /**
     * The app id, the debug flag and the strategy are all ignored, whereas Bugly's own call sets
     * up reporting with them.
     */
    @Implementation
    protected static void initCrashReport(Context context, String appId, boolean isDebug, CrashReport.UserStrategy strategy) {
    }
}
