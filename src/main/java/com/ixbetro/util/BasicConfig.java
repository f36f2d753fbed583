/*
 * Loads string key/value pairs from an XML raw resource into a map and serves them through
 * getString and getInt with caller-supplied defaults. Each meta-data element anywhere under the
 * root contributes its name and value attributes. The resource can be passed by id or resolved by
 * name and resource type. A missing or unparsable resource leaves the map empty, so every lookup
 * returns its default.
 */
package com.ixbetro.util;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BasicConfig {
    private Map<String, String> values;

    public BasicConfig() {
        values = new HashMap<String, String>();
    }
    public BasicConfig(Context context,int xmlRawResId) {
        values = new HashMap<String, String>();
        load(context,xmlRawResId);
    }
    public BasicConfig(Context context,String xmlName,String configKey) {
        values = new HashMap<String, String>();
        Log.e("basicCofig", (context == null)+"");
        Log.e("basicCofig", (context.getResources() == null)+"");
        Log.e("basicCofig", (context.getPackageName() == null)+"");

        // configKey is used as the resource type for getIdentifier. When no resource matches, the
        // id is 0, openRawResource throws, and load's catch leaves the map empty.
        int xmlRawId = context.getResources().getIdentifier(xmlName,configKey,context.getPackageName());
        load(context,xmlRawId);
    }
    public String getString(String name, String defValue) {
        // containsKey distinguishes a stored empty value from an absent key, so a stored "" is
        // returned rather than the default.
        if(!values.containsKey(name)) return  defValue;
        return values.get(name);
    }
    public int getInt(String name, int defValue) {
        // The default is turned into text and parsed back. An absent key with default 5 gives "5",
        // which parses to 5; a stored value such as "abc" throws NumberFormatException.
        return Integer.parseInt(getString(name, String.valueOf(defValue)));
    }
    private void load(Context context,int xmlRawResId)
    {
        Document xmlDoc = null;
        // try-with-resources closes the stream even when parsing throws.
        try (InputStream is = context.getResources().openRawResource(xmlRawResId)) {
            xmlDoc = DocumentBuilderFactory.newInstance()
                    .newDocumentBuilder().parse(is);
        } catch (Exception e) {
            Log.e("Config", (e.toString()));
            e.printStackTrace();
        }
        // 资源缺失或解析失败时保留空配置
        if (xmlDoc == null) {
            return;
        }
        Element root = xmlDoc.getDocumentElement();
        // getElementsByTagName matches nested descendants too, not only direct children of the
        // root.
        NodeList arrays = root.getElementsByTagName("meta-data");
        for (int i = 0; i < arrays.getLength(); i++) {
            Element elem = (Element) arrays.item(i);
            // A later element with the same name overwrites an earlier one. A missing attribute
            // reads as an empty string under DOM rules.
            values.put(elem.getAttribute("name"),elem.getAttribute("value"));
        }
    }
}
