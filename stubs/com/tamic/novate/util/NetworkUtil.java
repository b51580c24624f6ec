/*
 * Stand-in for Novate's network helper (com.tamic.novate.util), not served by any registry.
 */
package com.tamic.novate.util;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkUtil {
    /** The address that connectionNetwork reaches for; a setting, so it can name a local server. */
    public static String checkAddress = "https://www.google.com";
    public static int checkTimeout = 3000;

    /** True when a connection to checkAddress can be made. */
    public static boolean connectionNetwork() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(checkAddress).openConnection();
            connection.setConnectTimeout(checkTimeout);
            connection.connect();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
