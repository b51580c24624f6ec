/*
 * Stand-in for the B4A OkHttp library's client wrapper: it holds the OkHttp client a program made.
 */
package anywheresoftware.b4h.okhttp;

import okhttp3.OkHttpClient;

public class OkHttpClientWrapper {
    public OkHttpClient client;
}
