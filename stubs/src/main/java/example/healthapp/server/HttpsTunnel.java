/*
 * Part of the stand-in for the app's servers, which can't be had here. The app also calls a few https
 * addresses of other hosts (the IM gateway and message store). OkHttp reaches an https address through
 * an HTTP proxy (https.proxyHost / https.proxyPort) with a CONNECT tunnel and then speaks TLS to the host
 * inside it. This is that proxy: it accepts the CONNECT, ends the TLS with the server's certificate
 * (https-stand-in.p12: a self-made certificate for those hosts, which the JVM trusts through
 * javax.net.ssl.trustStore while the server is the proxy) and hands the plain HTTP inside to the
 * ApiServer, which routes it by its Host header.
 */
package example.healthapp.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

final class HttpsTunnel {

    static final String KEY_STORE = "/example/healthapp/server/https-stand-in.p12";
    static final String KEY_STORE_PASSWORD = "stand-in";

    private final int target;
    private final SSLContext tls;
    private final ServerSocket socket;
    /** The key store as a file, for javax.net.ssl.trustStore. */
    final Path keyStoreFile;

    /** Listens on 127.0.0.1 and an ephemeral port, handing what arrives to the HTTP server on port target. */
    HttpsTunnel(int target) throws IOException {
        this.target = target;
        try (InputStream in = HttpsTunnel.class.getResourceAsStream(KEY_STORE)) {
            keyStoreFile = Files.createTempFile("https-stand-in", ".p12");
            keyStoreFile.toFile().deleteOnExit();
            Files.copy(in, keyStoreFile, StandardCopyOption.REPLACE_EXISTING);
        }
        try (InputStream in = Files.newInputStream(keyStoreFile)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, KEY_STORE_PASSWORD.toCharArray());
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, KEY_STORE_PASSWORD.toCharArray());
            tls = SSLContext.getInstance("TLS");
            tls.init(managers.getKeyManagers(), null, null);
        } catch (Exception e) {
            throw new IOException("cannot load the stand-in certificate", e);
        }
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::accept, "https-tunnel");
        accept.setDaemon(true);
        accept.start();
    }

    int port() {
        return socket.getLocalPort();
    }

    void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                Thread t = new Thread(() -> tunnel(client), "https-tunnel");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Answers the CONNECT, then relays the TLS connection's plain bytes to and from the HTTP server. */
    private void tunnel(Socket client) {
        try {
            String head = readHead(client.getInputStream());
            OutputStream out = client.getOutputStream();
            if (!head.startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                client.close();
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            SSLSocket inner = (SSLSocket) tls.getSocketFactory().createSocket(client, "127.0.0.1", client.getPort(), true);
            inner.setUseClientMode(false);
            Socket server = new Socket(InetAddress.getLoopbackAddress(), target);
            Thread up = new Thread(() -> relay(inner, server), "https-tunnel");
            up.setDaemon(true);
            up.start();
            relay(server, inner);
        } catch (IOException e) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The request line and headers, read up to the blank line and no further. */
    private static String readHead(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        while (head.length() < 8192 && !head.toString().endsWith("\r\n\r\n")) {
            int b = in.read();
            if (b < 0) break;
            head.append((char) b);
        }
        return head.toString();
    }

    private static void relay(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ignored) {
        } finally {
            try {
                from.close();
                to.close();
            } catch (IOException ignored) {
            }
        }
    }
}
