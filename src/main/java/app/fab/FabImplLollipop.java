package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.d_2;

import shadow.ShadowDelegate;

import java.util.ArrayList;
import java.util.List;

public class FabImplLollipop extends d_2 {
  public FabImplLollipop(FloatingActionButton view, ShadowDelegate shadowViewDelegate) {
    super(view, shadowViewDelegate);
  }

  @Override
  public float c() {
    return s.getElevation();
  }

  @Override
  public void i(int[] state) {
    // On API 21 elevation and translation are applied directly instead of through a StateListAnimator.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
      if (s.isEnabled()) {
        s.setElevation(d);
        // Pressed is checked first, so it wins over focused or hovered.
        if (s.isPressed()) {
          s.setTranslationZ(f);
        } else if (s.isFocused() || s.isHovered()) {
          s.setTranslationZ(e);
        } else {
          s.setTranslationZ(0f);
        }
      } else {
        // A disabled button drops both elevation and translationZ to zero.
        s.setElevation(0f);
        s.setTranslationZ(0f);
      }
    }
  }

  @Override
  public void j(float elevation, float pressedTranslationZ, float hoveredFocusedTranslationZ) {
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
      s.refreshDrawableState();
    } else {
      // StateListAnimator runs the first entry whose state matches, so the order of addState calls
      // sets priority.
      StateListAnimator stateListAnimator = new StateListAnimator();
      stateListAnimator.addState(
          y, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
      stateListAnimator.addState(
          z,
          createElevationAnimator(elevation, pressedTranslationZ));
      stateListAnimator.addState(
          A,
          createElevationAnimator(elevation, pressedTranslationZ));
      stateListAnimator.addState(
          B,
          createElevationAnimator(elevation, pressedTranslationZ));

      AnimatorSet set = new AnimatorSet();
      List<Animator> animators = new ArrayList<>();
      animators.add(ObjectAnimator.ofFloat(s, "elevation", elevation).setDuration(0));

      // On API 22 to 24 an extra 100 ms step keeps translationZ at its current value first, so
      // this state lasts 200 ms instead of 100.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
        animators.add(
            ObjectAnimator.ofFloat(s, View.TRANSLATION_Z, s.getTranslationZ())
                .setDuration(100));
      }

      animators.add(ObjectAnimator.ofFloat(s, View.TRANSLATION_Z, 0f).setDuration(100));

      set.playSequentially(animators.toArray((new Animator[0])));
      set.setInterpolator(x);

      stateListAnimator.addState(C, set);

      // Added last, so it applies only when no earlier entry matches.
      stateListAnimator.addState(D, createElevationAnimator(0f, 0f));

      s.setStateListAnimator(stateListAnimator);
    }

    if (o()) {
      s();
      throw null;
    }
  }

  @Override
  public void g() {}

  @Override
  public void h() {
    s();
    throw null;
  }

  @Override
  public void n(ColorStateList list) {}

  @Override
  public void r() {}

  @Override
  public void d(Rect rect) {
    if (((FloatingActionButton.b_2) t).this$0.n) {
      super.d(rect);
    } else if (!q()) {
      // Negative half the size on every side; a size of 56 gives -28.
      int minOffset = (0 - s.getSizeDimension()) / 2;
      rect.set(minOffset, minOffset, minOffset, minOffset);
    } else {
      rect.set(0, 0, 0, 0);
    }
  }

  @Override
  public boolean o() {
    return ((FloatingActionButton.b_2) t).this$0.n || !q();
  }

  /**
   * Elevation jumps at once (0 ms) while translationZ animates over 100 ms alongside it.
   */
  public final Animator createElevationAnimator(
      float elevation, float translationZ) {
    AnimatorSet set = new AnimatorSet();

    Animator elevationAnimator = ObjectAnimator.ofFloat(s, "elevation", elevation).setDuration(0);
    Animator translationZAnimator = ObjectAnimator.ofFloat(s, View.TRANSLATION_Z, translationZ).setDuration(100);

    set.play(elevationAnimator).with(translationZAnimator);
    set.setInterpolator(d_2.x);

    return set;
  }
}
