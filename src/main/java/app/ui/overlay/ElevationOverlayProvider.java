/*
 * Tints a surface color for a given elevation, using theme attributes read once at construction:
 * the overlay switch, the overlay color, the surface color and the display density. Only colors
 * that equal the surface color once alpha is ignored are tinted. The tint's opacity grows
 * logarithmically with elevation, and the original alpha is put back afterwards.
 */
package app.ui.overlay;

import android.content.Context;
import android.graphics.Color;

import com.google.android.material.resources.MaterialAttributes;

import androidx.core.graphics.ColorUtils;

import view.ViewUtils;

import com.ralnezo.callblocker.R;

public class ElevationOverlayProvider {
  private static final float TOP_SURFACE_ALPHA = 2f;
  private static final float LIGHT_SURFACE_ALPHA = 4.5f;

  public final boolean enabled;
  public final int overlayColor;
  public final int surfaceColor;
  public final float displayDensity;

  public ElevationOverlayProvider(Context context) {
    this.enabled =
        MaterialAttributes.resolveBoolean(
            context,
                R.attr.elevationOverlayEnabled,
            false);
    this.overlayColor =
        ViewUtils.getColor(
            context,
                R.attr.elevationOverlayColor,
            0);
    this.surfaceColor =
        ViewUtils.getColor(
            context,
                R.attr.colorSurface,
            0);
    this.displayDensity = context.getResources().getDisplayMetrics().density;
  }

  public int compositeOverlayWithElevation(int originalColor, float elevation) {
    // The input's alpha is forced to 255 before the comparison, so a translucent copy of the
    // surface color still counts as the surface.
    if (!enabled || (ColorUtils.setAlphaComponent(originalColor, 255) != surfaceColor)) {
      return originalColor;
    }

    // Overlay opacity grows with the logarithm of the elevation in dp, capped at full opacity.
    float rawOpacity;
    // No overlay when the density or the elevation is not positive.
    if (displayDensity <= 0 || elevation <= 0) {
      rawOpacity = 0;
    } else {
      // For example, 8 px at density 2 is 4 dp, giving 2 + 4.5 * ln(5) ≈ 9.24, which becomes a
      // fraction of about 0.092 below.
      rawOpacity = (TOP_SURFACE_ALPHA + (LIGHT_SURFACE_ALPHA * (float) Math.log1p(elevation / displayDensity)));
    }
    // Dividing by 100 turns a percentage into a fraction, and Math.min caps it at 1, which is
    // reached only when rawOpacity passes 100.
    float elevationOverlayAlphaFraction = Math.min(rawOpacity / 100f, 1f);

    int alphaMultipliedOriginalColor = ColorUtils.setAlphaComponent(originalColor, 255);
    int elevationOverlayComposited =
        ViewUtils.layer(alphaMultipliedOriginalColor, overlayColor, elevationOverlayAlphaFraction);
    int originalAlpha = Color.alpha(originalColor);

    return ColorUtils.setAlphaComponent(elevationOverlayComposited, originalAlpha);
  }
}
