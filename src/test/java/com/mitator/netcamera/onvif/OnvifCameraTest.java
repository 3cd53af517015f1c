/*
 * Drives an InfoCamera end to end against an in-process ONVIF media service and snapshot endpoint
 * on the loopback address, checking both what the camera reports through its callbacks and what
 * the peer recorded. Each test opens a camera with a username and password passed in a JSON
 * config, then calls capture and sendProduct. Their asynchronous results come back through a
 * one-slot queue that is polled with a timeout. OnvifPeer checks each SOAP request's security
 * digest, logs the action names and the last OSD element it received, and serves a fixed image
 * behind basic login. Its logs and fields are written on the server's handler thread and read on
 * the test thread.
 */
package com.mitator.netcamera.onvif;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fensaza.camera.InfoCamera;
import com.fensaza.onvif.OnvifSdk;
import com.fensaza.onvif.model.Device;
import com.mitator.netcamera.callback.SFNetCameraOperCallBack;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * A network camera as the loss-prevention code opens it (InfoCamera): its snapshot comes through
 * GetSnapshotInfoThread and the product text goes to its OSD through SetOSDConfigManager, from
 * the SOAP templates in the app's assets, against an ONVIF peer on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnvifCameraTest {

    /**
     * USER is always sent by openCamera, while PASSWORD is both the default login and the only
     * password the peer's digest and basic checks accept, so any other password given to
     * openCamera is refused.
     */
    private static final String USER = "operator";
    private static final String PASSWORD = "s3cret";
    /**
     * Body served by the snapshot endpoint, which the captured file must equal byte for byte.
     */
    private static final byte[] JPEG = {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xe0, 1, 2, 3, 4, (byte) 0xff, (byte) 0xd9};

    /**
     * Each test gets a fresh root that is removed afterwards; the first test's path has a
     * "transactions" subdirectory that does not exist yet, so the capture itself has to create it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Rebuilt before every test, so its action list, snapshot log and lastOsd start empty.
     */
    private OnvifPeer peer;

    @Before
    public void setUp() throws Exception {
        // This callback throws on any report, whatever its success flag.
        OnvifSdk.getInstance().init(RuntimeEnvironment.getApplication(), new SFNetCameraOperCallBack() {
            @Override
            public void handle(boolean success, int code, String message) {
                throw new AssertionError("templates not loaded: " + message);
            }
        });
        // Binds a free ephemeral port, so tests never depend on a fixed port.
        peer = new OnvifPeer();
    }

    @After
    public void tearDown() {
        // stop(0) closes the server without a grace period and releases its port between tests.
        peer.close();
    }

    @Test
    public void aNetworkCamerasSnapshotIsFetchedAndTheProductIsSetAsItsOsdText() throws Exception {
        // openCamera already asserts that opening reported success within one second.
        InfoCamera camera = openCamera(peer.mediaUrl(), PASSWORD);

        File picture = new File(folder.getRoot(), "transactions/T1_transaction.jpg");
        Result captured = capture(camera, picture.getPath());
        assertTrue(captured.message, captured.success);
        // On success the message is the requested path and its absolute form joined by a colon.
        assertEquals(picture.getPath() + ":" + picture.getAbsolutePath(), captured.message);
        assertArrayEquals(JPEG, Files.readAllBytes(picture.toPath()));
        // the snapshot is fetched with the camera's login once the peer asks for it
        assertEquals("GET /snapshot.jpg Basic", peer.snapshotRequests.get(peer.snapshotRequests.size() - 1));

        // The peer keeps its log across calls within a test, so the action list below starts with
        // GetProfiles and GetSnapshotUri from the capture, and sendProduct adds GetOSDs then
        // SetOSD.
        Result sent = sendProduct(camera, "Fish & Chips");
        assertTrue(sent.message, sent.success);
        // The OSD line is the product's name, count, unit price and total joined by single spaces,
        // here "Fish & Chips", "2", "12.50", "25.00".
        assertEquals("Fish & Chips 2 12.50 25.00", sent.message);
        // the camera's plain-text OSD is updated in place with the product's line
        assertEquals("GetProfiles GetSnapshotUri GetOSDs SetOSD", String.join(" ", peer.actions()));
        // The plain-text OSD (token OSD_PLAIN) is rewritten rather than the date overlay OSD_DATE,
        // keeping its video source configuration token VSC_1.
        Element osd = peer.lastOsd;
        assertEquals("OSD_PLAIN", osd.getAttribute("token"));
        assertEquals("VSC_1", text(osd, "VideoSourceConfigurationToken"));
        // The peer's parser rejects a bare ampersand and answers with a 500 fault, so reading back
        // the unescaped name shows the camera escaped it in the SOAP body.
        assertEquals("Fish & Chips 2 12.50 25.00", text(osd, "PlainText"));
    }

    @Test
    public void withoutAPlainTextOsdOneIsCreatedAndWithoutAnyOsdTheSendFails() throws Exception {
        // The only OSD here is a date/time overlay on VSC_2, so there is no plain-text OSD to
        // reuse and a new one has to be created on that source; no capture runs in this test, so
        // the action list holds just GetOSDs and CreateOSD.
        peer.osds = "<trt:OSDs token=\"OSD_DATE\"><tt:VideoSourceConfigurationToken>VSC_2</tt:VideoSourceConfigurationToken>"
                + "<tt:Type>Text</tt:Type><tt:TextString><tt:Type>DateAndTime</tt:Type></tt:TextString></trt:OSDs>";
        Result created = sendProduct(openCamera(peer.mediaUrl(), PASSWORD), "Apple");
        assertTrue(created.message, created.success);
        assertEquals("GetOSDs CreateOSD", String.join(" ", peer.actions()));
        assertEquals("VSC_2", text(peer.lastOsd, "VideoSourceConfigurationToken"));
        assertEquals("Apple 2 12.50 25.00", text(peer.lastOsd, "PlainText"));

        // An empty string leaves GetOSDsResponse with no OSDs element; the failure message is the
        // product line, a colon, then "camera has no OSD".
        peer.osds = "";
        Result none = sendProduct(openCamera(peer.mediaUrl(), PASSWORD), "Apple");
        assertFalse(none.success);
        assertEquals("Apple 2 12.50 25.00:camera has no OSD", none.message);
    }

    @Test
    public void aWrongLoginGetsTheCamerasSoapFaultAndAPeerThatRefusesFailsTheCapture() throws Exception {
        // Opening still reports success with the wrong password, because openCamera asserts it;
        // the failure shows up only once requests reach the peer.
        InfoCamera wrongLogin = openCamera(peer.mediaUrl(), "guessed");
        File picture = new File(folder.getRoot(), "T2_exception.jpg");
        Result captured = capture(wrongLogin, picture.getPath());
        assertFalse(captured.success);
        assertTrue(captured.message, captured.message.contains("HTTP 400")
                && captured.message.contains("ter:NotAuthorized"));
        // A failed capture must leave no file behind.
        assertFalse(picture.exists());
        Result sent = sendProduct(wrongLogin, "Apple");
        assertFalse(sent.success);
        // A failed send reports the product line first, then a colon and the HTTP status with the
        // fault subcode.
        assertTrue(sent.message, sent.message.startsWith("Apple 2 12.50 25.00:HTTP 400")
                && sent.message.contains("ter:NotAuthorized"));
        // The fault on GetSnapshotUri means no snapshot URI is handed out, so the image endpoint
        // is never reached, and no SetOSD or CreateOSD arrives.
        assertTrue(peer.lastOsd == null && peer.snapshotRequests.isEmpty());

        int closedPort;
        // Binding port 0 picks a free port, and closing the socket at the end of the try frees it,
        // so a later connection to that port is expected to be refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        Result refused = capture(openCamera("http://127.0.0.1:" + closedPort + "/onvif/media_service", PASSWORD),
                picture.getPath());
        assertFalse(refused.success);
        assertTrue(refused.message, refused.message.contains("Connection refused"));
        assertFalse(picture.exists());
    }

    // ---------------------------------------------------------------------------------------------

    private static InfoCamera openCamera(String mediaUrl, String password) throws Exception {
        // The Device carries only the media URL; the login travels in the config JSON under the
        // two keys below.
        Device device = new Device();
        device.setMediaUrl(mediaUrl);
        InfoCamera camera = new InfoCamera(device);
        JSONObject config = new JSONObject();
        config.put("OnvifBrandUserName", USER);
        config.put("OnvifBrandUserPassword", password);
        // One slot is enough because each operation reports once; the open result must arrive
        // within one second.
        BlockingQueue<Result> results = new ArrayBlockingQueue<>(1);
        camera.open(config, callback(results));
        assertTrue(results.poll(1, TimeUnit.SECONDS).success);
        return camera;
    }

    private static Result capture(InfoCamera camera, String imagePath) throws Exception {
        BlockingQueue<Result> results = new ArrayBlockingQueue<>(1);
        camera.capture(imagePath, callback(results));
        // Fifteen seconds covers the SOAP round trips and the snapshot download; a null poll means
        // no callback arrived, which assertNotNull reports.
        Result result = results.poll(15, TimeUnit.SECONDS);
        assertNotNull("no capture result", result);
        return result;
    }

    private static Result sendProduct(InfoCamera camera, String name) throws Exception {
        // Keys read by sendProduct; the values appear in this order in the OSD line, for example
        // "Apple 2 12.50 25.00".
        JSONObject product = new JSONObject();
        product.put("NameTextA", name);
        product.put("count", "2");
        product.put("unitPriceStr", "12.50");
        product.put("totalPriceStr", "25.00");
        BlockingQueue<Result> results = new ArrayBlockingQueue<>(1);
        camera.sendProduct(product, callback(results));
        Result result = results.poll(15, TimeUnit.SECONDS);
        assertNotNull("no send result", result);
        return result;
    }

    private static SFNetCameraOperCallBack callback(BlockingQueue<Result> results) {
        return new SFNetCameraOperCallBack() {
            @Override
            public void handle(boolean success, int code, String message) {
                // offer never blocks, and on a one-slot queue a second report would be dropped, so
                // only the first result is seen.
                results.offer(new Result(success, message));
            }
        };
    }

    private static String text(Element parent, String localName) {
        // The "*" namespace ignores the tt: prefix and takes the first matching descendant; if
        // none exists, item(0) is null and the call fails with a NullPointerException.
        return parent.getElementsByTagNameNS("*", localName).item(0).getTextContent();
    }

    /**
     * Keeps only the callback's success flag and message; the int code is not used by these tests.
     */
    private static final class Result {
        final boolean success;
        final String message;

        Result(boolean success, String message) {
            this.success = success;
            this.message = message;
        }
    }

    /**
     * An ONVIF camera's media service and snapshot on 127.0.0.1: SOAP requests must carry a
     * WS-Security UsernameToken whose digest, Base64(SHA-1(nonce + created + password)), matches
     * its password (else a NotAuthorized fault with HTTP 400); the snapshot asks for basic login.
     */
    private static final class OnvifPeer {
        /**
         * A SOAP 1.2 envelope that declares the s, trt, tt and ter prefixes used by every reply
         * body; the body is inserted at %s by String.format.
         */
        private static final String ENVELOPE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<s:Envelope xmlns:s=\"http://www.w3.org/2003/05/soap-envelope\""
                + " xmlns:trt=\"http://www.onvif.org/ver10/media/wsdl\" xmlns:tt=\"http://www.onvif.org/ver10/schema\""
                + " xmlns:ter=\"http://www.onvif.org/ver10/error\"><s:Body>%s</s:Body></s:Envelope>";

        private final HttpServer server;
        /**
         * Written on the handler thread under the peer's lock, and read only through actions().
         */
        private final List<String> actions = new ArrayList<>();
        final List<String> snapshotRequests = new ArrayList<>();
        /**
         * By default two OSDs share VSC_1: a date/time overlay and a plain-text one holding "old",
         * so the camera has to pick the Plain one. The test thread may replace this between calls,
         * hence volatile.
         */
        volatile String osds = "<trt:OSDs token=\"OSD_DATE\"><tt:VideoSourceConfigurationToken>VSC_1</tt:VideoSourceConfigurationToken>"
                + "<tt:Type>Text</tt:Type><tt:Position><tt:Type>LowerRight</tt:Type></tt:Position>"
                + "<tt:TextString><tt:Type>DateAndTime</tt:Type></tt:TextString></trt:OSDs>"
                + "<trt:OSDs token=\"OSD_PLAIN\"><tt:VideoSourceConfigurationToken>VSC_1</tt:VideoSourceConfigurationToken>"
                + "<tt:Type>Text</tt:Type><tt:Position><tt:Type>UpperLeft</tt:Type></tt:Position>"
                + "<tt:TextString><tt:Type>Plain</tt:Type><tt:PlainText>old</tt:PlainText></tt:TextString></trt:OSDs>";
        /**
         * The first element child of the last SetOSD or CreateOSD request, set on the handler
         * thread and read by the test.
         */
        volatile Element lastOsd;

        OnvifPeer() throws IOException {
            // Port 0 asks for an ephemeral port and backlog 0 uses the system default; handlers
            // run on the server's default executor.
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/onvif/media_service", this::media);
            server.createContext("/snapshot.jpg", this::snapshot);
            server.start();
        }

        String mediaUrl() {
            return "http://127.0.0.1:" + server.getAddress().getPort() + "/onvif/media_service";
        }

        /**
         * Returns a copy taken under the lock, so the test sees a fixed list that later requests
         * cannot change.
         */
        synchronized List<String> actions() {
            return new ArrayList<>(actions);
        }

        /**
         * Parses the SOAP 1.2 request with namespaces on and takes the first element inside Body
         * as the call, for example GetProfiles. Authorization is checked before the call is
         * logged, so rejected requests never appear in actions.
         */
        private void media(HttpExchange exchange) throws IOException {
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                Document request = factory.newDocumentBuilder().parse(new ByteArrayInputStream(read(exchange.getRequestBody())));
                Element body = (Element) request.getElementsByTagNameNS("http://www.w3.org/2003/05/soap-envelope", "Body").item(0);
                Element call = firstElement(body);
                if (!authorized(request)) {
                    reply(exchange, 400, "<s:Fault><s:Code><s:Value>s:Sender</s:Value><s:Subcode><s:Value>ter:NotAuthorized</s:Value>"
                            + "</s:Subcode></s:Code><s:Reason><s:Text xml:lang=\"en\">Sender not authorized</s:Text></s:Reason></s:Fault>");
                    return;
                }
                synchronized (this) {
                    actions.add(call.getLocalName());
                }
                switch (call.getLocalName()) {
                    case "GetProfiles":
                        // One profile with token Profile_1, which the camera has to quote back in
                        // GetSnapshotUri.
                        reply(exchange, 200, "<trt:GetProfilesResponse><trt:Profiles token=\"Profile_1\" fixed=\"true\">"
                                + "<tt:Name>mainStream</tt:Name><tt:VideoEncoderConfiguration token=\"VEC_1\"><tt:Encoding>H264</tt:Encoding>"
                                + "<tt:Resolution><tt:Width>1920</tt:Width><tt:Height>1080</tt:Height></tt:Resolution>"
                                + "</tt:VideoEncoderConfiguration></trt:Profiles></trt:GetProfilesResponse>");
                        break;
                    case "GetSnapshotUri":
                        // The call's whole trimmed text must be exactly Profile_1, so the camera
                        // has to pass the token from GetProfiles; anything else gets a sender
                        // fault.
                        if (!"Profile_1".equals(call.getTextContent().trim())) {
                            reply(exchange, 400, "<s:Fault><s:Code><s:Value>s:Sender</s:Value></s:Code></s:Fault>");
                            break;
                        }
                        // The URI points back at this server's own port, so the camera's snapshot
                        // download hits the snapshot handler.
                        reply(exchange, 200, "<trt:GetSnapshotUriResponse><trt:MediaUri><tt:Uri>http://127.0.0.1:"
                                + server.getAddress().getPort() + "/snapshot.jpg</tt:Uri></trt:MediaUri></trt:GetSnapshotUriResponse>");
                        break;
                    case "GetOSDs":
                        reply(exchange, 200, "<trt:GetOSDsResponse>" + osds + "</trt:GetOSDsResponse>");
                        break;
                    case "SetOSD":
                    case "CreateOSD":
                        // The OSD configuration is the first element child of the call; the reply
                        // element is the action name plus "Response".
                        lastOsd = firstElement(call);
                        reply(exchange, 200, "<trt:" + call.getLocalName() + "Response/>");
                        break;
                    default:
                        // Any other action gets a receiver fault with HTTP 400.
                        reply(exchange, 400, "<s:Fault><s:Code><s:Value>s:Receiver</s:Value></s:Code></s:Fault>");
                }
            } catch (Exception e) {
                // Parse errors, a missing Body and invalid Base64 in the nonce all end here as
                // HTTP 500 carrying the exception's text.
                reply(exchange, 500, "<s:Fault><s:Reason><s:Text>" + e + "</s:Text></s:Reason></s:Fault>");
            }
        }

        /**
         * Each of the four values is the first element with that local name anywhere in the
         * request, compared after trimming. A wrong user or any missing value is refused before
         * hashing. The nonce is Base64-decoded to bytes, while Created and the password are hashed
         * as UTF-8 text.
         */
        private static boolean authorized(Document request) throws Exception {
            String user = localText(request, "Username");
            String digest = localText(request, "Password");
            String nonce = localText(request, "Nonce");
            String created = localText(request, "Created");
            if (!USER.equals(user) || digest == null || nonce == null || created == null) {
                return false;
            }
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            sha1.update(Base64.getDecoder().decode(nonce));
            sha1.update(created.getBytes(StandardCharsets.UTF_8));
            sha1.update(PASSWORD.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(sha1.digest()).equals(digest);
        }

        private void snapshot(HttpExchange exchange) throws IOException {
            // The header must equal "Basic " plus Base64 of "operator:s3cret" exactly.
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            String expected = "Basic " + Base64.getEncoder().encodeToString((USER + ":" + PASSWORD).getBytes(StandardCharsets.UTF_8));
            synchronized (this) {
                // Logged before the check, so both an unauthenticated first attempt and the retry
                // appear; an entry records only whether an Authorization header was present, not
                // whether it was right.
                snapshotRequests.add(exchange.getRequestMethod() + " /snapshot.jpg" + (authorization == null ? "" : " Basic"));
            }
            if (!expected.equals(authorization)) {
                // The 401 carries a Basic challenge so the client can retry with its login; -1
                // sends no body.
                exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"camera\"");
                exchange.sendResponseHeaders(401, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().add("Content-Type", "image/jpeg");
            // The content length is the image's byte count.
            exchange.sendResponseHeaders(200, JPEG.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(JPEG);
            }
        }

        private static String localText(Document document, String localName) {
            org.w3c.dom.Node node = document.getElementsByTagNameNS("*", localName).item(0);
            // Returns null when no element has that local name, which authorized treats as
            // missing.
            return node == null ? null : node.getTextContent().trim();
        }

        private static Element firstElement(Element parent) {
            // Skips whitespace text nodes between tags and returns null when there is no child
            // element.
            for (org.w3c.dom.Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
                if (node instanceof Element) {
                    return (Element) node;
                }
            }
            return null;
        }

        private static void reply(HttpExchange exchange, int code, String body) throws IOException {
            // The length sent is that of the UTF-8 bytes, not the character count, so non-ASCII
            // text still matches the header.
            byte[] out = String.format(ENVELOPE, body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/soap+xml; charset=utf-8");
            exchange.sendResponseHeaders(code, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        }

        private static byte[] read(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Reads until end of stream, when read returns -1; the whole request is buffered
            // before parsing.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }

        void close() {
            server.stop(0);
        }
    }
}
