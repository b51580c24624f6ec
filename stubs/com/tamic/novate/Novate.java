/*
 * Stand-in for Novate's client builder (com.tamic.novate), not served by any registry. Each setting
 * goes straight to a real OkHttpClient.Builder (getOHB) or Retrofit.Builder, so a client built at
 * any time has every setting made before. Sending requests is not part of it.
 */
package com.tamic.novate;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.CookieManager;
import java.net.Proxy;
import java.net.ProxySelector;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Authenticator;
import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.tls.OkHostnameVerifier;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class Novate {

    public static final class Builder {
        public String CL;
        public String ErrE2;
        public boolean ErrEb2;
        public String SucE2;
        public boolean SucEb2;
        public String SucDE2;
        public boolean SucDEb2;
        public String ComE2;
        public boolean ComEb2;

        private final Context context;
        private OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder();
        private final Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        private final Map<String, Object> headers = new LinkedHashMap<>();
        private final Map<String, Object> parameters = new LinkedHashMap<>();
        private final HttpLoggingInterceptor logging = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
        private boolean cache;
        private int cacheMaxSizeKb = 10 * 1024;
        private boolean skipSSL;

        /** Adds the headers and query parameters set here to every request. */
        private final Interceptor common = chain -> {
            Request request = chain.request();
            HttpUrl.Builder url = request.url().newBuilder();
            for (Map.Entry<String, Object> parameter : parameters.entrySet()) {
                url.setQueryParameter(parameter.getKey(), String.valueOf(parameter.getValue()));
            }
            Request.Builder changed = request.newBuilder().url(url.build());
            for (Map.Entry<String, Object> header : headers.entrySet()) {
                changed.header(header.getKey(), String.valueOf(header.getValue()));
            }
            return chain.proceed(changed.build());
        };

        public Builder(Context context) {
            this.context = context;
            okhttpBuilder.addInterceptor(common);
        }

        public OkHttpClient.Builder getOHB() {
            return okhttpBuilder;
        }

        public Builder client(OkHttpClient client) {
            okhttpBuilder = client.newBuilder();
            if (!okhttpBuilder.interceptors().contains(common)) {
                okhttpBuilder.addInterceptor(common);
            }
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            retrofitBuilder.baseUrl(baseUrl);
            return this;
        }

        public Builder validateEagerly(boolean validateEagerly) {
            retrofitBuilder.validateEagerly(validateEagerly);
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            retrofitBuilder.addConverterFactory(factory);
            return this;
        }

        public Builder addCallAdapterFactory(CallAdapter.Factory factory) {
            retrofitBuilder.addCallAdapterFactory(factory);
            return this;
        }

        public List<Converter.Factory> converterFactories() {
            return retrofitBuilder.converterFactories();
        }

        public List<CallAdapter.Factory> callAdapterFactories() {
            return retrofitBuilder.callAdapterFactories();
        }

        public Builder addHeader(Map<String, Object> headers) {
            this.headers.putAll(headers);
            return this;
        }

        public Builder addParameters(Map<String, Object> parameters) {
            this.parameters.putAll(parameters);
            return this;
        }

        /** Replaces the query parameters sent on every request. */
        public Builder parameters(Map<String, Object> parameters) {
            this.parameters.clear();
            return addParameters(parameters);
        }

        public Builder connectTimeout(int seconds) {
            okhttpBuilder.connectTimeout(seconds, TimeUnit.SECONDS);
            return this;
        }

        public Builder readTimeout(int seconds) {
            okhttpBuilder.readTimeout(seconds, TimeUnit.SECONDS);
            return this;
        }

        public Builder writeTimeout(int seconds) {
            okhttpBuilder.writeTimeout(seconds, TimeUnit.SECONDS);
            return this;
        }

        public Builder connectionPool(ConnectionPool connectionPool) {
            okhttpBuilder.connectionPool(connectionPool);
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            okhttpBuilder.addInterceptor(interceptor);
            return this;
        }

        public Builder RetryOnConnectionFailure(boolean retry) {
            okhttpBuilder.retryOnConnectionFailure(retry);
            return this;
        }

        public Builder followRedirects(boolean follow) {
            okhttpBuilder.followRedirects(follow);
            return this;
        }

        public Builder followSslRedirects(boolean follow) {
            okhttpBuilder.followSslRedirects(follow);
            return this;
        }

        public Builder proxy(Proxy proxy) {
            okhttpBuilder.proxy(proxy);
            return this;
        }

        public Builder proxyAuthenticator(Authenticator authenticator) {
            okhttpBuilder.proxyAuthenticator(authenticator);
            return this;
        }

        public Builder ProxySelector(ProxySelector proxySelector) {
            okhttpBuilder.proxySelector(proxySelector);
            return this;
        }

        /** An OkHttp cache in the context's cache folder, sized by addCacheMaxSize. */
        public Builder addCache(boolean cache) {
            this.cache = cache;
            okhttpBuilder.cache(cache ? new Cache(new File(context.getCacheDir(), "novate_cache"), cacheMaxSizeKb * 1024L) : null);
            return this;
        }

        public Builder addCacheMaxSize(int sizeKb) {
            cacheMaxSizeKb = sizeKb;
            return addCache(cache);
        }

        public Builder addCache(Cache cache) {
            okhttpBuilder.cache(cache);
            return this;
        }

        /** The cache, and responses that may be kept for maxAge seconds. */
        public Builder addCache(Cache cache, int maxAge) {
            okhttpBuilder.addNetworkInterceptor(chain -> chain.proceed(chain.request()).newBuilder()
                    .removeHeader("Pragma").header("Cache-Control", "public, max-age=" + maxAge).build());
            return addCache(cache);
        }

        public Builder addCookie(boolean cookie) {
            okhttpBuilder.cookieJar(cookie ? new JavaNetCookieJar(new CookieManager()) : CookieJar.NO_COOKIES);
            return this;
        }

        public Builder addLog(boolean log) {
            okhttpBuilder.interceptors().remove(logging);
            if (log) {
                okhttpBuilder.addInterceptor(logging);
            }
            return this;
        }

        public Builder addSSLSocketFactory(SSLSocketFactory factory) {
            okhttpBuilder.sslSocketFactory(factory, NovateHttpsFactroy.trustManagerOf(factory));
            return this;
        }

        public Builder addHostnameVerifier(HostnameVerifier verifier) {
            okhttpBuilder.hostnameVerifier(verifier);
            return this;
        }

        /** Trusts every certificate and host. */
        public Builder SetUnsafeMode(boolean unsafe) {
            if (unsafe) {
                addSSLSocketFactory(NovateHttpsFactroy.getSSLSocketFactory());
                addHostnameVerifier(NovateHttpsFactroy.creatSkipHostnameVerifier());
            }
            return this;
        }

        /** Keeps the platform's TLS: its trusted certificates and host check; addSSL is then left out. */
        public Builder skipSSLSocketFactory(boolean skip) {
            skipSSL = skip;
            if (skip) {
                try {
                    TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    factory.init((KeyStore) null);
                    addSSLSocketFactory(NovateHttpsFactroy.factory((X509TrustManager) factory.getTrustManagers()[0]));
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
                addHostnameVerifier(OkHostnameVerifier.INSTANCE);
            }
            return this;
        }

        /** Trusts the certificates in the raw resources, for the given hosts. */
        public Builder addSSL(String[] hosts, int[] certificates) {
            if (skipSSL) {
                return this;
            }
            Certificate[] trusted = new Certificate[certificates.length];
            try {
                for (int i = 0; i < certificates.length; i++) {
                    try (InputStream in = context.getResources().openRawResource(certificates[i])) {
                        trusted[i] = NovateHttpsFactroy.certificate(in);
                    }
                }
                addSSLSocketFactory(NovateHttpsFactroy.factory(NovateHttpsFactroy.trustManager(trusted)));
            } catch (IOException | GeneralSecurityException e) {
                throw new IllegalArgumentException(e);
            }
            return addHostnameVerifier(NovateHttpsFactroy.getHostnameVerifier(hosts));
        }
    }
}
