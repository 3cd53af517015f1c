/*
 * Posts a SOAP envelope to an ONVIF service over HTTP and returns the response body as text.
 * sendRequest writes the body as UTF-8 with a fixed length and reads either the answer or the
 * error body through readAll. It disconnects the connection afterwards in every case.
 */
package com.fensaza.util4;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends a SOAP request to an ONVIF service and returns the answer's XML.
 */
public class XmlParser {

    /**
     * Used as both the connect and the read timeout; it is read at each call, so a change applies
     * to later requests.
     */
    public static int timeoutMillis = 5000;

    /**
     * An IOException for a failed connection or an HTTP error status (the SOAP fault is its message).
     */
    public static String sendRequest(String url, String xml) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/soap+xml; charset=utf-8");
            byte[] body = xml.getBytes(StandardCharsets.UTF_8);
            // Sets the Content-Length to the byte count, so the body is streamed without being
            // buffered first.
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            // getResponseCode throws IOException when the connection or the exchange fails.
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            // getErrorStream can be null, which gives an empty message.
            String response = in == null ? "" : readAll(in);
            if (code >= 400) {
                throw new IOException("HTTP " + code + ": " + response);
            }
            return response;
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Reads the stream to its end and closes it, decoding the bytes as UTF-8.
     */
    public static String readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
