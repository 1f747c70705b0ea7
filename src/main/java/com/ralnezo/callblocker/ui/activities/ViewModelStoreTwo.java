/*
 * Hands ViewModelLazy the given activity's own ViewModelStore, so AddListActivity's blacklist view
 * model is kept in that store and lives as long as the activity's store.
 */
package com.ralnezo.callblocker.ui.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreTwo extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        ViewModelStore store = this.activity.getViewModelStore();
        return store;
    }

    public ViewModelStoreTwo(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
