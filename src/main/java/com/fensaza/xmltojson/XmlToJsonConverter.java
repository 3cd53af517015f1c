/*
 * Turns an XML string into a JSONObject in two passes: readChildren walks pull-parser events to
 * build an XmlNode tree keyed by slash paths such as "/a/b", then convertNode turns that tree into
 * JSON. The constructor takes the options and calls parse at once, so result is ready, or null on
 * a handled failure, as soon as the object exists. Attributes become child nodes of their element,
 * so they and child elements compete for the same JSON keys. Exclusions and attribute renames
 * apply while reading; array, content-key and type hints apply while converting.
 */
package com.fensaza.xmltojson;

import android.util.Log;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 将一个xml字符串转换为Json
 *
 */
public class XmlToJsonConverter {
    /**
     * 要转换xml数据
     */
    public StringReader reader;
    /**
     * xml编码
     */
    public String encoding;
    /**
     * 转换好的Json对象
     */
    public JSONObject result;
    /**
     * 要转换为Json数组的元素路径
     */
    public HashSet<String> arrayPaths;
    /**
     * 要重命名key的元素或属性路径
     */
    public HashMap<String, String> renamedKeys;
    /**
     * 要放在content字段的key的特殊元素的路径
     */
    public HashMap<String, String> contentKeys;
    /**
     * 转换为指定类型的元素或属性路径
     */
    public HashMap<String, Class> typeHints;
    /**
     * 黑名单，这些路径的元素和属性将被忽略
     */
    public HashSet<String> excludedAttributes = new HashSet<>();
    public HashSet<String> excludedTags = new HashSet<>();

    /**
     * 设置要转换的字符串、需要为不同路径的元素和属性设置的选项
     */
    public static class ConverterOptions {
        /**
         * 要转换的xml字符串
         */
        public StringReader reader;
        /**
         * 要转为 JSONArray 的 xml 节点
         */
        public HashSet<String> arrayPaths = new HashSet<>();
        /**
         * 自定义 key 名称
         */
        public HashMap<String, String> renamedKeys = new HashMap<>();
        /**
         * 指定的xml节点，将其内容放到指定key中
         */
        public HashMap<String, String> contentKeys = new HashMap<>();
        /**
         * 指定的xml节点，将其值转为指定类型【integer、long、double、boolean】
         */
        public HashMap<String, Class> typeHints = new HashMap<>();
        /**
         * 排除 xml 节点
         */
        public HashSet<String> excludedTags = new HashSet<>();
        /**
         * 排除 xml 节点属性
         */
        public HashSet<String> excludedAttributes = new HashSet<>();

        /**
         * 构造方法
         * @param xml 要转换的xml字符串
         */
        public ConverterOptions(String xml) {
            // The reader is closed at the end of parse, so it can feed only one conversion.
            this.reader = new StringReader(xml);
        }
    }

    /**
     * 构造方法
     * @param options 转换选项
     */
    public XmlToJsonConverter(ConverterOptions options) {
        this.reader = options.reader;
        this.encoding = "utf-8";
        this.arrayPaths = options.arrayPaths;
        this.renamedKeys = options.renamedKeys;
        this.contentKeys = options.contentKeys;
        this.typeHints = options.typeHints;
        this.excludedAttributes = options.excludedAttributes;
        this.excludedTags = options.excludedTags;
        // Parsing happens here in the constructor; the failures parse catches leave result null
        // instead of throwing.
        this.result = parse();
    }

