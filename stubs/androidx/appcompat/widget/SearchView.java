// Stand-in for the compatibility library's SearchView, on the framework's own.
package androidx.appcompat.widget;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;

public class SearchView extends android.widget.SearchView {
    public SearchView(Context context) {
        super(context);
    }

    /** Submits the suggestion at that row of the suggestions cursor as the query. */
    public void l(int position) {
        Cursor cursor = getSuggestionsAdapter().getCursor();
        if (cursor != null && cursor.moveToPosition(position)) {
            setQuery(cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)), true);
        }
    }
}
