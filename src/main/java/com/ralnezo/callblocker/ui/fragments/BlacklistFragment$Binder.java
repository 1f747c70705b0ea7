/*
 * Binds the blacklist screen's layout into a FragmentBlacklistBinding by finding its four required
 * child views by ID under the root. Lookups are chained so the first null stops the chain, and id
 * records the last ID tried so the thrown message names the missing view. BlacklistFragment's
 * binding delegate uses the shared INSTANCE.
 */
package com.ralnezo.callblocker.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnezo.callblocker.R;
import com.google.android.material.button.MaterialButton;

import common.ViewUtils;

import app.ui.binding.FragmentBlacklistBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class BlacklistFragment$Binder extends FunctionReferenceImpl implements Function1 {

    public static final BlacklistFragment$Binder INSTANCE = new BlacklistFragment$Binder();

    public BlacklistFragment$Binder() {
        super(1, FragmentBlacklistBinding.class, "bind", "bind(Landroid/view/View;)Lcom/ralnezo/callblocker/databinding/FragmentBlacklistBinding;", 0);
    }

    @Override
    public Object invoke(Object p0) {
        int id;
        View view = (View) p0;
        id = R.id.btnAddToBlacklist;
        MaterialButton materialButton = (MaterialButton) ViewUtils.findChildViewById(view, R.id.btnAddToBlacklist);
        if (materialButton != null) {
            id = R.id.etSearchBlacklist;
            AppCompatEditText appCompatEditText = (AppCompatEditText) ViewUtils.findChildViewById(view, R.id.etSearchBlacklist);
            if (appCompatEditText != null) {
                id = R.id.rvBlacklist;
                RecyclerView recyclerView = (RecyclerView) ViewUtils.findChildViewById(view, R.id.rvBlacklist);
                if (recyclerView != null) {
                    id = R.id.tvBlacklistEmptyView;
                    TextView textView = (TextView) ViewUtils.findChildViewById(view, R.id.tvBlacklistEmptyView);
                    if (textView != null) {
                        // The root is cast to ConstraintLayout, so the layout's top-level element
                        // must be one; any other type throws ClassCastException here.
                        return new FragmentBlacklistBinding((ConstraintLayout) view, materialButton, appCompatEditText, recyclerView, textView);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name makes the message name, for
        // example, rvBlacklist instead of a bare integer.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
