/*
 * Shows selectable contacts in a RecyclerView, each row with an avatar, name, number and checkbox.
 * Callers hand lists to the public differ, which diffs them with ContactDiffCallback and updates
 * this adapter. Binding and counting read the differ's current list. A row's checkbox mirrors the
 * contact's flagged field, and CheckedChangeListener writes changes back to it and calls
 * onSelectionChanged. Callers therefore read the selection from the contacts themselves.
 */
package app.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.repositories.Contact;
import util.ContactImageLoader;
import util.PhoneNumberMatcher;

import com.ralnezo.callblocker.R;

public final class ContactListAdapter extends RecyclerView.Adapter {

    public final AsyncListDiffer<Contact> differ;
    public ContactListener listener;

    public ContactListAdapter() {
        differ = new AsyncListDiffer<>(
                new AdapterListUpdateCallback(this),
                new AsyncDifferConfig.Builder<>(new ContactDiffCallback()).build());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ContactViewHolder vh = (ContactViewHolder) holder;
        Contact contact = differ.getCurrentList().get(position);

        vh.nameView.setText(contact.contactName);
        vh.numberView.setText(contact.contactNumber);

        Context context = vh.itemView.getContext();
        // Hides the number line when PhoneNumberMatcher reports that the name matches the number,
        // so a contact named by its own number shows one line.
        vh.numberView.setVisibility(PhoneNumberMatcher.matches(
                context,
                contact.contactName,
                contact.contactNumber
        ) ? View.GONE : View.VISIBLE);
        // Drops the previous bind's listener first: restoring a recycled row's box would fire it
        // while the row is detached, at position -1.
        vh.checkBox.setOnCheckedChangeListener(null);
        // The state comes from the contact, not the view, because a recycled holder still shows
        // the box of the row it held before.
        vh.checkBox.setChecked(contact.flagged);

        ImageView avatarImageView = vh.avatarView;
        ContactImageLoader.load(avatarImageView, contact.contactImageUri);

        holder.itemView.setOnClickListener(new ClickListener(vh));
        // Attached only after setChecked, so restoring the state never counts as a selection
        // change; later taps do.
        vh.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, vh));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_list_contact_item, viewGroup, false);
        return new ContactViewHolder(itemView);
    }

    public interface ContactListener {

        void onSelectionChanged();

    }

    /**
     * An inner class, so each holder keeps a reference to its adapter. Its views are looked up
     * once, here, so binding only sets values.
     */
    public final class ContactViewHolder extends RecyclerView.ViewHolder {

        public final ImageView avatarView;
        public final TextView nameView;
        public final TextView numberView;
        public final AppCompatCheckBox checkBox;

        public ContactViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.contact_image);
            nameView = itemView.findViewById(R.id.contact_name);
            numberView = itemView.findViewById(R.id.contact_number);
            checkBox = itemView.findViewById(R.id.checkbox_list_contact);
        }

    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

}
