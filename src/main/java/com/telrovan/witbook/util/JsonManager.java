/*
 * Converts between objects and JSON. Objects are serialized with fastjson, and the result is then
 * wrapped or edited with org.json. When conversion fails, each method falls back to the raw string
 * or to an empty JSONObject instead of throwing.
 */
package com.telrovan.witbook.util;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.TypeUtils;

import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * fastjson 做的序列化和反序列化
 */
public class JsonManager {

    private static final String TAG = JsonManager.class.getSimpleName();

    static {
        // Runs once when the class loads, before any method here serializes.
        TypeUtils.compatibleWithJavaBean = true;
    }

    /**
     * 对象或集合转换成json string，去掉 saved 字段
     */
    public static String beanToJson(Object obj) throws HttpException {
        String newStr = null;
        String src = JSON.toJSONString(obj);
        try {
            // Parses again with org.json so that a key can be removed. A JSON array or invalid
            // text throws here, and then the fastjson string is returned unchanged.
            org.json.JSONObject j = new org.json.JSONObject(src);
            // Only a top-level saved key is removed; nested ones stay.
            if (j.has("saved")) {
                j.remove("saved");
                newStr = j.toString();
            } else {
                newStr = src;
            }
        } catch (Exception e) {
            newStr = src;
        }
        // Logs every result at error level.
        Log.e(TAG, "beanToJson: " + newStr);
        return newStr;
    }

    /**
     * 对象或集合转换成json jsonobject
     */
    public static JSONObject beanToJsonObject(Object obj) throws HttpException {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(JSON.toJSONString(obj));
        } catch (Exception e) {
            // Returns an empty object on failure, so callers cannot tell a failed conversion from
            // an empty object.
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    /**
     * string转换成json jsonobject
     */
    public static JSONObject stringToJsonObject(String obj) throws HttpException {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(obj);
        } catch (Exception e) {
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

}
