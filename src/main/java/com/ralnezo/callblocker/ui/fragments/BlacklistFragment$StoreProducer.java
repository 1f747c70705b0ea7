/*
 * Yields a ViewModelStore by invoking the given owner producer and asking the returned owner for
 * its store. The producer is called on every invoke, so the result follows whatever owner it
 * currently returns.
 */
package com.ralnezo.callblocker.ui.fragments;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BlacklistFragment$StoreProducer extends Lambda implements Function0 {
    public final Function0 $ownerProducer;

    @Override
    public Object invoke() {
        ViewModelStoreOwner store = (ViewModelStoreOwner) this.$ownerProducer.invoke();
        ViewModelStore viewModelStore = store.getViewModelStore();
        return viewModelStore;
    }

    public BlacklistFragment$StoreProducer(Function0 ownerProducer) {
        super(0);
        this.$ownerProducer = ownerProducer;
    }
}
