/*
 * Finds DLNA renderers on the local network and casts a playback URL to one of them. show lays out
 * the window and calls search, which sends one SSDP M-SEARCH from a worker thread, collects
 * replies for about three seconds, reads each new device description over HTTP and posts usable
 * devices to the main thread. devices and the adapter are filled in step on the main thread, so a
 * row position indexes both. Tapping a row runs play, which sends two SOAP actions in turn; on
 * success it reports the device name to the listener and dismisses. The volatile searching and
 * searchId fields are shared between the UI thread and the workers.
 */
package com.briviria.live.clingdlna;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.briviria.live.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 投屏（DLNA）弹窗：在局域网里搜索可投屏的电视（UPnP MediaRenderer，SSDP 搜索约 3 秒），
 * 列出设备名；选中后把当前播放地址推给该设备并开始播放，成功后回调 selectedDevice(设备名)。
 * 横屏时弹窗贴右，竖屏时贴底。
 */
public class ClingDialog extends Dialog {

    /** SSDP 搜索发往的地址（默认为局域网组播地址），可设为本机某端口上的设备 */
    public static String SSDP_HOST = "239.255.255.250";
    /**
     * Combined with SSDP_HOST for both the HOST header and the datagram's destination; it is
     * public and mutable, so a new value affects the next search.
     */
    public static int SSDP_PORT = 1900;
    /**
     * Service type used three ways: to find the service block in a description, as the namespace
     * of the SOAP action element, and in the SOAPACTION header.
     */
    private static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";

    private final String playUrl;
    private final boolean landscape;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Device> devices = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView tvState;
    private ClingDialogListener clingDialogListener;
    /**
     * Blocks overlapping searches and is cleared by dismiss to stop the worker loop; volatile
     * because the worker thread reads it.
     */
    private volatile boolean searching;
    /**
     * Increased by each search; every worker keeps its own id and posts to the UI only while that
     * id is still current, so a stale worker cannot add to a newer list.
     */
    private volatile int searchId;

