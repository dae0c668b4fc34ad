/*
 * Walks the portal from login through the Me page to Person Collect, then adds two persons and
 * checks each against the site held by StandIn. Control moves through a chain of screens: the Me
 * page, the photo-source dialog tagged "chooseIcon", CameraActivity, CropActivity, and back to the
 * Me page's form. PortalDriver.settle is called between steps, before the next view is looked up.
 * The first person goes through the camera and gets a later begin year. The second reuses the form
 * with no photo, so the two saves together show the code advancing and the photo belonging to one
 * person only.
 */
package hik.common.os.acshdintegratemodule.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import hik.business.hi.portal.PortalDriver;
import hik.business.hi.portal.me.MeHDActivity;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.widget.TimePickerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import standin.Persons;
import standin.StandIn;

/**
 * The Me page's "Person Collect": a new person with the code the server hands out, a face photo
 * taken with the camera and cropped, a name, a gender and a validity period, saved to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-w1280dp-h800dp-land")
public class PersonCollectTest {

    @BeforeClass
    public static void site() {
        // Set in @BeforeClass so the property is already in place when the first test logs in.
        System.setProperty("site.file", "src/test/resources/sites/access-records.json");
    }

    @Test
    public void aPersonIsSavedWithTheServersCodeAndACroppedCameraPhoto() {
        // Camera and storage access are granted before login, so the photo-source and camera steps
        // find the permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity main = PortalDriver.login("admin", "Abc12345");
        // Clicking the Me title on the main screen is what makes MeHDActivity the screen that open
        // looks for next.
        main.findViewById(R.id.title_me_layout).performClick();
        Activity me = PortalDriver.open(main, MeHDActivity.class.getName());
        PortalDriver.settle();
        // The row is found by its visible English title, which the en qualifier in @Config fixes.
        rowNamed(me.getWindow().getDecorView(), "Person Collect").performClick();
        PortalDriver.settle();
        // The form shows the next code before anything is typed; after a successful save it moves
        // on to 104.
        assertEquals("103", text(me, R.id.tv_person_id));

        me.findViewById(R.id.take_photo_container).performClick();
        PortalDriver.settle();
        // This dialog is a platform android.app.DialogFragment, so it is found through
        // getFragmentManager, not an androidx support manager.
        ListView sources = ((AlertDialog) ((DialogFragment) me.getFragmentManager().findFragmentByTag("chooseIcon"))
                .getDialog()).getListView();
        // Position 0 is the first source in the list, and CameraActivity is the screen it leads
        // to.
        sources.performItemClick(sources.getChildAt(0), 0, 0);
        PortalDriver.settle();
        Activity camera = PortalDriver.open(me, "hik.common.os.acshdintegratemodule.me.addperson.CameraActivity");
        // The tablet creates the preview's surface.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) camera.findViewById(R.id.camera_view)).getFakeSurfaceHolder();
        // Robolectric's fake holder never announces a surface by itself, so without these calls
        // CameraActivity's callbacks would not hear that the preview surface exists.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The capture's JPEG bytes come from ShadowTabletCamera, and the next screen is
        // CropActivity.
        camera.findViewById(R.id.catch_photo).performClick();
        PortalDriver.settle();
        Activity crop = PortalDriver.open(camera, "hik.common.os.acshdintegratemodule.me.addperson.CropActivity");
        // Accepting the crop returns to the Me page's form with the photo that later becomes the
        // saved person's photoData.
        crop.findViewById(R.id.take_photo_done).performClick();
        PortalDriver.settle();

        PortalDriver.type(me, R.id.edit_first_name, "Cara");
        PortalDriver.type(me, R.id.edit_last_name, "Dunn");
        me.findViewById(R.id.select_sex_tv).performClick();
        // Confirming the gender picker without turning it keeps whatever value it shows first.
        me.findViewById(R.id.sex_pick_ok).performClick();
        // Valid from next year: the begin time may not lie in the past.
        me.findViewById(R.id.add_person_begin_time_button).performClick();
        // The year wheel is the picker's first child.
        TimePickerView picker = me.findViewById(R.id.add_person_time_picker);
        NumberPicker year = (NumberPicker) picker.getChildAt(0);
        year.setValue(year.getValue() + 1);
        // NumberPicker.setValue does not notify listeners, so the change is reported by hand. For
        // example, a year of v becomes v+1, and onValueChange(year, v, v+1) follows.
        picker.onValueChange(year, year.getValue() - 1, year.getValue());
        me.findViewById(R.id.btn_save).performClick();
        PortalDriver.settle();

        assertEquals(me.getString(R.string.os_hcm_AddPersonSuccess), ShadowToast.getTextOfLatestToast());
        // The site's two persons sit at indexes 0 and 1, so the first person added lands at 2 and
        // the second at 3.
        Persons.Person added = StandIn.get().site.persons.get(2);
        // Code and full name are joined with one space, giving "103 Cara Dunn".
        assertEquals("103 Cara Dunn", added.code + " " + added.fullName());
        assertNotNull(added.photoData);
        // After the save the form already offers the next code, which the second person then
        // receives.
        assertEquals("104", text(me, R.id.tv_person_id));

        // The next person, saved with no photo taken, has no face photo.
        PortalDriver.type(me, R.id.edit_first_name, "Eli");
        PortalDriver.type(me, R.id.edit_last_name, "Falk");
        me.findViewById(R.id.select_sex_tv).performClick();
        me.findViewById(R.id.sex_pick_ok).performClick();
        me.findViewById(R.id.btn_save).performClick();
        PortalDriver.settle();
        assertEquals("104 Eli Falk", StandIn.get().site.persons.get(3).code + " " + StandIn.get().site.persons.get(3).fullName());
        // Null here shows that the first person's photo is not carried over to the next save.
        assertNull(StandIn.get().site.persons.get(3).photoData);
    }

    /**
     * Searches depth-first for a TextView whose text equals title exactly, then climbs to the
     * nearest view that has a click listener, which is treated as the row. It returns null when no
     * text matches. The text's own view or one of its ancestors must have a listener for the climb
     * to end.
     */
    private static View rowNamed(View view, String title) {
        if (view instanceof TextView && title.equals(((TextView) view).getText().toString())) {
            while (!view.hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            return view;
        }
        // Children are tried in order, and the first match found anywhere below wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = rowNamed(((ViewGroup) view).getChildAt(i), title);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    /**
     * The id must name a TextView in the activity's content; the shown text is read as a String.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
