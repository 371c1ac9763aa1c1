package com.tencent.rtmp;

/** Stand-in for the Tencent player SDK's global settings. */
public final class TXPlayerGlobalSetting {

    public static boolean licenseFlexibleValid;

    public static void setLicenseFlexibleValid(boolean flexibleValid) {
        licenseFlexibleValid = flexibleValid;
    }
}
