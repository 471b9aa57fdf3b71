// Stands in for the app's HTTP server (Api.API_BASE_URL, API_BASE_PLAY_URL and the update URL) on 127.0.0.1.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class BackendServer {

    /** One parsed request: query (and form) parameters plus multipart file parts by part name. */
    static class Req {
        String method, path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();

        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }
    }

    /** A raw (non-JSON) answer. */
    static class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Endpoints endpoints;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private BackendServer(HttpServer http, ExecutorService pool, Endpoints endpoints) {
        this.http = http;
        this.pool = pool;
        this.endpoints = endpoints;
    }

    public static BackendServer start(int port) {
        try {
            Store store = Store.load();
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService pool = Executors.newFixedThreadPool(8);
            Endpoints endpoints = new Endpoints(store);
            BackendServer server = new BackendServer(http, pool, endpoints);
            endpoints.base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            http.createContext("/", server::serve);
            http.setExecutor(pool);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in failed to start: " + e, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code made for this mobile and opType ("10A", "10B"), or null. Tests read it here. */
    public String smsCode(String mobile, String opType) {
        synchronized (endpoints.store) {
            Store.Sms sms = endpoints.store.sms.get(mobile + "|" + opType);
            return sms == null ? null : sms.code;
        }
    }

    /** Every request taken so far, as method + " " + path and query (tests look for a call here). */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer server = start(port);
        System.out.println("backend stand-in listening on http://127.0.0.1:" + server.port() + "/");
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            requests.add(ex.getRequestMethod() + " " + ex.getRequestURI());
            Req req = parse(ex);
            Object answer;
            synchronized (endpoints.store) {
                answer = endpoints.handle(req);
            }
            if (answer == null) {
                answer = new Raw(404, "application/json; charset=utf-8",
                        ("{\"code\":\"404\",\"content\":\"no such endpoint: " + req.path + "\"}").getBytes(StandardCharsets.UTF_8));
            }
            Raw raw = answer instanceof Raw ? (Raw) answer
                    : new Raw(200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            send(ex, raw);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, new Raw(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8)));
        } finally {
            ex.close();
        }
    }

    private void send(HttpExchange ex, Raw raw) throws IOException {
        byte[] body = raw.body;
        int status = raw.status;
        ex.getResponseHeaders().set("Content-Type", raw.type);
        String range = ex.getRequestHeaders().getFirst("Range");
        if (status == 200 && range != null && range.startsWith("bytes=") && !raw.type.startsWith("application/json")) {
            String[] se = range.substring(6).split("-", -1);
            int from = se[0].isEmpty() ? 0 : Integer.parseInt(se[0].trim());
            int to = se.length > 1 && !se[1].trim().isEmpty() ? Math.min(Integer.parseInt(se[1].trim()), body.length - 1) : body.length - 1;
            if (from < body.length && from <= to) {
                byte[] part = new byte[to - from + 1];
                System.arraycopy(body, from, part, 0, part.length);
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
                body = part;
                status = 206;
            }
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getPath();
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && body.length > 0) {
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), req.params);
            } else if (type.startsWith("multipart/")) {
                int b = type.indexOf("boundary=");
                if (b >= 0) {
                    String boundary = type.substring(b + 9).split(";")[0].replace("\"", "").trim();
                    parseMultipart(body, boundary, req);
                }
            }
        }
        return req;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                into.put(k, v);
            }
        }
    }

    /** Splits a multipart body: text parts become params, parts with a filename become files. */
    private static void parseMultipart(byte[] body, String boundary, Req req) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2);
            byte[] data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = attr(headers, "name");
            String fileName = attr(headers, "filename");
            if (name != null) {
                if (fileName != null) {
                    req.files.put(name, data);
                } else {
                    req.params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        String needle = key + "=\"";
        int i = headers.indexOf("; " + needle);
        if (i < 0) return null;
        i += needle.length() + 2;
        int j = headers.indexOf('"', i);
        return j < 0 ? null : headers.substring(i, j);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A small solid-colour PNG whose colour follows from the path, so different images look different. */
    static byte[] png(String path) {
        return png(image(path, 64, 64));
    }

    /** The slider captcha: a background of the path's colour with a dark gap of side size at (x, y), and the piece that fits it. */
    static byte[][] captcha(String path, int width, int height, int x, int y, int size) {
        BufferedImage back = image(path, width, height);
        BufferedImage piece = image(path, size, size);
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < size; j++) {
                back.setRGB(x + i, y + j, 0x404040);
                if (i < 2 || j < 2 || i >= size - 2 || j >= size - 2) piece.setRGB(i, j, 0xFFFFFF);
            }
        }
        return new byte[][]{png(back), png(piece)};
    }

    private static BufferedImage image(String path, int width, int height) {
        int h = path.hashCode();
        Color color = Color.getHSBColor(((h >>> 8) % 360) / 360f, 0.45f, 0.80f);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) image.setRGB(x, y, color.getRGB());
        }
        return image;
    }

    private static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Some deterministic bytes standing for a media file: 16 KiB derived from its path. */
    static byte[] media(String path) {
        byte[] data = new byte[16 * 1024];
        int seed = path.hashCode();
        for (int i = 0; i < data.length; i++) {
            seed = seed * 1103515245 + 12345;
            data[i] = (byte) (seed >>> 16);
        }
        byte[] tag = ("LONGBAO-STANDIN " + path).getBytes(StandardCharsets.UTF_8);
        System.arraycopy(tag, 0, data, 0, Math.min(tag.length, data.length));
        return data;
    }
}
