package com.mitator.netcamera.onvif;

import com.fensaza.onvif.model.Device;
import com.fensaza.onvif.osd.OnvifTemplates;
import com.fensaza.onvif.osd.OsdInfo;
import com.fensaza.onvif.osd.OsdParser;
import com.fensaza.util4.XmlParser;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows the weighed product on an ONVIF camera's picture: the product's name, count, unit price
 * and total price become the text of the camera's plain-text OSD (updated when the camera has
 * one, created beside its other OSDs otherwise). The calls run one at a time off the caller's
 * thread; each result, with the text sent, goes to the callback.
 */
public class SetOSDConfigManager {

    public static final String OSD_TYPE_PLAIN = "Plain";

    public final Device device;
    public final SendProductCallBack callBack;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public SetOSDConfigManager(Device device, SendProductCallBack callBack) {
        this.device = device;
        this.callBack = callBack;
    }

    public void sendProduct(final JSONObject productInfo) {
        final String osdText = buildOsdText(productInfo);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    setOsdText(osdText);
                    callBack.getSendProductResult(true, osdText);
                } catch (Exception e) {
                    callBack.getSendProductResult(false, osdText + ":" + e.getMessage());
                }
            }
        });
    }

    /**
     * "name count unitPrice total", from the keys the loss-prevention cameras read.
     */
    public static String buildOsdText(JSONObject productInfo) {
        if (productInfo == null) {
            return "";
        }
        return (productInfo.optString("NameTextA", "") + " " + productInfo.optString("count", "") + " "
                + productInfo.optString("unitPriceStr", "") + " " + productInfo.optString("totalPriceStr", "")).trim();
    }

    public void setOsdText(String osdText) throws Exception {
        String xml = OnvifTemplates.renderTemplate("onvif/OSD/Get_OSD_Config.xml", device, true);
        List<OsdInfo> osdList = OsdParser.parseOsdList(XmlParser.sendRequest(device.getMediaUrl(), xml));
        OsdInfo plain = null;
        for (OsdInfo osd : osdList) {
            if (OSD_TYPE_PLAIN.equals(osd.type)) {
                plain = osd;
                break;
            }
        }
        if (plain != null) {
            xml = OnvifTemplates.renderTemplate("onvif/OSD/Update_OSD_Config.xml", device, true,
                    plain.token, plain.videoSourceConfigurationToken, escape(osdText));
        } else if (!osdList.isEmpty()) {
            xml = OnvifTemplates.renderTemplate("onvif/OSD/Create_OSD_Config.xml", device, true,
                    osdList.get(0).videoSourceConfigurationToken, escape(osdText));
        } else {
            throw new IllegalStateException("camera has no OSD");
        }
        XmlParser.sendRequest(device.getMediaUrl(), xml);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public interface SendProductCallBack {
        void getSendProductResult(boolean bReuslt, String tmpOSD);
    }
}
