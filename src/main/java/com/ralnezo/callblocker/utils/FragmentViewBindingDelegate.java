/*
 * getValue builds the binding once from the fragment's view with viewBindingFactory and caches it
 * in binding until it is cleared. The constructor hooks the fragment's own lifecycle so that,
 * between its onCreate and onDestroy, one observer follows getViewLifecycleOwnerLiveData. binding
 * is set to null by FragmentViewBindingDelegate$1$viewLifecycleOwnerLiveDataObserver$1$1 when the
 * lifecycle it watches is destroyed.
 */
package com.ralnezo.callblocker.utils;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import app.navigation.ListenerAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * Serves a fragment's view binding, made from its view on first use and dropped when the view is
 * destroyed, so a new view gets a new binding.
 */
public final class FragmentViewBindingDelegate implements ReadOnlyProperty<Fragment, ViewBinding> {
    public final Fragment fragment;
    public final Function1 viewBindingFactory;
    public ViewBinding binding;

    public FragmentViewBindingDelegate(Fragment fragment, Function1 viewBindingFactory) {
        this.fragment = fragment;
        this.viewBindingFactory = viewBindingFactory;
        // One instance, so onDestroy removes the same observer that onCreate added; an
        // observeForever observer stays until it is removed.
        ListenerAdapter viewLifecycleOwnerLiveDataObserver = new ListenerAdapter(this);
        fragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {
                fragment.getViewLifecycleOwnerLiveData().observeForever(viewLifecycleOwnerLiveDataObserver);
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                fragment.getViewLifecycleOwnerLiveData().removeObserver(viewLifecycleOwnerLiveDataObserver);
            }
        });
    }

    @Override
    public ViewBinding getValue(Fragment thisRef, KProperty<?> property) {
        if (binding != null) {
            return binding;
        }
        Lifecycle lifecycle = fragment.getViewLifecycleOwner().getLifecycle();
        // DESTROYED is the only state below INITIALIZED, so this throws just for a destroyed view.
        if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw new IllegalStateException("Should not attempt to get bindings when Fragment views are destroyed.");
        }
        // getViewLifecycleOwner above has already thrown if the fragment has no view.
        binding = (ViewBinding) viewBindingFactory.invoke(thisRef.requireView());
        return binding;
    }
}
