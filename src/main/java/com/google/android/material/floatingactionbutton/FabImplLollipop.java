/*
 * Drives a floating action button's elevation through the platform elevation and translationZ
 * properties. On API 21 exactly, onDrawableStateChanged sets both directly from the enabled,
 * pressed, focused and hovered state, and onElevationsChanged only asks the view to refresh that
 * state. On any other version onElevationsChanged installs a StateListAnimator built from
 * createElevationAnimator sets. Shadow padding depends on the delegate's compat-padding flag and
 * the accessibility bounds check, and shouldAddPadding is true in the same cases where getPadding
 * leaves a nonzero rect.
 */
package com.google.android.material.floatingactionbutton;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.google.android.material.shadow.ShadowViewDelegate;

import java.util.ArrayList;
import java.util.List;

public class FabImplLollipop extends FloatingActionButtonImpl {
  public FabImplLollipop(FloatingActionButton view, ShadowViewDelegate shadowViewDelegate) {
    super(view, shadowViewDelegate);
  }

  /**
   * Reads the view's platform elevation, so it reports what is applied, not the stored field.
   */
  @Override
  public float getElevation() {
    return view.getElevation();
  }

  @Override
  public void onDrawableStateChanged(int[] state) {
    // On API 21 elevation and translation are applied directly instead of through a StateListAnimator.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
      // The branches go by priority: pressed before focused or hovered, then zero; a disabled view
      // loses both elevation and translationZ.
      if (view.isEnabled()) {
        view.setElevation(elevation);
        if (view.isPressed()) {
          view.setTranslationZ(pressedTranslationZ);
        } else if (view.isFocused() || view.isHovered()) {
          view.setTranslationZ(hoveredFocusedTranslationZ);
        } else {
          view.setTranslationZ(0f);
        }
      } else {
        view.setElevation(0f);
        view.setTranslationZ(0f);
      }
    }
  }

  @Override
  public void onElevationsChanged(float elevation, float pressedTranslationZ, float hoveredFocusedTranslationZ) {
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
      // On API 21 no animator is installed, so refreshing the drawable state is what reapplies the
      // stored elevations.
      view.refreshDrawableState();
    } else {
      StateListAnimator stateListAnimator = new StateListAnimator();
      stateListAnimator.addState(
          PRESSED_ENABLED_STATE_SET, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
      stateListAnimator.addState(
          HOVERED_FOCUSED_ENABLED_STATE_SET,
          createElevationAnimator(elevation, pressedTranslationZ));
      stateListAnimator.addState(
          FOCUSED_ENABLED_STATE_SET,
          createElevationAnimator(elevation, pressedTranslationZ));
      stateListAnimator.addState(
          HOVERED_ENABLED_STATE_SET,
          createElevationAnimator(elevation, pressedTranslationZ));

      // The plain enabled state plays its steps in sequence: elevation jumps at once, then
      // translationZ settles to zero over 100 ms.
      AnimatorSet set = new AnimatorSet();
      List<Animator> animators = new ArrayList<>();
      animators.add(ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0));

      // On API 22 to 24 an extra 100 ms step first holds translationZ at its current value before
      // the drop to zero.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
        animators.add(
            ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, view.getTranslationZ())
                .setDuration(100));
      }

      animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, 0f).setDuration(100));

      set.playSequentially(animators.toArray((new Animator[0])));
      set.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);

      stateListAnimator.addState(ENABLED_STATE_SET, set);

      // EMPTY_STATE_SET matches any state, so it must be added last; it catches the disabled case
      // and brings both values to zero.
      stateListAnimator.addState(EMPTY_STATE_SET, createElevationAnimator(0f, 0f));

      view.setStateListAnimator(stateListAnimator);
    }

    if (shouldAddPadding()) {
      updatePadding();
      throw null;
    }
  }

  @Override
  public void jumpDrawableToCurrentState() {}

  @Override
  public void onCompatShadowChanged() {
    updatePadding();
    throw null;
  }

  @Override
  public void setRippleColor(ColorStateList list) {}

  @Override
  public void updateFromViewRotation() {}

  @Override
  public void getPadding(Rect rect) {
    if (shadowViewDelegate.isCompatPaddingEnabled()) {
      super.getPadding(rect);
    } else if (!shouldExpandBoundsForA11y()) {
      // The inset is half the size dimension, negated; a size of 56 gives -28 on every side.
      int minOffset = (0 - view.getSizeDimension()) / 2;
      rect.set(minOffset, minOffset, minOffset, minOffset);
    } else {
      rect.set(0, 0, 0, 0);
    }
  }

  @Override
  public boolean shouldAddPadding() {
    return shadowViewDelegate.isCompatPaddingEnabled() || !shouldExpandBoundsForA11y();
  }

  /**
   * Builds one set per state: elevation jumps with zero duration while translationZ moves over 100
   * ms beside it, both under the shared interpolator.
   */
  public final Animator createElevationAnimator(
      float elevation, float translationZ) {
    AnimatorSet set = new AnimatorSet();

    Animator elevationAnimator = ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0);
    Animator translationZAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, translationZ).setDuration(100);

    set.play(elevationAnimator).with(translationZAnimator);
    set.setInterpolator(FloatingActionButtonImpl.ELEVATION_ANIM_INTERPOLATOR);

    return set;
  }
}
