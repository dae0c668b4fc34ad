/*
 * Builds the JSON strings the alarm server pages ask for: the UI language, the login user's
 * session and token, and licence flags. Each method reads current state at call time and passes
 * parallel name and value arrays to toJson.
 */
package hik.business.os.alarmlog.common;

import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmbasebusiness.param.OSBLicenseDetails;
import hik.common.os.hcmbasebusiness.param.OSBSessionInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * What the alarm's server pages ask of the app, as JSON objects (passed to the page's functions
 * as they are).
 */
public class AlarmLogServer {

    /** {"language":"en"}; Chinese with its country, e.g. "zh_CN". */
    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        // Only Chinese gets the country, so zh_CN and zh_TW stay apart, while an English locale
        // gives just "en".
        if ("zh".equals(language)) {
            language = language + "_" + locale.getCountry();
        }
        return toJson(new String[]{"language"}, new Object[]{language});
    }

    /**
     * {"session":...,"token":...} of the logged-in user.
     *
     * @param sessionId what the page sent (the page's site); the alarm pages are on the login
     *                  server, so the login session answers
     */
    public static String getSessionInfo(String sessionId) {
        OSBSessionInfo sessionInfo = OSBServer.getLoginUser().getSessionInfo();
        return toJson(new String[]{"session", "token"},
                new Object[]{sessionInfo.getSessionID(), sessionInfo.getToken()});
    }

    /** Which parts the server's licence has. */
    public static String getLicense() {
        OSBLicenseDetails details = OSBServer.getLicenseDetails();
        // Names and values pair by index, where LiveviewSupport, PlaybackSupport and RadarSupport
        // are always true and DoorSupport repeats isAcsSupport.
        return toJson(new String[]{"ACSSupport", "CarCheckUnitSupport", "GISSupport", "RsmSupport", "LiveviewSupport",
                        "PlaybackSupport", "ElevatorSupport", "RadarSupport", "DoorSupport"},
                new Object[]{details.isAcsSupport(), details.isCarCheckUnitSupport(), details.isGisSupport(),
                        details.isRsmSupport(), true, true, details.isElevatorSupport(), true, details.isAcsSupport()});
    }

    private static String toJson(String[] names, Object[] values) {
        JSONObject object = new JSONObject();
        try {
            // values must be at least as long as names, and a null value makes put drop that key,
            // so it is left out of the text.
            for (int i = 0; i < names.length; i++) {
                object.put(names[i], values[i]);
            }
        } catch (JSONException e) {
            // names are never null
        }
        return object.toString();
    }
}
