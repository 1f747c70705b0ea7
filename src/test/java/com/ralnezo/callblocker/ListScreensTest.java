/*
 * Opens the list screens as a user reaches them from HomeActivity and AddListActivity, on
 * ListFixture's database and fake providers. Each test seeds data through writes, then waits with
 * settle until rows reports the expected texts, because Room and the loaders deliver their results
 * later. openHome keeps the Home it builds in home, which screen and removeFirstRow then search
 * for the nav host's current fragment and its bottom sheet.
 */
package com.ralnezo.callblocker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.blacklist.data.BlacklistEntry;
import app.callblock.data.BlockLog;
import app.contacts.ContactListAdapter;
import app.whitelist.data.WhitelistEntry;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralnezo.callblocker.ui.activities.AddListActivity;
import com.ralnezo.callblocker.ui.activities.HomeActivity;
import com.ralnezo.callblocker.ui.fragments.WhitelistFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The list screens as a user reaches them from Home, on the app's database and the phone's providers. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest extends ListFixture {
    /**
     * Set by openHome; screen and removeFirstRow use it.
     */
    private HomeActivity home;

    @Test
    public void blacklistShowsNewestFirstWithNamesAndSearches() throws Exception {
        writes(() -> {
            db.blacklistDao().insert(new BlacklistEntry("699000111"));
            db.blacklistDao().insert(new BlacklistEntry("600111222"));
        });
        RecyclerView list = openHome().findViewById(R.id.rvBlacklist);
        // 600111222 was inserted last, so it comes first, and it shows as Ana from the contacts;
        // 699000111 has no contact, so it shows its number.
        settle(() -> rows(list, R.id.contact_name).equals(List.of("Ana", "699000111")));
        ((EditText) home.findViewById(R.id.etSearchBlacklist)).setText("ana");
        settle(() -> rows(list, R.id.contact_name).equals(List.of("Ana")));
    }

    @Test
    public void addListOffersUnlistedContactsAndAddsTheSelection() throws Exception {
        writes(() -> db.blacklistDao().insert(new BlacklistEntry("600111222")));
        // Ana is already blacklisted, so only Bea should be offered.
        AddListActivity add = openAddList("clb_const_8", "DIALOG_INSERT_IN_BLACKLIST");
        RecyclerView list = add.findViewById(R.id.recycler_view_contact);
        settle(() -> rows(list, R.id.contact_name).equals(List.of("Bea")));
        // The add button stays disabled until a contact is selected.
        assertFalse(add.addToDbButton.isEnabled());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle(() -> add.addToDbButton.isEnabled());
        assertEquals("1 selected", add.counterView.getText().toString());
        add.addToDbButton.performClick();
        assertTrue(add.isFinishing());
        // Bea comes after the seeded Ana at index 1 and is stored in the provider's spaced form.
        writes(() -> assertEquals("600 333 444", db.blacklistDao().getAll().get(1).number));
    }

    @Test
    public void removingThroughTheSheetEmptiesTheBlacklist() throws Exception {
        writes(() -> db.blacklistDao().insert(new BlacklistEntry("600111222")));
        RecyclerView list = openHome().findViewById(R.id.rvBlacklist);
        settle(() -> rows(list, R.id.contact_name).equals(List.of("Ana")));
        removeFirstRow(list, "Ana");
        // Once the list is empty, the empty view shows and the list itself is gone.
        settle(() -> home.findViewById(R.id.tvBlacklistEmptyView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void whitelistRoundTripFromSettings() throws Exception {
        openHome();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.settingsFragment);
        shadowOf(getMainLooper()).idle();
        home.findViewById(R.id.rlWhitelist).performClick();
        settle(() -> screen() instanceof WhitelistFragment && screen().getView() != null);
        home.findViewById(R.id.btnAddToWhitelist).performClick();
        shadowOf(getMainLooper()).idle();
        // The source picker is a child DialogFragment of the Whitelist screen, found by its tag.
        Dialog sources = ((DialogFragment) screen().getChildFragmentManager().findFragmentByTag("DIALOG_INSERT_IN_WHITELIST")).getDialog();
        ((AlertDialog) sources).getListView().performItemClick(null, 1, 1);
        Intent started = shadowOf(app).getNextStartedActivity();
        // Robolectric only records the start, so the recorded intent is used to build the screen
        // by hand.
        AddListActivity add = Robolectric.buildActivity(AddListActivity.class, started).setup().get();
        RecyclerView offered = add.findViewById(R.id.recycler_view_contact);
        // Call-log order is kept: the unnamed caller shows its number and Ana shows her name.
        settle(() -> rows(offered, R.id.contact_name).equals(List.of("622000111", "Ana")));
        offered.findViewHolderForAdapterPosition(0).itemView.performClick();
        add.addToDbButton.performClick();

        RecyclerView list = home.findViewById(R.id.rvWhitelist);
        settle(() -> rows(list, R.id.contact_name).equals(List.of("622000111")));
        removeFirstRow(list, "622000111");
        settle(() -> list.getAdapter().getItemCount() == 0);
        writes(() -> assertTrue(db.whitelistDao().getAll().isEmpty()));
    }

    @Test
    public void historyShowsNewestFirstAndDeletesALog() throws Exception {
        writes(() -> {
            db.blockLogDao().insert(new BlockLog("622000111", 1_000L));
            db.blockLogDao().insert(new BlockLog("600111222", 2_000L));
        });
        openHome();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.historyFragment);
        shadowOf(getMainLooper()).idle();
        RecyclerView list = home.findViewById(R.id.rvHistory);
        // Newest log first: 600111222 at 2000 shows as Ana, ahead of 622000111 at 1000.
        settle(() -> rows(list, R.id.tv_layout_contact_name).equals(List.of("Ana", "622000111")));
        assertEquals("Search in 2 numbers", ((TextView) home.findViewById(R.id.searchInput)).getHint().toString());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(() -> rows(list, R.id.tv_layout_contact_name).equals(List.of("622000111")));
    }

    @Test
    public void aSelectedContactScrolledAwayAndBackStaysSelected() throws Exception {
        // Registers ManyContacts on the contacts authority for this test, in place of the
        // two-contact provider.
        Robolectric.buildContentProvider(ManyContacts.class).create("com.android.contacts");
        AddListActivity add = openAddList("clb_const_8", "DIALOG_INSERT_IN_BLACKLIST");
        RecyclerView list = add.findViewById(R.id.recycler_view_contact);
        settle(() -> list.getChildCount() > 0);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Its row is recycled for other contacts on the way down, then bound to it again.
        for (int i = 0; i < 30; i++) list.scrollBy(0, 100);
        for (int i = 0; i < 30; i++) list.scrollBy(0, -100);
        assertTrue(((CheckBox) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox_list_contact)).isChecked());
        // Only the first contact is flagged after the scroll, so no recycled row passed its
        // selection on.
        assertEquals(1, add.contacts.stream().filter(c -> c.flagged).count());
        assertEquals("1 selected", add.counterView.getText().toString());
        // A row the list no longer holds changes no contact when its box is tapped.
        ContactListAdapter.ContactViewHolder loose = (ContactListAdapter.ContactViewHolder) add.contactsAdapter.createViewHolder(list, 0);
        add.contactsAdapter.bindViewHolder(loose, 1);
        loose.checkBox.performClick();
        assertEquals(1, add.contacts.stream().filter(c -> c.flagged).count());
    }

    @Test
    public void emptyListsShowTheirEmptyViewsAndUpLeavesAddList() throws Exception {
        writes(() -> db.whitelistDao().insert(new WhitelistEntry("622000111")));
        openHome();
        settle(() -> home.findViewById(R.id.tvBlacklistEmptyView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.rvBlacklist).getVisibility());
        // Both callers in the log are then listed: the add screen has nothing to offer.
        writes(() -> db.blacklistDao().insert(new BlacklistEntry("600111222")));
        // The whitelist holds 622000111 and the blacklist holds 600111222, so nothing is left to
        // offer.
        AddListActivity add = openAddList("clb_const_9", "DIALOG_INSERT_IN_WHITELIST");
        // Waits for loading to end before checking the empty message.
        settle(() -> add.findViewById(R.id.progress_bar_contact_list).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, add.findViewById(R.id.tv_no_contact_found).getVisibility());
        // The toolbar's Up arrow leaves the screen.
        shadowOf(add).clickMenuItem(android.R.id.home);
        assertTrue(add.isFinishing());
    }

    /** 40 contacts, more than the add screen shows at once. */
    public static class ManyContacts extends Provider {
        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {"display_name", "photo_uri", "data1", "data4"});
            // i runs from 10 to 49: 40 contacts P10 to P49 with numbers 600000010 to 600000049,
            // all the same length.
            for (int i = 10; i < 50; i++) c.addRow(new Object[] {"P" + i, null, "6000000" + i, "+346000000" + i});
            return c;
        }
    }

    private AddListActivity openAddList(String source, String dialogTag) {
        // The extras pick the add screen's source and the dialog tag it reports back to, as passed
        // by each test.
        return Robolectric.buildActivity(AddListActivity.class, new Intent(app, AddListActivity.class)
                .putExtra("clb_const_7", source).putExtra("clb_const_in_in", dialogTag)).setup().get();
    }

    private HomeActivity openHome() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        return home;
    }

    /** The screen the Home's navigation host shows now. */
    private Fragment screen() {
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The primary navigation fragment is the destination the host shows now.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Taps the first row, checks the sheet shows its name, and removes it there. */
    private void removeFirstRow(RecyclerView list, String name) {
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(getMainLooper()).idle();
        // The sheet is a child fragment of the current screen, tagged "clb_const_dcd_1";
        // requireView throws if it has no view yet.
        View sheet = screen().getChildFragmentManager().findFragmentByTag("clb_const_dcd_1").requireView();
        assertEquals(name, ((TextView) sheet.findViewById(R.id.tv_sheet_name)).getText().toString());
        sheet.findViewById(R.id.btn_sheet_remove).performClick();
    }
}
