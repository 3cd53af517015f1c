/*
 * Reads the attributes of one XML element from an XmlPullParser and records them as JSON. The item
 * transaction's action goes to controlJson as controlType, other attributes go to currentJson, and
 * a context key goes to currentKey. The key starts as the element name on each call and attributes
 * can rewrite it, so how an attribute is handled depends on which attributes came before it in the
 * same element. An exception prints its stack trace and ends processing of that element's
 * remaining attributes.
 */
package com.fensaza.xmlparse;

import android.text.TextUtils;

import com.tbruyelle.tld.enumbean.TDTransferType;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class ItemXmlParserV2 {
    public JSONObject mainJson = new JSONObject();
    public String dataType = "ACC";
    public JSONObject controlJson = new JSONObject();
    public JSONArray listJson = new JSONArray();
    /**
     * After a call, holds the element name or a key derived from its attributes, such as nameTextB
     * or sellByDate.
     */
    public String currentKey = "";

    public final void parseAttributes(String qName, JSONObject currentJson, XmlPullParser xpp) {
        try {
            int attributeCount = xpp.getAttributeCount();
            currentKey = qName;
            if (attributeCount > 0) {
                for (int i = 0; i < attributeCount; i++) {
                    String key = xpp.getAttributeName(i);
                    String value = xpp.getAttributeValue(i);

                    // Compared ignoring case: Update becomes WRITE, Delete and DeleteAll become
                    // DELETE, and any other value becomes READ.
                    if ("ItemTransaction".equals(currentKey) && "ActionCode".equals(key)) {
                        String transType = TDTransferType.READ.name();
                        if ("Update".equalsIgnoreCase(value)) {
                            transType = TDTransferType.WRITE.name();
                        } else if ("Delete".equalsIgnoreCase(value)) {
                            transType = TDTransferType.DELETE.name();
                        } else if ("DeleteAll".equalsIgnoreCase(value)) {
                            transType = TDTransferType.DELETE.name();
                        }
                        if (controlJson != null) {
                            controlJson.put("controlType", transType);
                        }
                    } else if ("Description".contains(qName) && "ItemName".equals(value)) {
                        currentKey = "nameTextA";
                    } else if ("Description".contains(qName) && "ItemShortName".equals(value)) {
                        currentKey = "nameTextB";
                    } else {
                        int defaultEtNo = 0;
                        // etNo is stored only when currentJson is present. An empty value gives 0,
                        // and a value that fails to parse prints its exception and also gives 0.
                        if ("Description".contains(qName) && "ID".equals(key)) {
                            String etNoStr = "0";
                            if (currentJson != null) {
                                try {
                                    if (!TextUtils.isEmpty(value)) {
                                        etNoStr = value;
                                    }
                                    defaultEtNo = Integer.parseInt(etNoStr);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                currentJson.put("etNo", defaultEtNo);
                            }
                        }
                        // This check stands alone. Index 0 sets labelNoA, after which the else-if
                        // chain reaches the generic branch and stores index "0" as well. Index 1
                        // or 2 sets its key and stores nothing.
                        if ("LabelFormatID".equals(currentKey) && "index".equalsIgnoreCase(key) && "0".equals(value)) {
                            currentKey = "labelNoA";
                        }
                        if ("LabelFormatID".equals(currentKey) && "index".equalsIgnoreCase(key) && "1".equals(value)) {
                            currentKey = "labelNoB";
                        } else if ("LabelFormatID".equals(currentKey) && "index".equalsIgnoreCase(key) && "2".equals(value)) {
                            currentKey = "labelNoC";
                        } else if ("ItemPrice".equals(qName) && "UnitOfMeasureCode".equals(key)) {
                            currentKey = "Price";
                            if (currentJson != null) {
                                if (!currentJson.has("itemKilo")) {
                                    currentJson.put("itemKilo", value);
                                } else {
                                    currentJson.put("itemKiloB", value);
                                }
                                if (!currentJson.has("priceUnitA")) {
                                    // The price unit is 1 for PCS in any case and 0 for any other
                                    // code. A second unit code goes to the B keys, and later ones
                                    // overwrite them.
                                    currentJson.put("priceUnitA", "PCS".equalsIgnoreCase(value) ? 1 : 0);
                                } else {
                                    currentJson.put("priceUnitB", "PCS".equalsIgnoreCase(value) ? 1 : 0);
                                }
                            }

                        } else {
                            // Each date type needs the attribute naming it to appear before
                            // UnitOfOffset, because currentKey restarts at the element name on
                            // every call.
                            if ("DateOffset".equals(qName) && "PackedDate".equals(value)) {
                                currentKey = "packedDate";
                            }
                            // Not chained to the checks after it, so a packed date's UnitOfOffset
                            // is also stored by the generic branch under its own name.
                            if ("DateOffset".equals(qName) && "packedDate".equals(currentKey) && "UnitOfOffset".equals(key)) {
                                if (currentJson != null) {
                                    currentJson.put("packedDateFormat", value);
                                }
                            }
                            if ("DateOffset".equals(qName) && "SellBy".equals(value)) {
                                currentKey = "sellByDate";
                            }
                            if ("DateOffset".equals(qName) && "sellByDate".equals(currentKey) && "UnitOfOffset".equals(key)) {
                                if (currentJson != null) {
                                    currentJson.put("sellByDateFormat", value);
                                }
                            } else {
                                if ("DateOffset".equals(qName) && "BestBefore".equals(value)) {
                                    currentKey = "bestBeforeDate";
                                }
                                if ("DateOffset".equals(qName) && "bestBeforeDate".equals(currentKey) && "UnitOfOffset".equals(key)) {
                                    if (currentJson != null) {
                                        currentJson.put("bestBeforeDateFormat", value);
                                    }
                                } else {
                                    // Exact "true" and "false" become booleans and anything else
                                    // stays a string; a repeated attribute name overwrites the
                                    // earlier entry.
                                    if ("false".equals(value)) {
                                        if (currentJson != null) {
                                            currentJson.put(key, false);
                                        }
                                    } else if ("true".equals(value)) {
                                        if (currentJson != null) {
                                            currentJson.put(key, true);
                                        }
                                    } else {
                                        if (currentJson != null) {
                                            currentJson.put(key, value);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
