/*
 * Holds the auto-start component list, which the factory builds once, on first access.
 */
package app.core;

public final class AutoStartSettings {
    public static final AutoStartSettings holder = null;
    public static final kotlin.Lazy autoStartComponents = kotlin.LazyKt.lazy(AutoStartComponentsFactory.INSTANCE);
}
