/*
 * Exercises the utility class on file names, MIME types, thumbnails, URI kinds, URL parts, sizes
 * and encoding, then on network state and reachability. A 40 by 20 PNG in a fresh temporary folder
 * gives the file checks a real image. Network state comes from Robolectric's ConnectivityManager
 * and WifiManager shadows. Reachability is checked against a MockWebServer on localhost and
 * against a port where nothing listens.
 */
package ir.sylavio.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;

import com.tamic.novate.util.NetworkUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ServerSocket;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Amir_RetrofitUtils, with Robolectric's connectivity and local servers. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();
    private final BA ba = new BA(context, this);
    private final Amir_Utils utils = new Amir_Utils();

    /**
     * Binds port 0 so the system picks a free port, then closes the socket; nothing listens there
     * afterwards, so connections to it fail.
     */
    private static int closedPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Test
    public void filesUrlsAndSizes() throws Exception {
        String dir = folder.getRoot().getPath();
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "photo.png"));
        String photo = Uri.fromFile(new File(dir, "photo.png")).toString();
        // Keeps the last path segment and drops the query.
        assertEquals("file.zip", utils.getFileNameWithURL("https://rooze.invalid/dl/file.zip?x=1"));
        assertEquals("image/png", utils.getMimeTypeFromFile(dir, "photo.png"));
        assertNull(utils.getMimeTypeFromFile(dir, "notes.unknownext"));
        assertEquals("image/jpeg", utils.getMimeTypeFromUri(ba, "file:///sdcard/a.jpg"));
        assertNull(utils.getMediaType(ba, dir, "photo.png"));
        // The thumbnail is a square of the requested side, so the 40 by 20 image becomes 10 by 10.
        Bitmap fromFile = utils.getThumbnailFromFile(ba, dir, "photo.png", 10);
        assertEquals(10, fromFile.getWidth());
        assertEquals(10, fromFile.getHeight());
        assertEquals(12, utils.getThumbnailFromUri(ba, photo, 12).getWidth());
        // The given MIME type decides the result: "video/mp4" gives null for the same PNG.
        assertEquals(8, utils.getThumbnailFromUri2(ba, photo, "image/png", 8).getHeight());
        assertNull(utils.getThumbnailFromUri2(ba, photo, "video/mp4", 8));

        assertTrue(utils.isDownloadsDocument("content://com.android.providers.downloads.documents/document/1"));
        assertTrue(utils.isExternalStorageDocument("content://com.android.externalstorage.documents/document/p"));
        assertTrue(utils.isGooglePhotosUri("content://com.google.android.apps.photos.content/x"));
        assertTrue(utils.isMediaDocument("content://com.android.providers.media.documents/document/image:1"));
        // The plain media authority counts; the media documents provider does not.
        assertTrue(utils.isMediaUri("content://media/external/images/media/1"));
        assertFalse(utils.isMediaUri("content://com.android.providers.media.documents/document/image:1"));
        assertTrue(utils.isLocal("/sdcard/a.txt"));
        assertFalse(utils.isLocal("https://rooze.invalid/a"));

        assertTrue(utils.getisHttps("https://rooze.invalid/"));
        assertFalse(utils.getisHttps("http://rooze.invalid/"));
        assertEquals(443, utils.getUrlPort("https://rooze.invalid/"));
        assertEquals(8080, utils.getUrlPort("http://rooze.invalid:8080/"));
        // Units step by 1024, with at most one decimal and no trailing .0: 1000 bytes is about
        // 0.98KB, shown as "1KB".
        assertEquals("1KB", utils.getReadableFileSize(1000));
        assertEquals("1.5KB", utils.getReadableFileSize(1536));
        assertEquals("3MB", utils.getReadableFileSize(3 * 1024 * 1024));
        // 1536*1024*1024 is 1,610,612,736, which is still within int.
        assertEquals("1.5GB", utils.getReadableFileSize(1536 * 1024 * 1024));
        // A space becomes +, & becomes %26 and the non-ASCII letter becomes its two UTF-8 bytes.
        assertEquals("a+b%26c%D8%B1", utils.URLEncoder("a b&cر", "UTF-8"));
        assertEquals("a b&cر", utils.URLDecoder("a+b%26c%D8%B1", "UTF-8"));
        assertThrows(UnsupportedEncodingException.class, () -> utils.URLEncoder("a", "no-such-charset"));
        assertFalse(utils.getLocalIpAddress().startsWith("127."));
    }

    @Test
    public void networkStateFollowsTheActiveNetwork() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Whether Wi-Fi is enabled follows WifiManager alone, apart from the active network set on
        // ConnectivityManager below.
        wifi.setWifiEnabled(false);
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse());
            server.start();
            // This field is static, so the address stays in effect for later calls until it is
            // reassigned.
            NetworkUtil.checkAddress = server.url("/").toString();
            assertTrue(Amir_Utils.isNetworkAvailable(ba));
            // With Robolectric's default active network the test expects 3G and not Wi-Fi.
            assertTrue(Amir_Utils.is3G(ba));
            assertFalse(Amir_Utils.isWifi(ba));
            assertFalse(Amir_Utils.isWifiEnabled(ba));
            // State 1: there is an active network and the check address answers.
            assertEquals(1, utils.getNetState(ba));
        }
        NetworkUtil.checkAddress = "http://localhost:" + closedPort() + "/";
        // State 2: there is an active network, but nothing listens at the check address.
        assertEquals(2, utils.getNetState(ba));

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(Amir_Utils.isWifi(ba));
        assertFalse(Amir_Utils.is3G(ba));
        assertFalse(Amir_Utils.is2G(ba));
        // An EDGE subtype on a mobile network counts as 2G.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, true, NetworkInfo.State.CONNECTED));
        assertTrue(Amir_Utils.is2G(ba));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        // State 3: the active network is disconnected.
        assertEquals(3, utils.getNetState(ba));
        assertFalse(Amir_Utils.isWifiEnabled(ba));

        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(Amir_Utils.isNetworkAvailable(ba));
        // State 4: there is no active network at all.
        assertEquals(4, utils.getNetState(ba));
        assertFalse(Amir_Utils.isWifi(ba));
        // Enabling Wi-Fi turns isWifiEnabled true even with no active network.
        wifi.setWifiEnabled(true);
        assertTrue(Amir_Utils.isWifiEnabled(ba));
    }

    @Test
    public void checksReachLocalServersAndProxies() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.start();
            // CheckNetwork and CheckProxy take their addresses from these instance fields, not
            // from NetworkUtil.checkAddress.
            utils.NetworkCheckAddress = server.url("/").toString();
            utils.ProxyCheckAddress = "http://rooze.invalid/";
            assertTrue(utils.CheckNetwork());
            // The .invalid name never resolves, so this check passes only by way of the proxy at
            // the server's port.
            assertTrue(utils.CheckProxy(1, "localhost", server.getPort()));
            utils.ProxyCheckAddress = server.url("/").toString();
            // With type 2 and port 1, the check is still expected to pass when the check address
            // is the server itself.
            assertTrue(utils.CheckProxy(2, "localhost", 1));
        }
        // With the server closed, a port with no listener makes both checks fail.
        int closed = closedPort();
        utils.NetworkCheckAddress = "http://localhost:" + closed + "/";
        assertFalse(utils.CheckNetwork());
        assertFalse(utils.CheckProxy(1, "localhost", closed));
    }
}
