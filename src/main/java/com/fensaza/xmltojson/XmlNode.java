/*
 * Holds one parsed XML element or attribute: its tag, slash-separated path, child nodes and last
 * meaningful text.
 */
package com.fensaza.xmltojson;

import java.util.ArrayList;

/**
 * 每个xml元素的类型都是xmlNode
 */
public class XmlNode {
    /***
     * 元素标签
     */
    public String tag;
    /**
     * 不管有没有子节点，一个元素都可以有文本内容
     */
    public String content;
    /**
     * 元素的路径
     */
    public String path;
    /**
     * 子元素集合
     */
    public ArrayList<XmlNode> children = new ArrayList<>();

    public XmlNode(String path, String tag) {
        this.path = path;
        this.tag = tag;
    }

    /**
     * 可以给content赋值多次，但只保留有效的最后一次
     * 空格和换行符不是有效的内容
     */
    public void setContent(String content) {
        boolean flag = false;
        // 空格和换行符不是有效的内容
        if (content != null) {
            for (int i = 0; i < content.length(); i++) {
                char c = content.charAt(i);
                // Only spaces and '\n' count as blank, so text such as "\t" or "\r\n" is stored,
                // while "  \n" or null leaves the earlier content unchanged.
                if (c != ' ' && c != '\n') {
                    flag = true;
                    break;
                }
            }
        }
        // Blank input never clears content; text read before a child element is kept only if no
        // later non-blank text follows.
        if (flag) {
            this.content = content;
        }
    }

    @Override
    public String toString() {
        return "Tag: " + this.tag + ", " + children.size() + " children, Content: " + this.content;
    }
}
