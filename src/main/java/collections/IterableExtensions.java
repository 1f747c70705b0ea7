/*
 * Passes through to Kotlin's collectionSizeOrDefault: a Collection's size, otherwise the given
 * default.
 */
package collections;

import kotlin.collections.CollectionsKt;

public final class IterableExtensions {
    public static <T> int collectionSizeOrDefault(Iterable<? extends T> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
