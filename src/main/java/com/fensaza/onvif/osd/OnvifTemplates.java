/*
 * Loads request templates once from app assets into a shared map keyed by asset path, then fills
 * them with String.format. loadTemplates must run after OnvifSdk.appContext is set and before
 * renderTemplate, which throws for any name not in the map.
 */
package com.fensaza.onvif.osd;

import android.util.Log;

import com.fensaza.onvif.OnvifSdk;
import com.fensaza.onvif.model.Device;
import com.fensaza.onvif.model.Digest;
import com.fensaza.util4.SignatureGenerator;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnvifTemplates {
    public static final Map<String, String> templates = new HashMap<>();


    /**
     * With shouldAuth, the digest's four values take the first four format positions and args
     * follow, so a template's fifth %s receives args[0]; without it, args start at the first
     * position.
     */
    public static String renderTemplate(String templateName, Device device, boolean shouldAuth, String... args) throws IOException {
        if (OnvifSdk.appContext == null) {
            throw new IllegalStateException("Must call init() first");
        }

        String template = templates.get(templateName);
        if (template == null) {
            throw new RuntimeException("Template not loaded: " + templateName);
        }

        if (shouldAuth) {
            Digest of = SignatureGenerator.generate(device.getUserName(), device.getPsw());
            // If generate returns null, the template comes back unformatted, with its placeholders
            // left as they are.
            if (of != null) {

                if (args.length > 0) {
                    List<Object> objects = new ArrayList<>();
                    objects.add(of.getUserName());
                    objects.add(of.getEncodePsw());
                    objects.add(of.getNonce());
                    objects.add(of.getCreatedTime());
                    objects.addAll(Arrays.asList(args));
                    template = String.format(template, objects.toArray());
                } else {
                    template = String.format(template,
                            of.getUserName(),
                            of.getEncodePsw(),
                            of.getNonce(),
                            of.getCreatedTime());
                }

            }
        } else {
            template = String.format(template, Arrays.asList(args).toArray());
        }
        return template;
    }

    public static void loadTemplates() throws IOException {
        // Returns at once when the map holds any entry. An IOException from any asset is logged,
        // not rethrown, so templates read before it stay and later ones are missing; a later call
        // then returns early, and renderTemplate throws for those names.
        try {
            if (templates.size() > 0) {
                return;
            }
            String[] templateNames = {
                    "onvif/Probe.xml", "onvif/GetCapabilities.xml", "onvif/GetDeviceInformation.xml",
                    "onvif/GetNetworkInterfaces.xml", "onvif/GetProfiles.xml", "onvif/GetStreamUri.xml", "onvif/SetVideoEncoderConfiguration.xml",
                    "onvif/getSnapshotUri.xml", "onvif/OSD/Create_OSD_Config.xml", "onvif/OSD/Del_OSD_Config.xml",
                    "onvif/OSD/Get_OSD_Config.xml", "onvif/OSD/Update_OSD_Config.xml", "onvif/getImagingSettings.xml"
            };

            for (String name : templateNames) {
                InputStream is = OnvifSdk.appContext.getAssets().open(name);
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                String key = name;
                // Keys are the full asset paths, so callers pass names such as
                // onvif/GetProfiles.xml to renderTemplate.
                templates.put(key, new String(buffer, "UTF-8"));
                is.close();
            }
        } catch (IOException e) {
            // 记录或处理异常
            Log.e("OnvifUtils", "Failed to load templates", e);
        }
    }

}
