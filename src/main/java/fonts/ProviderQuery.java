/*
 * Queries a content Uri into a Cursor and closes when done.
 */
package fonts;

import android.database.Cursor;
import android.net.Uri;

public interface ProviderQuery {
    Cursor query2(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
