/*
 * Holds the main screen's ConstraintLayout root, its bottom navigation and the nested toolbar
 * binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBinding;

public final class MainBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final BottomNavigationView bottomNavigation;

  public final ToolbarBinding toolbarBinding;

  /**
   * The divider and the fragment container are accepted but not stored, so nothing in this binding
   * exposes them.
   */
  public MainBinding(
      ConstraintLayout rootView,
      BottomNavigationView bottomNavigation,
      View divider,
      ToolbarBinding toolbarBinding,
      FragmentContainerView container) {
    this.root = rootView;
    this.bottomNavigation = bottomNavigation;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
