/*
 * Keeps parameters in one JSONObject. The append overloads write into it and return this for
 * chaining. The typed getters check has, read the value as text through getString, and then parse
 * it, falling back to the caller's default. JSONExceptions are printed, not thrown.
 */
package com.soldetec.business.basic.ads.sdk.client.helper;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParamAppender implements IParamAppender {

    /**
     * getJSONAppender hands out this same instance, so changes made through it reach this
     * appender.
     */
    final JSONObject parameters = new JSONObject();

    /**
     * Copies each value as the string that getString returns and overwrites existing keys. A key
     * that throws is printed and skipped, and null input adds nothing.
     */
    @Override
    public IParamAppender append(JSONObject param) {
        if (param != null) {
            Iterator<String> keys = param.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    String value = param.getString(key);
                    parameters.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return this;
    }



    /**
     * A stored "-1" yields the default. Otherwise Boolean.valueOf never throws, so any text except
     * a case-insensitive "true", such as "yes", gives false.
     */
    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        if (!has(key)) {
            return defaultValue;
        }
        String defaultStr = "-1";
        String str = getString(key, defaultStr);
        if (defaultStr.equals(str)) {
            return defaultValue;
        }
        boolean ret = defaultValue;
        try {
            ret = Boolean.valueOf(str);
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * A missing key, a stored "-1" or unparsable text gives the default. For example, "42" gives
     * 42, while "abc" or "-1" with a default of 7 gives 7.
     */
    @Override
    public int getInt(String key, int defaultValue) {
        if (!has(key)) {
            return defaultValue;
        }
        String defaultStr = "-1";
        String str = getString(key, defaultStr);
        if (defaultStr.equals(str)) {
            return defaultValue;
        }
        int ret = defaultValue;
        try {
            ret = Integer.parseInt(str);
        } catch (Exception e) {
        }
        return ret;
    }

    @Override
    public JSONObject getJSONAppender() {
        return parameters;
    }


    /**
     * Uses the same fallback rules as getInt, parsed with Long.valueOf.
     */
    @Override
    public long getLong(String key, long defaultValue) {
        if (!has(key)) {
            return defaultValue;
        }
        String defaultStr = "-1";
        String str = getString(key, defaultStr);
        if (defaultStr.equals(str)) {
            return defaultValue;
        }
        long ret = defaultValue;
        try {
            ret = Long.valueOf(str);
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * A missing key makes getString throw, so the trace is printed and the default is returned.
     * The typed getters call has first to skip that path.
     */
    @Override
    public String getString(String key, String defaultValue) {
        String ret = defaultValue;
        try {
            ret = (String) parameters.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public boolean has(String key) {
        return parameters.has(key);
    }

    @Override
    public void remove(String key){
        parameters.remove(key);
    }

    @Override
    public IParamAppender append(String key, JSONArray value) {
        try {
            parameters.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Goes through append(JSONObject), so merged values arrive as strings. The argument must be
     * non-null.
     */
    @Override
    public IParamAppender append(IParamAppender paramAppender) {
        return append(paramAppender.getJSONAppender());
    }

    @Override
    public IParamAppender append(String key, String value) {
        try {
            parameters.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public IParamAppender append(String key, boolean value) {
        try {
            parameters.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Stores the int as text, unlike the long and boolean overloads. getInt parses it back.
     */
    @Override
    public IParamAppender append(String key, int value) {
        return append(key, String.valueOf(value));
    }

    @Override
    public IParamAppender append(String key, long value) {
        try {
            parameters.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}
