/*
 * Shrinks a picked image into a JPEG copy stored in app storage. compressImage loads the bitmap
 * from the content Uri and resolves a file path through UriPathHelper. It then hands the bitmap to
 * resizeBitmap, which re-encodes it in memory and decodes it again with a sample size from
 * calculateInSampleSize. The result is written at quality 70, and the method returns the path to
 * use. Failures raise a toast through ImageLoadErrorToast instead of throwing.
 */
package com.norrovex.tube2019.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import kotlin.jvm.internal.Intrinsics;

public final class ImageCompressor {
    public static final ImageCompressor instance = new ImageCompressor();
    private static final String TAG = ImageCompressor.class.getSimpleName();

    /**
     * Returns the Uri's own path when UriPathHelper gives no file path; otherwise it returns a new
     * JPEG in the app's external Pictures folder named after the source file.
     */
    public final String compressImage(final Activity context, final Uri imageFilePath, final int left, final int top) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(imageFilePath, "imageFilePath");
        // This is the placeholder result: if an exception occurs before the target file is chosen,
        // the returned path is the absolute form of this empty-named File.
        File file = new File("");
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), imageFilePath);
            Intrinsics.checkExpressionValueIsNotNull(bitmap, "MediaStore.Images.Media.\u2026tResolver, imageFilePath)");
            String path = UriPathHelper.instance.getPath(context, imageFilePath);
            // Without a resolvable file path there is no name for the copy, so the Uri's path is
            // returned untouched.
            if (TextUtils.isEmpty(path)) {
                return imageFilePath.getPath();
            }
            File original = new File(path);
            Log.d(TAG, "compressImage: before compress:" + original.length());
            // The output keeps the source file's name in the app-specific pictures directory, and
            // an existing file with that name is deleted first.
            file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), new File(path).getName());
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream stream = new FileOutputStream(file);
            // top is passed as the required width and left as the required height; the result is
            // written at JPEG quality 70.
            resizeBitmap(bitmap, top, left).compress(Bitmap.CompressFormat.JPEG, 70, stream);
            stream.flush();
            Log.d(TAG, "compressImage: after compress:" + file.length());
            stream.close();
        } catch (Exception e) {
            // runOnUiThread shows the toast on the UI thread whether or not this code runs there.
            context.runOnUiThread(new ImageLoadErrorToast(context));
        }
        return file.getAbsolutePath();
    }

    /**
     * Round-trips the bitmap through an in-memory JPEG at quality 95 so it can be decoded again
     * with BitmapFactory sampling; if that first compress throws, the input bitmap is returned
     * unchanged.
     */
    private final Bitmap resizeBitmap(Bitmap bitmap, int reqWidth, int reqHeight) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, stream);
        } catch (Exception e) {
            return bitmap;
        }
        byte[] byteArray = stream.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode pass reads only the dimensions into options.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        // The second pass decodes the pixels, subsampled by inSampleSize.
        bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
        Intrinsics.checkExpressionValueIsNotNull(bitmap, "BitmapFactory.decodeByte\u2026 byteArray.size, options)");
        return bitmap;
    }

    // Scales by the ratio of the shorter side; 1 when the image already fits.
    private final int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        // For example, a 4000x3000 image with 1000x1000 requested has width greater than height,
        // so the result is round(3000/1000) = 3; BitmapFactory uses powers of two, so decoding
        // then samples by 2. An 800x600 image already fits and gives 1.
        return outHeight <= reqHeight && outWidth <= reqWidth ? 1
                : outWidth > outHeight ? Math.round((float) outHeight / reqHeight) : Math.round((float) outWidth / reqWidth);
    }

    private ImageCompressor() {
    }
}
