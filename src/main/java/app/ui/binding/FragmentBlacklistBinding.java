/*
 * Holds a blacklist screen's views: a submit button, an input field, a list and an empty-state
 * text under a ConstraintLayout root. Each view is stored twice, under an ordinal name and under
 * its id name, and both fields of a pair hold the same object.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class FragmentBlacklistBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final MaterialButton submitButton;

  public final AppCompatEditText inputField;

  public final RecyclerView itemList;

  public final TextView emptyText;

  /**
   * The same views under their view ids, the names the fragment reads them by.
   */
  public final MaterialButton btnAddToBlacklist;

  public final AppCompatEditText etSearchBlacklist;

  public final RecyclerView rvBlacklist;

  public final TextView tvBlacklistEmptyView;

  /**
   * All five arguments are kept; the pairs are submitButton and btnAddToBlacklist, inputField and
   * etSearchBlacklist, itemList and rvBlacklist, and emptyText and tvBlacklistEmptyView.
   */
  public FragmentBlacklistBinding(
      ConstraintLayout rootView,
      MaterialButton submitButton,
      AppCompatEditText inputField,
      RecyclerView itemList,
      TextView emptyText) {
    this.root = rootView;
    this.submitButton = submitButton;
    this.inputField = inputField;
    this.itemList = itemList;
    this.emptyText = emptyText;
    // These lines must use the same arguments as the ones above, or the two names of a view would
    // diverge.
    this.btnAddToBlacklist = submitButton;
    this.etSearchBlacklist = inputField;
    this.rvBlacklist = itemList;
    this.tvBlacklistEmptyView = emptyText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
