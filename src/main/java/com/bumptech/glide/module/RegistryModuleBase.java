package com.bumptech.glide.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * registerComponents defaults to a no-op; subclasses override it to act on the registry.
 */
public abstract class RegistryModuleBase implements RegistersComponents {
  @Override
  public void registerComponents(
      Context context, Glide glide, Registry registry) {}
}
