package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector (the served 2.7 brings its own picker screens and a newer AppCompat
 * than the app's): starts the system image picker for a request code and reads the picked images
 * back from its result as files.
 */
public final class PictureSelector {
    private static Context appContext;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Opens the gallery for the given mime type; the picker is set up on the returned model. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    /** The picked images of a picker result; a content uri is copied to a cache file first. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<LocalMedia> result = new ArrayList<>();
        for (Uri uri : uris) {
            String path = "file".equals(uri.getScheme()) ? uri.getPath() : copyToCache(uri);
            if (path != null) {
                result.add(new LocalMedia(path));
            }
        }
        return result;
    }

    private static String copyToCache(Uri uri) {
        File file = new File(appContext.getCacheDir(), "picked_" + System.nanoTime() + ".jpg");
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | NullPointerException e) {
            return null;
        }
    }
}
