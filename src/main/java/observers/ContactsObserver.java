package observers;

import androidx.lifecycle.Observer;

import app.repositories.Contact;

import com.ralnezo.callblocker.R;
import com.ralnezo.callblocker.ui.activities.AddListActivity;

/**
 * Follows the selection on the add-to-list screen: the Add button is enabled only while numbers
 * are selected, and the counter shows how many.
 */
public final class ContactsObserver implements Observer<Boolean> {
    public final AddListActivity activity;

    /**
     * The source argument is not stored or read.
     */
    public ContactsObserver(AddListActivity activity, String source) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean hasSelection) {
        int count = 0;
        for (Contact contact : activity.contacts) {
            if (contact.flagged) {
                count++;
            }
        }
        activity.addToDbButton.setEnabled(hasSelection);
        // The count picks the plural form and also fills its number.
        activity.counterView.setText(activity.getResources().getQuantityString(R.plurals.contacts_selected, count, count));
    }
}
