/*
 * Returns the fragment it was built with, unchanged, on each invoke; BlacklistFragment uses it as
 * the owner whose ViewModelStore holds its view model.
 */
package com.ralnezo.callblocker.ui.fragments;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BlacklistFragment$OwnerProducer extends Lambda implements Function0 {
    public final Fragment $this_activityViewModels;

    @Override
    public Object invoke() {
        return this.$this_activityViewModels;
    }

    public BlacklistFragment$OwnerProducer(Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }
}
