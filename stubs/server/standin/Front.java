package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * The stand-in's one port, the one that the app's settings name for its API, the chat socket and the games
 * socket alike ({@code Constants.BASE_URL}, {@code IO_SERVER_URL} and {@code GAME_INTERFACE_URL} are one
 * address): each connection goes on to the Socket.IO server when its first request asks for
 * {@code /socket.io/}, else to the HTTP server, byte for byte both ways. So no app setting needs a second
 * port, and a URL that serves HTTP and a socket at once (the games one) works as the code expects.
 */
final class Front {
    private final ServerSocket listen;

    Front(int port, int http, int io) throws IOException {
        listen = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        daemon("stand-in-front", () -> {
            while (true) {
                Socket in;
                try {
                    in = listen.accept();
                } catch (IOException e) {
                    return;
                }
                daemon("stand-in-conn", () -> pass(in, http, io));
            }
        });
    }

    int port() {
        return listen.getLocalPort();
    }

    private static void pass(Socket in, int http, int io) {
        try (Socket client = in) {
            InputStream from = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b;
            while ((b = from.read()) >= 0) {
                head.write(b);
                if (b == '\n') {
                    break;
                }
            }
            String line = head.toString(StandardCharsets.ISO_8859_1);
            int target = line.contains(" /socket.io/") ? io : http;
            try (Socket out = new Socket(InetAddress.getByName("127.0.0.1"), target)) {
                out.getOutputStream().write(head.toByteArray());
                Thread back = daemon("stand-in-back", () -> pump(out, client));
                pump(client, out);
                back.join();
            }
        } catch (IOException | InterruptedException e) {
            // the connection ended
        }
    }

    /** Copies until the source ends, then ends the other side's input. */
    private static void pump(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // closed
        }
        try {
            to.shutdownOutput();
        } catch (IOException e) {
            // already closed
        }
    }

    private static Thread daemon(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
        return t;
    }
}
