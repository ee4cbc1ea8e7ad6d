/*
 * Writes a bitmap as a PNG entry in the shared images collection of MediaStore and reports the new
 * content uri, or null on failure, to a single listener. The constructor starts the thread and
 * builds handler on its looper, so handler is usable as soon as construction returns.
 * saveToGallery and shareImage run the insert on whichever thread calls them; only the listener
 * call goes through mainHandler to the main looper.
 */
package com.syravex.vision.barcode.qrgenerator;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.OutputStream;

import unnamed.ImageSaveListener;
import unnamed.Logger;

/**
 * Writes code images to the media store on its own looper thread (post work to handler) and tells
 * the listener the saved image's uri, or null, on the main thread.
 */
public class SaveImageHandlerThread extends HandlerThread {
    public final Handler handler;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public ImageSaveListener listener;

    public SaveImageHandlerThread() {
        super("SaveImageHandlerThread");
        // start must come before getLooper, because getLooper only returns the looper of a thread
        // that is already running.
        start();
        handler = new Handler(getLooper());
    }

    public void saveToGallery(Context context, Bitmap bitmap, String name) {
        deliver(insertImage(context, bitmap, name));
    }

    public void shareImage(Context context, Bitmap bitmap) {
        // A millisecond timestamp keeps successive share files from taking the same display name.
        deliver(insertImage(context, bitmap, "qr_code_share_" + System.currentTimeMillis()));
    }

    public static Uri insertImage(Context context, Bitmap bitmap, String name) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        // The ".png" suffix is added here, so callers pass a name without an extension.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = null;
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        } catch (Exception e) {
            Logger.INSTANCE.error(e);
            // Any exception, whether from the insert or from the write, becomes a null uri for the
            // listener.
            uri = null;
        }
        return uri;
    }

    public void deliver(Uri uri) {
        // The listener is read on the main thread at delivery time. A listener cleared in the
        // meantime means the uri is dropped.
        mainHandler.post(() -> {
            // The fragment drops the listener when it is destroyed.
            if (listener != null) {
                listener.onImageSaved(uri);
            }
        });
    }
}
