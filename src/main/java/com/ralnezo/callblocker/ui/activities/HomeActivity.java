package com.ralnezo.callblocker.ui.activities;

import app.theme.ThemeActivity;

public final class HomeActivity extends ThemeActivity {
}
