/*
 * Controls a UPnP media renderer over SOAP. Each transport action builds an envelope, posts it to
 * the control URL with a SOAPACTION header, and returns the reply. Values are pulled out of
 * replies with regular expressions, not an XML parser. seconds and time convert between H:MM:SS
 * strings and seconds, and escape, value and read are shared with DlnaMessageThread.
 */
package dlna;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A media renderer found by the search (its name, address and description location), and its
 * AVTransport control: each action is a SOAP call to the control URL; a fault or an unreachable
 * renderer throws an IOException that tells why.
 */
public class DlnaDevice {
    public static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    public final String controlUrl;
    public String name;
    public String address;
    public String location;

    public DlnaDevice(String controlUrl) {
        this.controlUrl = controlUrl;
    }

    /** Loads url with its title as DIDL-Lite metadata. */
    public void setUri(String url, String title) throws IOException {
        // The title and url are escaped so that markup characters cannot break the DIDL-Lite
        // element they sit in.
        String metadata = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\""
                + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">"
                + "<item id=\"0\" parentID=\"-1\" restricted=\"1\"><dc:title>" + escape(title) + "</dc:title>"
                + "<upnp:class>object.item.videoItem</upnp:class>"
                + "<res protocolInfo=\"http-get:*:video/*:*\">" + escape(url) + "</res></item></DIDL-Lite>";
        // The metadata is escaped a second time because the whole DIDL-Lite document travels as
        // text inside CurrentURIMetaData.
        call("SetAVTransportURI", "<CurrentURI>" + escape(url) + "</CurrentURI><CurrentURIMetaData>" + escape(metadata) + "</CurrentURIMetaData>");
    }

    public void play() throws IOException {
        // A speed of 1 asks for normal playback.
        call("Play", "<Speed>1</Speed>");
    }

    public void pause() throws IOException {
        call("Pause", "");
    }

    public void stop() throws IOException {
        call("Stop", "");
    }

    /** Seeks to target, a time as H:MM:SS. */
    public void seek(String target) throws IOException {
        // The target is inserted unescaped; it must already be H:MM:SS, and time(75) gives
        // 0:01:15.
        call("Seek", "<Unit>REL_TIME</Unit><Target>" + target + "</Target>");
    }

    /** The position and the duration, as the renderer gives them (H:MM:SS). */
    public String[] positionInfo() throws IOException {
        String answer = call("GetPositionInfo", "");
        // A missing element gives null in its slot, so callers must allow for null values.
        return new String[] {value(answer, "RelTime"), value(answer, "TrackDuration")};
    }

    /** Sends action with its arguments (after InstanceID) and answers the response envelope. */
    public String call(String action, String arguments) throws IOException {
        // Each call opens a new connection, and the connect and read timeouts of 5000 ms each
        // bound how long a silent renderer can block the calling thread.
        HttpURLConnection connection = (HttpURLConnection) new URL(controlUrl).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
        // The header value is the quoted service type, then "#" and the action name, for example
        // ...AVTransport:1#Play.
        connection.setRequestProperty("SOAPACTION", "\"" + AV_TRANSPORT + "#" + action + "\"");
        String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
                + "<s:Body><u:" + action + " xmlns:u=\"" + AV_TRANSPORT + "\"><InstanceID>0</InstanceID>" + arguments
                + "</u:" + action + "></s:Body></s:Envelope>";
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        int code = connection.getResponseCode();
        // For status codes of 400 and up the body is on the error stream, which can be null, and
        // then the answer is empty.
        InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        String answer = in == null ? "" : read(in);
        // Any status of 300 or higher fails. A SOAP fault gives "Seek: <description> (<code>)";
        // without an errorDescription the message is "Seek: HTTP 500".
        if (code >= 300) {
            String error = value(answer, "errorDescription");
            throw new IOException(action + ": " + (error != null ? error + " (" + value(answer, "errorCode") + ")" : "HTTP " + code));
        }
        return answer;
    }

    /** Parses H:MM:SS (fractions dropped) to seconds; anything else is 0. */
    public static int seconds(String time) {
        // lookingAt anchors only at the start, so 0:01:15.500 gives 75 while 01:15 gives 0.
        Matcher matcher = Pattern.compile("(\\d+):(\\d+):(\\d+)").matcher(time == null ? "" : time);
        return matcher.lookingAt() ? Integer.parseInt(matcher.group(1)) * 3600 + Integer.parseInt(matcher.group(2)) * 60 + Integer.parseInt(matcher.group(3)) : 0;
    }

    public static String time(int seconds) {
        // Inverse of seconds for input that is not negative: 3725 gives 1:02:05, and hours are not
        // padded.
        return String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** The text of the first element named tag (any prefix), unescaped, or null. */
    public static String value(String xml, String tag) {
        // Matches the tag with or without a prefix and with attributes, reading lazily up to the
        // next "</"; the result is the element's full text only when the element has no child
        // elements. The tag is placed into the pattern unquoted.
        Matcher matcher = Pattern.compile("<(?:[\\w-]+:)?" + tag + "(?:\\s[^>]*)?>(.*?)</", Pattern.DOTALL).matcher(xml);
        if (!matcher.find()) {
            return null;
        }
        // &amp; is unescaped last, so "&amp;lt;" becomes "&lt;" rather than "<".
        return matcher.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    static String escape(String text) {
        // & is replaced first, so the entities added after it are not escaped again; apostrophes
        // are left as they are, and null gives an empty string.
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String read(InputStream in) throws IOException {
        // try-with-resources closes the stream even when reading fails.
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
