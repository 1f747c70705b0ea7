/*
 * Holds a toolbar layout's AppBarLayout root and its MaterialToolbar.
 */
package app.ui.binding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {
  public final AppBarLayout root;

  public final MaterialToolbar toolbar;

  /**
   * The first argument becomes the root; appBarLayout is accepted but not stored.
   */
  public ToolbarBinding(AppBarLayout app, AppBarLayout appBarLayout, MaterialToolbar toolbar) {
    this.root = app;
    this.toolbar = toolbar;
  }

  @Override
  public AppBarLayout getRoot() {
    return root;
  }
}
