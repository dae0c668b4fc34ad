/*
 * Holds the custom C2D_MESSAGE permission name as a string constant.
 */
package com.hikvision.HikCentralHD;

public  final class  Manifest {
    public  static  final class  permission {
        public static final String C2D_MESSAGE = "com.hikvision.HikCentralHD.permission.C2D_MESSAGE";
    }
}
