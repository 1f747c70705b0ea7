/*
 * Supplies the values PreferenceStore returns for keys that were never written.
 */
package app.core;

import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DefaultPreferences {
    public static final DefaultPreferences INSTANCE = new DefaultPreferences();
    /**
     * Values are boxed Boolean or Integer, matching the casts in getBoolean and getInt. A key of
     * another type would make those casts fail.
     */
    public static final Map<String, Object> defaults;

    static {
        kotlin.Pair[] pairs = {
                new kotlin.Pair<>("CALL_BlOCKER_SWITCH", true),
                new kotlin.Pair<>("CALL_BLOCK_UNKNOWN_NUMBER_SWITCH", false),
                new kotlin.Pair<>("CALL_BLOCK_PRIVATE_NUMBER_SWITCH", false),
                new kotlin.Pair<>("CALL_BLOCK_ALL_CALLS_SWITCH", false),
                new kotlin.Pair<>("CALL_BLOCKED_NOTIFICATION_COUNT", 0),
                new kotlin.Pair<>("status_bar_icon_switch", true),
                new kotlin.Pair<>("NOTIFICATION_SWITCH", true),
                new kotlin.Pair<>("current_theme", 5)
        };
        // Insertion order is kept, and the capacity is sized for the eight pairs. A current_theme
        // of 5 is the system default entry in ThemeRepository.
        Map map = new LinkedHashMap<>(MapsKt.mapCapacity(8));
        for (kotlin.Pair pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        defaults = map;
    }
}
