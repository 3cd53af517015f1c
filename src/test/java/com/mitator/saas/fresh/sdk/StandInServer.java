/*
 * Local HTTP or HTTPS server for tests, bound to the loopback address on a port the system picks.
 * A single handler on "/" reads the whole request body and appends a one-line record to requests.
 * It answers with the status and body registered through reply for the exact request path,
 * ignoring the query, always with a JSON content type. reply may be called while the server runs,
 * because both collections are guarded by their own locks, and requests() returns a snapshot.
 * https() creates a key pair with keytool and makes it this JVM's default trust store.
 */
package com.mitator.saas.fresh.sdk;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Server stand-in for the cloud services on 127.0.0.1: answers each path with the reply set for
 * it (by default 403, so a licence server built from it always refuses) and records each request
 * as "METHOD path?query | Authorization | body".
 */
public class StandInServer implements AutoCloseable {
    private final HttpServer server;
    /**
     * Maps an exact path, without its query, to {Integer status, String body}. A later reply for
     * the same path replaces the earlier one.
     */
    private final Map<String, Object[]> replies = new HashMap<>();
    /**
     * Handler threads append to this under its own lock, so readers should use requests() to get a
     * consistent copy.
     */
    public final List<String> requests = new ArrayList<>();

    public StandInServer() throws IOException {
        this(null);
    }

    /** With tls set, the stand-in answers over HTTPS with that context's certificate. */
    public StandInServer(SSLContext tls) throws IOException {
        // Port 0 lets the system choose a free port, which url() reads back. Backlog 0 uses the
        // system default.
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), 0);
        if (tls == null) {
            server = HttpServer.create(address, 0);
        } else {
            HttpsServer https = HttpsServer.create(address, 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            server = https;
        }
        // The root context matches every request path, so one handler serves them all.
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String path = exchange.getRequestURI().getPath();
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                // Reads to the end of the stream. An empty body leaves nothing after the last " |
                // " in the record.
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                body = out.toByteArray();
            }
            synchronized (requests) {
                // A missing Authorization header appears as "null", and a missing query adds
                // nothing. A record looks like "POST /oauth/token?grant_type=client_credentials |
                // Basic dc-key | ".
                requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query)
                        + " | " + exchange.getRequestHeaders().getFirst("Authorization")
                        + " | " + new String(body, StandardCharsets.UTF_8));
            }
            Object[] reply;
            synchronized (replies) {
                reply = replies.get(path);
            }
            // A path with no registered reply gets 403 and a JSON refusal message.
            int code = reply == null ? 403 : (Integer) reply[0];
            byte[] out = (reply == null ? "{\"message\":\"refused\"}" : (String) reply[1]).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // For an empty reply body the length is 0, which this API treats as a chunked
            // response. Closing the stream then ends that body with no data.
            exchange.sendResponseHeaders(code, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    /**
     * An HTTPS stand-in whose certificate (for 127.0.0.1, made by the JDK's keytool) this JVM's new
     * clients trust.
     */
    public static StandInServer https() throws Exception {
        // A new temporary directory on every call, so each HTTPS server gets its own key store.
        File keyStore = new File(Files.createTempDirectory("tls").toFile(), "standin.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "standin", "-keyalg", "RSA", "-keystore", keyStore.getPath(), "-storetype", "PKCS12",
                "-storepass", "standin", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-validity", "2")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keyStore)) {
            store.load(in, "standin".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, "standin".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        // Null trust managers and a null random source take the defaults; this side only needs to
        // present its key.
        tls.init(keys.getKeyManagers(), null, null);
        // These properties are JVM-wide and stay set after this returns. Only SSL contexts created
        // later pick them up, and callers must clear them when done.
        System.setProperty("javax.net.ssl.trustStore", keyStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return new StandInServer(tls);
    }

    public StandInServer reply(String path, int code, String body) {
        synchronized (replies) {
            replies.put(path, new Object[]{code, body});
        }
        return this;
    }

    /** The base URL, ending in "/". */
    public String url() {
        return (server instanceof HttpsServer ? "https" : "http") + "://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public List<String> requests() {
        synchronized (requests) {
            // The copy is made under the lock so callers can iterate it while handler threads keep
            // appending.
            return new ArrayList<>(requests);
        }
    }

    @Override
    public void close() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }
}
