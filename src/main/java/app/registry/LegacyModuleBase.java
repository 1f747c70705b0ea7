package app.registry;

import android.content.Context;

import com.bumptech.glide.c_2;

/**
 * Subclasses inherit a no-op registerComponents and override it only when needed.
 */
public abstract class LegacyModuleBase extends RegistryModuleBase implements LegacyRegistrar {
  @Override
  public void registerComponents(Context context, c_2 glide) {}
}
