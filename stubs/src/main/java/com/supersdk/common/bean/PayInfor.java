// Stand-in for the channel's SuperSDK (sign-in and pay), which no registry serves:
// the order that pay takes, kept as JSON fields.
package com.supersdk.common.bean;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class PayInfor {
    private final Map<String, String> fields = new LinkedHashMap<>();

    public void setOrder_id(String value) { fields.put("order_id", value); }
    public void setProduct_id(String value) { fields.put("product_id", value); }
    public void setProduct_name(String value) { fields.put("product_name", value); }
    public void setPrice(String value) { fields.put("price", value); }

    @Override
    public String toString() {
        return new JSONObject(fields).toString();
    }
}
