/*
 * Turns a tag-to-value map into one XML string wrapped in COMM and IN elements, appending one
 * element per entry in the map's iteration order; a null map gives null.
 */
package com.gallatix.bank.utils.mpos;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Mpos写XML 工具类
 */
public class MposXmlWriter {

    public static String toXml(HashMap<String, String> reqData) {
        String xml = null;
        if (reqData == null) {
            return xml;
        }

        xml = "<?xml version=\"1.0\"?><COMM>" + "<IN>";

        Set<Entry<String, String>> entrySet = reqData.entrySet();
        Iterator<Entry<String, String>> it = entrySet.iterator();
        while (it.hasNext()) {
            Entry<String, String> next = it.next();
            xml += xmlElement(next.getKey(), next.getValue());
        }

        xml += "</IN>" + "</COMM>";
        return xml;
    }

    private static String xmlElement(String key, String value) {
        // Joins key and value as they are, so a null value is written as the text null.
        return "<" + key + ">" + value + "</" + key + ">";
    }

}