    /**
     * 解析xml字符串并转换为JSONObject
     * @return 转换结果，出错时为null
     */
    public final JSONObject parse() {
        try {
            // The root is a placeholder with path "", so top-level elements get paths like
            // "/order" and the JSON's top keys are those element tags, not "xml".
            XmlNode root = new XmlNode("", "xml");
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(false);
            XmlPullParser parser = factory.newPullParser();
            if (this.reader != null) {
                try {
                    parser.setInput(this.reader);
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    parser.setInput(null, this.encoding);
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                }
            }
            // 前进到文档开始事件
            for (int eventType = parser.getEventType(); eventType != XmlPullParser.START_DOCUMENT; eventType = parser.next()) {
            }
            // Any read error surfaces here as IllegalStateException and becomes a null return
            // below.
            readChildren(root, parser);
            if (this.reader != null) {
                this.reader.close();
            }
            return convertNode(root);
        } catch (IOException | XmlPullParserException | IllegalStateException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将 xml 节点转为 json 对象，如果当前节点下有多个同名节点，转为 JSONArray
     * @param node xml 节点
     * @return json对象
     */
    public final JSONObject convertNode(XmlNode node) {
        JSONObject data = new JSONObject();
        if (node.content != null) {
            String path = node.path;
            // When a node is converted to an object, its text goes under "content", or under the
            // key contentKeys maps its path to.
            String key = this.contentKeys.get(path);
            if (key == null) {
                key = "content";
            }
            putTypedValue(path, data, key, node.content);
        }
        try {
            // Children are grouped by tag; attributes are children too, so an attribute and an
            // element with the same name share one group and become an array, e.g. x in <a
            // x="1"><x>2</x></a>.
            HashMap<String, ArrayList<XmlNode>> tagGroups = new HashMap<>();
            for (XmlNode child : node.children) {
                String tag = child.tag;
                ArrayList<XmlNode> currentGroup = tagGroups.get(tag);
                if (currentGroup == null) {
                    currentGroup = new ArrayList<>();
                    tagGroups.put(tag, currentGroup);
                }
                currentGroup.add(child);
            }
            JSONArray array;
            for (ArrayList<XmlNode> currentGroup : tagGroups.values()) {
                // Example: <a x="1"><b>2</b></a> gives {"a":{"x":"1","b":"2"}}, since a has
                // children and attribute x and leaf b are single-member groups without children.
                if (currentGroup.size() == 1) {
                    XmlNode child = currentGroup.get(0);
                    if (this.arrayPaths.contains(child.path)) {
                        array = new JSONArray();
                        array.put(convertNode(child));
                        data.put(child.tag, array);
                    } else if (child.children.size() > 0) {
                        data.put(child.tag, convertNode(child));
                    } else {
                        // A leaf becomes a bare value; one with no text becomes "" unless a type
                        // hint applies.
                        putTypedValue(child.path, data, child.tag, child.content);
                    }
                } else {
                    // Two or more same-tag siblings always form an array of objects, so leaves
                    // appear wrapped: <b>1</b><b>2</b> gives
                    // "b":[{"content":"1"},{"content":"2"}].
                    array = new JSONArray();
                    for (XmlNode child : currentGroup) {
                        array.put(convertNode(child));
                    }
                    data.put(currentGroup.get(0).tag, array);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return data;
    }

    /**
     * 递归读取xml子元素、属性和文本内容
     * @param parentNode 父元素
     * @param parser xml解析器
     */
    public final void readChildren(XmlNode parentNode, XmlPullParser parser) {
        // Each call reads until the END_TAG of parentNode's element, or END_DOCUMENT for the root,
        // recursing on every START_TAG, so one call consumes exactly one element's events.
        int eventType = XmlPullParser.END_DOCUMENT;
        do {
            try {
                eventType = parser.next();
                if (eventType == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    String path = parentNode.path + "/" + tag;
                    // An excluded element is still built and read below, which moves the parser
                    // past its subtree, but it is never attached to the tree.
                    boolean isExcludedTag = this.excludedTags.contains(path);
                    XmlNode node = new XmlNode(path, tag);
                    if (!isExcludedTag) {
                        parentNode.children.add(node);
                    }
                    int attributeCount = parser.getAttributeCount();
                    // 处理当前元素的所有的属性
                    for (int i = 0; i < attributeCount; i++) {
                        String attributeName = parser.getAttributeName(i);
                        String attributeValue = parser.getAttributeValue(i);
                        // Attribute paths extend the element's path, e.g. "/a/x" for x on /a; a
                        // rename changes only the key, and the path keeps the original name for
                        // later hint lookups.
                        String fullName = parentNode.path + "/" + node.tag + "/" + attributeName;
                        // 如果在排除属性集合中发现了当前属性，则跳过
                        if (!this.excludedAttributes.contains(fullName)) {
                            String attribName = this.renamedKeys.get(fullName);
                            if (attribName == null) {
                                attribName = attributeName;
                            }
                            XmlNode attribNode = new XmlNode(fullName, attribName);
                            attribNode.setContent(attributeValue);
                            node.children.add(attribNode);
                        }
                    }
                    readChildren(node, parser);
                } else if (eventType == XmlPullParser.TEXT) {
                    // Each text event may overwrite the element's content under setContent's blank
                    // rule, so for <a>hi<b/>there</a> the content ends as "there".
                    parentNode.setContent(parser.getText());
                } else {
                    if (eventType == XmlPullParser.END_TAG || eventType == XmlPullParser.END_DOCUMENT) {
                        return;
                    }
                    Log.i("XmlToJson", "unknown xml eventType " + eventType);
                }
            } catch (IOException | NullPointerException | XmlPullParserException e) {
                e.printStackTrace();
                throw new IllegalStateException(e);
            }
        } while (eventType != XmlPullParser.END_DOCUMENT);
    }

    /**
     * 将 xml 文本内容写入对应的类型
     * @param path 节点路径
     * @param target 目标json对象
     * @param key 键名
     * @param value 文本内容
     */
    public final void putTypedValue(String path, JSONObject target, String key, String value) {
        // A JSONException from put is swallowed, which leaves the key out of target.
        try {
            // Only paths listed in typeHints are converted; all others are stored as strings, with
            // missing text stored as "".
            Class type = this.typeHints.get(path);
            if (type == null) {
                if (value == null) {
                    value = "";
                }
                target.put(key, value);
                return;
            }
            // A hint class other than Integer, Long, Double or Boolean writes nothing, so the key
            // is absent from the output.
            if (type == Integer.class) {
                try {
                    // Failed parses fall back to zero: "12abc" becomes 0, and a null value also
                    // lands here because Integer.parseInt(null) throws NumberFormatException.
                    target.put(key, Integer.parseInt(value));
                } catch (NumberFormatException e) {
                    target.put(key, 0);
                }
            } else if (type == Long.class) {
                try {
                    target.put(key, Long.parseLong(value));
                } catch (NumberFormatException e2) {
                    target.put(key, 0);
                }
            } else if (type == Double.class) {
                try {
                    // Double.parseDouble(null) throws NullPointerException rather than
                    // NumberFormatException, hence the wider catch.
                    target.put(key, Double.parseDouble(value));
                } catch (NumberFormatException | NullPointerException e3) {
                    target.put(key, 0.0d);
                }
            } else if (type == Boolean.class) {
                // Only a case-insensitive "true" yields true; null and any other text give false.
                if (value == null) {
                    target.put(key, false);
                } else if (value.equalsIgnoreCase("true")) {
                    target.put(key, true);
                } else if (value.equalsIgnoreCase("false")) {
                    target.put(key, false);
                } else {
                    target.put(key, false);
                }
            }
        } catch (JSONException e4) {
        }
    }

    @Override
    public String toString() {
        // Returns null, not the text "null", when parsing failed.
        JSONObject json = this.result;
        if (json != null) {
            return json.toString();
        }
        return null;
    }
}
