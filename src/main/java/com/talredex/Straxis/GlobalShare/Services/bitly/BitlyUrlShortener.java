/*
 * Builds a bitly v3 shorten request from a base address, the encoded long URL and a fixed query
 * suffix, sends it through one HTTP client kept for the object's life, reads the whole response
 * body and returns the short URL from the JSON reply. The login and key are fixed at construction,
 * so every call reuses them. Any failure, checked or not, leaves shortenUrl as the same throwable.
 */
package com.talredex.Straxis.GlobalShare.Services.bitly;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * This class provides a method for creating shortened Urls using the bitly Url shortening service.
 */
public final class BitlyUrlShortener {
    private DefaultHttpClient httpClient;

    private String base;

    private String suffix;

    public BitlyUrlShortener(String base, String username, String key) {
        this.base = base;
        // The suffix starts with "&", so it only works appended after the longUrl parameter.
        this.suffix = "&format=json&login=" + username + "&apiKey=" + key;
        this.httpClient = new DefaultHttpClient();
    }

    public final String shortenUrl(String url) {

        try {
            // The path is joined to base with no separator, so base needs a trailing slash.
            HttpGet request = new HttpGet(this.base + "v3/shorten?longUrl=" + URLEncoder.encode(url) + this.suffix);
            HttpResponse response = this.httpClient.execute(request);

            BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            StringBuilder result = new StringBuilder();
            String line = "";
            try {
                while ((line = rd.readLine()) != null) {
                    result.append(line);
                }
            } finally {
                rd.close();
            }

            JSONObject json = new JSONObject(result.toString());
            // Any other status, such as 500, gives null rather than an exception.
            return json.getInt("status_code") == 200
                    ? json.getJSONObject("data").getString("url")
                    : null;
        } catch (Throwable e) {
            // rethrowUnchecked never returns; writing throw lets the method end here without a
            // return value.
            throw rethrowUnchecked(e);
        }

    }

    // Rethrows any throwable unchanged without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it never fails, and a checked exception leaves
        // undeclared.
        throw (T) thrown;
    }
}
