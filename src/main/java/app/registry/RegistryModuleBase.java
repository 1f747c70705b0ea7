package app.registry;

import android.content.Context;

import com.bumptech.glide.b_2;
import com.bumptech.glide.g_2;

/**
 * registerModules defaults to a no-op; subclasses override it to act on the registry.
 */
public abstract class RegistryModuleBase implements ModuleComponent {
  @Override
  public void registerModules(
      Context context, b_2 glide, g_2 registry) {}
}
