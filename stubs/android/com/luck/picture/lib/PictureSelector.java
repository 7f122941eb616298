// Stand-in for PictureSelector 2.x: picks an image with the system picker and gives its file path.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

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

    /** Only images (PictureMimeType.ofImage()) are asked for. */
    public PictureSelector openGallery(int mimeType) {
        return this;
    }

    /** The system picker gives a single image, as PictureConfig.SINGLE asks. */
    public PictureSelector selectionMode(int mode) {
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        Uri uri = data == null ? null : data.getData();
        if (uri != null) {
            result.add(new LocalMedia(pathOf(uri)));
        }
        return result;
    }

    /** A content Uri is copied into the cache dir, so the upload can read it as a file. */
    private static String pathOf(Uri uri) {
        if (!"content".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try {
            File file = File.createTempFile("picture", null, appContext.getCacheDir());
            try (Source in = Okio.source(appContext.getContentResolver().openInputStream(uri));
                 BufferedSink out = Okio.buffer(Okio.sink(file))) {
                out.writeAll(in);
            }
            return file.getPath();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
