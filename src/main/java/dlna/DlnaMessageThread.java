/*
 * Worker thread for one discovery reply. message and listener must be set before start. run reads
 * the LOCATION header, downloads the device description and reports the first AVTransport service
 * as a DlnaDevice.
 */
package dlna;

import android.util.Log;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads one SSDP answer: fetches the device description at its LOCATION and hands the renderer to
 * the listener when the description has an AVTransport service. Other answers are dropped.
 */
public class DlnaMessageThread extends Thread {
    /**
     * Multiline and case-insensitive: matches a LOCATION header at the start of any line and takes
     * its value up to the first whitespace.
     */
    private static final Pattern LOCATION = Pattern.compile("(?im)^LOCATION:\\s*(\\S+)");
    public DlnaMessageListener listener;
    public String message;

    @Override
    public void run() {
        Matcher matcher = LOCATION.matcher(message);
        if (!matcher.find()) {
            return;
        }
        try {
            URL location = new URL(matcher.group(1));
            URLConnection connection = location.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            String description = DlnaDevice.read(connection.getInputStream());
            // Splitting on the closing service tag gives one chunk per service, so controlURL is
            // read from the same service that names AVTransport.
            for (String service : description.split("</service>")) {
                String controlUrl = DlnaDevice.value(service, "controlURL");
                if (controlUrl != null && service.contains(":service:AVTransport:")) {
                    // Resolving against the location turns a relative controlURL such as /ctl into
                    // an absolute URL on the description's host.
                    DlnaDevice device = new DlnaDevice(new URL(location, controlUrl).toString());
                    // The name is the first friendlyName in the whole description, or null when
                    // there is none.
                    device.name = DlnaDevice.value(description, "friendlyName");
                    device.address = location.getAuthority();
                    device.location = location.toString();
                    listener.onDeviceFound(device);
                    // Only the first AVTransport service is reported.
                    return;
                }
            }
        } catch (IOException e) {
            // Failures are logged, not thrown, and the listener is not called; a malformed URL
            // also lands here, since MalformedURLException is an IOException.
            Log.w("DLNA", "No description from " + matcher.group(1), e);
        }
    }
}
