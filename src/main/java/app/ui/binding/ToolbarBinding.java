package app.ui.binding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import viewbinding.ViewBindingBase;

public final class ToolbarBinding implements ViewBindingBase {
  public final MaterialToolbar toolbar;

  /**
   * The two AppBarLayout parameters share a type, so callers must keep their order.
   */
  public ToolbarBinding(AppBarLayout app, AppBarLayout appBarLayout, MaterialToolbar toolbar) {
    this.toolbar = toolbar;
  }
}
