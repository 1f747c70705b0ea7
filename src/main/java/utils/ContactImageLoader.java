/*
 * Static Java access to two Kotlin helpers: lazy, which runs the initializer on first read, and
 * getLastIndex, which is size minus one, so -1 for an empty list.
 */
package utils;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ContactImageLoader {
    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    public static <T> int getLastIndex(List<? extends T> list) {
        return CollectionsKt.getLastIndex(list);
    }
}
