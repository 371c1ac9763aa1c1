package dlna;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for a DLNA media renderer (a device on the network), for tests and tries on this machine.
 * It answers SSDP M-SEARCH on 127.0.0.1:1900 and serves its description and the AVTransport SOAP
 * actions over HTTP on a free local port, keeping the transport state that the calls set. It
 * plays nothing: the position moves only by Seek and Stop, and the duration is whatever is set.
 * With refuse set, every action answers a UPnP fault.
 */
public class RendererStandIn implements Closeable {
    private static final String TYPE = "urn:schemas-upnp-org:device:MediaRenderer:1";
    public final String name;
    public final String udn = "uuid:" + UUID.randomUUID();
    public String uri = "";
    public String title = "";
    /** NO_MEDIA_PRESENT, STOPPED, PLAYING or PAUSED_PLAYBACK. */
    public String state = "NO_MEDIA_PRESENT";
    public int position;
    public int duration;
    public boolean refuse;
    private final DatagramSocket ssdp;
    private final HttpServer http;

    public RendererStandIn(String name) throws IOException {
        this.name = name;
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        http.createContext("/description.xml", exchange -> reply(exchange, 200, "<?xml version=\"1.0\"?>"
                + "<root xmlns=\"urn:schemas-upnp-org:device-1-0\"><specVersion><major>1</major><minor>0</minor></specVersion>"
                + "<device><deviceType>" + TYPE + "</deviceType><friendlyName>" + DlnaDevice.escape(name) + "</friendlyName><UDN>" + udn + "</UDN>"
                + "<serviceList><service><serviceType>" + DlnaDevice.AV_TRANSPORT + "</serviceType>"
                + "<serviceId>urn:upnp-org:serviceId:AVTransport</serviceId><controlURL>/AVTransport/control</controlURL>"
                + "</service></serviceList></device></root>"));
        http.createContext("/AVTransport/control", this::control);
        http.start();
        // SSDP here is a unicast socket on loopback port 1900 only, unlike a real renderer, which
        // joins the SSDP multicast group so that searches from other machines reach it, and also
        // announces itself with NOTIFY messages, which this stub never sends.
        ssdp = new DatagramSocket(new InetSocketAddress(loopback, 1900));
        Thread answers = new Thread(this::answerSearches, "ssdp stand-in");
        answers.setDaemon(true);
        answers.start();
    }

    public String location() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/description.xml";
    }

    private void answerSearches() {
        byte[] buffer = new byte[2048];
        while (!ssdp.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                ssdp.receive(packet);
                String search = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                Matcher target = Pattern.compile("(?im)^ST:\\s*(\\S+)").matcher(search);
                // Any MX header is ignored and the answer goes out at once, while a real device
                // waits a random delay of up to MX seconds before answering.
                if (!search.startsWith("M-SEARCH") || !target.find() || !(target.group(1).equals("ssdp:all") || target.group(1).equals(TYPE))) {
                    continue;
                }
                byte[] answer = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\nLOCATION: " + location()
                        + "\r\nST: " + TYPE + "\r\nUSN: " + udn + "::" + TYPE + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
                ssdp.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
            } catch (IOException e) {
                // closed
            }
        }
    }

    private void control(HttpExchange exchange) throws IOException {
        String action = String.valueOf(exchange.getRequestHeaders().getFirst("SOAPACTION")).replaceAll(".*#|\"", "");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String out = "";
        int error = 0;
        synchronized (this) {
            if (refuse) {
                error = 501;
            } else if (action.equals("SetAVTransportURI")) {
                uri = argument(body, "CurrentURI");
                title = argument(argument(body, "CurrentURIMetaData"), "title");
                state = "STOPPED";
                position = 0;
            } else if (action.equals("Play")) {
                error = uri.isEmpty() ? 701 : 0;
                state = uri.isEmpty() ? state : "PLAYING";
            } else if (action.equals("Pause")) {
                error = state.equals("PLAYING") ? 0 : 701;
                state = error == 0 ? "PAUSED_PLAYBACK" : state;
            } else if (action.equals("Stop")) {
                state = uri.isEmpty() ? state : "STOPPED";
                position = 0;
            } else if (action.equals("Seek")) {
                // Seek takes the Target as a time whatever its Unit, in any state, without
                // checking it against the duration; a real renderer answers unsupported units and
                // targets it cannot reach with faults.
                position = DlnaDevice.seconds(argument(body, "Target"));
            } else if (action.equals("GetPositionInfo")) {
                out = "<Track>1</Track><TrackDuration>" + DlnaDevice.time(duration) + "</TrackDuration><TrackMetaData></TrackMetaData>"
                        + "<TrackURI>" + DlnaDevice.escape(uri) + "</TrackURI><RelTime>" + DlnaDevice.time(position) + "</RelTime>"
                        + "<AbsTime>NOT_IMPLEMENTED</AbsTime><RelCount>2147483647</RelCount><AbsCount>2147483647</AbsCount>";
            } else {
                // Every other action ends here as 401 Invalid Action, including GetTransportInfo
                // and GetMediaInfo, which a real AVTransport service also answers.
                error = 401;
            }
        }
        String envelope = "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>";
        if (error != 0) {
            String description = error == 401 ? "Invalid Action" : error == 501 ? "Action Failed" : "Transition not available";
            reply(exchange, 500, envelope + "<s:Fault><faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring><detail>"
                    + "<UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>" + error + "</errorCode><errorDescription>"
                    + description + "</errorDescription></UPnPError></detail></s:Fault></s:Body></s:Envelope>");
        } else {
            reply(exchange, 200, envelope + "<u:" + action + "Response xmlns:u=\"" + DlnaDevice.AV_TRANSPORT + "\">" + out
                    + "</u:" + action + "Response></s:Body></s:Envelope>");
        }
    }

    private static String argument(String xml, String tag) {
        String value = xml == null ? null : DlnaDevice.value(xml, tag);
        return value == null ? "" : value;
    }

    private static void reply(HttpExchange exchange, int code, String xml) throws IOException {
        byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=\"utf-8\"");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        ssdp.close();
        http.stop(0);
    }
}
