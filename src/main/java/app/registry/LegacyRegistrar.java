/*
 * Deprecated contract for modules that register components against a GlideBuilder.
 */
package app.registry;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

@Deprecated
public interface LegacyRegistrar {
  void registerComponents(Context context, GlideBuilder glide);
}
