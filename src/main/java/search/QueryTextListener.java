package search;

import androidx.appcompat.widget.SearchView;

/**
 * A SearchView listener that only needs to hear about the text: both callbacks report the event
 * as unhandled, so the SearchView keeps its default behaviour (closing the keyboard on submit).
 */
public interface QueryTextListener extends SearchView.OnQueryTextListener {
    void onQueryTextChanged(String newText);

    void onQueryTextSubmitted(String query);

    @Override
    default boolean onQueryTextChange(String newText) {
        onQueryTextChanged(newText);
        return false;
    }

    @Override
    default boolean onQueryTextSubmit(String query) {
        onQueryTextSubmitted(query);
        return false;
    }
}
