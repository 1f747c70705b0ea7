/*
 * Stateless Kotlin Function1 that viewBinding calls with the whitelist fragment's root view to
 * produce its EditListBinding.
 */
package com.ralnezo.callblocker.ui.fragments;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.EditListBinding;

import com.ralnezo.callblocker.R;

import common.ViewUtils;

import kotlin.jvm.functions.Function1;

/**
 * Binds the whitelist layout's root view into EditListBinding.
 */
public final class WhitelistFragment$Binder implements Function1<View, EditListBinding> {
    public static final WhitelistFragment$Binder INSTANCE = new WhitelistFragment$Binder();

    @Override
    public EditListBinding invoke(View view) {
        // The root must be a ConstraintLayout or the cast throws; a child id that is not found in
        // the tree yields null for that view.
        return new EditListBinding((ConstraintLayout) view,
                ViewUtils.findChildViewById(view, R.id.btnAddToWhitelist),
                ViewUtils.findChildViewById(view, R.id.etSearchWhitelist),
                ViewUtils.findChildViewById(view, R.id.rvWhitelist),
                ViewUtils.findChildViewById(view, R.id.tvWhitelistEmptyView));
    }
}
