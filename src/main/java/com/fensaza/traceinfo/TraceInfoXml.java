package com.fensaza.traceinfo;

import com.fensaza.xmltojson.XmlToJsonConverter;

import org.json.JSONObject;

/**
 * The trace information messages that B-plus PC programs send as XML.
 */
public class TraceInfoXml {

    /**
     * One &lt;TraceInfo&gt; message as JSON: elements become keys, attributes and text their values,
     * repeated elements arrays (XmlToJsonConverter's rules).
     */
    public static class TraceInfoParser {
        public final String xml;

        public TraceInfoParser(String xml) {
            this.xml = xml;
        }

        /**
         * An empty object when the XML can't be read.
         */
        public JSONObject toJson() {
            JSONObject result = new XmlToJsonConverter(new XmlToJsonConverter.ConverterOptions(xml)).result;
            return result != null ? result : new JSONObject();
        }
    }
}
