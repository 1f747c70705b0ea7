/*
 * Thin helpers over kotlinx.coroutines and the standard library. They cover a Channel factory that
 * maps capacity codes and overflow policy to a concrete channel, and a launch helper that adds the
 * default dispatcher and picks a start mode by number. The rest are a withContext passthrough,
 * character helpers, a radix check and identity-based debug strings.
 */
package runtime

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * The capacity codes match the kotlinx constants: 0 rendezvous, -1 conflated, -2 buffered,
 * Int.MAX_VALUE unlimited. Any other value is used as a literal buffer size.
 */
public fun <E> Channel(
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    onUndeliveredElement: ((E) -> Unit)? = null
): Channel<E> =
    when (capacity) {
        0 -> { // rendezvous
            if (onBufferOverflow == BufferOverflow.SUSPEND)
                Channel<E>(Channel.RENDEZVOUS, onUndeliveredElement = onUndeliveredElement)
            else
                Channel<E>(1, onBufferOverflow, onUndeliveredElement)
        }

        -1 -> { // conflated
            // A conflated channel already keeps only the latest value, so any other overflow
            // policy is rejected with IllegalArgumentException.
            require(onBufferOverflow == BufferOverflow.SUSPEND) { "CONFLATED capacity cannot be used with non-default onBufferOverflow" }
            Channel<E>(Channel.CONFLATED, onUndeliveredElement = onUndeliveredElement)
        }

        Int.MAX_VALUE -> Channel<E>(Channel.UNLIMITED, onUndeliveredElement = onUndeliveredElement) // unlimited

        -2 -> // buffered
            Channel<E>(
                if (onBufferOverflow == BufferOverflow.SUSPEND)
                    Channel.BUFFERED
                else
                    1,
                onBufferOverflow,
                onUndeliveredElement
            )

        else -> {
            // A one-slot buffer that drops the oldest element behaves exactly like a conflated
            // channel, so that channel is used instead.
            if (capacity == 1 && onBufferOverflow == BufferOverflow.DROP_OLDEST)
                Channel<E>(Channel.CONFLATED, onUndeliveredElement = onUndeliveredElement)
            else
                Channel<E>(capacity, onBufferOverflow, onUndeliveredElement)
        }
    }

public fun CoroutineScope.startCoroutine(
    context: CoroutineContext = EmptyCoroutineContext,
    start: Int = 1,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // the scope's context combined with the given one; falls back to the default dispatcher
    var newContext = coroutineContext.plus(context)
    val defaultDispatcher = Dispatchers.Default
    // A dispatcher already present in the scope or in the given context is kept.
    // Dispatchers.Default is added only when no interceptor is present.
    if (newContext !== defaultDispatcher && newContext[ContinuationInterceptor] == null) {
        newContext = newContext.plus(defaultDispatcher)
    }
    // start mode 2 is the lazy one
    val coroutine: Job = launch(newContext, CoroutineStart.values()[start - 1], block)
    return coroutine
}

public suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T {
    return kotlinx.coroutines.withContext(context, block)
}

public fun Any.simpleName(): String = javaClass.simpleName


/**
 * Returns the given [radix] if it's a valid radix and throws [IllegalArgumentException] otherwise.
 */
public fun checkRadix(radix: Int): Int {
    // For example, checkRadix(16) returns 16, while checkRadix(37) throws.
    require(radix in 2..36) { "radix $radix was not in valid range ${IntRange(2, 36)}" }
    return radix
}


/**
 * Also counts Unicode space characters that Java does not call whitespace, such as the
 * non-breaking space U+00A0.
 */
public fun Char.isWhitespace(): Boolean = Character.isWhitespace(this) || Character.isSpaceChar(this)

public fun Char.equals(other: Char, ignoreCase: Boolean): Boolean {
    if (!ignoreCase) {
        return this == other
    }
    if (this == other) {
        return true
    }
    val thisUpper = this.uppercaseChar()
    val otherUpper = other.uppercaseChar()
    // Characters are compared in upper case first, then by lower-casing those upper-case forms,
    // which catches pairs whose upper-case forms differ but whose lower-case forms agree.
    return thisUpper == otherUpper || thisUpper.lowercaseChar() == otherUpper.lowercaseChar()
}


public fun coroutineToString(continuation: Continuation<*>): String {
    // Dispatched continuations keep their own toString text.
    if (continuation.javaClass.name == "kotlinx.coroutines.internal.DispatchedContinuation") return continuation.toString()

    // Appends the identity hash to the continuation's own text. If that toString throws, the class
    // name is used instead.
    val result = runCatching { "$continuation@${continuation.identityHex()}" }.getOrElse {
        "${continuation.javaClass.name}@${continuation.identityHex()}"
    }

    return result
}

/**
 * A HEX representation of the object identity.
 */
public fun Any.identityHex(): String = Integer.toHexString(System.identityHashCode(this))
