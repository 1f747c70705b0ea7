/*
 * Supplies the given activity's default ViewModel factory whenever the lazy for AddListActivity's
 * blacklist view model needs one to build that view model.
 */
package com.ralnezo.callblocker.ui.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultFactoryTwo extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        return factory;
    }

    public DefaultFactoryTwo(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
