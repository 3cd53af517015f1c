/*
 * Maps the attributes of one XML element, read from an XmlPullParser, into JSON. The transfer type
 * goes to controlJson, most other attributes go to the caller's currentJson, and a context key
 * goes to currentKey. currentKey is reset to the element name on every call, and earlier
 * attributes may rewrite it, so attribute order within an element changes how later attributes are
 * handled. Any exception stops the element's remaining attributes and is only printed.
 */
package com.fensaza.xmlparse;

import android.text.TextUtils;

import com.tbruyelle.tld.enumbean.TDPriceUnit;
import com.tbruyelle.tld.enumbean.TDTransferType;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class ItemXmlParser {
    public final JSONObject mainJson = new JSONObject();
    public final JSONObject controlJson = new JSONObject();
    public final JSONArray listJson = new JSONArray();
    /**
     * After each call, holds the element name or a key derived from it, such as nameTextA or
     * labelNoB.
     */
    public String currentKey = "";

    public final void parseAttributes(String qName, JSONObject currentJson, XmlPullParser parser) {
        try {
            int attributeCount = parser.getAttributeCount();
            currentKey = qName;
            if (attributeCount > 0) {
                for (int i = 0; i < attributeCount; i++) {
                    String attributeName = parser.getAttributeName(i);
                    String attributeValue = parser.getAttributeValue(i);

                    // ActionCode is compared ignoring case: Update maps to WRITE, Delete and
                    // DeleteAll map to DELETE, and anything else maps to READ.
                    if ("ItemTransaction".equals(currentKey) && "ActionCode".equals(attributeName)) {
                        String transType = TDTransferType.READ.name();
                        if ("Update".equalsIgnoreCase(attributeValue)) {
                            transType = TDTransferType.WRITE.name();
                        } else if ("Delete".equalsIgnoreCase(attributeValue)) {
                            transType = TDTransferType.DELETE.name();
                        } else if ("DeleteAll".equalsIgnoreCase(attributeValue)) {
                            transType = TDTransferType.DELETE.name();
                        }
                        if (controlJson != null) {
                            controlJson.put("controlType", transType);
                        }
                    } else if ("Description".contains(qName) && "ItemName".equals(attributeValue)) {
                        currentKey = "nameTextA";
                    } else if ("Description".contains(qName) && "ItemShortName".equals(attributeValue)) {
                        currentKey = "nameTextB";
                    } else {
                        int id = 0;
                        // An empty ID becomes 0; an unparseable one such as "12a" prints its
                        // exception and still stores etNo as 0.
                        if ("Description".contains(qName) && "ID".equals(attributeName)) {
                            String s1 = "0";
                            if (currentJson != null) {
                                try {
                                    if (!TextUtils.isEmpty(attributeValue)) {
                                        s1 = attributeValue;
                                    }
                                    id = Integer.parseInt(s1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                currentJson.put("etNo", id);
                            }
                        }
                        // This test is not chained to the ones below. With index 0, currentKey
                        // becomes labelNoA and the chain falls through to the generic branch,
                        // which also stores index "0". Indexes 1 and 2 set their key and store
                        // nothing.
                        if ("LabelFormatID".equals(currentKey) && "index".equalsIgnoreCase(attributeName) && "0".equals(attributeValue)) {
                            currentKey = "labelNoA";
                        }
                        if ("LabelFormatID".equals(currentKey) && "index".equalsIgnoreCase(attributeName) && "1".equals(attributeValue)) {
                            currentKey = "labelNoB";
                        } else if ("LabelFormatID".equals(currentKey) && "index".equalsIgnoreCase(attributeName) && "2".equals(attributeValue)) {
                            currentKey = "labelNoC";
                        } else if ("ItemPrice".equals(qName) && "UnitOfMeasureCode".equals(attributeName)) {
                            currentKey = "Price";
                            if (currentJson != null) {
                                if (!currentJson.has("itemKilo")) {
                                    currentJson.put("itemKilo", attributeValue);
                                } else {
                                    currentJson.put("itemKiloB", attributeValue);
                                }
                                if (!currentJson.has("priceUnitA")) {
                                    currentJson.put("priceUnitA", TDPriceUnit.fromUnit(attributeValue).value());
                                } else {
                                    currentJson.put("priceUnitB", TDPriceUnit.fromUnit(attributeValue).value());
                                }
                            }

                        } else {
                            // The attribute whose value names the date type must come before
                            // UnitOfOffset in the element, because currentKey is reset on every
                            // call and set only here.
                            if ("DateOffset".equals(qName) && "PackedDate".equals(attributeValue)) {
                                currentKey = "packedDate";
                            }
                            // For a packed date this put is followed by the generic branch below,
                            // which also stores UnitOfOffset under its own name. Sell-by and
                            // best-before formats are stored only under their own keys.
                            if ("DateOffset".equals(qName) && "packedDate".equals(currentKey) && "UnitOfOffset".equals(attributeName) && currentJson != null) {
                                currentJson.put("packedDateFormat", attributeValue);
                            }
                            if ("DateOffset".equals(qName) && "SellBy".equals(attributeValue)) {
                                currentKey = "sellByDate";
                            }
                            if ("DateOffset".equals(qName) && "sellByDate".equals(currentKey) && "UnitOfOffset".equals(attributeName)) {
                                if (currentJson != null) {
                                    currentJson.put("sellByDateFormat", attributeValue);
                                }
                            } else {
                                if ("DateOffset".equals(qName) && "BestBefore".equals(attributeValue)) {
                                    currentKey = "bestBeforeDate";
                                }
                                if ("DateOffset".equals(qName) && "bestBeforeDate".equals(currentKey) && "UnitOfOffset".equals(attributeName)) {
                                    if (currentJson != null) {
                                        currentJson.put("bestBeforeDateFormat", attributeValue);
                                    }
                                } else {
                                    // Only the exact lowercase values "true" and "false" become
                                    // JSON booleans. All other values are stored as strings, and a
                                    // repeated name replaces the earlier value.
                                    if ("false".equals(attributeValue)) {
                                        if (currentJson != null) {
                                            currentJson.put(attributeName, false);
                                        }
                                    } else if ("true".equals(attributeValue)) {
                                        if (currentJson != null) {
                                            currentJson.put(attributeName, true);
                                        }
                                    } else if (currentJson != null) {
                                        currentJson.put(attributeName, attributeValue);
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
