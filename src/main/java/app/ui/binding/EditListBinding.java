/*
 * Holds the inflated views of a list-editing screen: a save button, a name field, a list and a
 * status text under a ConstraintLayout root.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class EditListBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final MaterialButton saveButton;

  public final AppCompatEditText nameField;

  public final RecyclerView listView;

  public final TextView statusText;

  /**
   * Each argument is kept as given, in parameter order, and getRoot returns the first one.
   */
  public EditListBinding(
      ConstraintLayout rootView,
      MaterialButton saveButton,
      AppCompatEditText nameField,
      RecyclerView listView,
      TextView statusText) {
    this.root = rootView;
    this.saveButton = saveButton;
    this.nameField = nameField;
    this.listView = listView;
    this.statusText = statusText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
