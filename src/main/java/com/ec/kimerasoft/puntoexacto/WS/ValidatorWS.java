/*
 * Static helpers for checking and reading JSON replies from the API. isJSONValid accepts text that
 * parses as either a JSON object or a JSON array. The two error parsers flatten an "errors" object
 * into newline-separated text, and parserJsonArray reads one string field, falling back to "".
 */
package com.ec.kimerasoft.puntoexacto.WS;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ValidatorWS {
    /**
     * Tries an object first and only on failure an array, so "{}" and "[]" both return true, while
     * plain text or an empty string returns false.
     */
    public static boolean isJSONValid(String json) {
        try {
            new JSONObject(json);
        } catch (JSONException ex) {
            try {
                new JSONArray(json);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Appends each value under "errors", converted with its string form, plus a newline. It
     * differs from parserJsonError only in the prefix of the message returned when "errors" is
     * missing or not an object.
     */
    public static String parserJson(JSONObject jsonObject) {
        String respuesta = "";
        try {

            JSONObject jsonObject1 = jsonObject.getJSONObject("errors");
            if (jsonObject1 != null) {
                Iterator x = jsonObject1.keys();
                while (x.hasNext()) {
                    String key = (String) x.next();
                    respuesta = respuesta + jsonObject1.get(key) + "\n";
                }
            } else {
                respuesta = "invalid";
            }


        } catch (Exception e) {

            respuesta = "Error Sintaxis: " + e.getMessage();
        }
        return respuesta;
    }
    public static String parserJsonError(JSONObject jsonObject) {
        String respuesta = "";
        try {

            JSONObject jsonObject1 = jsonObject.getJSONObject("errors");
            if (jsonObject1 != null) {
                Iterator x = jsonObject1.keys();
                while (x.hasNext()) {
                    String key = (String) x.next();
                    respuesta = respuesta + jsonObject1.get(key) + "\n";
                }
            } else {
                respuesta = "invalid";
            }


        } catch (Exception e) {

            respuesta = "ErrorActivity Sintaxis: " + e.getMessage();
        }
        return respuesta;
    }

    /**
     * Returns "" both when the key is absent and when it holds JSON null, so callers cannot tell
     * these apart from an empty string value.
     */
    public static String parserJsonArray(JSONObject jsonObject, String item) {
        try {

            if (jsonObject.has(item) && !jsonObject.isNull(item)) {
                return jsonObject.getString(item);
            } else {
                return "";
            }


        } catch (Exception e) {

        }
        return "";
    }
}
