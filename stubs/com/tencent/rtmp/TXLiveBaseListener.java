package com.tencent.rtmp;

/** Stand-in for the Tencent player SDK's licence listener: receives the licence server's answer. */
public class TXLiveBaseListener {

    /** Called once per setLicence; result 0 means the licence was granted. */
    public void onLicenceLoaded(int result, String reason) {
    }
}
