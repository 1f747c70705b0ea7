/*
 * Shows blocked contacts in a RecyclerView, with an avatar, name, number and click action on each
 * row. New lists enter through submitList into an AsyncListDiffer. The differ diffs them off the
 * main thread and reports inserts, moves and changes to this adapter through
 * AdapterListUpdateCallback. Counting and binding both read the differ's current list, so they
 * always agree with the last applied diff. The listener given to the constructor is handed to
 * every view holder.
 */
package app.contacts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import app.navigation.ClickActions;
import app.repositories.Contact;
import util.ContactImageLoader;

import com.ralnezo.callblocker.R;

import java.util.List;

public final class BlacklistAdapter extends RecyclerView.Adapter {

    public final AsyncListDiffer<Contact> differ;
    public BlacklistListener listener;

    public BlacklistAdapter(BlacklistListener blacklistListener) {
        this.listener = blacklistListener;
        // BlacklistDiffCallback decides row identity by phone number and row change by
        // whole-contact equality.
        differ = new AsyncListDiffer<>(new AdapterListUpdateCallback(this),
                new AsyncDifferConfig.Builder<>(new BlacklistDiffCallback()).build());
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BlacklistViewHolder) holder).bind(differ.getCurrentList().get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.layout_blacklist_item, viewGroup, false);
        return new BlacklistViewHolder(itemView, listener);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    /**
     * The shown rows and getItemCount change only after the background diff is applied, not when
     * this returns.
     */
    public void submitList(List<Contact> contactList) {
        differ.submitList(contactList);
    }

    public static final class BlacklistViewHolder extends RecyclerView.ViewHolder {

        public final BlacklistListener listener;

        public BlacklistViewHolder(View itemView, BlacklistListener listener) {
            super(itemView);
            this.listener = listener;
        }

        void bind(Contact contact) {
            ImageView avatarView = itemView.findViewById(R.id.contact_image);
            ContactImageLoader.load(avatarView, contact.contactImageUri);
            ((TextView) itemView.findViewById(R.id.contact_name)).setText(contact.contactName);
            TextView numberView = itemView.findViewById(R.id.contact_number);
            numberView.setText(contact.contactNumber);
            // Hides the number line when it equals the name. For example, name "5551234" with
            // number "5551234" shows a single line.
            numberView.setVisibility(Intrinsics.areEqual(contact.contactName, contact.contactNumber) ? View.GONE : View.VISIBLE);
            // A new ClickActions on each bind ties the click to the contact now shown, so a
            // recycled row never acts on its previous contact.
            itemView.setOnClickListener(new ClickActions(this, contact));
        }

        public final static int type;

        static {
            type = 0;
        }
    }

    public interface BlacklistListener {

        void onContactRemove(Contact contact);

    }
}
