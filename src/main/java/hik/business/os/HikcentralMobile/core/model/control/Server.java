/*
 * Answers feature checks against the protocol version the logged-in server reported. Each Function
 * carries its minimum version, and every static check compares against it through VersionUtil.
 */
package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.util.VersionUtil;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

/**
 * What the logged-in server supports, from its protocol version.
 */
public class Server {

    /**
     * Server functions and the lowest protocol version that has them.
     */
    public enum Function {
        VIDEO("V1.0.0.0"),
        SUBSCRIBE("V1.1.0.0"),
        ALARM_AFFIRM("V1.1.0.0"),
        CUSTOM_EVENT("V1.2.0.0"),
        DST("V1.3.0.0"),
        DSQ("V1.3.0.0");

        private final String mMinVersion;

        Function(String minVersion) {
            mMinVersion = minVersion;
        }
    }

    public static boolean isFunctionSupported(Function function) {
        String version = OSBServer.getProtocolVersion();
        // With no protocol version yet, every function, VIDEO included, reports unsupported.
        return version != null && VersionUtil.isAtLeast(version, function.mMinVersion);
    }

    public static boolean isSupportFunction(Function function) {
        return isFunctionSupported(function);
    }

    public static boolean isSupported(Function function) {
        return isFunctionSupported(function);
    }
}
