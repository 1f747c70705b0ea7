/*
 * Gives a registry module a no-op GlideBuilder hook for the deprecated registrar contract.
 */
package app.registry;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

public abstract class LegacyModuleBase extends RegistryModuleBase implements LegacyRegistrar {
  @Override
  public void registerComponents(Context context, GlideBuilder glide) {}
}
