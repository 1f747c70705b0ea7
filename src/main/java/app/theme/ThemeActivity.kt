/*
 * Picks the app theme before the activity's views exist: a stored theme is used unchanged unless
 * its id is 5, which resolves to id DEFAULT_MODE or id 1. The chosen theme is applied, published
 * to ThemeRepository.themesLiveData and observed for later changes.
 */
package app.theme

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import app.base.BaseActivity
import app.core.ThemeRepository
import app.observers.ThemeChangeObserver

@SuppressLint("Registered")
open class ThemeActivity: BaseActivity() {
    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val currentTheme = ThemeRepository.getCurrentTheme(this)
        // theme id 5 picks the theme from the system night mode or the battery saver
        val themeToSet = if (currentTheme.id == 5) {
            // show theme changes based on Auto theme option
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                // On Q and later, any night flag other than UI_MODE_NIGHT_YES, undefined included,
                // gives DEFAULT_MODE.
                val nightModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                if (nightModeFlags != Configuration.UI_MODE_NIGHT_YES) {
                    ThemeRepository.findThemeById(this, DEFAULT_MODE)
                } else {
                    ThemeRepository.findThemeById(this, 1)
                }
            } else {
                // Below Q, battery saver off gives DEFAULT_MODE and on gives id 1.
                val powerManager = getSystemService(POWER_SERVICE) as PowerManager
                if (!powerManager.isPowerSaveMode) {
                    ThemeRepository.findThemeById(this, DEFAULT_MODE)
                } else {
                    ThemeRepository.findThemeById(this, 1)
                }
            }
        } else {
            currentTheme
        }
        // setTheme runs before super.onCreate, so that views built from then on use this style.
        setTheme(themeToSet.themeStyleRes)
        ThemeRepository.themesLiveData.value = themeToSet
        ThemeRepository.themesLiveData.observe(this, ThemeChangeObserver(themeToSet, this))
        super.onCreate(savedInstanceState)
    }
}
