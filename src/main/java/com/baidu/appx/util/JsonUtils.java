/*
 * Decodes response bytes into a JSON value or plain text, and reads JSONObject fields with lenient
 * typing. decodeJson converts the bytes with bytesToString and then parses only text that starts
 * with a brace or bracket. optString and optBoolean treat a missing key and JSON null alike.
 */
package com.baidu.appx.util;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * JsonUtils类提供关于Json的一些基本功能
 * 
 *
 */
public class JsonUtils {

    /**
     * decodeJson - 对json数据进行解码
     * 
     * @param response
     *            json给回的消息
     * @param iconv
     *            编码格式
     * @return 当结果是json数据的时候，解析成jsonObject或者jsonArray；
     *         不是json数据的时候，返回一段字符串
     * @throws JSONException
     */
    public static Object decodeJson(byte[] response, String iconv)
            throws JSONException {
        Object ret = null;

        // The do/while(false) block allows an early break on null input, which leaves ret null.
        do {
            if (response == null) {
                break;
            }
            /* jsonObject，jsonArray数据处理 */
            String jsonStr = bytesToString(response, iconv);
            Object jsonObj = null;
            if (jsonStr != null) {
                jsonStr = jsonStr.trim();
                // For example, {"a":1} with surrounding spaces becomes a JSONObject, while ok
                // stays the trimmed String "ok"; malformed text after a brace throws JSONException
                // to the caller.
                if (jsonStr.startsWith("{") || jsonStr.startsWith("[")) {
                    JSONTokener jsonTokener = new JSONTokener(jsonStr);
                    // nextValue reads only the first value, so trailing text, as in [1] x, is
                    // ignored.
                    jsonObj = jsonTokener.nextValue();
                }
            }
            // If the bytes could not be decoded, jsonStr is null and so is the result.
            ret = jsonStr;
            if (jsonObj != null)
                ret = jsonObj;
        } while (false);

        return ret;
    }

    /**
     * byte[]转换成字符串
     * @param data byte[] 的 data
     * @param ecode 编码格式
     * @return 编码后的字符串
     */
    public static String bytesToString(byte[] data, String ecode) {
        String str = null;
        if (data != null) {
            try {
                str = new String(data, ecode);
            } catch (UnsupportedEncodingException e) {
            }
        }
        return str;
    }

    /**
     * 获取jsonObject中指定参数的value，并以String类型返回该值
     * @param json 需要解析的json
     * @param name json中的参数name
     * @return 返回value如果为NULL返回null;如果为number类型会自动转成string类型
     */
    public static String optString(JSONObject json, String name) {
        Object val = json.opt(name);
        // A missing key and JSON null both give null; other values use toString, so 3 gives "3"
        // and true gives "true".
        if (val == null || JSONObject.NULL.equals(val)) {
            return null;
        }

        return val.toString();
    }
    
    /**
     * 获取jsonObject中指定参数的value，并以Boolean类型返回该值
     * @param  json 需要解析的json
     * @param name json中的参数name
     * @return 返回value, 如果不能解析成boolean或者isnull,默认返回false；
     */
    public static Boolean optBoolean(JSONObject json, String name) {
    	Object val = json.opt(name);
        Boolean ret = Boolean.FALSE;
        if (val != null) {
            if (JSONObject.NULL.equals(val)) {
                ret = Boolean.FALSE;
            } else if (val instanceof Boolean) {
                ret = (Boolean) val;
            } else if (val instanceof Integer) {
                // Integer is the only numeric type handled; a Long or Double value falls through
                // and the result stays false.
                ret = ((Integer) val).intValue() != 0 ? Boolean.TRUE : Boolean.FALSE;
            } else if (val instanceof String) {
                String s = (String) val;

                int k = 0;
                char c = ' ';

                // Skip leading spaces
                while(k < s.length() && ' ' == c) {
                	c = s.charAt(k);
                    ++k;
                }
                
                // Only the first non-space character counts: "  yes" and "10" give true, while
                // "no", "False" and "0.5" give false.
                switch(c) {
                case 'F':
                case 'N':
                case 'f':
                case 'n':
                case ' ':
                case '0':
                    ret = Boolean.FALSE;
                    break;
                default:
                    ret = Boolean.TRUE;
                    break;
                }
            }
        }

        return ret;
    }
}
