package app.core;

public final class AutoStartSettings {
    public static final AutoStartSettings holder = null;
    /**
     * Lazily built list of auto-start screens, computed once on first access.
     */
    public static final e4.c_2 autoStartComponents = c.c_2.k(AutoStartComponentsFactory.INSTANCE);
}
