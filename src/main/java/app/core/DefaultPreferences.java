package app.core;

import f4.q_2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DefaultPreferences {
    public static final DefaultPreferences INSTANCE = new DefaultPreferences();
    public static final Map<String, Object> defaults;

    static {
        e4.d_2[] pairs = {
                new e4.d_2<>("CALL_BlOCKER_SWITCH", true),
                new e4.d_2<>("CALL_BLOCK_UNKNOWN_NUMBER_SWITCH", false),
                new e4.d_2<>("CALL_BLOCK_PRIVATE_NUMBER_SWITCH", false),
                new e4.d_2<>("CALL_BLOCK_ALL_CALLS_SWITCH", false),
                new e4.d_2<>("CALL_BLOCKED_NOTIFICATION_COUNT", 0),
                new e4.d_2<>("status_bar_icon_switch", true),
                new e4.d_2<>("NOTIFICATION_SWITCH", true),
                new e4.d_2<>("current_theme", 5)
        };
        // LinkedHashMap keeps declaration order; it is pre-sized for eight entries.
        Map map = new LinkedHashMap<>(q_2.b(8));
        for (e4.d_2 pair : pairs) {
            map.put(pair.e, pair.f);
        }
        defaults = map;
    }
}
