/*
 * Only afterTextChanged does any work, so the filter runs once per edit with the box's complete
 * text; the other two callbacks are empty.
 */
package common;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.util.Consumer;

/**
 * Hands a search box's text to the screen's filter after every change.
 */
public final class SearchTextWatcher implements TextWatcher {
    private final Consumer<String> filter;

    public SearchTextWatcher(Consumer<String> filter) {
        this.filter = filter;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // String.valueOf copies the text into a String, so the filter never holds the live
        // Editable.
        filter.accept(String.valueOf(editable));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }
}
