/*
 * Holds a search screen's views: an input field, a result list and an empty-state text under a
 * ConstraintLayout root.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class SearchBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AppCompatEditText inputField;

  public final RecyclerView itemList;

  public final TextView emptyText;

  /**
   * All four arguments are stored as given, and the first one is what getRoot returns.
   */
  public SearchBinding(
      ConstraintLayout rootView,
      AppCompatEditText inputField,
      RecyclerView itemList,
      TextView emptyText) {
    this.root = rootView;
    this.inputField = inputField;
    this.itemList = itemList;
    this.emptyText = emptyText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
