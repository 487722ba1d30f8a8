// The device's part for running the app here: a stand-in TV on this machine to cast to (a UPnP MediaRenderer).
package device;

import com.briviria.live.clingdlna.ClingDialog;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A TV in the phone's network, for the room's cast dialog ({@link ClingDialog}): a UPnP MediaRenderer on 127.0.0.1.
 * It answers the SSDP search (M-SEARCH for a MediaRenderer, or ssdp:all) with the address of its device
 * description, which names its AVTransport service; over SOAP, SetAVTransportURI takes the URL to play and Play plays
 * it, printed as {@code [tv] <url>}. The search goes to its SSDP port by the dialog's setting (SSDP_HOST, SSDP_PORT),
 * so nothing is sent off this machine. Started once a JVM, with the device.
 */
public final class Tv {

    private static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    private static final String RENDERER = "urn:schemas-upnp-org:device:MediaRenderer:1";
    private static final String NAME = "客厅电视";
    private static Tv tv;

    private final DatagramSocket ssdp;
    private final HttpServer http;
    private volatile String uri;
    private volatile String playing;

    private Tv() throws IOException {
        InetAddress local = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(local, 0), 0);
        http.createContext("/description.xml", e -> answer(e, 200, description()));
        http.createContext("/AVTransport/control", this::control);
        http.start();
        ssdp = new DatagramSocket(new InetSocketAddress(local, 0));
        Thread t = new Thread(this::listen, "tv-ssdp");
        t.setDaemon(true);
        t.start();
    }

    /** Starts the TV once and points the app's search at it. */
    static synchronized void start() {
        if (tv == null) {
            try {
                tv = new Tv();
            } catch (IOException e) {
                throw new IllegalStateException("the stand-in TV did not start", e);
            }
        }
        ClingDialog.SSDP_HOST = "127.0.0.1";
        ClingDialog.SSDP_PORT = tv.ssdp.getLocalPort();
    }

    /** The URL the TV plays, or null. */
    public static String playing() {
        return tv == null ? null : tv.playing;
    }

    private void listen() {
        byte[] buffer = new byte[2048];
        while (!ssdp.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                ssdp.receive(packet);
                String request = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                String st = header(request, "ST");
                if (request.startsWith("M-SEARCH") && (RENDERER.equals(st) || "ssdp:all".equals(st))) {
                    String location = "http://127.0.0.1:" + http.getAddress().getPort() + "/description.xml";
                    byte[] reply = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\nLOCATION: " + location
                            + "\r\nSERVER: stand-in/1.0 UPnP/1.0\r\nST: " + RENDERER + "\r\nUSN: uuid:stand-in-tv::" + RENDERER
                            + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
                    ssdp.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
                }
            } catch (IOException e) {
                if (!ssdp.isClosed()) {
                    System.out.println("[tv] " + e);
                }
            }
        }
    }

    private static String description() {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<root xmlns=\"urn:schemas-upnp-org:device-1-0\"><specVersion><major>1</major><minor>0</minor></specVersion>"
                + "<device><deviceType>" + RENDERER + "</deviceType><friendlyName>" + NAME + "</friendlyName>"
                + "<manufacturer>stand-in</manufacturer><modelName>TV</modelName><UDN>uuid:stand-in-tv</UDN>"
                + "<serviceList><service><serviceType>" + AV_TRANSPORT + "</serviceType>"
                + "<serviceId>urn:upnp-org:serviceId:AVTransport</serviceId><SCPDURL>/AVTransport/scpd.xml</SCPDURL>"
                + "<controlURL>/AVTransport/control</controlURL><eventSubURL>/AVTransport/event</eventSubURL>"
                + "</service></serviceList></device></root>";
    }

    /** SetAVTransportURI keeps the URL, Play plays the URL kept; anything else is refused as UPnP does (401). */
    private void control(HttpExchange e) throws IOException {
        String action = String.valueOf(e.getRequestHeaders().getFirst("SOAPACTION")).replace("\"", "");
        action = action.substring(action.indexOf('#') + 1);
        String body = new String(e.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("<CurrentURI>([^<]*)</CurrentURI>").matcher(body);
        if ("SetAVTransportURI".equals(action) && m.find()) {
            uri = m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
        } else if ("Play".equals(action) && uri != null) {
            playing = uri;
            System.out.println("[tv] " + uri);
        } else {
            answer(e, 500, envelope("<s:Fault><faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring><detail>"
                    + "<UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>401</errorCode></UPnPError>"
                    + "</detail></s:Fault>"));
            return;
        }
        answer(e, 200, envelope("<u:" + action + "Response xmlns:u=\"" + AV_TRANSPORT + "\"/>"));
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>" + body + "</s:Body></s:Envelope>";
    }

    private static String header(String message, String name) {
        for (String line : message.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    private static void answer(HttpExchange e, int code, String xml) throws IOException {
        byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
        e.getResponseHeaders().set("Content-Type", "text/xml; charset=\"utf-8\"");
        e.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = e.getResponseBody()) {
            os.write(bytes);
        }
    }
}