    public ClingDialog(@NonNull Context context, String playUrl, boolean landscape) {
        super(context);
        this.playUrl = playUrl;
        this.landscape = landscape;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_cling);
        tvState = findViewById(R.id.tv_cling_state);
        ListView listView = findViewById(R.id.lv_cling_devices);
        // Holds names only; the matching Device objects sit at the same index in devices.
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        // Relies on devices and the adapter staying parallel, which addDevice and the clears in
        // search maintain.
        listView.setOnItemClickListener((parent, view, position, id) -> play(devices.get(position)));
        findViewById(R.id.tv_cling_refresh).setOnClickListener(v -> search());
        findViewById(R.id.tv_cling_cancel).setOnClickListener(v -> dismiss());
    }

    public void setClingDialogListener(ClingDialogListener clingDialogListener) {
        this.clingDialogListener = clingDialogListener;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            if (landscape) {
                window.setGravity(Gravity.END);
                // In landscape the dialog takes half the screen width at full height, on the end
                // side.
                window.setLayout(getContext().getResources().getDisplayMetrics().widthPixels / 2, WindowManager.LayoutParams.MATCH_PARENT);
            } else {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
        // Every show starts a fresh search; the refresh button also calls search, but that returns
        // at once while one is running.
        search();
    }

    @Override
    public void dismiss() {
        // Clearing the flag makes the worker leave its loop on the next check, at the latest after
        // one receive timeout.
        searching = false;
        super.dismiss();
    }

    private void search() {
        if (searching) {
            return;
        }
        searching = true;
        // The new id is taken before the lists are cleared, so posts still queued from an older
        // worker are ignored.
        final int id = ++searchId;
        devices.clear();
        adapter.clear();
        tvState.setText("正在搜索可投屏设备…");
        new Thread(() -> {
            Map<String, Device> found = new LinkedHashMap<>();
            try (MulticastSocket socket = new MulticastSocket()) {
                // A one-second receive timeout makes the loop recheck the flags and the deadline
                // at least once a second, so the whole wait can run past three seconds by up to
                // that much plus any description fetch.
                socket.setSoTimeout(1000);
                // MX 3 lets devices delay their reply by up to three seconds, and ST limits
                // replies to MediaRenderer devices; the empty line ends the headers.
                String request = "M-SEARCH * HTTP/1.1\r\nHOST: " + SSDP_HOST + ":" + SSDP_PORT + "\r\n"
                        + "MAN: \"ssdp:discover\"\r\nMX: 3\r\nST: urn:schemas-upnp-org:device:MediaRenderer:1\r\n\r\n";
                byte[] data = request.getBytes("UTF-8");
                socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(SSDP_HOST), SSDP_PORT));
                long end = System.currentTimeMillis() + 3000;
                // The buffer is reused, and each reply is decoded only up to packet.getLength(),
                // so bytes left from a longer earlier packet are not read.
                byte[] buffer = new byte[2048];
                while (searching && id == searchId && System.currentTimeMillis() < end) {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    try {
                        socket.receive(packet);
                    } catch (SocketTimeoutException e) {
                        // A timeout is not an error; control returns to the loop condition.
                        continue;
                    }
                    String response = new String(packet.getData(), 0, packet.getLength(), "UTF-8");
                    String location = header(response, "LOCATION");
                    // Devices often answer more than once; keying on LOCATION means each
                    // description is fetched only once per search.
                    if (location != null && !found.containsKey(location)) {
                        // Runs on this worker thread, so receiving pauses for as long as the HTTP
                        // fetch takes, up to its timeouts.
                        Device device = describe(location);
                        if (device != null) {
                            found.put(location, device);
                            // The adapter is a UI object, so the add is posted to the main thread
                            // and checked again against the current search id.
                            mainHandler.post(() -> {
                                if (id == searchId) {
                                    addDevice(device);
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure in socket setup or sending ends the search early, but the final
                // status post below still runs.
                e.printStackTrace();
            }
            // Only the current search clears the flag and sets the status, which depends on
            // whether any device was added.
            mainHandler.post(() -> {
                if (id == searchId) {
                    searching = false;
                    tvState.setText(devices.isEmpty() ? "未发现可投屏设备，请确认电视与手机在同一网络" : "请选择投屏设备");
                }
            });
        }).start();
    }

    private void addDevice(Device device) {
        devices.add(device);
        adapter.add(device.name);
    }

    private void play(Device device) {
        tvState.setText("正在连接 " + device.name + "…");
        new Thread(() -> {
            // The && means Play is sent only if SetAVTransportURI returned 200; the URL is escaped
            // because it is placed inside XML.
            boolean ok = soap(device, "SetAVTransportURI",
                    "<InstanceID>0</InstanceID><CurrentURI>" + escape(playUrl) + "</CurrentURI><CurrentURIMetaData></CurrentURIMetaData>")
                    && soap(device, "Play", "<InstanceID>0</InstanceID><Speed>1</Speed>");
            mainHandler.post(() -> {
                if (ok) {
                    if (clingDialogListener != null) {
                        clingDialogListener.selectedDevice(device.name);
                    }
                    // dismiss also stops any search still running.
                    dismiss();
                } else {
                    tvState.setText("投屏失败");
                    Toast.makeText(getContext(), "投屏失败", Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    /**
     * Returns the value of the first header whose name matches without regard to case, or null if
     * none does; only the first colon splits the line, so a value with its own colons, such as a
     * URL, comes back whole.
     */
    private static String header(String response, String name) {
        for (String line : response.split("\r\n")) {
            int colon = line.indexOf(':');
            // colon > 0 skips the status line and any line that has no name before its colon.
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    /**
     * 读取设备描述：设备名与 AVTransport 的控制地址；没有 AVTransport 的设备不列出。
     */
    private static Device describe(String location) {
        try {
            String xml = httpGet(location);
            String name = tag(xml, "friendlyName");
            // A device description without the AVTransport service makes the device unusable, so
            // it is left out of the list.
            int service = xml.indexOf(AV_TRANSPORT);
            if (service < 0) {
                return null;
            }
            // The search starts at the service type, so the first controlURL after it is taken as
            // that service's control path.
            String control = tag(xml.substring(service), "controlURL");
            if (control == null) {
                return null;
            }
            // A relative controlURL such as /ctl is resolved against the description URL's scheme,
            // host and port; an absolute one is used as it is.
            URL controlUrl = new URL(new URL(location), control);
            // When friendlyName is missing, the control host is shown as the name.
            return new Device(name == null ? controlUrl.getHost() : name, controlUrl.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Wraps the action and its arguments in a SOAP envelope, posts it to the control URL and
     * returns true only for HTTP 200; any exception gives false.
     */
    private static boolean soap(Device device, String action, String args) {
        try {
            String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                    + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
                    + "<s:Body><u:" + action + " xmlns:u=\"" + AV_TRANSPORT + "\">" + args + "</u:" + action + "></s:Body></s:Envelope>";
            HttpURLConnection connection = (HttpURLConnection) new URL(device.controlUrl).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
            // The header value is the service type and the action joined by '#', inside double
            // quotes.
            connection.setRequestProperty("SOAPACTION", "\"" + AV_TRANSPORT + "#" + action + "\"");
            try (OutputStream os = connection.getOutputStream()) {
                os.write(body.getBytes("UTF-8"));
            }
            // Reading the response code sends the request and waits for the status, within the
            // 5-second timeouts.
            int code = connection.getResponseCode();
            connection.disconnect();
            return code == 200;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads the whole body and decodes it as UTF-8, disconnecting in every case; exceptions pass
     * up to describe, which turns them into null.
     */
    private static String httpGet(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(3000);
        try (InputStream is = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = is.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Matches only a tag written exactly as <name> with no attributes or prefix, and returns the
     * first one's text trimmed; for example "<friendlyName> TV </friendlyName>" gives "TV".
     */
    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">\\s*([^<]*?)\\s*</" + name + ">").matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    private static String escape(String text) {
        // & is replaced first so the entities added after it are not escaped again; for example
        // "a&b<c" becomes "a&amp;b&lt;c", and null becomes "".
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Display name together with the resolved control URL that play posts to.
     */
    private static class Device {
        final String name;
        final String controlUrl;

        Device(String name, String controlUrl) {
            this.name = name;
            this.controlUrl = controlUrl;
        }
    }

    public interface ClingDialogListener {
        /**
         * Receives the display name of the device that accepted both actions.
         */
        void selectedDevice(String message);
    }
}
