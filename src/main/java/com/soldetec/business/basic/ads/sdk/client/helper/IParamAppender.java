/*
 * Contract for a parameter store backed by a JSONObject. Every append overload returns an
 * IParamAppender so calls can chain, one overload merges another store, and each typed getter
 * takes a default value from the caller.
 */
package com.soldetec.business.basic.ads.sdk.client.helper;

import org.json.JSONArray;
import org.json.JSONObject;

public interface IParamAppender {

    JSONObject getJSONAppender();

    /**
     * 合并参数，忽略空参数
     */
    IParamAppender append(JSONObject param);

    IParamAppender append(String key, JSONArray value);

    IParamAppender append(String key, int value);

    IParamAppender append(String key, long value);

    IParamAppender append(IParamAppender paramAppender);

    IParamAppender append(String key, String value);

    IParamAppender append(String key, boolean value);


    void remove(String key);

    boolean has(String key);

    String getString(String key, String defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    boolean getBoolean(String key, boolean defaultValue);
}
