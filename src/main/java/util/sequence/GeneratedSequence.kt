package util.sequence

// Iterator states: before the first element, after an element was taken, no more elements, element ready
private const val InitialUnknown = -2
private const val NextUnknown = -1
private const val Done = 0
private const val Ready = 1

/**
 * A sequence that supports restarting the enumeration of the sequence from the initial enumerator.
 * The sequence's enumerations are all distinct and independent.
 */
internal class GeneratedSequence<T: Any>(private val seed: () -> T?, private val nextFunction: (T) -> T?) : Sequence<T> {
    override fun iterator(): Iterator<T> {
        return SequenceIterator()
    }

    private inner class SequenceIterator : Iterator<T> {

        private var state: Int = InitialUnknown
        private var value: T? = null

        /**
         * After the first element, nextFunction gets the last returned value, which is non-null
         * because state reaches NextUnknown only after a Ready value was taken.
         */
        private fun nextValue(): T? {
            return if (state == InitialUnknown) {
                seed()
            } else {
                nextFunction(value!!)
            }
        }

        override fun hasNext(): Boolean {
            // Negative states mean the next element is not computed yet; computing it here once
            // keeps repeated hasNext calls from advancing.
            if (state < 0) {
                value = nextValue()
                state = if (value == null) {
                    Done
                } else {
                    Ready
                }
            }

            return state == Ready
        }

        override fun next(): T {
            if (state < 0) {
                value = nextValue()
                state = if (value == null) {
                    Done
                } else {
                    Ready
                }
            }

            // Done is final: after a null, neither seed nor nextFunction runs again.
            if (state == Done) {
                throw NoSuchElementException()
            } else {
                @Suppress("UNCHECKED_CAST")
                val result = value!! as T
                // The following element is computed lazily, only when hasNext or next asks.
                state = NextUnknown
                return result
            }
        }
    }
}
