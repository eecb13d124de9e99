/*
 * Stand-in for the remote scan services the app talks to (the cloud MD5 lookup "VSServer" and the
 * third-party scan engine), which can't be had here. A tiny HTTP/1.1 server on this machine's
 * loopback address: each POST carries a JSON body and gets a JSON answer from handle().
 */
package scanservice;

import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public abstract class JsonHttpServer {
    private ServerSocket serverSocket;

    /** Answers a POST to path; null means 404. */
    protected abstract JSONObject handle(String path, JSONObject body) throws Exception;

    /** Starts listening on a free loopback port; returns the base URL, e.g. http://127.0.0.1:40123 */
    public final synchronized String start() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    new Thread(() -> serve(socket)).start();
                } catch (IOException e) {
                    return;
                }
            }
        }, getClass().getSimpleName());
        thread.setDaemon(true);
        thread.start();
        return getUrl();
    }

    public final String getUrl() {
        return "http://" + serverSocket.getInetAddress().getHostAddress() + ":" + serverSocket.getLocalPort();
    }

    public final synchronized void stop() throws IOException {
        if (serverSocket != null) {
            serverSocket.close();
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String requestLine = readLine(in);
            int contentLength = 0;
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                if (line.toLowerCase(Locale.US).startsWith("content-length:")) {
                    contentLength = Integer.parseInt(line.substring(15).trim());
                }
            }
            byte[] body = new byte[contentLength];
            int off = 0;
            while (off < contentLength) {
                int n = in.read(body, off, contentLength - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
            int status;
            JSONObject answer;
            if (parts.length < 2 || !"POST".equals(parts[0])) {
                status = 405;
                answer = new JSONObject().put("error", "method not allowed");
            } else {
                try {
                    String text = new String(body, 0, off, StandardCharsets.UTF_8);
                    answer = handle(parts[1], text.isEmpty() ? new JSONObject() : new JSONObject(text));
                    status = answer == null ? 404 : 200;
                    if (answer == null) {
                        answer = new JSONObject().put("error", "not found");
                    }
                } catch (Exception e) {
                    status = 400;
                    answer = new JSONObject().put("error", String.valueOf(e.getMessage()));
                }
            }
            byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
            OutputStream os = s.getOutputStream();
            os.write(("HTTP/1.1 " + status + " X\r\nContent-Type: application/json\r\nContent-Length: " + out.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            os.write(out);
            os.flush();
        } catch (Exception ignored) {
            // the client went away
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        return c < 0 && line.size() == 0 ? null : line.toString("US-ASCII");
    }
}
