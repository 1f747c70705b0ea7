/*
 * Immutable value for one selectable theme: an id, a display name and a style resource. Equality,
 * hashing and the text form are all built from these three fields, so two themes match only when
 * every field matches.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class AppTheme {
    public final int id;
    public final String name;
    public final int themeStyleRes;

    public AppTheme(int id, String name, int themeStyleRes) {
        this.id = id;
        this.name = name;
        this.themeStyleRes = themeStyleRes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppTheme)) {
            return false;
        }
        AppTheme appTheme = (AppTheme) obj;
        return this.id == appTheme.id && Intrinsics.areEqual(this.name, appTheme.name) && this.themeStyleRes == appTheme.themeStyleRes;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash. For id 1, name hash h and style s, the result is (31 + h) *
        // 31 + s.
        int hash = this.id * 31;
        return ((hash + this.name.hashCode()) * 31) + this.themeStyleRes;
    }

    @Override
    public String toString() {
        return "Theme(id=" + this.id + ", name=" + this.name + ", themeStyleRes=" + this.themeStyleRes + ")";
    }
}
