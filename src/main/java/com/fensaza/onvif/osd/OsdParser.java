/*
 * Walks a SOAP response with a namespace-aware pull parser and builds one OsdInfo per OSDs element
 * in the media namespace. That element's token attribute, the schema VideoSourceConfigurationToken
 * inside it and the Type inside its TextString are copied into the object, which joins the list
 * when the element closes.
 */
package com.fensaza.onvif.osd;

import android.util.Log;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class OsdParser {

    /**
     * 解析 SOAP 响应中的 OSDs 列表
     */
    public static List<OsdInfo> parseOsdList(String soapResponse) throws Exception {
        List<OsdInfo> list = new ArrayList<>();
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        // Needed so getNamespace returns the namespace URIs that every tag check below compares
        // against exactly.
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(new StringReader(soapResponse));

        int eventType = parser.getEventType();
        OsdInfo currentOsd = null;
        // Limits Type to the one inside TextString, so other schema Type elements in an OSD do not
        // set the type field.
        boolean inTextString = false; // 标记当前是否在 TextString 内

        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    String tagName = parser.getName();
                    String namespace = parser.getNamespace();
                    Log.d("Test", "tagName: " + tagName + "  namespace: " + namespace);
                    if ("OSDs".equals(tagName) && "http://www.onvif.org/ver10/media/wsdl".equals(namespace)) {
                        currentOsd = new OsdInfo();
                        // Reads the unprefixed token attribute, giving null when it is absent.
                        currentOsd.token = parser.getAttributeValue(null, "token");
                    } else if ("VideoSourceConfigurationToken".equals(tagName) && "http://www.onvif.org/ver10/schema".equals(namespace)) {
                        if (currentOsd != null) {
                            // nextText leaves the parser on this element's end tag, which the
                            // loop's next() then steps past.
                            currentOsd.videoSourceConfigurationToken = parser.nextText();
                        }
                    } else if ("TextString".equals(tagName) && "http://www.onvif.org/ver10/schema".equals(namespace)) {
                        inTextString = true;
                    } else if ("Type".equals(tagName) && "http://www.onvif.org/ver10/schema".equals(namespace)) {
                        if (inTextString && currentOsd != null) {
                            currentOsd.type = parser.nextText();
                        }
                    }
                    break;

                case XmlPullParser.END_TAG:
                    String endTag = parser.getName();
                    String endNs = parser.getNamespace();
                    // An OSD is listed only once its closing tag is seen, so a response with no
                    // media-namespace OSDs yields an empty list.
                    if ("OSDs".equals(endTag) && "http://www.onvif.org/ver10/media/wsdl".equals(endNs)) {
                        if (currentOsd != null) {
                            list.add(currentOsd);
                            currentOsd = null;
                        }
                    } else if ("TextString".equals(endTag) && "http://www.onvif.org/ver10/schema".equals(endNs)) {
                        inTextString = false;
                    }
                    break;
            }
            eventType = parser.next();
        }

        return list;
    }
}
