/*
 * Gives every push service the same random token for the life of the process, tagged with the
 * service name: get("fcm") yields "fcm:" followed by 32 hex digits.
 */
package com.hikvision.HikCentralHD.push;

import java.util.UUID;

/**
 * The push services' stand-in token: no push service library is linked in, so each service
 * gives a token made on the device, the same for the whole run.
 */
public class PushTokens {

    private static String token;

    public static synchronized String get(String service) {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        return service + ":" + token;
    }
}
