/*
 * Wraps a JSONObject and gives subclasses lookups that return a default instead of throwing when a
 * key is missing. json is transient, so it is not serialized and is null after deserialization;
 * isValid reports that, and every getter needs it to be non-null.
 */
package com.baidu.appx.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Base class wrapping a JSON object.
 */
public class JsonWrapper implements Serializable {
    public transient JSONObject json = null;

    public JsonWrapper(JSONObject data) {
        json = data;
    }

    public boolean isValid() {
        return json != null;
    }

    protected String getString(String key) {
        return json.optString(key, "");
    }

    protected int getInt(String key) {
        return json.optInt(key, 0);
    }

    protected long getLong(String key) {
        return json.optLong(key, 0);
    }

    protected boolean getBoolean(String key) {
        // Only the first character counts: "Yes" or "t" gives true, and "15" also gives true
        // because it starts with 1 to 9. "0", "", "false" or a missing key give false.
        String state = json.optString(key, "false").trim();
        char firChar = '0';
        if (state.length() > 0) {
            firChar = state.charAt(0);
        }
        switch (firChar) {
            case 'y':
            case 'Y':
            case 't':
            case 'T':
                return true;
            default:
                return ('1' <= firChar && firChar <= '9');
        }
    }
}
