package app.registry;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.LibraryGlideModule;

/**
 * registerComponents defaults to a no-op; subclasses override it to act on the registry.
 */
public abstract class RegistryModuleBase extends LibraryGlideModule {
  @Override
  public void registerComponents(
      Context context, Glide glide, Registry registry) {}
}
