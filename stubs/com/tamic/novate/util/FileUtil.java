/*
 * Stand-in for Novate's file helpers (com.tamic.novate.util), not served by any registry: file names
 * and MIME types, image thumbnails and the kinds of Android content URIs.
 */
package com.tamic.novate.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class FileUtil {

    public static String getFileNameWithURL(String url) {
        return Uri.parse(url).getLastPathSegment();
    }

    /** The MIME type of the file's extension, or null when it has none that is known. */
    public static String getMimeType(File file) {
        String name = file.getName();
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
    }

    /** A content URI asks its provider; any other URI goes by its extension. */
    public static String getMimeType(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            return context.getContentResolver().getType(uri);
        }
        return getMimeType(new File(uri.getPath()));
    }

    public static Bitmap getThumbnail(Context context, File file, int size) {
        return thumbnail(BitmapFactory.decodeFile(file.getPath()), size);
    }

    public static Bitmap getThumbnail(Context context, Uri uri, int size) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return thumbnail(BitmapFactory.decodeStream(in), size);
        } catch (IOException e) {
            return null;
        }
    }

    /** Only images have a thumbnail here; other types give null. */
    public static Bitmap getThumbnail(Context context, Uri uri, String mimeType, int size) {
        return mimeType != null && mimeType.startsWith("image/") ? getThumbnail(context, uri, size) : null;
    }

    private static Bitmap thumbnail(Bitmap image, int size) {
        return image == null ? null : ThumbnailUtils.extractThumbnail(image, size, size);
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaUri(Uri uri) {
        return MediaStore.AUTHORITY.equals(uri.getAuthority());
    }

    /** Anything but an http or https address. */
    public static boolean isLocal(String url) {
        String scheme = Uri.parse(url).getScheme();
        return !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme);
    }
}
