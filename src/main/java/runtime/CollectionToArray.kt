/*
 * Copies a collection into an array, sizing it from size() but trusting the iterator when the two
 * disagree. The array grows by half when the iterator yields more elements and is trimmed when it
 * yields fewer. The second variant fills a caller-supplied array when it is large enough and
 * otherwise allocates one of the same runtime element type.
 */
package runtime

@JvmField
public val EMPTY_ARRAY: Array<out Any?> = arrayOfNulls<Any>(0)

public fun Collection<*>.collectionToArray(): Array<out Any?> {
    val size = this.size
    if (size == 0) return EMPTY_ARRAY
    val iterator = this.iterator()
    // Size was nonzero but the iterator is already exhausted, as can happen when elements are
    // removed concurrently.
    if (!iterator.hasNext()) return EMPTY_ARRAY
    var result = arrayOfNulls<Any>(size)
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {

            if (!iterator.hasNext()) {
                return result
            }

            // Grows by about 1.5x: with index 4, (4*3+1) ushr 1 = 6. If the sum overflows or fails
            // to grow, the size is capped near Int.MAX_VALUE, and an OutOfMemoryError is thrown
            // once that cap is reached.
            var newSize = (index * 3 + 1).ushr(1)
            if (newSize <= index) {
                if (index >= 2147483645) throw OutOfMemoryError()
                newSize = 2147483645
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // The iterator ended early, so the unused tail is trimmed, e.g. size 5 with 3 elements
            // gives a 3-element array.
            return result.copyOf(index)
        }
    }
}

public fun Collection<*>.collectionToArray(other: Array<Any?>): Array<out Any?> {
    val size = this.size
    val iterator: Iterator<*>
    if (size == 0) {
        if (other.size > 0) {
            // An empty collection marks the end by nulling the first slot of the supplied array.
            other[0] = null
        }
    } else {
        iterator = this.iterator()
        if (iterator.hasNext()) {
            var newResult =
                if (size <= other.size) other else java.lang.reflect.Array.newInstance(
                    other.javaClass.componentType, size
                ) as Array<Any?>
            var index = 0
            while (true) {
                newResult[index++] = iterator.next()
                if (index >= newResult.size) {

                    if (!iterator.hasNext()) {
                        return newResult
                    }

                    var newSize = (index * 3 + 1).ushr(1)
                    if (newSize <= index) {
                        if (index >= 2147483645) throw OutOfMemoryError()
                        newSize = 2147483645
                    }
                    newResult = newResult.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // The caller's array had spare room, so a null after the last element marks
                    // the end, e.g. length 5 with 3 elements sets index 3 to null.
                    if (newResult === other) {
                        other[index] = null
                        return other
                    }
                    return newResult.copyOf(index)
                }
            }
        } else {
            if (other.size > 0) {
                other[0] = null
            }
        }
    }
    return other
}
