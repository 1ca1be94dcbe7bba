/*
 * Runs one HTTP request on the calling thread and parses the reply as a JSON object.
 * makeHttpRequest builds the URL or the body through encode, then reads whichever stream the
 * status code selects. Any I/O or parse failure is logged and turned into an empty object.
 */
package com.valrolin.fieldcloudplus.others.utils;

import android.util.Log;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Blocking HTTP helper of the older screens; call it off the main thread. "GET" sends the params
 * as a query string, any other method as a form body. The reply must be a JSON object; a failed
 * request or another reply gives an empty object, so the caller's getInt/getJSONArray throws
 * JSONException.
 */
public class JSONParser {

    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
        try {
            String query = encode(params);
            boolean get = "GET".equalsIgnoreCase(method);
            // For GET the query is joined with & when the URL already has one, and with ?
            // otherwise; for example, url a.php?x=1 and the pair n=2 give a.php?x=1&n=2. An empty
            // query leaves the URL as it is.
            HttpURLConnection connection = (HttpURLConnection) new URL(get && !query.isEmpty()
                    ? url + (url.contains("?") ? "&" : "?") + query : url).openConnection();
            // Sets a 30-second connect limit and a 60-second read limit; hitting either throws an
            // IOException that ends in the empty object.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(60000);
            if (!get) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(query.getBytes(StandardCharsets.UTF_8));
                }
            }
            // A status of 400 or above reads the error body instead, so a JSON error reply is
            // still returned. getErrorStream may be null; the loop guard then leaves the body
            // empty, which ends in a JSONException.
            try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                return new JSONObject(body.toString("UTF-8"));
            }
        } catch (IOException | JSONException e) {
            Log.e("JSONParser", url + ": " + e);
            return new JSONObject();
        }
    }

    /**
     * Form-encodes each pair as name=value, joined by & in list order; a null value becomes empty.
     * For example, (a, "x y") and (b, null) give a=x+y&b=, and null params give an empty string.
     */
    private static String encode(List<NameValuePair> params) throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        if (params != null) {
            for (NameValuePair pair : params) {
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
            }
        }
        return query.toString();
    }
}
