/*
 * Turns the XML answers of an ONVIF camera into the app's Device and MediaProfile objects. Each
 * parse method first builds a namespace-aware DOM with parse, then finds elements with first and
 * reads them with text or number. These give null or 0 when an element is missing, so lookups can
 * be chained. The capability, profile, stream, device information and network methods throw on XML
 * that can't be parsed. parseProbeMatch instead builds a new Device and returns null on any
 * failure.
 */
package com.fensaza.util4;

import com.fensaza.onvif.model.Device;
import com.fensaza.onvif.model.MediaProfile;
import com.fensaza.onvif.model.NetworkInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the answers of the ONVIF device and media services (elements are matched by local name,
 * whatever their namespace prefix).
 */
public class OnvifResponseParser {

    /**
     * Throws when the text is not well-formed XML.
     */
    public static Document parse(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is what gives elements a local name; without it the "*" lookups
        // below would match nothing.
        factory.setNamespaceAware(true);
        DocumentBuilder builder = factory.newDocumentBuilder();
        return builder.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    /** The first element of that local name below parent, or null. */
    public static Element first(Node parent, String localName) {
        // The search covers all descendants in document order, not only direct children, so the
        // first match may lie deep inside another element; parent must be a Document or an
        // Element, as other node types fail the cast.
        NodeList list = parent instanceof Document
                ? ((Document) parent).getElementsByTagNameNS("*", localName)
                : ((Element) parent).getElementsByTagNameNS("*", localName);
        return list.getLength() > 0 ? (Element) list.item(0) : null;
    }

    /** The trimmed text of the first such element below parent, or null. */
    public static String text(Node parent, String localName) {
        // A null parent gives null, so text(first(doc, "Media"), "XAddr") is null when Media is
        // missing instead of failing.
        Element element = parent == null ? null : first(parent, localName);
        return element == null ? null : element.getTextContent().trim();
    }

    /**
     * The number in the first such element, truncated to an int: "29.97" gives 29 and "25" gives
     * 25; a missing element or text that isn't a number gives 0.
     */
    public static int number(Node parent, String localName) {
        String value = text(parent, localName);
        if (value == null) {
            return 0;
        }
        try {
            // Parsing as a double accepts decimal values; the cast drops the fraction and clamps
            // values beyond the int range.
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The XAddr of each service of a GetCapabilities answer. */
    public static void parseCapabilities(String xml, Device device) throws Exception {
        Document doc = parse(xml);
        String media = text(first(doc, "Media"), "XAddr");
        // Each address is set only when found, so the Device keeps an earlier value for a service
        // the answer leaves out.
        if (media != null) {
            device.setMediaUrl(media);
        }
        String ptz = text(first(doc, "PTZ"), "XAddr");
        if (ptz != null) {
            device.setPtzUrl(ptz);
        }
        String imaging = text(first(doc, "Imaging"), "XAddr");
        if (imaging != null) {
            device.setImageUrl(imaging);
        }
        String events = text(first(doc, "Events"), "XAddr");
        if (events != null) {
            device.setEventUrl(events);
        }
        // Unlike the other services, the analytics address is set in every case.
        String analytics = text(first(doc, "Analytics"), "XAddr");
        // Device information is asked at the analytics address; the device service answers it too.
        device.setAnalyticsUrl(analytics != null ? analytics : device.serviceUrl);
    }

    /** The profiles of a GetProfiles answer, with their encoder and PTZ settings. */
    public static ArrayList<MediaProfile> parseProfiles(String xml) throws Exception {
        Document doc = parse(xml);
        ArrayList<MediaProfile> profiles = new ArrayList<>();
        // Every Profiles element anywhere in the answer becomes one profile, in document order.
        NodeList nodes = doc.getElementsByTagNameNS("*", "Profiles");
        for (int i = 0; i < nodes.getLength(); i++) {
            Element element = (Element) nodes.item(i);
            MediaProfile profile = new MediaProfile();
            // getAttribute gives an empty string, not null, when token is absent; the same holds
            // for the encoder and PTZ tokens.
            profile.setToken(element.getAttribute("token"));
            // The first Name element anywhere below the profile, in document order.
            profile.setName(text(element, "Name"));

            // A missing encoder or PTZ section leaves that part of the profile untouched.
            Element video = first(element, "VideoEncoderConfiguration");
            if (video != null) {
                profile.getVideoEncode().setToken(video.getAttribute("token"));
                profile.getVideoEncode().setEncoding(text(video, "Encoding"));
                // Width, height and frame rate go through number, so a missing value becomes 0.
                profile.getVideoEncode().setWidth(number(video, "Width"));
                profile.getVideoEncode().setHeight(number(video, "Height"));
                profile.getVideoEncode().setFrameRate(number(video, "FrameRateLimit"));
            }
            Element audio = first(element, "AudioEncoderConfiguration");
            if (audio != null) {
                profile.getAudioEncode().setToken(audio.getAttribute("token"));
                profile.getAudioEncode().setEncoding(text(audio, "Encoding"));
                profile.getAudioEncode().setBitrate(number(audio, "Bitrate"));
                profile.getAudioEncode().setSampleRate(number(audio, "SampleRate"));
            }
            Element ptz = first(element, "PTZConfiguration");
            if (ptz != null) {
                profile.getPtzConfiguration().setToken(ptz.getAttribute("token"));
                profile.getPtzConfiguration().setNodeToken(text(ptz, "NodeToken"));
            }
            profiles.add(profile);
        }
        return profiles;
    }

    /** The RTSP address of a GetStreamUri answer. */
    public static String parseStreamUri(String xml) throws Exception {
        // The first Uri element anywhere in the answer, or null when there is none.
        return text(parse(xml), "Uri");
    }

    /**
     * Each field is set even when its element is missing, so a missing one overwrites the Device's
     * value with null.
     */
    public static void parseDeviceInformation(String xml, Device device) throws Exception {
        Document doc = parse(xml);
        device.setManufacturer(text(doc, "Manufacturer"));
        device.setModle(text(doc, "Model"));
        device.setFirmwareVersion(text(doc, "FirmwareVersion"));
        device.setSerialNumber(text(doc, "SerialNumber"));
    }

    /** The first network interface of a GetNetworkInterfaces answer. */
    public static void parseNetworkInterfaces(String xml, Device device) throws Exception {
        Document doc = parse(xml);
        // Only the first interface is read; with none the Device is left unchanged.
        Element element = first(doc, "NetworkInterfaces");
        if (element == null) {
            return;
        }
        NetworkInterface networkInterface = new NetworkInterface();
        networkInterface.setToken(element.getAttribute("token"));
        networkInterface.setName(text(element, "Name"));
        networkInterface.setHwAddress(text(element, "HwAddress"));
        device.setNetworkInterface(networkInterface);
    }

    /**
     * The device of a WS-Discovery ProbeMatch: its first service address and endpoint UUID; null
     * for anything else.
     */
    public static Device parseProbeMatch(String xml) {
        // Any failure, malformed XML included, gives null rather than an exception, unlike the
        // other parse methods.
        try {
            Document doc = parse(xml);
            Element match = first(doc, "ProbeMatch");
            if (match == null) {
                return null;
            }
            String xAddrs = text(match, "XAddrs");
            if (xAddrs == null || xAddrs.isEmpty()) {
                return null;
            }
            Device device = new Device();
            // XAddrs may list several addresses separated by whitespace; two addresses separated
            // by a space give the first one.
            device.setServiceUrl(xAddrs.split("\\s+")[0]);
            String address = text(match, "Address");
            if (address != null) {
                // The 9-character "urn:uuid:" prefix is removed, leaving the bare UUID; any other
                // address form is kept whole.
                device.setUuid(address.startsWith("urn:uuid:") ? address.substring(9) : address);
            }
            return device;
        } catch (Exception e) {
            return null;
        }
    }
}
