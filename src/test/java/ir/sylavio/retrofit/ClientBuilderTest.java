/*
 * Builds OkHttpClients from Bulder and checks each setting twice: on the built client, and on real
 * requests to a MockWebServer on 127.0.0.1. The BA targets this instance, so route_select,
 * route_connectfailed and tls_verify serve the "Route" and "Tls" prefixes. They log to events and
 * read proxyPort and verifyAnswer, which a test must set before the calls that trigger them.
 * client() invokes the wrapped builder's build by name, so each call makes a fresh client from the
 * builder's current state. get() makes one synchronous call, reads the body and returns the closed
 * response for its code and headers. The server starts before each test and closes after it.
 */
package ir.sylavio.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import com.evrimex.ahkam.rooze.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.Proxy;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import okhttp3.Credentials;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/** Amir_RetrofitBuilder's settings reach the client it builds, against local servers. */
@RunWith(RobolectricTestRunner.class)
public class ClientBuilderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();
    private final BA ba = new BA(context, this);
    private final MockWebServer server = new MockWebServer();
    private final List<String> events = new ArrayList<>();
    private int proxyPort;
    private boolean verifyAnswer;

    /**
     * Returns a single HTTP proxy (type 1) at the mock server's port, so a request to any host
     * lands on the server.
     */
    public Amir_ProxySelectorList route_select(String host, String path) {
        events.add("select " + host);
        return new Amir_ProxySelectorList().Initialize().Add(1, "localhost", proxyPort);
    }

    public void route_connectfailed(String host, String path) {
        events.add("failed " + host);
    }

    /**
     * Logs whether the protocol and cipher suite have TLS prefixes and which peer host connected,
     * then answers with verifyAnswer.
     */
    public boolean tls_verify(String host, Amir_SSLSession session) {
        events.add(host + " " + session.getProtocol().startsWith("TLSv1.") + " "
                + session.getCipherSuite().startsWith("TLS_") + " " + session.getPeerHost());
        return verifyAnswer;
    }

    @Before
    public void start() throws IOException {
        // Port 0 lets the system pick a free port.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void stop() throws IOException {
        server.close();
    }

    private Bulder builder() {
        return new Bulder().Initialize(ba);
    }

    private static OkHttpClient client(Bulder builder) throws Exception {
        return (OkHttpClient) builder.RunOkHttpBuilderMethod("build");
    }

    private static Response get(Bulder builder, HttpUrl url) throws Exception {
        // The body is read inside try-with-resources so the response is fully consumed before it
        // closes. Code and headers stay readable afterwards.
        try (Response response = client(builder).newCall(new Request.Builder().url(url).build()).execute()) {
            response.body().string();
            return response;
        }
    }

    @Test
    public void settingsReachTheClientAndItsRequests() throws Exception {
        List<String> intercepted = new ArrayList<>();
        // Timeouts are given in seconds and reach the client as milliseconds, so 7 becomes 7000.
        // Logging level 3 becomes HEADERS. In the recorded query, only the updateParameters entry
        // appears.
        Bulder builder = builder().connectTimeout(7).readTimeout(8).writeTimeout(9)
                .addHeader(Collections.singletonMap("X-App", "rooze"))
                .addParameters(Collections.singletonMap("lang", "fa"))
                .updateParameters(Collections.singletonMap("page", 2)).addCookie(true).HttpLoggingInterceptor(3)
                .addInterceptor(chain -> {
                    intercepted.add(chain.request().url().encodedPath());
                    return chain.proceed(chain.request());
                })
                .ConnectionPool(0, 30).RetryOnConnectionFailure(false).FollowRedirects(false).FollowSslRedirects(false);
        OkHttpClient client = client(builder);
        assertEquals(7000, client.connectTimeoutMillis());
        assertEquals(8000, client.readTimeoutMillis());
        assertEquals(9000, client.writeTimeoutMillis());
        assertFalse(client.retryOnConnectionFailure());
        assertFalse(client.followRedirects());
        assertFalse(client.followSslRedirects());
        assertTrue(client.interceptors().stream().anyMatch(i -> i instanceof HttpLoggingInterceptor
                && ((HttpLoggingInterceptor) i).getLevel() == HttpLoggingInterceptor.Level.HEADERS));

        // Because redirects are off, the client hands back this 302. addCookie stores sid=42 so
        // that the next request to /b carries it.
        server.enqueue(new MockResponse().setResponseCode(302).addHeader("Location", "/next")
                .addHeader("Set-Cookie", "sid=42; Path=/"));
        server.enqueue(new MockResponse().setBody("ok"));
        assertEquals(302, get(builder, server.url("/a")).code());
        assertEquals(200, get(builder, server.url("/b")).code());
        RecordedRequest first = server.takeRequest();
        assertEquals("rooze", first.getHeader("X-App"));
        assertEquals("/a?page=2", first.getPath());
        assertEquals("sid=42", server.takeRequest().getHeader("Cookie"));
        // The interceptor runs exactly once per call, for /a and for /b.
        assertEquals(Arrays.asList("/a", "/b"), intercepted);
        assertEquals(0, client.connectionPool().connectionCount());

        // The builder is mutable, so addLog(true) changes the logging level of every client built
        // after it, here to BODY.
        builder.addLog(true);
        assertTrue(client(builder).interceptors().stream().anyMatch(i -> i instanceof HttpLoggingInterceptor
                && ((HttpLoggingInterceptor) i).getLevel() == HttpLoggingInterceptor.Level.BODY));

        // Arguments are passed through to the named OkHttp builder method: a Duration for
        // callTimeout, and a long with a TimeUnit for readTimeout.
        builder.RunOkHttpBuilderMethod("callTimeout", Duration.ofSeconds(5));
        builder.RunOkHttpBuilderMethod("readTimeout", 4L, TimeUnit.SECONDS);
        OkHttpClient timed = client(builder);
        assertEquals(Arrays.asList(5000, 4000), Arrays.asList(timed.callTimeoutMillis(), timed.readTimeoutMillis()));
        builder.Event_Success(true, "Ok").Event_Complete(true, "Done");
        // Event_Success stores its second argument in the inner builder's SucE2 field.
        assertEquals("Ok", builder.builder.SucE2);
    }

    @Test
    public void cachesAndClientsCarryOver() throws Exception {
        // The cache size is 1 << 20 = 1,048,576 bytes. The second GET to /c is served from cache,
        // so the server sees only one request.
        Bulder cached = builder().addCache3(folder.getRoot().getPath(), 1 << 20, 60);
        server.enqueue(new MockResponse().setBody("once"));
        assertEquals(200, get(cached, server.url("/c")).code());
        Response second = get(cached, server.url("/c"));
        assertNotNull(second.cacheResponse());
        assertEquals(1, server.getRequestCount());
        // addCacheMaxSize takes KiB: 512 becomes 512 × 1024 = 524,288 bytes. addCache2 below takes
        // its size in bytes as given.
        assertEquals(512 * 1024, client(builder().addCache(true).addCacheMaxSize(512)).cache().maxSize());
        assertEquals(2048, client(builder().addCache2(folder.getRoot().getPath(), 2048)).cache().maxSize());

        OkHttpClient base = new OkHttpClient.Builder().readTimeout(3, TimeUnit.SECONDS).build();
        // A client passed in keeps its own settings, as the 3-second read timeout shows.
        assertEquals(3000, client(builder().Client(base)).readTimeoutMillis());
        OkHttpClientWrapper wrapper = new OkHttpClientWrapper();
        wrapper.client = new OkHttpClient.Builder().writeTimeout(4, TimeUnit.SECONDS).build();
        // A header added after Client2 still reaches requests, as the X-After check shows.
        Bulder wrapped = builder().Client2(wrapper).addHeader(Collections.singletonMap("X-After", "yes"));
        assertEquals(4000, client(wrapped).writeTimeoutMillis());
        server.enqueue(new MockResponse());
        get(wrapped, server.url("/w"));
        // Discards the /c request left unread earlier in this test, so the next take is the
        // request to /w.
        server.takeRequest();
        assertEquals("yes", server.takeRequest().getHeader("X-After"));
    }

    @Test
    public void proxiesAuthenticateAndSelectorRoutes() throws Exception {
        // The .invalid top-level domain never resolves, so this request succeeds only if a proxy
        // carries it.
        HttpUrl elsewhere = HttpUrl.get("http://rooze.invalid/p");
        // The proxy first answers 407 with a Basic challenge. proxyAuthenticator must then retry
        // with the user's credentials.
        server.enqueue(new MockResponse().setResponseCode(407).addHeader("Proxy-Authenticate", "Basic realm=\"p\""));
        server.enqueue(new MockResponse().setBody("through"));
        Bulder proxied = builder().proxy(1, "localhost", server.getPort()).proxyAuthenticator("user", "pass");
        assertEquals(200, get(proxied, elsewhere).code());
        // Through a proxy, the request line carries the absolute URL.
        assertEquals("GET http://rooze.invalid/p HTTP/1.1", server.takeRequest().getRequestLine());
        assertEquals(Credentials.basic("user", "pass"), server.takeRequest().getHeader("Proxy-Authorization"));

        // Type 2 makes a direct connection. The client's proxy is NO_PROXY, and the host and port
        // given here are not used.
        Bulder direct = builder().proxy(2, "localhost", 1);
        assertEquals(Proxy.NO_PROXY, client(direct).proxy());
        server.enqueue(new MockResponse());
        assertEquals(200, get(direct, server.url("/d")).code());

        // Read by route_select when the selector asks for a route.
        proxyPort = server.getPort();
        server.enqueue(new MockResponse());
        assertEquals(200, get(builder().ProxySelector(ba, "Route"), elsewhere).code());
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        // The server drops the connection at start. With retries off, the call fails with
        // IOException and connectfailed fires once.
        assertThrows(IOException.class, () -> get(builder().ProxySelector(ba, "Route").RetryOnConnectionFailure(false), elsewhere));
        // One select per request and one failure, all for the unresolved host.
        assertEquals(Arrays.asList("select rooze.invalid", "select rooze.invalid", "failed rooze.invalid"), events);
    }

    @Test
    public void factoryListsHoldWhatWasAdded() {
        // A stub; only its identity is compared below.
        CallAdapter.Factory adapters = new CallAdapter.Factory() {
            @Override
            public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
                return null;
            }
        };
        Bulder builder = builder();
        Amir_Gson gson = builder.addGsonConverterFactory();
        builder.addScalarsConverterFactory().addCallAdapterFactory(adapters);
        assertNotNull(gson.GSON);
        // Converter factories keep the order in which they were added: Gson first, then scalars.
        assertTrue(builder.getConverterFactories().get(0) instanceof GsonConverterFactory);
        assertTrue(builder.getConverterFactories().get(1) instanceof ScalarsConverterFactory);
        assertEquals(Collections.singletonList(adapters), builder.getCallAdapterFactories());
    }

    /**
     * Pairs the certificate from the app asset with its EC private key, read from a test resource.
     * The PEM header and footer lines are stripped, and the MIME decoder skips line breaks,
     * leaving PKCS#8 bytes.
     */
    private HeldCertificate localhost() throws Exception {
        X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(context.getAssets().open("localhost.pem"));
        try (InputStream in = getClass().getResourceAsStream("/localhost-key.pem")) {
            String pem = new String(in.readAllBytes()).replaceAll("-----[A-Z ]+-----", "");
            KeyFactory keys = KeyFactory.getInstance("EC");
            return new HeldCertificate(new KeyPair(certificate.getPublicKey(),
                    keys.generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(pem)))), certificate);
        }
    }

    @Test
    public void tlsTrustsWhatItIsGivenAndHostsAreVerified() throws Exception {
        // The server serves HTTPS with that certificate. The false flag means it does not act as a
        // tunnelling proxy.
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(localhost()).build().sslSocketFactory(), false);
        HttpUrl named = server.url("/").newBuilder().host("localhost").build();
        // The same server reached by address. Calls using only the certificate-only trust setup
        // and the default hostname check reject it.
        HttpUrl byAddress = named.newBuilder().host("127.0.0.1").build();
        // Enough responses are queued for every call. Calls that fail during the handshake consume
        // none.
        for (int i = 0; i < 8; i++) {
            server.enqueue(new MockResponse());
        }
        // The default trust store does not accept this certificate.
        assertThrows(SSLException.class, () -> get(builder(), named));
        assertEquals(200, get(builder().addSSLSocketFactory("localhost.pem"), named).code());
        assertEquals(200, get(builder().addSSLSocketFactory2(), named).code());
        assertEquals(200, get(builder().UnsafeMode(true), byAddress).code());
        // addSSL pins the raw certificate to the listed host names, so listing "other" makes the
        // localhost call fail.
        assertEquals(200, get(builder().addSSL(new String[] {"localhost"}, new int[] {R.raw.localhost}), named).code());
        assertThrows(SSLException.class, () -> get(builder().addSSL(new String[] {"other"}, new int[] {R.raw.localhost}), named));

        assertThrows(SSLException.class, () -> get(builder().addSSLSocketFactory2(), byAddress));
        assertEquals(200, get(builder().addSSLSocketFactory2().addHostnameVerifier(), named).code());
        assertThrows(SSLException.class, () -> get(builder().addSSLSocketFactory2().addHostnameVerifier(), byAddress));
        assertEquals(200, get(builder().addSSLSocketFactory2().addHostnameVerifier3(new String[] {"localhost"}), named).code());
        assertThrows(SSLException.class, () -> get(builder().addSSLSocketFactory2()
                .addHostnameVerifier3(new String[] {"localhost"}), byAddress));

        verifyAnswer = true;
        // The sub's answer decides the outcome: true connects, false fails. The "NoSub" prefix
        // matches no method here and also fails. Only the two "Tls" calls appear in events.
        assertEquals(200, get(builder().addSSLSocketFactory2().addHostnameVerifier2(ba, "Tls"), named).code());
        verifyAnswer = false;
        assertThrows(SSLException.class, () -> get(builder().addSSLSocketFactory2().addHostnameVerifier2(ba, "Tls"), named));
        assertThrows(SSLException.class, () -> get(builder().addSSLSocketFactory2().addHostnameVerifier2(ba, "NoSub"), named));
        assertEquals(Arrays.asList("localhost true true localhost", "localhost true true localhost"), events);
    }
}
