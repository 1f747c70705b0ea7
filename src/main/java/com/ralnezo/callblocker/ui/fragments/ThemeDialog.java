/*
 * Builds a single-choice dialog from ThemeRepository's themes, with the row whose id equals the
 * current theme's id checked. A tap stores that theme's id, publishes the theme through
 * themesLiveData and closes the dialog.
 */
package com.ralnezo.callblocker.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.core.AppTheme;
import app.core.PreferenceStore;
import app.core.ThemeRepository;

import com.ralnezo.callblocker.R;

import java.util.List;

/**
 * Lists the themes; the one chosen is stored as "current_theme" and announced, so open screens
 * take it on.
 */
public final class ThemeDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<AppTheme> themes = ThemeRepository.getThemes(requireContext());
        String[] names = new String[themes.size()];
        int currentId = ThemeRepository.getCurrentTheme(requireContext()).id;
        // Stays -1, which checks no row, when the current id matches no listed theme; if ids
        // repeat, the last match wins.
        int checked = -1;
        for (int i = 0; i < themes.size(); i++) {
            names[i] = themes.get(i).name;
            if (themes.get(i).id == currentId) {
                checked = i;
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.theme)
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    PreferenceStore.Companion.getInstance(requireContext()).put("current_theme", themes.get(which).id);
                    // setValue must run on the main thread, which is where this click listener
                    // runs.
                    ThemeRepository.themesLiveData.setValue(themes.get(which));
                    dismiss();
                })
                .create();
    }
}
