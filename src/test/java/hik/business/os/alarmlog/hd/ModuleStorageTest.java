/*
 * Checks that the module manager builds storage from the calling class's package. Here that is
 * this test's package, so the folder under the app's files dir and the preferences file must carry
 * that name. A plain file sitting at the path of the external private directory must make the
 * lookup return null and record an error.
 */
package hik.business.os.alarmlog.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import hik.common.hi.framework.manager.HiErrorManager;
import hik.common.hi.framework.manager.HiModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** S10: a module's own folder and preferences, found from the calling class (here in the alarm module). */
@RunWith(RobolectricTestRunner.class)
public class ModuleStorageTest {

    /**
     * Equal to this test's own package, which is the key the manager derives from its caller.
     */
    private static final String MODULE = "hik.business.os.alarmlog.hd";

    @Test
    public void callerGetsItsModulesDirectoryAndPreferences() {
        Context context = RuntimeEnvironment.getApplication();
        String dir = HiModuleManager.getInstance().getCurrentModuleDirectory(context);
        assertEquals(new File(context.getFilesDir(), MODULE).getAbsolutePath(), dir);
        // The lookup also creates the folder, since nothing in the test makes it.
        assertTrue(new File(dir).isDirectory());

        // commit writes at once, so the direct read of the same preferences file sees the value.
        HiModuleManager.getInstance().getCurrentModuleSharePreference(context).edit().putString("k", "v").commit();
        assertEquals("v", context.getSharedPreferences(MODULE, Context.MODE_PRIVATE).getString("k", null));
    }

    @Test
    public void aFileInTheWayGivesNullAndTheError() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String base = HiModuleManager.getInstance().getCurrentModuleExternalPrivateDirectory(context);
        // Delete removes an empty directory only; the file then created takes the directory's
        // path.
        new File(base).delete();
        assertTrue(new File(base).createNewFile());
        assertNull(HiModuleManager.getInstance().getCurrentModuleExternalPrivateDirectory(context));
        // The last error is kept by HiErrorManager and read back as one string.
        assertEquals("frame:100:has same file name", HiErrorManager.getLastError());
    }
}
