/*
 * Call setSavePath, then start; run builds the target file from savePath and fileName and reports
 * through the callback. Profile lookup and the snapshot URI use ONVIF media requests, and the
 * picture itself comes over plain HTTP.
 */
package com.mitator.netcamera.onvif;

import android.util.Base64;

import com.fensaza.onvif.model.Device;
import com.fensaza.onvif.model.MediaProfile;
import com.fensaza.onvif.osd.OnvifTemplates;
import com.fensaza.util4.OnvifResponseParser;
import com.fensaza.util4.XmlParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Fetches one still picture of an ONVIF camera: asks the media service for the snapshot URI of
 * the camera's first profile (GetProfiles first when the device has none yet), downloads it and
 * saves it as savePath + fileName. The result goes to the callback: the saved file's path, or
 * what failed.
 */
public class GetSnapshotInfoThread extends Thread {

    public final Device device;
    public final GetSnapshotInfoCallBack callBack;
    /**
     * If setSavePath was never called, fileName is null and new File throws, which run reports as
     * a failure.
     */
    public String savePath;
    public String fileName;

    public GetSnapshotInfoThread(Device device, GetSnapshotInfoCallBack callBack) {
        this.device = device;
        this.callBack = callBack;
    }

    public void setSavePath(String savePath, String fileName) {
        this.savePath = savePath;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        try {
            String snapshotUri = getSnapshotUri();
            // An empty Uri value counts as missing.
            if (snapshotUri == null || snapshotUri.isEmpty()) {
                callBack.getSnapshotInfoResult(false, "no snapshot uri");
                return;
            }
            File file = new File(savePath, fileName);
            download(snapshotUri, file);
            callBack.getSnapshotInfoResult(true, file.getAbsolutePath());
        } catch (Exception e) {
            // The message can be null, e.g. for a NullPointerException.
            callBack.getSnapshotInfoResult(false, e.getMessage());
        }
    }

    public String getSnapshotUri() throws Exception {
        // Profiles fetched here are stored on the device, so later calls skip GetProfiles.
        List<MediaProfile> profiles = device.getProfiles();
        if (profiles == null || profiles.isEmpty()) {
            String xml = OnvifTemplates.renderTemplate("onvif/GetProfiles.xml", device, true);
            device.setProfiles(OnvifResponseParser.parseProfiles(XmlParser.sendRequest(device.getMediaUrl(), xml)));
            profiles = device.getProfiles();
        }
        if (profiles == null || profiles.isEmpty()) {
            throw new IOException("camera has no media profile");
        }
        // Only the first profile's token is asked for.
        String xml = OnvifTemplates.renderTemplate("onvif/getSnapshotUri.xml", device, true, profiles.get(0).getToken());
        // Looks up the "Uri" value in the parsed GetSnapshotUri response.
        return OnvifResponseParser.text(OnvifResponseParser.parse(XmlParser.sendRequest(device.getMediaUrl(), xml)), "Uri");
    }

    /**
     * GETs the picture; on 401 it asks again with the camera's user and password (basic).
     */
    public void download(String uri, File file) throws IOException {
        HttpURLConnection connection = open(uri, null);
        try {
            // One retry only: on 401 with a user name set, the first connection is dropped and the
            // request repeats with a Basic header. A second 401 then fails the HTTP_OK check and
            // throws.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED && device.getUserName() != null) {
                connection.disconnect();
                // A null password becomes empty, giving "user:".
                String credentials = device.getUserName() + ":" + (device.getPsw() == null ? "" : device.getPsw());
                // NO_WRAP keeps the Base64 text on one line, as a header value needs.
                connection = open(uri, "Basic " + Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("snapshot HTTP " + code);
            }
            File parent = file.getParentFile();
            // If the folder cannot be made, the FileOutputStream below throws and run reports
            // that.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // Copies in 8192-byte chunks; try-with-resources closes both streams even when the
            // copy fails.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } finally {
            // Disconnects whichever connection is current, including the retried one.
            connection.disconnect();
        }
    }

    private static HttpURLConnection open(String uri, String authorization) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
        connection.setConnectTimeout(XmlParser.timeoutMillis);
        connection.setReadTimeout(XmlParser.timeoutMillis);
        if (authorization != null) {
            connection.setRequestProperty("Authorization", authorization);
        }
        return connection;
    }

    /**
     * On success snapshotInfo is the saved file's absolute path, otherwise a failure message.
     */
    public interface GetSnapshotInfoCallBack {
        void getSnapshotInfoResult(boolean isGetSuccess, String snapshotInfo);
    }
}
