/*
 * Turns a Uri into a file path. A file Uri gives its path directly, and any other Uri is queried
 * for the MediaStore DATA column, taking the first row.
 */
package com.txf.other_toolslibrary.tools;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class FileUtils {

    public static String getRealPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            // 解析不了就返回null
        }
        // Reached when the query returns no cursor, the cursor has no row, or the query throws.
        return null;
    }
}
