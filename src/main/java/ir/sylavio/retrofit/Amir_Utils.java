/*
 * Exposes, under the B4A short name Amir_RetrofitUtils, helpers for inspecting files and URIs,
 * parsing and encoding URLs, formatting sizes, and checking network state and reachability. Most
 * methods take plain strings from B4A code, turn them into File, Uri or HttpUrl objects, and pass
 * them to Novate's FileUtil, OkHttp or Android system services, returning the result as is. The
 * network-state checks read the ConnectivityManager or WifiManager through the BA context.
 * CheckNetwork and CheckProxy instead open real HTTP connections using the four hidden address and
 * timeout fields, which callers may change before checking. CheckProxy builds its Proxy through
 * the static proxy helper, which maps type numbers 1, 2 and 3. Errors and Types only carry
 * constant codes and MIME strings.
 */
package ir.sylavio.retrofit;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;

import com.tamic.novate.util.FileUtil;
import com.tamic.novate.util.NetworkUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Proxy;
import java.net.SocketException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Enumeration;

import okhttp3.HttpUrl;

/**
 * Instances carry only the four mutable check fields below, so each B4A object keeps its own check
 * addresses and timeouts; the other methods keep no state.
 */
@BA.ShortName("Amir_RetrofitUtils")
public class Amir_Utils {

    public String getFileNameWithURL(String url){
        return FileUtil.getFileNameWithURL(url);
    }
    public String getMimeTypeFromFile(String Dir,String file_Name){
        // B4A's File.Combine joins the folder and the name into one path, and the MIME type is
        // then looked up from the resulting file.
        return FileUtil.getMimeType(new File(anywheresoftware.b4a.objects.streams.File.Combine(Dir,file_Name)));
    }
    public boolean getisHttps(String url){
        // HttpUrl.parse returns null for text that is not a well-formed http or https URL, so such
        // input ends in a NullPointerException here rather than in false.
        return HttpUrl.parse(url).isHttps();
    }
    public int getUrlPort(String url){
        return HttpUrl.parse(url).port();
    }
    public String getMimeTypeFromUri(BA ba,String uri){
        return FileUtil.getMimeType(ba.context, Uri.parse(uri));
    }
    public Bitmap getThumbnailFromFile(BA iCtxt,String Dir,String file_Name,int ThumbnailHeightWeight){
        return FileUtil.getThumbnail(iCtxt.context, new File(anywheresoftware.b4a.objects.streams.File.Combine(Dir,file_Name)),ThumbnailHeightWeight);
    }
    public Bitmap getThumbnailFromUri(BA iCtxt,String uri,int ThumbnailHeightWeight){
        return FileUtil.getThumbnail(iCtxt.context, Uri.parse(uri),ThumbnailHeightWeight);
    }
    public Bitmap getThumbnailFromUri2(BA iCtxt,String uri, String mimeType,int ThumbnailHeightWeight){
        return FileUtil.getThumbnail(iCtxt.context, Uri.parse(uri),mimeType,ThumbnailHeightWeight);
    }
    /**
     * Input is taken as bytes and is always divided by 1024 first, so sizes up to 1024 come out as
     * fractions of a KB: 512 gives "0.5KB" and 1024 gives "1KB". Each further step divides again
     * only while the value still exceeds 1024. For example, 3145728 bytes is 3072 KB, which
     * becomes 3 MB and gives "3MB".
     */
    public String getReadableFileSize(int size) {
        // The pattern keeps at most one decimal digit and drops a trailing zero, so 2.0 prints as
        // "2". The separator follows the default locale.
        DecimalFormat dec = new DecimalFormat("###.#");
        String Type = "KB";
        float Val = size / 1024f;
        if(size>1024){
            if(Val>1024){
                Val = Val / 1024;
                Type = "MB";
                if(Val>1024){
                    Val = Val / 1024;
                    Type = "GB";
                }
            }
        }
        return dec.format(Val) + Type;
    }
    public boolean isDownloadsDocument(String uri){
        return FileUtil.isDownloadsDocument(Uri.parse(uri));
    }
    public boolean isExternalStorageDocument(String uri){
        return FileUtil.isExternalStorageDocument(Uri.parse(uri));
    }
    public boolean isGooglePhotosUri(String uri){
        return FileUtil.isGooglePhotosUri(Uri.parse(uri));
    }
    public boolean isMediaDocument(String uri){
        return FileUtil.isMediaDocument(Uri.parse(uri));
    }
    public String getMediaType(BA ba,String Dir, String file_Name){
        // The path becomes a file: Uri whose type is asked of the app's ContentResolver, unlike
        // getMimeTypeFromFile, which goes through FileUtil. getType may return null when no type
        // is known.
        return ba.context.getContentResolver().getType(Uri.fromFile(new File(anywheresoftware.b4a.objects.streams.File.Combine(Dir, file_Name))));
    }
    public boolean isMediaUri(String uri){
        return FileUtil.isMediaUri(Uri.parse(uri));
    }
    public boolean isLocal(String url){
        return FileUtil.isLocal(url);
    }

