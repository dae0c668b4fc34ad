package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmbasebusiness.domain.OSBUserEntity;
import hik.common.os.hcmbasebusiness.param.OSBLicenseDetails;
import hik.common.os.hcmbasebusiness.param.OSBServerInfo;

/**
 * Stands in for the natives of OSBServer: the server the session is on (the site file's "server")
 * and the logged-in user (address and port as logged in to, else as last set).
 */
@Implements(OSBServer.class)
public class ShadowOSBServer {

    private static Site.Server server() {
        return StandIn.get().site.server;
    }

    @Implementation
    protected static String getHostAddress() {
        StandIn s = StandIn.get();
        return s.address != null ? s.address : s.serverInfo != null ? s.serverInfo.getAddress() : server().host;
    }

    @Implementation
    protected static int getHostPort() {
        StandIn s = StandIn.get();
        return s.address != null ? s.port : s.serverInfo != null ? s.serverInfo.getPort() : server().port;
    }

    @Implementation
    protected static String getProductName() {
        return server().productName;
    }

    @Implementation
    protected static int getProductType() {
        return server().productType;
    }

    @Implementation
    protected static String getSoftwareVersion() {
        return server().softwareVersion;
    }

    @Implementation
    protected static int getSoftwareType() {
        return server().softwareType;
    }

    @Implementation
    protected static String getProtocolVersion() {
        return server().protocolVersion;
    }

    @Implementation
    protected static int getServerType() {
        return server().serverType;
    }

    @Implementation
    protected static int getAccessType() {
        return server().accessType;
    }

    @Implementation
    protected static boolean getThirdPartyEnable() {
        return server().thirdPartyEnable;
    }

    /** The licence flags, minted through the base bridge as the native side does. */
    @Implementation
    protected static OSBLicenseDetails getLicenseDetails() {
        StandIn s = StandIn.get();
        OSBLicenseDetails details = (OSBLicenseDetails) s.baseBridge.createLicenseDetails();
        java.util.Map<String, Boolean> l = server().license;
        details.setAcsSupport(Boolean.TRUE.equals(l.get("acs")));
        details.setAnprSupport(Boolean.TRUE.equals(l.get("anpr")));
        details.setArchiveSupport(Boolean.TRUE.equals(l.get("archive")));
        details.setCarCheckUnitSupport(Boolean.TRUE.equals(l.get("carCheckUnit")));
        details.setElevatorSupport(Boolean.TRUE.equals(l.get("elevator")));
        details.setFacialMatchSupport(Boolean.TRUE.equals(l.get("facialMatch")));
        details.setGisSupport(Boolean.TRUE.equals(l.get("gis")));
        details.setMonitorSupport(Boolean.TRUE.equals(l.get("monitor")));
        details.setRadarSupport(Boolean.TRUE.equals(l.get("radar")));
        details.setRsmSupport(Boolean.TRUE.equals(l.get("rsm")));
        details.setVisitorSupport(Boolean.TRUE.equals(l.get("visitor")));
        return details;
    }

    @Implementation
    protected static OSBUserEntity getLoginUser() {
        StandIn s = StandIn.get();
        return StandIn.cast(s.user(s.user));
    }

    @Implementation
    protected static void setServerInfo(OSBServerInfo serverInfo) {
        StandIn.get().serverInfo = serverInfo;
    }
}
