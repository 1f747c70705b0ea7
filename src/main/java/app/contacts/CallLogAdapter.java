/*
 * Lists call log entries through ListAdapter, which diffs each submitted list on a background
 * thread with CallLogDiffCallback. ListAdapter also supplies the current list and the item count.
 * Each row shows an avatar, name, number and the call's date, and binding attaches a ClickActions
 * for that entry. The holder looks up its views once when it is created, so bind only sets values.
 */
package app.contacts;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import app.navigation.ClickActions;
import app.repositories.ContactLog;
import util.ContactImageLoader;

import com.ralnezo.callblocker.R;

import java.text.DateFormat;

public final class CallLogAdapter extends ListAdapter {

    public CallLogListener listener;

    public CallLogAdapter() {
        super(new CallLogDiffCallback());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CallLogViewHolder) holder).bind((ContactLog) getCurrentList().get(position));
        // The click handler is rebuilt on every bind so a recycled row acts on the entry it shows
        // now, not the one it held before.
        holder.itemView.setOnClickListener(new ClickActions(this, (ContactLog) getCurrentList().get(position)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.layout_call_log_item, viewGroup, false);
        return new CallLogViewHolder(itemView);
    }

    public interface CallLogListener {

        void openLogDetail(ContactLog contactLog);

    }

    public final static class CallLogViewHolder extends RecyclerView.ViewHolder {

        public final ImageView avatarView;
        public final TextView numberView;
        public final TextView nameView;
        public final TextView timeView;

        public CallLogViewHolder(View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.iv_layout_contact_image);
            nameView = itemView.findViewById(R.id.tv_layout_contact_name);
            numberView = itemView.findViewById(R.id.tv_layout_contact_number);
            timeView = itemView.findViewById(R.id.tv_layout_date_time);
        }

        void bind(ContactLog contact) {
            String name = contact.contactName;
            String number = contact.contactNumber;
            long date = contact.logDate;

            nameView.setText(name);
            numberView.setText(number);
            // An entry whose name equals its number shows one line instead of the same text twice.
            numberView.setVisibility(Intrinsics.areEqual(name, number) ? View.GONE : View.VISIBLE);

            // Calls made today show a time relative to now, such as "5 minutes ago". Older calls
            // show only the date, in the default locale's format, with no time of day.
            timeView.setText(
                    DateUtils.isToday(date) ? DateUtils.getRelativeTimeSpanString(date) : DateFormat.getDateInstance().format(date));
            ContactImageLoader.load(avatarView, contact.contactImageUri);
        }
    }

    public static final class CallLogDiffCallback extends DiffUtil.ItemCallback {

        @Override
        public boolean areContentsTheSame(Object o, Object o2) {
            return Intrinsics.areEqual((ContactLog) o, (ContactLog) o2);
        }

        @Override
        public boolean areItemsTheSame(Object o, Object o2) {
            // Rows are matched by call time alone, so two entries logged at the same millisecond
            // count as one item; contents are then compared by full equality.
            return ((ContactLog) o).logDate == ((ContactLog) o2).logDate;
        }

    }

}
