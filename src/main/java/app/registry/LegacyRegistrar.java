package app.registry;

import android.content.Context;

import com.bumptech.glide.c_2;

/**
 * Deprecated; LegacyModuleBase supplies a no-op implementation of this method.
 */
@Deprecated
public interface LegacyRegistrar {
  void registerComponents(Context context, c_2 glide);
}
