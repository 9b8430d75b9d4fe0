package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A stand-in for the theartofdev image cropper's CropImageActivity (the cropper is not served):
 * without an interactive frame, it cuts the largest centred part of the source that has the asked
 * aspect ratio (the whole image when none is asked), saves it as a JPEG in the cache and returns
 * it as CropImage's result.
 */
public class CropImageActivity extends Activity {
    /**
     * Finishes inside onCreate without showing anything, unlike the library's activity, which
     * waits for the user to confirm or cancel.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        int[] ratio = getIntent().getIntArrayExtra(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        try {
            Uri cropped = crop(source, ratio);
            setResult(RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
                    new CropImage.ActivityResult(source, cropped)));
        } catch (Exception e) {
            // An unreadable source ends the screen as cancelled, as backing out of it would.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private Uri crop(Uri source, int[] ratio) throws Exception {
        if (source == null) throw new IllegalArgumentException("no image");
        Bitmap bitmap;
        InputStream in = getContentResolver().openInputStream(source);
        try {
            bitmap = BitmapFactory.decodeStream(in);
        } finally {
            if (in != null) in.close();
        }
        if (bitmap == null) throw new IllegalArgumentException("not an image: " + source);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (ratio != null && ratio.length == 2 && ratio[0] > 0 && ratio[1] > 0) {
            if ((long) width * ratio[1] > (long) height * ratio[0]) {
                width = (int) ((long) height * ratio[0] / ratio[1]);
            } else {
                height = (int) ((long) width * ratio[1] / ratio[0]);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                (bitmap.getHeight() - height) / 2, Math.max(1, width), Math.max(1, height));
        File out = File.createTempFile("cropped", ".jpg", getCacheDir());
        OutputStream stream = new FileOutputStream(out);
        try {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } finally {
            stream.close();
        }
        return Uri.fromFile(out);
    }
}
