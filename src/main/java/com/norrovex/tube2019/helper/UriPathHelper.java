package com.norrovex.tube2019.helper;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Resolves a picked image's Uri to a file path: a file Uri gives its own path, a content Uri the
 * MediaStore data column. Returns null when the path cannot be found.
 */
public final class UriPathHelper {
    public static final UriPathHelper instance = new UriPathHelper();

    public final String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Any other scheme, or a null one, gives null.
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor and tolerates a null one.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // A provider without a DATA column gives -1 here, and then null.
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception e) {
            // An unreadable provider leaves the path unknown.
        }
        return null;
    }

    private UriPathHelper() {
    }
}
