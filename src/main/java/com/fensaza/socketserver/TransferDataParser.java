package com.fensaza.socketserver;

import android.text.TextUtils;
import android.util.Xml;

import com.fensaza.events.StatusListener;
import com.fensaza.util3.Logger;
import com.fensaza.traceinfo.TraceInfoXml.TraceInfoParser;
import com.fensaza.xmlparse.ItemXmlParser;
import com.fensaza.xmlparse.ItemXmlParserV2;
import com.fensaza.xmltojson.XmlToJsonConverter;
import com.zalmelor.library.service.TransferService;
import com.tbruyelle.tld.enumbean.TDDataType;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class TransferDataParser {
    public static TransferDataParser instance;
    public static final Object lock = new Object();
    public final List<String> labelLines = new ArrayList<>();
    public final List<JSONObject> jsonResults = new ArrayList<>();
    public int labelIndex = 0;
    public boolean complete = false;
    public String pendingPrefix = "";
    public ByteBuffer buffer = ByteBuffer.allocate(614400);
    public int bytesBuffered = 0;

    public static TransferDataParser getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new TransferDataParser();
            }
        }
        return instance;
    }

    public TDDataType receiveData(byte[] bytes, StatusListener listener) {
        JSONObject jsonObject = null;
        TDDataType dataType = TDDataType.NONE;
        if (bytes.length > this.buffer.remaining()) {
            Logger.info("tran data exceeds buffer capacity:" + ((long) this.bytesBuffered + bytes.length));
            ((Buffer) this.buffer).clear();
            this.bytesBuffered = 0;
            return dataType;
        }
        this.buffer.put(bytes);
        this.bytesBuffered += bytes.length;
        // Data is only parsed once the buffered bytes end with a closing Message tag
        int tailLength = Math.min(20, this.bytesBuffered);
        byte[] tmpBytes = new byte[tailLength];
        System.arraycopy(this.buffer.array(), this.bytesBuffered - tailLength, tmpBytes, 0, tailLength);
        String tag = new String(tmpBytes).trim();
        if (tag.endsWith("</Message>")) {
            String xml = new String(this.buffer.array(), 0, this.bytesBuffered).trim();
            ((Buffer) this.buffer).clear();
            this.bytesBuffered = 0;
            String[] outerArray = xml.split("</Message>");
            String firstPack = xml;
            if (outerArray.length > 1) {
                firstPack = "" + outerArray[0];
                String lastPack = outerArray[outerArray.length - 1];
                if (!TextUtils.isEmpty(lastPack)) {
                    Logger.info("tran parse xml 数据异常:" + lastPack);
                }
            }
            String strXml = firstPack;
            if (strXml.contains("<Item>") || strXml.contains("</Item>") || strXml.contains("<Item/>")) {
                dataType = TDDataType.PLU;
                ItemXmlParser xmlParser = new ItemXmlParser();
                try {
                    XmlPullParser parser = Xml.newPullParser();
                    ByteArrayInputStream inputStream = new ByteArrayInputStream(strXml.getBytes(StandardCharsets.UTF_8));
                    parser.setInput(inputStream, "UTF-8");
                    int eventType = parser.getEventType();
                    JSONObject tempItem = null;
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        if (eventType == XmlPullParser.START_TAG) {
                            String elName = parser.getName();
                            if ("Item".equals(elName)) {
                                tempItem = new JSONObject();
                            } else if ("Description".equals(elName) && tempItem == null) {
                                tempItem = new JSONObject();
                            }
                            xmlParser.parseAttributes(elName, tempItem, parser);
                        } else if (eventType == XmlPullParser.END_TAG) {
                            if ("Item".equals(parser.getName())) {
                                xmlParser.listJson.put(tempItem);
                            } else {
                                "Message".equals(parser.getName());
                            }
                        } else if (eventType == XmlPullParser.TEXT) {
                            String itemValue = parser.getText();
                            if (tempItem != null) {
                                if ("PLU".equals(xmlParser.currentKey)) {
                                    tempItem.put("pluNo", itemValue);
                                } else if ("nameTextA".equals(xmlParser.currentKey)) {
                                    tempItem.put("nameTextA", itemValue);
                                } else if ("nameTextB".equals(xmlParser.currentKey)) {
                                    tempItem.put("nameTextB", itemValue);
                                } else if ("LabelFormatID".equals(xmlParser.currentKey)) {
                                    tempItem.put("labelNoA", Integer.parseInt(itemValue));
                                } else if ("Price".equals(xmlParser.currentKey)) {
                                    BigDecimal bigDecimal2 = new BigDecimal(itemValue.replace(" ", ""));
                                    int price = bigDecimal2.setScale(2, 4).multiply(new BigDecimal("100")).intValue();
                                    if (!tempItem.has("unitPriceA")) {
                                        tempItem.put("unitPriceA", price);
                                    } else {
                                        tempItem.put("unitPriceB", price);
                                    }
                                } else if ("AlternativeItemID".equals(xmlParser.currentKey)) {
                                    tempItem.put("itemNo", itemValue);
                                } else if ("ID".equals(xmlParser.currentKey)) {
                                    try {
                                        tempItem.put("accNo", Integer.parseInt(itemValue.trim()));
                                    } catch (Exception e3) {
                                        e3.printStackTrace();
                                    }
                                } else if ("TraceInfoID".equalsIgnoreCase(xmlParser.currentKey)) {
                                    tempItem.put("traceID", Integer.parseInt(itemValue.trim()));
                                } else if ("Text".equals(xmlParser.currentKey)) {
                                    String[] lineArr = itemValue.split("\\|");
                                    if (lineArr.length > 0) {
                                        int j = 0;
                                        while (j < lineArr.length) {
                                            tempItem.put("content" + (j + 1), "" + lineArr[j]);
                                            j++;
                                        }
                                    }
                                } else {
                                    tempItem.put(xmlParser.currentKey, itemValue);
                                }
                            }
                        }
                        try {
                            eventType = parser.next();
                        } catch (Exception e4) {
                            Logger.error("b plus plu parser exception 1:", e4);
                            break;
                        }
                    }
                    xmlParser.mainJson.put("beanList", xmlParser.listJson);
                    xmlParser.controlJson.put("dataType", "PLU");
                    xmlParser.controlJson.put("pageNum", xmlParser.listJson.length());
                    xmlParser.controlJson.put("scaleType", "BPLUS");
                    xmlParser.mainJson.put("inHeader", xmlParser.controlJson);
                    jsonObject = xmlParser.mainJson;
                } catch (Exception e5) {
                    Logger.error("b plus plu parser exception 2:", e5);
                    return dataType;
                }
                String finalJson = jsonObject.toString();
                Logger.debug("BPlusPluInfo:" + finalJson);
                TransferService.BPlusTransferListener bPlusTransferListener = (TransferService.BPlusTransferListener) listener;
                bPlusTransferListener.onData(dataType, finalJson);
            } else if (strXml.contains("<Description>")) {
                dataType = TDDataType.ACC;
                ItemXmlParserV2 xmlParser2 = new ItemXmlParserV2();
                try {
                    XmlPullParser parser2 = Xml.newPullParser();
                    ByteArrayInputStream inputStream2 = new ByteArrayInputStream(strXml.getBytes(StandardCharsets.UTF_8));
                    parser2.setInput(inputStream2, "UTF-8");
                    int eventType2 = parser2.getEventType();
                    JSONObject tempItem3 = null;
                    while (eventType2 != XmlPullParser.END_DOCUMENT) {
                        if (eventType2 == XmlPullParser.START_TAG) {
                            String elName2 = parser2.getName();
                            if ("Description".equals(elName2) && tempItem3 == null) {
                                tempItem3 = new JSONObject();
                            }
                            xmlParser2.parseAttributes(elName2, tempItem3, parser2);
                        } else if (eventType2 == XmlPullParser.END_TAG) {
                            if ("Description".equals(parser2.getName())) {
                                xmlParser2.listJson.put(tempItem3);
                                tempItem3 = null;
                            } else {
                                "Message".equals(parser2.getName());
                            }
                        } else if (eventType2 == XmlPullParser.TEXT) {
                            String itemValue2 = parser2.getText();
                            if (tempItem3 != null) {
                                if ("PLU".equals(xmlParser2.currentKey)) {
                                    tempItem3.put("pluNo", itemValue2);
                                } else if ("nameTextA".equals(xmlParser2.currentKey)) {
                                    tempItem3.put("nameTextA", itemValue2);
                                } else if ("nameTextB".equals(xmlParser2.currentKey)) {
                                    tempItem3.put("nameTextB", itemValue2);
                                } else if ("LabelFormatID".equals(xmlParser2.currentKey)) {
                                    tempItem3.put("labelNoA", Integer.parseInt(itemValue2));
                                } else if ("Price".equals(xmlParser2.currentKey)) {
                                    BigDecimal bigDecimal3 = new BigDecimal(itemValue2.replace(" ", ""));
                                    int price2 = bigDecimal3.setScale(2, 4).multiply(new BigDecimal("100")).intValue();
                                    if (!tempItem3.has("unitPriceA")) {
                                        tempItem3.put("unitPriceA", price2);
                                    } else {
                                        tempItem3.put("unitPriceB", price2);
                                    }
                                } else if ("AlternativeItemID".equals(xmlParser2.currentKey)) {
                                    tempItem3.put("itemNo", itemValue2);
                                } else if ("ID".equals(xmlParser2.currentKey)) {
                                    try {
                                        tempItem3.put("accNo", Integer.parseInt(itemValue2.trim()));
                                    } catch (Exception e8) {
                                        e8.printStackTrace();
                                    }
                                } else if ("TraceInfoID".equalsIgnoreCase(xmlParser2.currentKey)) {
                                    tempItem3.put("traceID", Integer.parseInt(itemValue2.trim()));
                                } else if ("Text".equals(xmlParser2.currentKey)) {
                                    String[] lineArr2 = itemValue2.split("\\|");
                                    if (lineArr2.length > 0) {
                                        int j2 = 0;
                                        while (j2 < lineArr2.length) {
                                            tempItem3.put("content" + (j2 + 1), "" + lineArr2[j2]);
                                            j2++;
                                        }
                                    }
                                } else {
                                    tempItem3.put(xmlParser2.currentKey, itemValue2);
                                }
                            }
                        }
                        try {
                            eventType2 = parser2.next();
                        } catch (Exception e7) {
                            Logger.error("b plus parser exception 1:", e7);
                            break;
                        }
                    }
                    xmlParser2.mainJson.put("beanList", xmlParser2.listJson);
                    xmlParser2.controlJson.put("dataType", xmlParser2.dataType);
                    xmlParser2.controlJson.put("pageNum", xmlParser2.listJson.length());
                    xmlParser2.controlJson.put("scaleType", "BPLUS");
                    xmlParser2.mainJson.put("inHeader", xmlParser2.controlJson);
                    jsonObject = xmlParser2.mainJson;
                } catch (Exception e9) {
                    Logger.error("b plus parser exception 2:", e9);
                    return dataType;
                }
                String finalJson3 = jsonObject.toString();
                ((TransferService.BPlusTransferListener) listener).onData(dataType, finalJson3);
            } else if (strXml.contains("<TraceInfo>")) {
                dataType = TDDataType.TRACE;
                String finalJson2 = new TraceInfoParser(strXml).toJson().toString();
                TransferService.BPlusTransferListener bPlusTransferListener2 = (TransferService.BPlusTransferListener) listener;
                bPlusTransferListener2.onData(dataType, finalJson2);
            } else if (strXml.contains("LabelFormatTransaction")) {
                dataType = TDDataType.LABEL;
                // Split the transaction into single label chunks, processed one by one afterwards
                String[] lineArr3 = strXml.replace("\n", "").replace("\t", "").split("<Label ");
                if (lineArr3.length > 0) {
                    for (int i = 0; i < lineArr3.length; i++) {
                        String line = lineArr3[i];
                        if (line.contains("</Label>")) {
                            String[] labelArr = line.split("</Label>");
                            if (!line.contains("</LabelFormatTransaction>") && labelArr.length > 0) {
                                if (labelArr.length > 1) {
                                    this.labelLines.add(labelArr[0] + "</Label>");
                                } else {
                                    this.labelLines.add(line);
                                }
                            } else {
                                int k = 0;
                                while (k < labelArr.length) {
                                    String tmpLine = labelArr[k];
                                    if (tmpLine != null && tmpLine.length() != 0) {
                                        if (k == labelArr.length - 1) {
                                            this.labelLines.add(tmpLine);
                                        } else {
                                            this.labelLines.add(tmpLine + "</Label>");
                                        }
                                    }
                                    k++;
                                }
                            }
                        } else if (line.contains("<Message>") || line.contains("</Message>")) {
                            this.labelLines.add(line);
                        }
                    }
                }
                if ((this.labelIndex != 0 || this.labelLines.size() <= 0) && !this.complete) {
                    return dataType;
                }
                processLabelLines(listener);
            }
        }
        return dataType;
    }

    public final void processLabelLines(StatusListener listener) {
        if (this.labelLines.size() > this.labelIndex) {
            this.complete = false;
            String line = this.labelLines.get(this.labelIndex);
            if (line != null && line.length() != 0) {
                if (line.contains("</Label>")) {
                    String label = this.pendingPrefix + line.replace("</LabelFormatTransaction>", "").replace("</Message>", "");
                    XmlToJsonConverter.ConverterOptions converterOptions = new XmlToJsonConverter.ConverterOptions("<Label " + label);
                    XmlToJsonConverter xmlConverter = new XmlToJsonConverter(converterOptions);
                    JSONObject jsonObject = xmlConverter.result;
                    this.pendingPrefix = "";
                    if (jsonObject != null) {
                        this.jsonResults.add(jsonObject);
                    } else {
                        Logger.info("trans label data is null:" + line);
                    }
                    if (!line.contains("</Message>") && !line.contains("</LabelFormatTransaction>")) {
                        this.labelIndex++;
                        processLabelLines(listener);
                        return;
                    }
                    this.labelIndex = 0;
                    this.labelLines.clear();
                    Logger.info("传秤完成，共收到传称数据:" + this.jsonResults.size());
                } else if (line.contains("<Message>") && line.contains("</Message>")) {
                    this.labelIndex++;
                    processLabelLines(listener);
                    return;
                } else if (line.contains("</Message>") || line.contains("</LabelFormatTransaction>")) {
                    Logger.info("传秤完成，共收到传称数据:" + this.jsonResults.size() + ", data:" + this.labelIndex + "-" + this.labelLines.size());
                    if (this.labelIndex + 1 == this.labelLines.size()) {
                        this.labelIndex = 0;
                        this.labelLines.clear();
                    }
                    if (listener != null) {
                        TDDataType tdDataType = TDDataType.LABEL;
                        String jsonValue = this.jsonResults.toString();
                        ((TransferService.BPlusTransferListener) listener).onData(tdDataType, jsonValue);
                    }
                    this.jsonResults.clear();
                    return;
                } else if (!line.contains("<Message>") && !line.contains("<LabelFormatTransaction")) {
                    this.pendingPrefix = line;
                    this.labelIndex++;
                    processLabelLines(listener);
                    return;
                } else {
                    Logger.info("filter msg:" + line);
                    this.labelIndex++;
                    processLabelLines(listener);
                    return;
                }
            } else {
                this.labelIndex++;
                processLabelLines(listener);
                return;
            }
        } else {
            this.complete = true;
        }
    }
}
