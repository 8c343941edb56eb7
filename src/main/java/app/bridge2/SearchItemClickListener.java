/*
 * Handles a tap on a list row by passing only its position to the stored SearchView's l method;
 * the tapped view and row id are not used.
 */
package app.bridge2;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

public final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    public final SearchView searchView;

    public SearchItemClickListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        this.searchView.l(position);
    }
}
