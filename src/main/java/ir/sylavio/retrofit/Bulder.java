/*
 * Wraps a Novate.Builder so B4A code can configure a Retrofit-style HTTP client step by step under
 * the short name Amir_RetrofitBuilder. Initialize must run first, because it creates the wrapped
 * builder that every other method writes to; any setter called before it fails on a null builder.
 * Most methods turn B4A-friendly arguments such as int codes, paths and event names into OkHttp,
 * Retrofit or java.net objects, forward them, and return this for chaining. Callbacks that reach
 * back into B4A, for proxy selection and hostname verification, raise events through the BA passed
 * in, named from a prefix plus a fixed lowercase suffix.
 */
package ir.sylavio.retrofit;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import com.google.gson.Gson;
import com.tamic.novate.Novate;
import com.tamic.novate.NovateHttpsFactroy;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.Authenticator;
import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.internal.tls.OkHostnameVerifier;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@BA.ShortName("Amir_RetrofitBuilder")
public class Bulder {
    /**
     * Null until Initialize runs. It holds all the configuration, so one Bulder configures one
     * Novate builder.
     */
    Novate.Builder builder;
    // <editor-fold defaultstate="collapsed" desc=" Main ">
    public Bulder Initialize(BA ba){
        // Uses the BA's context. Calling Initialize again replaces the builder and drops
        // everything set before.
        builder = new Novate.Builder(ba.context);
        return this;
    }
    public Bulder CookieLanguage(String cl){
        // Writes the builder's CL field directly instead of going through a builder method.
        builder.CL = cl;
        return this;
    }
    public Bulder addCache(boolean enable){
        builder.addCache(enable);
        return this;
    }
    /**
     * Type numbers match Amir_Utils.proxy: 1 is HTTP at ip:port, 2 is a direct connection with ip
     * and port ignored, and 3 is SOCKS. Any other number leaves the proxy setting untouched.
     */
    public Bulder proxy(int type, String ip, int port){
        if(type==1){
            builder.proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(ip, port)));
        }else if(type==2){
            builder.proxy(Proxy.NO_PROXY);
        }else if(type==3){
            builder.proxy(new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(ip, port)));
        }
        return this;
    }
    public Bulder proxyAuthenticator(String username, String password){
        // Each proxy challenge is answered by repeating the failed request with a Basic
        // Proxy-Authorization header built from the captured username and password.
        builder.proxyAuthenticator(new Authenticator() {
            @Override
            public Request authenticate(Route route, Response response) throws IOException {
                String credential = Credentials.basic(username, password);
                return response.request().newBuilder().header("Proxy-Authorization", credential).build();
            }
        });
        return this;
    }
    public Bulder ProxySelector(final BA ba, final String EventName){
        // Event names are the lowercased prefix plus a lowercased suffix, so EventName "Net" gives
        // "net_connectfailed" and "net_select"; subExists and raiseEvent receive these lowercase
        // names.
        final String connectFailedEvent = EventName.toLowerCase(BA.cul) + "_connectFailed".toLowerCase(BA.cul);
        final String selectEvent = EventName.toLowerCase(BA.cul) + "_select".toLowerCase(BA.cul);

        builder.ProxySelector(new ProxySelector() {
            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
                if (ba.subExists(connectFailedEvent)) {
                    // Only the host and path of the failed URI reach the event; the socket address
                    // and the exception are dropped.
                    ba.raiseEvent(null, connectFailedEvent, uri.getHost(), uri.getPath());
                }
            }
            @Override
            public List<Proxy> select(URI uri) {
                // The select sub must return an Amir_ProxySelectorList, whose proxies list becomes
                // the selection; without a select sub the method returns null.
                return ba.subExists(selectEvent) ? ((Amir_ProxySelectorList) ba.raiseEvent(null, selectEvent, uri.getHost(), uri.getPath())).proxies : null;
            }
        });
        return this;
    }
    public Bulder addCache2(String CachePath , long MaxSize){
        // The OkHttp Cache stores responses in the CachePath folder and limits it to MaxSize
        // bytes, for example 10485760 for 10 MB.
        builder.addCache(new Cache(new File(CachePath),MaxSize));
        return this;
    }
    public Bulder addCache3(String CachePath , long MaxSize , int NetCacheMaxAge){
        builder.addCache(new Cache(new File(CachePath),MaxSize),NetCacheMaxAge);
        return this;
    }
    public Bulder addSSLSocketFactory(String certificates){
        builder.addSSLSocketFactory(NovateHttpsFactroy.creatSSLSocketFactory(BA.applicationContext,certificates));
        return this;
    }
    public Bulder addCallAdapterFactory(CallAdapter.Factory factory){
        builder.addCallAdapterFactory(factory);
        return this;
    }
    // </editor-fold>

    public List<CallAdapter.Factory> getCallAdapterFactories(){return builder.callAdapterFactories();}
    public List<Converter.Factory> getConverterFactories(){return builder.converterFactories();}

    public Bulder addScalarsConverterFactory(){
        builder.addConverterFactory(ScalarsConverterFactory.create());
        return this;
    }
    public  Bulder addSSLSocketFactory2(){
        builder.addSSLSocketFactory(NovateHttpsFactroy.getSSLSocketFactory());
        return this;
    }
    public Bulder addHostnameVerifier(){
        // OkHostnameVerifier.INSTANCE is OkHttp's standard check of the host name against the
        // names in the certificate.
        builder.addHostnameVerifier(OkHostnameVerifier.INSTANCE);
        return this;
    }
    public Bulder addHostnameVerifier2(final BA ba,final String EventName){
        // With EventName "Tls" the sub is "tls_verify". It receives the host name and an
        // Amir_SSLSession wrapping the session, and its return value is cast to Boolean.
        final String verifyEvent = EventName.toLowerCase(BA.cul) + "_verify".toLowerCase(BA.cul);
        builder.addHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession sslSession) {
                // Starts as a rejection, so when no verify sub exists, every connection that
                // consults this verifier fails hostname verification.
                boolean verified =false;
                if (ba.subExists(verifyEvent)) {
                    Amir_SSLSession session = new Amir_SSLSession();
                    session.InitializeR(sslSession);
                    verified = (Boolean)ba.raiseEvent(null, verifyEvent , hostname , session );
                }
                return verified;
            }
        });
        return this;
    }
    public Bulder addHostnameVerifier3(String[] Hosts){
        builder.addHostnameVerifier(NovateHttpsFactroy.getHostnameVerifier(Hosts));
        return this;
    }

    public Bulder addCacheMaxSize(int Size_KB){
        builder.addCacheMaxSize(Size_KB);
        return this;
    }
    public Bulder addCookie(boolean enable){
        builder.addCookie(enable);
        return this;
    }
    public Bulder addHeader(Map<String, Object> header){
        builder.addHeader(header);
        return this;
    }
    public Bulder addParameters(Map<String, Object> parameters) {
        builder.addParameters(parameters);
        return this;
    }
    public Bulder updateParameters(Map<String, Object> parameters) {
        builder.parameters(parameters);
        return this;
    }
    public Bulder addSSL(String[] certificates, int[] raw) {
        builder.addSSL(certificates, raw);
        return this;
    }
    public Bulder baseUrl(String BaseUrl) {
        builder.baseUrl(BaseUrl);
        return this;
    }
    public Bulder readTimeout(int Seconds) {
        builder.readTimeout(Seconds);
        return this;
    }
    public Bulder skipSSLSocketFactory(boolean enable) {
        builder.skipSSLSocketFactory(enable);
        return this;
    }
    public Bulder connectTimeout(int Seconds) {
        builder.connectTimeout(Seconds);
        return this;
    }
    public Bulder writeTimeout(int Seconds) {
        builder.writeTimeout(Seconds);
        return this;
    }
    public Bulder Client(OkHttpClient client) {
        builder.client(client);
        return this;
    }
    public Bulder Client2(OkHttpClientWrapper client) {
        builder.client(client.client);
        return this;
    }
    /**
     * Size is the maximum number of idle connections kept, and Keep_AliveDuration is the idle time
     * in seconds before one is evicted; 5 and 300 keep up to five idle connections for five
     * minutes.
     */
    public Bulder ConnectionPool( int Size, long Keep_AliveDuration) {
        builder.connectionPool(new ConnectionPool(Size, Keep_AliveDuration, TimeUnit.SECONDS));
        return this;
    }
    /**
     * Returns the Amir_Gson holder instead of this, which ends a call chain. The factory keeps the
     * Gson object set here, so reassigning amir_gson.GSON later does not change what the converter
     * uses.
     */
    public Amir_Gson addGsonConverterFactory(){
        Amir_Gson amir_gson = new Amir_Gson();
        amir_gson.GSON = new Gson();
        builder.addConverterFactory(GsonConverterFactory.create(amir_gson.GSON));
        return amir_gson;
    }
    /**
     * Lets a prepared Amir_Gson be shared. Its GSON must already be set, because
     * GsonConverterFactory.create rejects null.
     */
    public Bulder addGsonConverterFactory2(Amir_Gson gson){
        builder.addConverterFactory(GsonConverterFactory.create(gson.GSON));
        return this;
    }
    public Bulder addConverterFactory(Converter.Factory factory){
        builder.addConverterFactory(factory);
        return this;
    }
    /**
     * Level codes are 1 BODY, 2 BASIC, 3 HEADERS and 4 NONE; any other number keeps the
     * interceptor's default level, which is NONE. The interceptor is added in every case, and each
     * call adds another one.
     */
    public Bulder HttpLoggingInterceptor(int level){
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        if(level==1){
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        }else if(level==2){
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        }else if(level==3){
            logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        }else if(level==4){
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        builder.addInterceptor(logging);
        return this;
    }
    public Bulder addInterceptor(Interceptor interceptor){
        builder.addInterceptor(interceptor);
        return this;
    }
    public Bulder ValidateEagerly(boolean enable){
        builder.validateEagerly(enable);
        return this;
    }
    public Bulder addLog(boolean enable){
        builder.addLog(enable);
        return this;
    }
    public Bulder UnsafeMode(boolean enable){
        builder.SetUnsafeMode(enable);
        return this;
    }
    public Bulder RetryOnConnectionFailure(boolean enable){
        builder.RetryOnConnectionFailure(enable);
        return this;
    }
    public Bulder FollowSslRedirects(boolean enable){
        builder.followSslRedirects(enable);
        return this;
    }
    public Bulder FollowRedirects(boolean enable){
        builder.followRedirects(enable);
        return this;
    }
    /**
     * Looks up a public method by name and argument count only on the object that builder.getOHB()
     * returns, taking the first match in getMethods order. Overloads with the same count are
     * therefore not told apart. Returns null when nothing matches, otherwise the invoked method's
     * result; argument types that do not fit make invoke throw IllegalArgumentException.
     */
    public Object RunOkHttpBuilderMethod(String Method_Name,Object... args) throws IllegalAccessException,
            IllegalArgumentException, InvocationTargetException {
        Method method = null;
        for(Method m:builder.getOHB().getClass().getMethods()){
            if(m.getName().equals(Method_Name) && m.getParameterTypes().length == args.length){
                method=m;
                break;
            }
        }
        return method!=null?method.invoke(builder.getOHB(),args):null;
    }
    /**
     * Each Event_ method stores an event name and an enable flag in a pair of builder fields;
     * nothing is checked or lowercased here.
     */
    public Bulder Event_Error(boolean Status,String EventName){
        builder.ErrE2 = EventName;
        builder.ErrEb2 = Status;
        return this;
    }
    public Bulder Event_Success(boolean Status,String EventName){
        builder.SucE2 = EventName;
        builder.SucEb2 = Status;
        return this;
    }
    public Bulder Event_DownloadSuccess(boolean Status,String EventName){
        builder.SucDE2 = EventName;
        builder.SucDEb2 = Status;
        return this;
    }
    public Bulder Event_Complete(boolean Status,String EventName){
        builder.ComE2 = EventName;
        builder.ComEb2 = Status;
        return this;
    }
}
