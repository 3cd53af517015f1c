package com.fensaza.traceinfo;

import com.fensaza.xmltojson.XmlToJsonConverter;

import org.json.JSONObject;

/**
 * The trace information messages that B-plus PC programs send as XML.
 */
public class TraceInfoXml {

    /**
     * One &lt;TraceInfo&gt; message as JSON: elements become keys, attributes and text their values,
     * repeated elements arrays (XmlToJsonConverter's rules); the TraceInfo entries are an array
     * even when there is only one.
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
            XmlToJsonConverter.ConverterOptions options = new XmlToJsonConverter.ConverterOptions(xml);
            options.arrayPaths.add("/Message/ItemTransaction/TraceInfo");
            JSONObject result = new XmlToJsonConverter(options).result;
            return result != null ? result : new JSONObject();
        }
    }
}
