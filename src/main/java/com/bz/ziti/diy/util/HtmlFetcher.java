/*
 * Reads text from the network or from the bundled assets and turns any failure into "", so callers
 * check for empty text instead of catching exceptions.
 */
package com.bz.ziti.diy.util;

import com.bz.ziti.diy.App;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HtmlFetcher {
    /**
     * One shared client, so every call reuses its connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * The page at url, or "" when it cannot be fetched. Blocks: call it off the main thread.
     */
    public static String fetch(String url) {
        // try-with-resources closes the response and its body on every path; a non-2xx status also
        // yields "".
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.isSuccessful() ? response.body().string() : "";
        } catch (IOException e) {
            return "";
        }
    }

    public static String readText(String assetName) {
        try (InputStream in = App.getContext().getAssets().open(assetName)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
