package speedserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Random;

/**
 * Stand-in for the speed test server, which can't be had: a small HTTP/1.0 server on the loopback
 * address. GET /ip answers {"ip": the caller's address, "country": the code given at start (what a
 * geo-IP lookup would say for this machine)}; GET /download?size=N sends N random bytes; POST
 * /upload reads the body and answers {"received": N}. The app finds it through the setting
 * "network_speed_test"/"speed_test_server_url" (for example http://127.0.0.1:PORT).
 */
public final class SpeedTestServer {
    private final String countryCode;
    private ServerSocket serverSocket;
    private volatile boolean running;

    public SpeedTestServer(String countryCode) {
        this.countryCode = countryCode;
    }

    /** Starts on a free loopback port and returns the base URL. */
    public String start() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        running = true;
        Thread acceptThread = new Thread(() -> {
            while (running) {
                try {
                    Socket socket = serverSocket.accept();
                    new Thread(() -> serve(socket)).start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "SpeedTestServer");
        acceptThread.setDaemon(true);
        acceptThread.start();
        return "http://127.0.0.1:" + serverSocket.getLocalPort();
    }

    public void stop() {
        running = false;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String requestLine = readLine(in);
            if (requestLine == null) {
                return;
            }
            long contentLength = 0;
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Content-Length")) {
                    contentLength = Long.parseLong(line.substring(colon + 1).trim());
                }
            }
            String[] parts = requestLine.split(" ");
            String method = parts[0];
            String path = parts.length > 1 ? parts[1] : "/";
            OutputStream out = s.getOutputStream();
            if (method.equals("GET") && path.equals("/ip")) {
                String ip = s.getInetAddress().getHostAddress();
                writeJson(out, "{\"ip\":\"" + ip + "\",\"country\":\"" + countryCode + "\"}");
            } else if (method.equals("GET") && path.startsWith("/download")) {
                long size = 1024 * 1024;
                int q = path.indexOf("size=");
                if (q >= 0) {
                    size = Long.parseLong(path.substring(q + 5));
                }
                out.write(("HTTP/1.0 200 OK\r\nContent-Type: application/octet-stream\r\nContent-Length: " + size + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                byte[] buffer = new byte[16 * 1024];
                new Random().nextBytes(buffer);
                long left = size;
                while (left > 0) {
                    int n = (int) Math.min(buffer.length, left);
                    out.write(buffer, 0, n);
                    left -= n;
                }
                out.flush();
            } else if (method.equals("POST") && path.startsWith("/upload")) {
                byte[] buffer = new byte[16 * 1024];
                long received = 0;
                int n;
                while (received < contentLength && (n = in.read(buffer, 0, (int) Math.min(buffer.length, contentLength - received))) > 0) {
                    received += n;
                }
                writeJson(out, "{\"received\":" + received + "}");
            } else {
                out.write("HTTP/1.0 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
            }
        } catch (IOException | RuntimeException ignored) {
        }
    }

    private static void writeJson(OutputStream out, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        out.write(("HTTP/1.0 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + body.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        if (c == -1 && line.size() == 0) {
            return null;
        }
        return line.toString("US-ASCII");
    }
}
