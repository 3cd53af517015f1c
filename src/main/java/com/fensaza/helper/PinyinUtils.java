/*
 * Turns text into upper-case initial-letter codes: each character yields a set of candidate
 * letters, and every combination across the characters is returned, separated by commas. toPinyin
 * builds a space-separated string of per-character candidates, parseCandidates splits it into one
 * set per position, and joinCandidates forms the cross product. Example: a character read as zhong
 * or chong, followed by one read as qing, gives "z,c q ", then the sets {z,c} and {q}, then
 * "ZQ,CQ" in the Hashtable's order.
 */
package com.fensaza.helper;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public class PinyinUtils {

    public static String toPinyin(String str) {
        if (TextUtils.isEmpty(str)) return "";
        StringBuffer pinyin = new StringBuffer();
        char[] chars = str.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < chars.length; i++) {
            // 如果遇到中文字符
            if (chars[i] > 128) {
                try {
                    // 获取一个字符(按中文字符处理)的所有读音，因为有些字是多音字，一个字带有多个读音
                    String[] pinyin_array = PinyinHelper.toHanyuPinyinStringArray(chars[i], defaultFormat);
                    // Only chars above 128 reach pinyin4j; a char with no reading gives null and
                    // adds nothing, so only the space below follows and that position later drops
                    // out.
                    if (pinyin_array != null) {
                        // 取出每个读音的首字母，以逗号分隔
                        for (int j = 0;j < pinyin_array.length;++j) {
                        	pinyin.append(pinyin_array[j].charAt(0));
                        	if (j != pinyin_array.length - 1) {
                                pinyin.append(",");
                            }
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                pinyin.append(chars[i]);
            }
            // A space ends every position, so an ASCII space in the input produces an empty token,
            // which adds nothing to the combinations.
            pinyin.append(" ");
        }
        List<Map<String, Integer>>  itemList = parseCandidates(pinyin.toString());
        return joinCandidates(itemList).toUpperCase();
    }

	/**
     * 解析候选字母列表。
     */
    public static List<Map<String, Integer>> parseCandidates(String sPinyin) {
        List<Map<String, Integer>>  itemList = new ArrayList<Map<String, Integer>>();

        // split drops trailing empty strings, so the final separator creates no empty position.
        String item[] = sPinyin.split(" ");
        for (String itm : item) {
            Map<String, Integer> candidates = new Hashtable<String, Integer>();
            String lowerItm[] = itm.split(",");
            for (String key : lowerItm) {
                // Counts how often each initial occurs; joinCandidates reads only the keys, so
                // repeated initials such as "z,z" collapse to one.
                Integer val = candidates.get(key);
                if (val == null) {
                    candidates.put(key, new Integer(1));
                } else {
                    candidates.remove(key);
                    candidates.put(key, val + 1);
                }
            }
            itemList.add(candidates);
        }
        return itemList;
    }

    /**
     * 组合候选字母列表，生成所有组合并以逗号连接。
     */
    public static String joinCandidates(List<Map<String, Integer>> itemList) {
        Map<String, Integer> current = null;
        for (int i = 0; i < itemList.size(); i++) {

            Map<String, Integer> prev;
            prev = new Hashtable<String, Integer>();
            if (current != null) {
                for (String s1 : current.keySet()) {
                    for (String s2 : itemList.get(i).keySet()) {
                        prev.put(s1 + s2, 1);
                    }
                }
                if (prev.size() > 0) {
                    current.clear();
                }
            } else {
                for (String s1 : itemList.get(i).keySet()) {
                    prev.put(s1, 1);
                }
            }
            if (prev.size() > 0) {
                current = prev;
            }
        }

        String str = "";
        if (current != null) {
            Iterator it = current.keySet().iterator();
            while (it.hasNext()) {
                str += it.next() + ",";
            }
        }
        if (str.length() > 0) {
            // Removes the trailing comma, then strips every character other than letters, digits,
            // dots and commas, such as punctuation carried over from ASCII input.
            str = str.substring(0, str.length()-1).replaceAll("[^a-zA-Z0-9.,]*", "");;
        }
        return str;
    }
}
