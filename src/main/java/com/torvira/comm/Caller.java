/*
 * Sends GET and POST requests over HttpURLConnection and returns the body as UTF-8 text; POST
 * parameters go as a form-encoded body. A static map shared by every caller holds bodies under a
 * caller-chosen key, and a request with useCache set is answered from that map without any network
 * when the key is present. Failures give null and are never cached.
 */
package com.torvira.comm;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Sends the client's requests; replies asked to be cached are held in memory under their key. */
public class Caller {
    /**
     * Lives for the process and nothing here removes entries, so a cached reply stays until the
     * process ends.
     */
    private static final Map<String, String> cache = new ConcurrentHashMap<>();

    public static String doGet(String url, String cacheKey, Map<String, String> headers, boolean useCache) {
        return call("GET", url, null, cacheKey, headers, useCache);
    }

    public static String doPost(String url, Map<String, String> params, String cacheKey, Map<String, String> headers, boolean useCache) {
        return call("POST", url, params, cacheKey, headers, useCache);
    }

    /** The reply's body, or null when the server can't be reached or answers with an error status. */
    private static String call(String method, String url, Map<String, String> params, String cacheKey, Map<String, String> headers, boolean useCache) {
        // A hit returns before any connection; a miss falls through, so a key is only filled after
        // a successful read.
        if (useCache && cache.containsKey(cacheKey)) {
            return cache.get(cacheKey);
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (params != null) {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // Each key and value is URL-encoded and pairs after the first get an
                    // ampersand, e.g. a=1 then b=x y gives a=1&b=x+y.
                    form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
                conn.setDoOutput(true);
                conn.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = conn.getInputStream()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (useCache) {
                    cache.put(cacheKey, body);
                }
                return body;
            }
        } catch (IOException e) {
            return null;
        }
    }
}
