/*
 * A Runnable that shows a short toast (length 0) with the image-loading error string on the given
 * activity; ImageCompressor posts it when compression fails.
 */
package com.norrovex.tube2019.helper;

import android.app.Activity;
import android.widget.Toast;

import com.norrovex.tube2019.R;

final class ImageLoadErrorToast implements Runnable {
    final Activity activity;

    @Override
    public final void run() {
        Toast.makeText(this.activity, R.string.image_loading_error, 0).show();
    }

    ImageLoadErrorToast(final Activity activity) {
        this.activity = activity;
    }
}
