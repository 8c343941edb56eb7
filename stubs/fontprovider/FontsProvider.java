// Stand-in for the system's font provider: answers a "query = ?" selection with one row for the
// requested font, read from the query, e.g. "name=Sans&weight=700&italic=1".
package fontprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public final class FontsProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Uri query = Uri.parse("font://query?" + selectionArgs[0]);
        String weight = query.getQueryParameter("weight");
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "file_id", "font_weight", "font_italic", "result_code"});
        cursor.addRow(new Object[]{1, query.getQueryParameter("name").hashCode(), weight == null ? 400 : Integer.parseInt(weight),
                "1".equals(query.getQueryParameter("italic")) ? 1 : 0, 0});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
