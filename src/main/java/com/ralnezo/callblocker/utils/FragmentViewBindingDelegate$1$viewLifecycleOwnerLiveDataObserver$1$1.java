package com.ralnezo.callblocker.utils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Drops the delegate's binding when the fragment's view lifecycle it observes is destroyed.
 */
public final class FragmentViewBindingDelegate$1$viewLifecycleOwnerLiveDataObserver$1$1 implements DefaultLifecycleObserver {
    public final FragmentViewBindingDelegate delegate;

    public FragmentViewBindingDelegate$1$viewLifecycleOwnerLiveDataObserver$1$1(FragmentViewBindingDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // The next read builds a fresh binding from the new view instead of returning views of the
        // destroyed one.
        delegate.binding = null;
    }
}
