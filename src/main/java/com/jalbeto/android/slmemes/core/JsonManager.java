package com.jalbeto.android.slmemes.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the feed's JSON text over HTTP.
 */
public class JsonManager {

    //region # public methods

    public String getJsonFeed(String url) throws IOException {
        // Any network or HTTP error status surfaces as IOException.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();

        try (InputStream inputStream = connection.getInputStream()) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;

            while ((count = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }

            return outputStream.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    //endregion
}
