/*
 * Adds two persons through the Person tab's forms and checks what StandIn's site stored. The
 * visitor path opens the photo preview and picks source item 1, which must start ACTION_PICK. It
 * then serves a generated 50×70 JPEG through Robolectric's content resolver and hands the results
 * back by hand. The staff path picks source item 0, creates the fake camera surface, captures and
 * confirms, and then checks that the stored photo keeps a 5:7 aspect. Both tests read the last
 * entry of the site's person list, so they rely on a save appending at the end.
 */
package hik.business.os.HikcentralHD.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;

import hik.business.hi.portal.PortalDriver;
import hik.business.os.HikcentralHD.R;
import hik.common.os.acshdintegratemodule.me.addperson.PreviewPhotoAcitivty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import standin.Persons;
import standin.StandIn;

/** The Person tab (job H19): a visitor with a gallery photo, a staff member with a camera photo, added through the SDK. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-w1280dp-h800dp-land")
public class PersonTabTest {

    @Test
    public void visitorWithGalleryPhotoIsAdded() {
        Activity main = PortalDriver.login("admin", "Abc12345");
        ((TabLayout) main.findViewById(R.id.main_tab)).getTabAt(5).select();
        PortalDriver.settle();
        main.findViewById(R.id.person_tab_add_visitor_layout).performClick();
        Activity form = PortalDriver.next(main);
        PortalDriver.settle();
        ((EditText) form.findViewById(R.id.staff_given_name_edit)).setText("Carla");
        ((EditText) form.findViewById(R.id.staff_family_name_edit)).setText("Diaz");

        form.findViewById(R.id.staff_photo_image).performClick();
        // Peeked, not taken, so the intent stays queued for PortalDriver.next. It is kept to
        // return the preview's result to the form's photo request later.
        Intent photoScreen = shadowOf(form).peekNextStartedActivity();
        Activity preview = PortalDriver.next(form);
        assertEquals(PreviewPhotoAcitivty.class, preview.getClass());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        preview.findViewById(R.id.edit_more).performClick();
        // 200 ms lets the source menu's dialog show before getLatestAlertDialog reads it.
        PortalDriver.idle(java.time.Duration.ofMillis(200));
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        Uri picture = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(50, 70, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // Registers the JPEG bytes under the media uri, so opening that uri through the resolver
        // yields the generated image.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picture, new ByteArrayInputStream(jpeg.toByteArray()));
        // Results are delivered by hand in two steps and in this order. First the picked uri goes
        // to the preview, then whatever result the preview set goes to the form's original photo
        // request.
        shadowOf(preview).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        shadowOf(form).receiveResult(photoScreen, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());

        form.findViewById(R.id.staff_save_button).performClick();
        PortalDriver.settle();
        assertEquals(form.getString(R.string.os_hcm_AddVisitorSuccess), ShadowToast.getTextOfLatestToast());
        Persons.Person added = StandIn.get().site.persons.get(StandIn.get().site.persons.size() - 1);
        // Code, full name and type are joined with spaces. The visitor is expected with type 1,
        // and the staff member below with type 0.
        assertEquals("103 Carla Diaz 1", added.code + " " + added.fullName() + " " + added.personType);
        assertTrue(added.photoData.length > 0);
    }

    @Test
    public void staffWithCroppedCameraPhotoIsAdded() {
        // Camera and storage permissions are granted before login, so every screen of the capture
        // path already has them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity main = PortalDriver.login("admin", "Abc12345");
        ((TabLayout) main.findViewById(R.id.main_tab)).getTabAt(5).select();
        PortalDriver.settle();
        main.findViewById(R.id.person_tab_add_staff_layout).performClick();
        Activity form = PortalDriver.next(main);
        ((EditText) form.findViewById(R.id.staff_given_name_edit)).setText("Eva");
        ((EditText) form.findViewById(R.id.staff_family_name_edit)).setText("Ng");
        form.findViewById(R.id.staff_photo_image).performClick();
        Activity preview = PortalDriver.next(form);
        preview.findViewById(R.id.edit_more).performClick();
        PortalDriver.settle();
        // This source list sits in a framework DialogFragment tagged chooseIcon under the
        // preview's platform fragment manager, not the support manager used elsewhere.
        ListView sources = ((AlertDialog) ((DialogFragment) preview.getFragmentManager().findFragmentByTag("chooseIcon"))
                .getDialog()).getListView();
        // Item 0 is the camera source; the visitor test used item 1 for the gallery.
        sources.performItemClick(sources.getChildAt(0), 0, 0);
        Activity camera = PortalDriver.next(preview);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) camera.findViewById(R.id.camera_view)).getFakeSurfaceHolder();
        // The fake holder's callbacks are called by hand so the camera screen sees a created
        // surface before the capture tap.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        camera.findViewById(R.id.catch_photo).performClick();
        PortalDriver.settle();
        // The screen opened by the capture is confirmed with its done button before the form is
        // saved.
        PortalDriver.next(camera).findViewById(R.id.take_photo_done).performClick();
        PortalDriver.settle();

        form.findViewById(R.id.staff_save_button).performClick();
        PortalDriver.settle();
        Persons.Person added = StandIn.get().site.persons.get(StandIn.get().site.persons.size() - 1);
        assertEquals("Eva Ng 0", added.fullName() + " " + added.personType);
        // The 5:7 crop of the camera's shot.
        Bitmap photo = android.graphics.BitmapFactory.decodeByteArray(added.photoData, 0, added.photoData.length);
        // Width over height; for example 500×700 gives 0.714. A tolerance of 0.02 allows for a
        // crop rounded to whole pixels.
        assertEquals(5 / 7f, photo.getWidth() / (float) photo.getHeight(), 0.02f);
    }
}
