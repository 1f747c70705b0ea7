/*
 * Writes a checkbox's new state into the Contact behind a ContactListAdapter row, then tells the
 * adapter's listener that the selection changed. The row is resolved from the holder when the
 * event fires rather than from a position captured at bind time, so inserts or moves after binding
 * still reach the right contact. The selection therefore lives in the mutable flagged field of the
 * Contact objects in the differ's current list.
 */
package app.contacts;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.repositories.Contact;

import java.util.List;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final ContactListAdapter adapter;
    public final ContactListAdapter.ContactViewHolder holder;

    public CheckedChangeListener(ContactListAdapter adapter, ContactListAdapter.ContactViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }


    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean selected) {
        final ContactListAdapter contactListAdapter = this.adapter;
        final RecyclerView.ViewHolder vh = this.holder;
        final List<Contact> contacts = contactListAdapter.differ.getCurrentList();
        // Position of the holder in this adapter, or -1 when it is not bound to it
        int position;
        if (vh.getBindingAdapter() == null) {
            position = -1;
        } else {
            final RecyclerView recyclerView = (RecyclerView) vh.itemView.getParent();
            if (recyclerView == null) {
                position = -1;
            } else {
                final RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter == null) {
                    position = -1;
                } else {
                    final int adapterPosition = recyclerView.getChildAdapterPosition(vh.itemView);
                    if (adapterPosition == -1) {
                        position = -1;
                    } else if (vh.getBindingAdapter() != adapter) {
                        position = -1;
                    } else {
                        position = adapterPosition;
                    }
                }
            }
        }
        // A holder no longer bound to a row, such as one animating out, has no contact to change.
        if (position == -1) {
            return;
        }
        // The position indexes the differ's current list, which is what the RecyclerView shows;
        // ticking the third row sets contacts.get(2).flagged to true.
        contacts.get(position).flagged = selected;
        final ContactListAdapter.ContactListener listener = contactListAdapter.listener;
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }
}
