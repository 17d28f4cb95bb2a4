// Stands in for Qiniu cloud storage, which the app reaches through the real Qiniu SDK: the zone query
// (uc.qbox.me) and the form upload (upload.qiniup.com and the other up hosts) over HTTPS on port 443, and
// the CDN hosts the app builds picture addresses on (img-cdn.example, cdn.example, cdn.shop.example,
// cdn.shopserver.example, cdn.travelshop.example) over HTTP on port 80, each serving a stored file by its key.
// Files live in the backend's store (collection qiniu_files: key, hash, data base64; a seed row may give a
// colour instead, served as a solid PNG). Tokens are Qiniu's: AK:base64url(HMAC-SHA1(SK, policy)):policy.
// The TLS key store is the JVM's trust store file (javax.net.ssl.trustStore, PKCS12), made with keytool if missing.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static backend.Backend.json;

public class QiniuStandIn {
    static final String AK = "tata-shop-ak", SK = "tata-shop-sk", BUCKET = "tata-shop";
    private static volatile Store store;
    private static HttpServer cdn, up;

    /** Serves this backend's files from now on; starts the servers if they are not running. */
    static synchronized void start(Backend b) {
        store = b.store;
        if (cdn != null) return;
        try {
            serve();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void serve() throws Exception {
        String host = System.getProperty("backend.host", "127.0.0.1");
        cdn = HttpServer.create(new InetSocketAddress(host, 80), 0);
        cdn.createContext("/", QiniuStandIn::cdn);
        cdn.start();
        String ks = System.getProperty("javax.net.ssl.trustStore");
        if (ks == null) {
            System.err.println("qiniu: no -Djavax.net.ssl.trustStore, no upload service");
            return;
        }
        String pw = System.getProperty("javax.net.ssl.trustStorePassword", "changeit");
        if (!new File(ks).exists()) {
            new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
                    "-alias", "qiniu", "-keyalg", "RSA", "-validity", "3650", "-dname", "CN=uc.qbox.me",
                    "-ext", "SAN=dns:*.qbox.me,dns:*.qiniup.com", "-storetype", "PKCS12", "-keystore", ks,
                    "-storepass", pw, "-keypass", pw).inheritIO().start().waitFor();
        }
        KeyStore k = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(ks)) {
            k.load(in, pw.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(k, pw.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        HttpsServer s = HttpsServer.create(new InetSocketAddress(host, 443), 0);
        s.setHttpsConfigurator(new HttpsConfigurator(ctx));
        s.createContext("/", QiniuStandIn::up);
        s.start();
        up = s;
    }

    static synchronized void stop() {
        if (cdn != null) cdn.stop(0);
        if (up != null) up.stop(0);
        cdn = up = null;
    }

    /** An upload token for the key (or for the whole bucket when the key is empty), valid for an hour. */
    static String token(String key) {
        String policy = b64(json("scope", key.isEmpty() ? BUCKET : BUCKET + ":" + key,
                "deadline", System.currentTimeMillis() / 1000 + 3600).toString().getBytes(StandardCharsets.UTF_8));
        return AK + ":" + sign(policy) + ":" + policy;
    }

    private static String sign(String policy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SK.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return b64(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] b) {
        return Base64.getUrlEncoder().encodeToString(b);
    }

    private static void up(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String path = ex.getRequestURI().getPath();
        if (path.endsWith("/query")) {
            JsonObject up = new JsonObject();
            String[][] hosts = {{"acc", "upload.qiniup.com"}, {"src", "up.qiniup.com"}, {"old_acc", "upload.qbox.me"}, {"old_src", "up.qbox.me"}};
            for (String[] h : hosts) up.add(h[0], json("main", new String[]{h[1]}));
            answer(ex, 200, json("ttl", 86400, "up", up));
        } else if (!path.equals("/") || !"POST".equals(ex.getRequestMethod())) {
            answer(ex, 200, new JsonObject()); // upload statistics (uplog) and anything else
        } else {
            Map<String, byte[]> parts = multipart(ex.getRequestHeaders().getFirst("Content-Type"), body);
            // A form without a key part stores the file under the empty key, whereas Qiniu then
            // names the file by its content hash.
            String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : "";
            String[] t = new String(parts.getOrDefault("token", new byte[0]), StandardCharsets.UTF_8).split(":");
            JsonObject policy = t.length == 3 && AK.equals(t[0]) && sign(t[2]).equals(t[1])
                    ? JsonParser.parseString(new String(Base64.getUrlDecoder().decode(t[2]), StandardCharsets.UTF_8)).getAsJsonObject() : null;
            if (policy == null || policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
                answer(ex, 401, json("error", "bad token"));
            } else if (!Store.text(policy, "scope").equals(BUCKET) && !Store.text(policy, "scope").equals(BUCKET + ":" + key)) {
                answer(ex, 403, json("error", "key doesn't match with scope"));
            } else if (!parts.containsKey("file")) {
                answer(ex, 400, json("error", "file is empty"));
            } else {
                String hash;
                try {
                    // The hash is the plain SHA-1 of the file in URL-safe base64, while Qiniu's
                    // etag puts a prefix byte before the digest and hashes larger files in blocks,
                    // so the values differ.
                    hash = b64(MessageDigest.getInstance("SHA-1").digest(parts.get("file")));
                } catch (Exception e) {
                    throw new IOException(e);
                }
                // The upload replaces any file already stored under the key whatever the scope,
                // whereas Qiniu lets a bucket-wide token only add new keys.
                store.remove("qiniu_files", "key", key);
                store.add("qiniu_files", json("key", key, "hash", hash, "data", Base64.getEncoder().encodeToString(parts.get("file"))));
                answer(ex, 200, json("hash", hash, "key", key));
            }
        }
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> multipart(String type, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] sep = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2, next = indexOf(body, sep, start);
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            int n = headers.indexOf("name=\"") + 6;
            byte[] content = new byte[next - 2 - (head + 4)];
            System.arraycopy(body, head + 4, content, 0, content.length);
            parts.put(headers.substring(n, headers.indexOf('"', n)), content);
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void cdn(HttpExchange ex) throws IOException {
        ex.getRequestBody().readAllBytes();
        // getPath drops the query string, so image-processing parameters that Qiniu's CDN would
        // apply are ignored and the stored file comes back unchanged.
        JsonObject f = store.find("qiniu_files", "key", ex.getRequestURI().getPath().substring(1));
        byte[] out = null;
        if (f != null && f.has("data")) {
            out = Base64.getDecoder().decode(Store.text(f, "data"));
        } else if (f != null) {
            BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(Color.decode(Store.text(f, "color")));
            g.fillRect(0, 0, 320, 240);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            out = png.toByteArray();
        }
        if (out == null) {
            answer(ex, 404, json("error", "no such file or directory"));
            return;
        }
        // The type is guessed from the first byte (PNG, else JPEG), where Qiniu serves the MIME
        // type it recorded at upload.
        ex.getResponseHeaders().set("Content-Type", out.length > 1 && out[0] == (byte) 0x89 ? "image/png" : "image/jpeg");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void answer(HttpExchange ex, int code, JsonObject body) throws IOException {
        byte[] out = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
