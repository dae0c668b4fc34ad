/*
 * Stores portal state across runs in the private preferences file "hi_portal_counter". The file is
 * opened afresh on each call through the framework's application context, so nothing is cached
 * here. Each getter supplies a default for a missing key. Each setter writes with apply, which
 * updates memory at once and disk later.
 */
package hik.business.hi.portal.data;

import android.content.Context;
import android.content.SharedPreferences;

import hik.common.hi.framework.manager.HiModuleManager;

/**
 * What the portal keeps between runs: the last login (server, port, user), the accepted agreement,
 * the shown guide and the version code of the last run.
 */
public class PortalCounterStore {

    private static final PortalCounterStore instance = new PortalCounterStore();

    public static PortalCounterStore getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return HiModuleManager.getInstance().getApplicationContext()
                .getSharedPreferences("hi_portal_counter", Context.MODE_PRIVATE);
    }

    public int getVersionCode() {
        // 0 until a version has been stored.
        return preferences().getInt("version_code", 0);
    }

    public void setVersionCode(int versionCode) {
        preferences().edit().putInt("version_code", versionCode).apply();
    }

    /** The last server as "host:port", or "" before the first login. */
    public String getServerAddress() {
        String host = getHost();
        // Example: host "srv" and port 8443 give "srv:8443"; with no stored host the port is
        // ignored and an empty string is returned.
        return host.isEmpty() ? "" : host + ":" + getPort();
    }

    public String getHost() {
        return preferences().getString("host", "");
    }

    public int getPort() {
        // 443 when no login has been stored.
        return preferences().getInt("port", 443);
    }

    public String getUserName() {
        return preferences().getString("user_name", "");
    }

    public void setLoginInfo(String host, int port, String userName) {
        // One editor writes all three keys, so they are applied together.
        preferences().edit().putString("host", host).putInt("port", port).putString("user_name", userName).apply();
    }

    public boolean isAgreementAccepted() {
        return preferences().getBoolean("agreement_accepted", false);
    }

    public void setAgreementAccepted(boolean accepted) {
        preferences().edit().putBoolean("agreement_accepted", accepted).apply();
    }

    public boolean isGuideShown() {
        return preferences().getBoolean("guide_shown", false);
    }

    public void setGuideShown(boolean shown) {
        preferences().edit().putBoolean("guide_shown", shown).apply();
    }
}
