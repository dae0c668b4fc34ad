/*
 * Opens the alarm tab and checks the first alarm's detail: its picture pager, a playback start
 * carrying its camera, and the map web view with its JavaScript bridge. It then opens the fourth
 * visible list row, a face alarm, and checks the person's name, code and photo.
 */
package hik.business.os.alarmlog.hd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import hik.business.hi.portal.PortalDriver;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.video.model.param.PlayParam;
import hik.business.os.alarmlog.common.business.webview.BaseJSInterface;

import org.junit.Test;

/** A2: the detail of an alarm: pictures, playback of its cameras, its e-map page and the page's bridge, the person of a face alarm. */
public class AlarmDetailTest extends AlarmTab {

    @Test
    public void detailShowsPicturesPlaysCamerasAndServesTheMapPage() {
        Activity main = openTab();
        ViewPager pictures = main.findViewById(R.id.alarm_detail_picture_view_pager);
        // The opened alarm has exactly one picture page.
        assertEquals(1, pictures.getAdapter().getCount());

        main.findViewById(R.id.alarm_detail_play_all_button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Play all starts the video screen and leaves a playback-mode PlayParam under "play_param"
        // whose first camera is the alarm's.
        assertEquals("hik.business.os.HikcentralHD.video.VideoActivity", intent.getComponent().getClassName());
        PlayParam param = (PlayParam) SessionStore.getInstance().get("play_param");
        assertEquals(PLAY_MODE.PLAY_MODE_PLAYBACK, param.getPlayMode());
        assertEquals("Gate Camera", param.getPlayList().get(0).getName());

        WebView map = main.findViewById(R.id.relatvie_map_webview);
        assertEquals("https://hcp.example.test/emap/1", shadowOf(map).getLastLoadedUrl());
        ((BaseJSInterface) shadowOf(map).getJavascriptInterface("mobileinterface")).getLanguage();
        // getLanguage on the page's "mobileinterface" bridge makes the app answer by evaluating
        // JavaScript; settle lets that happen before the last evaluated script is read.
        PortalDriver.settle();
        assertEquals("javascript:webinterface.signalLanguage({\"language\":\"en\"})",
                shadowOf(map).getLastEvaluatedJavascript());

        RecyclerView list = main.findViewById(R.id.alarm_fragment_recycler_view);
        // Child 3 is the fourth visible row, the face alarm.
        click(list.getChildAt(3));
        assertEquals("Ann Lee", text(main, R.id.alarm_detail_person_text));
        assertEquals("E-17", text(main, R.id.alarm_detail_perosn_code_text));
        // The row has loaded the photo (a JPEG of #8d6e63); the detail shows it from the person's cache.
        ImageView photo = main.findViewById(R.id.alarm_detail_person_image);
        // Only the top-left pixel is sampled.
        int pixel = ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(0, 0);
        // Red and blue each allow a delta of 3, since JPEG decoding can shift channel values
        // slightly.
        assertEquals(0x8d, Color.red(pixel), 3);
        assertEquals(0x63, Color.blue(pixel), 3);
    }
}
