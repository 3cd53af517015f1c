/*
 * Reassembles XML messages that arrive in byte chunks and turns each completed message into JSON
 * for a transfer listener. receiveData appends each chunk to a fixed buffer and, once the buffered
 * text ends with a closing Message tag, picks at most one of four paths by the tags it contains:
 * item records, description records, trace info, or a label format transaction. The first three
 * paths parse at once and pass a JSON string to the listener. The label path queues label
 * fragments in labelLines and hands them to processLabelLines, which converts them one at a time
 * and sends the collected list when it meets the end of the transaction. Buffer, queue, index and
 * results live in fields of the one shared instance, so the chunks of a transfer must all reach
 * that instance in order.
 */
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
    /**
     * Created lazily by getInstance; null until its first call.
     */
    public static TransferDataParser instance;
    public static final Object lock = new Object();
    /**
     * Label fragments taken from LABEL messages, kept across receiveData calls and emptied by
     * processLabelLines when it reaches the end of a transaction.
     */
    public final List<String> labelLines = new ArrayList<>();
    /**
     * Converted labels collected by processLabelLines, sent to the listener as one JSON array text
     * and then cleared when an end line is met.
     */
    public final List<JSONObject> jsonResults = new ArrayList<>();
    /**
     * Position in labelLines of the next fragment to convert; while it is non-zero and complete is
     * false, receiveData does not start a new pass.
     */
    public int labelIndex = 0;
    /**
     * Set true by processLabelLines when it runs past the last queued line, and back to false
     * whenever it processes a line.
     */
    public boolean complete = false;
    /**
     * A fragment without Label or Message tags, held until the next fragment with a closing Label
     * tag is converted, then cleared.
     */
    public String pendingPrefix = "";
    /**
     * Fixed 614400-byte store for the chunks of one message; its backing array is read directly
     * from offset 0.
     */
    public ByteBuffer buffer = ByteBuffer.allocate(614400);
    /**
     * Count of bytes stored since the last clear, kept equal to the buffer's write position.
     */
    public int bytesBuffered = 0;

    /**
     * Creation is guarded by lock so two threads cannot each build an instance; later calls return
     * the stored object.
     */
    public static TransferDataParser getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new TransferDataParser();
            }
        }
        return instance;
    }

    /**
     * Returns the kind of message recognized, or NONE while a message is still incomplete, after
     * an overflow, or when no branch matches; the type is set before parsing, so a parse failure
     * still returns it without calling the listener.
     */
    public TDDataType receiveData(byte[] bytes, StatusListener listener) {
        JSONObject jsonObject = null;
        TDDataType dataType = TDDataType.NONE;
        // A chunk larger than the space left discards both it and everything buffered so far: with
        // 614000 bytes stored and a 1000-byte chunk, 615000 is logged and the buffer starts empty
        // again.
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
            // The whole message is decoded with the platform default charset, and the buffer is
            // reset before parsing so the next chunk starts a new message even if parsing fails.
            String xml = new String(this.buffer.array(), 0, this.bytesBuffered).trim();
            ((Buffer) this.buffer).clear();
            this.bytesBuffered = 0;
            // split drops trailing empty strings, so one message gives a single piece and
            // firstPack keeps the whole text with its closing tag; for
            // "<Message>A</Message><Message>B</Message>" the pieces are "<Message>A" and
            // "<Message>B", only the first (without its closing tag) is parsed and the last is
            // logged.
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
            // Branches are tried in this order, so a message holding both Item and Description
            // tags takes the item path, and only one path runs per message.
            if (strXml.contains("<Item>") || strXml.contains("</Item>") || strXml.contains("<Item/>")) {
                dataType = TDDataType.PLU;
                ItemXmlParser xmlParser = new ItemXmlParser();
                try {
                    XmlPullParser parser = Xml.newPullParser();
                    ByteArrayInputStream inputStream = new ByteArrayInputStream(strXml.getBytes(StandardCharsets.UTF_8));
                    parser.setInput(inputStream, "UTF-8");
                    int eventType = parser.getEventType();
                    JSONObject tempItem = null;
                    // Each Item start tag opens a new JSON object, a Description start tag opens
                    // one only when none exists yet, and each Item end tag appends the current
                    // object to listJson.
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
                            // Text is stored only once an object exists, under a key chosen by
                            // xmlParser.currentKey; text before the first Item or Description is
                            // ignored.
                            String itemValue = parser.getText();
                            if (tempItem != null) {
                                if ("PLU".equals(xmlParser.currentKey)) {
                                    tempItem.put("pluNo", itemValue);
                                } else if ("nameTextA".equals(xmlParser.currentKey)) {
                                    tempItem.put("nameTextA", itemValue);
                                } else if ("nameTextB".equals(xmlParser.currentKey)) {
                                    tempItem.put("nameTextB", itemValue);
                                } else if ("LabelFormatID".equals(xmlParser.currentKey)) {
                                    // parseInt without trim: a non-numeric value throws out of the
                                    // loop to the outer catch, which logs and returns PLU without
                                    // calling the listener.
                                    tempItem.put("labelNoA", Integer.parseInt(itemValue));
                                } else if ("Price".equals(xmlParser.currentKey)) {
                                    // Spaces are removed, the value rounded half up to two
                                    // decimals (mode 4) and scaled to hundredths: "12.345" gives
                                    // 1235, "1 2.5" gives 1250; the first Price of an object fills
                                    // unitPriceA, each later one overwrites unitPriceB.
                                    BigDecimal amount = new BigDecimal(itemValue.replace(" ", ""));
                                    int price = amount.setScale(2, 4).multiply(new BigDecimal("100")).intValue();
                                    if (!tempItem.has("unitPriceA")) {
                                        tempItem.put("unitPriceA", price);
                                    } else {
                                        tempItem.put("unitPriceB", price);
                                    }
                                } else if ("AlternativeItemID".equals(xmlParser.currentKey)) {
                                    tempItem.put("itemNo", itemValue);
                                } else if ("ID".equals(xmlParser.currentKey)) {
                                    try {
                                        // Unlike the other numeric fields, a bad ID is only
                                        // printed and its key left out, so the object is still
                                        // kept.
                                        tempItem.put("accNo", Integer.parseInt(itemValue.trim()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if ("TraceInfoID".equalsIgnoreCase(xmlParser.currentKey)) {
                                    tempItem.put("traceID", Integer.parseInt(itemValue.trim()));
                                } else if ("Text".equals(xmlParser.currentKey)) {
                                    // Text is split on '|' into content1, content2 and so on:
                                    // "A|B|C" gives three keys; split drops trailing empty parts,
                                    // so "A||" gives only content1 and "|" gives an empty array,
                                    // which the length check skips.
                                    String[] lineArr = itemValue.split("\\|");
                                    if (lineArr.length > 0) {
                                        int j = 0;
                                        while (j < lineArr.length) {
                                            tempItem.put("content" + (j + 1), "" + lineArr[j]);
                                            j++;
                                        }
                                    }
                                } else {
                                    // Any other key is copied with its name and text unchanged.
                                    tempItem.put(xmlParser.currentKey, itemValue);
                                }
                            }
                        }
                        // A read error ends the loop, but the objects collected so far are still
                        // wrapped and sent.
                        try {
                            eventType = parser.next();
                        } catch (Exception e) {
                            Logger.error("b plus plu parser exception 1:", e);
                            break;
                        }
                    }
                    // beanList holds the objects, and inHeader holds the type, the object count as
                    // pageNum, and the scale type.
                    xmlParser.mainJson.put("beanList", xmlParser.listJson);
                    xmlParser.controlJson.put("dataType", "PLU");
                    xmlParser.controlJson.put("pageNum", xmlParser.listJson.length());
                    xmlParser.controlJson.put("scaleType", "BPLUS");
                    xmlParser.mainJson.put("inHeader", xmlParser.controlJson);
                    jsonObject = xmlParser.mainJson;
                } catch (Exception e) {
                    Logger.error("b plus plu parser exception 2:", e);
                    return dataType;
                }
                String finalJson = jsonObject.toString();
                Logger.debug("BPlusPluInfo:" + finalJson);
                // The cast requires a BPlusTransferListener; this path has no null check on the
                // listener.
                TransferService.BPlusTransferListener bPlusTransferListener = (TransferService.BPlusTransferListener) listener;
                bPlusTransferListener.onData(dataType, finalJson);
            } else if (strXml.contains("<Description>")) {
                dataType = TDDataType.ACC;
                ItemXmlParserV2 xmlParser = new ItemXmlParserV2();
                try {
                    XmlPullParser parser = Xml.newPullParser();
                    ByteArrayInputStream inputStream = new ByteArrayInputStream(strXml.getBytes(StandardCharsets.UTF_8));
                    parser.setInput(inputStream, "UTF-8");
                    int eventType = parser.getEventType();
                    JSONObject tempItem = null;
                    // Same mapping as the item path, but only Description tags open an object, and
                    // tempItem is reset after each Description end tag, so text between
                    // descriptions is ignored and the next one starts fresh.
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        if (eventType == XmlPullParser.START_TAG) {
                            String elName = parser.getName();
                            if ("Description".equals(elName) && tempItem == null) {
                                tempItem = new JSONObject();
                            }
                            xmlParser.parseAttributes(elName, tempItem, parser);
                        } else if (eventType == XmlPullParser.END_TAG) {
                            if ("Description".equals(parser.getName())) {
                                xmlParser.listJson.put(tempItem);
                                tempItem = null;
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
                                    BigDecimal amount = new BigDecimal(itemValue.replace(" ", ""));
                                    int price = amount.setScale(2, 4).multiply(new BigDecimal("100")).intValue();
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
                                    } catch (Exception e) {
                                        e.printStackTrace();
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
                        } catch (Exception e) {
                            Logger.error("b plus parser exception 1:", e);
                            break;
                        }
                    }
                    xmlParser.mainJson.put("beanList", xmlParser.listJson);
                    // The header type comes from ItemXmlParserV2.dataType here, while the method
                    // still returns ACC.
                    xmlParser.controlJson.put("dataType", xmlParser.dataType);
                    xmlParser.controlJson.put("pageNum", xmlParser.listJson.length());
                    xmlParser.controlJson.put("scaleType", "BPLUS");
                    xmlParser.mainJson.put("inHeader", xmlParser.controlJson);
                    jsonObject = xmlParser.mainJson;
                } catch (Exception e) {
                    Logger.error("b plus parser exception 2:", e);
                    return dataType;
                }
                String finalJson = jsonObject.toString();
                ((TransferService.BPlusTransferListener) listener).onData(dataType, finalJson);
            } else if (strXml.contains("<TraceInfo>")) {
                dataType = TDDataType.TRACE;
                // Any exception from TraceInfoParser or toJson propagates to the caller, after the
                // buffer has already been reset.
                String finalJson = new TraceInfoParser(strXml).toJson().toString();
                TransferService.BPlusTransferListener bPlusTransferListener = (TransferService.BPlusTransferListener) listener;
                bPlusTransferListener.onData(dataType, finalJson);
            } else if (strXml.contains("LabelFormatTransaction")) {
                dataType = TDDataType.LABEL;
                // Split the transaction into single label chunks, processed one by one afterwards
                String[] labelChunks = strXml.replace("\n", "").replace("\t", "").split("<Label ");
                if (labelChunks.length > 0) {
                    for (int i = 0; i < labelChunks.length; i++) {
                        String line = labelChunks[i];
                        // A chunk not holding the transaction end keeps only the text up to its
                        // first closing Label tag, re-closed; a chunk that ends with that tag is
                        // added whole, since split then returns one piece.
                        if (line.contains("</Label>")) {
                            String[] labelArr = line.split("</Label>");
                            if (!line.contains("</LabelFormatTransaction>") && labelArr.length > 0) {
                                if (labelArr.length > 1) {
                                    this.labelLines.add(labelArr[0] + "</Label>");
                                } else {
                                    this.labelLines.add(line);
                                }
                            } else {
                                // The chunk holding the transaction end is cut at each closing
                                // Label tag and each non-empty piece queued, re-closing all but
                                // the last: "x</Label></LabelFormatTransaction></Message>" yields
                                // "x</Label>" and "</LabelFormatTransaction></Message>".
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
                // A new pass starts only when the queue has lines and no pass is midway
                // (labelIndex 0), or when the previous pass ran off the end and set complete.
                if ((this.labelIndex != 0 || this.labelLines.size() <= 0) && !this.complete) {
                    return dataType;
                }
                processLabelLines(listener);
            }
        }
        return dataType;
    }

    /**
     * Walks labelLines recursively from labelIndex, one line per call, converting label lines into
     * jsonResults until it reaches an end line or the end of the queue; each call that skips or
     * consumes a line advances labelIndex and recurses.
     */
    public final void processLabelLines(StatusListener listener) {
        if (this.labelLines.size() > this.labelIndex) {
            this.complete = false;
            String line = this.labelLines.get(this.labelIndex);
            if (line != null && line.length() != 0) {
                if (line.contains("</Label>")) {
                    // The closing Message and transaction tags are stripped, and any held prefix
                    // is placed right after the restored "<Label " text before conversion.
                    String label = this.pendingPrefix + line.replace("</LabelFormatTransaction>", "").replace("</Message>", "");
                    XmlToJsonConverter.ConverterOptions converterOptions = new XmlToJsonConverter.ConverterOptions("<Label " + label);
                    XmlToJsonConverter xmlConverter = new XmlToJsonConverter(converterOptions);
                    JSONObject jsonObject = xmlConverter.result;
                    this.pendingPrefix = "";
                    // A null converter result is logged, and the line still counts as done.
                    if (jsonObject != null) {
                        this.jsonResults.add(jsonObject);
                    } else {
                        Logger.info("trans label data is null:" + line);
                    }
                    // A label line that also ends the message or transaction clears the queue and
                    // resets the index, but sends nothing, so the converted labels stay in
                    // jsonResults.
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
                    // jsonResults is emptied even when the listener is null and nothing was sent.
                    this.jsonResults.clear();
                    return;
                } else if (!line.contains("<Message>") && !line.contains("<LabelFormatTransaction")) {
                    this.pendingPrefix = line;
                    this.labelIndex++;
                    processLabelLines(listener);
                    return;
                } else {
                    // Remaining lines, such as the opening Message or transaction header, are
                    // logged and skipped.
                    Logger.info("filter msg:" + line);
                    this.labelIndex++;
                    processLabelLines(listener);
                    return;
                }
            } else {
                // Null or empty lines are skipped.
                this.labelIndex++;
                processLabelLines(listener);
                return;
            }
        } else {
            // Lets the next LABEL message in receiveData start processing even if labelIndex was
            // not reset.
            this.complete = true;
        }
    }
}