    /**
     * Reaches the ConnectivityManager through the application context. Returns true only when an
     * active network exists and reports itself available; it does not check that the network is
     * connected or reachable.
     */
    public static boolean isNetworkAvailable(BA ba) {
        boolean isAvailable = false;
        ConnectivityManager cm = (ConnectivityManager) ba.context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                isAvailable = true;
            }
        }
        return isAvailable;
    }

    /**
     * Walks every interface and every address on each one, overwriting ip with each non-loopback
     * address. The result is therefore the last such address in enumeration order, which may be
     * IPv4 or IPv6. It stays empty when only loopback addresses exist or when listing interfaces
     * throws a SocketException.
     */
    public String getLocalIpAddress() {
        String ip = "";
        try {
            Enumeration<NetworkInterface> enumNetworkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (enumNetworkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = enumNetworkInterfaces.nextElement();
                Enumeration<InetAddress> enumInetAddress = networkInterface.getInetAddresses();
                while (enumInetAddress.hasMoreElements()) {
                    InetAddress inetAddress = enumInetAddress.nextElement();
                    ip = !inetAddress.isLoopbackAddress() ? inetAddress.getHostAddress() : ip;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }
    /**
     * Each call returns a new Errors object. The class holds only static constants, so the
     * instance carries no state of its own and just gives B4A code a way to reach them.
     */
    public Errors getErrors(){
        return new Errors();
    }
    public Types getTypes(){
        return new Types();
    }
    /**
     * Values below 1000 reuse HTTP status numbers, while NULL and the 1000-range values are
     * separate codes. Callers compare an int against these constants.
     */
    public class Errors {
        public static final int NULL = -100;
        public static final int UNKNOWN = 1000;
        public static final int PARSE_ERROR = 1001;
        public static final int NETWORD_ERROR = 1002;
        public static final int HTTP_ERROR = 1003;
        public static final int SSL_ERROR = 1005;
        public static final int TIMEOUT_ERROR = 1006;
        public static final int SSL_NOT_FOUND = 1007;
        public static final int FORMAT_ERROR = 1008;
        public static final int BAD_GATEWAY = 502;
        public static final int FORBIDDEN = 403;
        public static final int GATEWAY_TIMEOUT = 504;
        public static final int INTERNAL_SERVER_ERROR = 500;
        public static final int NOT_FOUND = 404;
        public static final int REQUEST_TIMEOUT = 408;
        public static final int UNAUTHORIZED = 401;
        public static final int ACCESS_DENIED = 302;
        public static final int SERVICE_UNAVAILABLE = 503;
        public static final int HANDEL_ERRROR = 417;
    }
    /**
     * Holds wildcard MIME types and concrete content-type strings, some of them with a charset
     * suffix.
     */
    public class Types{
        public static final String MIME_TYPE_IMAGE = "image/*";
        public static final String MIME_TYPE_AUDIO = "audio/*";
        public static final String MIME_TYPE_VIDEO = "video/*";
        public static final String MIME_TYPE_APP = "application/*";
        public static final String MIME_TYPE_TEXT = "text/*";


        public static final String MULTIPART_FORM_DATA = "multipart/form-data;";
        public static final String MULTIPART_IMAGE_DATA = "image/*; charset=utf-8";
        public static final String MULTIPART_AUDIO_DATA = "audio/*";
        public static final String MULTIPART_VIDEO_DATA = "video/*";
        public static final String MULTIPART_TEXT_DATA = "text/plain";
        public static final String MULTIPART_JSON_DATA = "application/json; charset=utf-8";
        public static final String MULTIPART_MESSAGE_DATA = "message/rfc822";
        public static final String MULTIPART_JAVA_DATA = "java/*";
        public static final String MULTIPART_APK_DATA = "application/vnd.android.package-archive";
    }
    /**
     * Returns a state code. It is 1 when the active network is available and connected and
     * NetworkUtil.connectionNetwork() returns true, and 2 when that call returns false. It is 3
     * when an active network exists but is not both available and connected. It is 4 when there is
     * no active network, no ConnectivityManager, or any exception is thrown.
     */
    public int getNetState(BA ba) {
        int stateCode=4;
        try {
            ConnectivityManager cm = (ConnectivityManager) ba.context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                return networkInfo != null ? (networkInfo.isAvailable() && networkInfo.isConnected() ? (NetworkUtil.connectionNetwork()?1:2) : 3) : 4;}
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stateCode;}
    /**
     * Looks only at the connection type of the active network. True for an active mobile-type
     * connection; false for other types or when there is no active network.
     */
    public static boolean is3G(BA ba) {
        ConnectivityManager cm = (ConnectivityManager) ba.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info!=null&&info.getType() == ConnectivityManager.TYPE_MOBILE;}
    public static boolean isWifi(BA ba) {
        ConnectivityManager cm = (ConnectivityManager) ba.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info!=null&&info.getType() == ConnectivityManager.TYPE_WIFI;}
    /**
     * Unlike is3G, this tests only the subtype, matching the EDGE, CDMA and GPRS constants; the
     * connection type itself is not examined.
     */
    public static boolean is2G(BA ba) {
        ConnectivityManager cm = (ConnectivityManager) ba.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info!=null&&(info.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE
                || info.getSubtype() == TelephonyManager.NETWORK_TYPE_CDMA
                || info.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS);}
    /**
     * Reports whether the Wi-Fi radio is switched on, which can be true while no Wi-Fi network is
     * connected.
     */
    public static boolean isWifiEnabled(BA ba) {
        WifiManager wifi = (WifiManager) ba.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi.isWifiEnabled();}


    /**
     * Uses form-style encoding: with "UTF-8", "a b&c" becomes "a+b%26c". An unknown charset name
     * throws UnsupportedEncodingException.
     */
    public String URLEncoder(String value,String charsetName) throws UnsupportedEncodingException {
        return URLEncoder.encode(value,charsetName);
    }
    /**
     * Reverses the encoding above, turning '+' back into a space and %XX sequences into bytes
     * decoded with the given charset.
     */
    public String URLDecoder(String value,String charsetName) throws UnsupportedEncodingException {
        return URLDecoder.decode(value,charsetName);
    }
    /**
     * Hidden from B4A but public in Java. CheckNetwork connects to this address, which can be
     * replaced before a check.
     */
    @BA.Hide
    public String NetworkCheckAddress = "https://www.google.com";
    @BA.Hide
    public String ProxyCheckAddress = "http://www.yahoo.com";
    /**
     * This and NetworkCheckTimeOut are connect timeouts in milliseconds, the unit
     * HttpURLConnection.setConnectTimeout takes, so the defaults wait up to one second.
     */
    @BA.Hide
    public int ProxyCheckTimeOut = 1000;
    @BA.Hide
    public int NetworkCheckTimeOut = 1000;
    /**
     * Reachable means the connection was set up within NetworkCheckTimeOut; no response is read,
     * and only the connect timeout applies. Any IOException, including one from a malformed
     * address, yields false.
     */
    public boolean CheckNetwork(){
        HttpURLConnection urlc = null;
        boolean reachable =true;
        try {
            urlc = (HttpURLConnection) new URL(NetworkCheckAddress).openConnection();
            urlc.setConnectTimeout(NetworkCheckTimeOut);
            urlc.connect();
        } catch (IOException e) {
            reachable = false;
        }
        finally {
            // The connection is released even when connect failed; urlc stays null only if opening
            // failed before a connection object existed.
            if(urlc!=null)
                urlc.disconnect();
        }
        return reachable;
    }
    /**
     * ProxyType follows proxy(): 1 is HTTP, 2 is direct and 3 is SOCKS. The check passes when
     * ProxyCheckAddress can be connected to through that proxy within ProxyCheckTimeOut
     * milliseconds; an IOException gives false.
     */
    public boolean CheckProxy(int ProxyType, String ProxyAddress, int ProxyPort){
        HttpURLConnection urlc = null;
        boolean reachable =true;
        Proxy p = proxy(ProxyType,ProxyAddress,ProxyPort);
        try {
            urlc = (HttpURLConnection) new URL(ProxyCheckAddress).openConnection(p);
            urlc.setConnectTimeout(ProxyCheckTimeOut);
            urlc.connect();
        } catch (IOException e) {
            reachable = false;
        }
        finally {
            if(urlc!=null)
                urlc.disconnect();
        }
        return reachable;
    }
    /**
     * Maps a type number to a java.net.Proxy. For type 2 the address and port are ignored, and any
     * number other than 1, 2 or 3 returns null. Building the InetSocketAddress resolves the host
     * name and throws IllegalArgumentException for a port outside 0 to 65535.
     */
    static Proxy proxy(int Type, String Address , int Port){
        Proxy proxy = null;
        if(Type==1){
            proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(Address, Port));
        }else if(Type==2){
            proxy = Proxy.NO_PROXY;
        }else if(Type==3){
            proxy = new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(Address, Port));
        }
        return proxy;
    }
}
