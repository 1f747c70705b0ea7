/*
 * Builds the home layout by hand into a binding, then wires the navigation controller to the
 * toolbar and the bottom bar: destination changes set the toolbar title and the Up arrow, and the
 * bottom bar drives navigation while following the current destination. A fresh start may then
 * jump to the history screen or show the auto-start dialog.
 */
package com.ralnezo.callblocker.ui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.core.AutoStartDialog;
import app.core.AutoStartSettings;
import app.core.PreferenceStore;
import app.navigation.AppBarConfiguration;
import app.navigation.ClickActions;
import app.navigation.DestinationUtils;
import app.navigation.ListenerAdapter;
import app.navigation.MenuDestinationListener;
import app.theme.ThemeActivity;
import app.ui.binding.MainBinding;
import app.ui.binding.ToolbarBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralnezo.callblocker.R;

import common.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The home screen: a toolbar and a bottom bar over the Blacklist, History, Settings and About
 * screens.
 */
public final class HomeActivity extends ThemeActivity {
    public MainBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_home, null);
        AppBarLayout appBarLayout = ViewUtils.findChildViewById(root, R.id.app_bar_layout);
        binding = new MainBinding((ConstraintLayout) root, ViewUtils.findChildViewById(root, R.id.bottom_navigation),
                ViewUtils.findChildViewById(root, R.id.divider),
                new ToolbarBinding(appBarLayout, appBarLayout, appBarLayout.findViewById(R.id.toolbar)),
                ViewUtils.findChildViewById(root, R.id.nav_host_fragment));
        // Must come before the NavHostFragment lookup below, which finds the fragment only once
        // the layout holding nav_host_fragment is set.
        setContentView(binding.getRoot());

        NavController navController = ((NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getNavController();
        // Only these four destinations count as top-level; any other destination gets the Up arrow
        // from the listener below.
        AppBarConfiguration configuration = new AppBarConfiguration(new HashSet<>(Arrays.asList(R.id.blacklistFragment,
                R.id.historyFragment, R.id.settingsFragment, R.id.aboutFragment)), null, null, null);
        // The toolbar shows the screen's title, and the Up arrow below the top-level screens.
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            binding.toolbarBinding.toolbar.setTitle(destination.getLabel());
            if (DestinationUtils.hasAnyDestination(destination, configuration.topLevelDestinationIds)) {
                binding.toolbarBinding.toolbar.setNavigationIcon(null);
            } else {
                binding.toolbarBinding.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
            }
        });
        binding.toolbarBinding.toolbar.setNavigationOnClickListener(new ClickActions(navController, configuration));
        binding.bottomNavigation.setOnItemSelectedListener(new ListenerAdapter(navController));
        // A second destination listener, which reaches the bottom bar only through a weak
        // reference.
        navController.addOnDestinationChangedListener(new MenuDestinationListener(new WeakReference<>(binding.bottomNavigation), navController));

        // Opened from the block notification: the blocked calls are shown. A recreated activity
        // (a theme change, a rotation) keeps the screen the user was on.
        if (savedInstanceState == null && "open_history_fragment".equals(getIntent().getStringExtra("clb_const_6"))) {
            // Selecting the item fires the item-selected listener set above, so that listener must
            // be registered before this call.
            binding.bottomNavigation.setSelectedItemId(R.id.historyFragment);
        }
        // Offered once, on brands that keep apps from starting after a restart.
        PreferenceStore store = PreferenceStore.Companion.getInstance(this);
        // A null savedInstanceState keeps a recreated activity from showing the dialog again, and
        // an empty auto-start list means this device has no such screen to offer.
        if (savedInstanceState == null && !((List) AutoStartSettings.autoStartComponents.getValue()).isEmpty()
                && store.getInt("auto_start_dialog_show_count") < 0) {
            new AutoStartDialog().show(getSupportFragmentManager(), "auto_start_dialog");
        }
    }
}
