/*
 * Turns the history layout's root view into a SearchBinding holding the search input, the history
 * list and the empty-state view, each looked up by id.
 */
package com.ralnezo.callblocker.ui.fragments;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.SearchBinding;

import com.ralnezo.callblocker.R;

import common.ViewUtils;

import kotlin.jvm.functions.Function1;

/**
 * Binds the history layout's root view into SearchBinding.
 */
public final class HistoryFragment$Binder implements Function1<View, SearchBinding> {
    /**
     * One shared stateless instance serves every call.
     */
    public static final HistoryFragment$Binder INSTANCE = new HistoryFragment$Binder();

    @Override
    public SearchBinding invoke(View view) {
        // The root must be a ConstraintLayout, or the cast throws ClassCastException.
        return new SearchBinding((ConstraintLayout) view,
                ViewUtils.findChildViewById(view, R.id.searchInput),
                ViewUtils.findChildViewById(view, R.id.rvHistory),
                ViewUtils.findChildViewById(view, R.id.tvHistoryEmptyView));
    }
}
