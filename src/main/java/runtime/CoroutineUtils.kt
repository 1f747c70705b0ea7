package runtime

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import concurrent.eventloop.a1_2
import concurrent.eventloop.a_2
import concurrent.eventloop.b1_2
import concurrent.eventloop.d0_2
import concurrent.eventloop.f0_2
import concurrent.eventloop.h1_2
import concurrent.eventloop.m1_2
import concurrent.eventloop.r0_2
import concurrent.eventloop.u0_2
import concurrent.eventloop.z_2

public fun <E> Channel(
    capacity: Int = 0,
    onBufferOverflow: y4.g_2 = y4.g_2.SUSPEND,
    onUndeliveredElement: ((E) -> Unit)? = null
): y4.h_2<E> =
    when (capacity) {
        0 -> { // rendezvous
            // A rendezvous channel with a non-suspending overflow policy gets a one-slot buffer
            // instead.
            if (onBufferOverflow == y4.g_2.SUSPEND)
                y4.r_2<E>(null)
            else
                y4.e_2<E>(1, onBufferOverflow, null)
        }

        -1 -> { // conflated
            require(onBufferOverflow == y4.g_2.SUSPEND) { "CONFLATED capacity cannot be used with non-default onBufferOverflow" }
            y4.n_2<E>(null)
        }

        Int.MAX_VALUE -> y4.o_2<E>(null) // unlimited

        -2 -> // buffered
            y4.e_2<E>(
                if (onBufferOverflow == y4.g_2.SUSPEND)
                    y4.h_2.a_2.b
                else
                    1,
                onBufferOverflow,
                null
            )

        else -> {
            // Capacity 1 with DROP_OLDEST is built the same way as the -1 case.
            if (capacity == 1 && onBufferOverflow == y4.g_2.DROP_OLDEST)
                y4.n_2<E>(null)
            else
                y4.e_2<E>(capacity, onBufferOverflow, null)
        }
    }

public fun z_2.startCoroutine(
    context: CoroutineContext = EmptyCoroutineContext,
    start: Int = 1,
    block: suspend z_2.() -> Unit
): u0_2 {
    // the scope's context combined with the given one; falls back to the default dispatcher
    var newContext = g().plus(context)
    val defaultDispatcher = f0_2.a
    // A default dispatcher is added only when the combined context has no interceptor of its own.
    if (newContext !== defaultDispatcher && newContext[ContinuationInterceptor] == null) {
        newContext = newContext.plus(defaultDispatcher)
    }
    // start mode 2 is the lazy one
    val coroutine: a_2<Unit> = if (start == 2) b1_2(newContext, block) else h1_2(newContext, true)
    // The coroutine is passed both as the receiver and as the completion.
    coroutine.U(start, coroutine, block)
    return coroutine
}

@Suppress("UNCHECKED_CAST")
public fun <T, R> b5.r_2<in T>.invokeWithReceiver(receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        (block as (R, Continuation<T>) -> Any?).invoke(receiver, this)
    } catch (e: Throwable) {
        // A throw from block is wrapped here rather than propagated, then rethrown below once the
        // state is read.
        w4.r_2(e, false)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = I(result)
    // Both the raw marker and this state mean not finished yet; the caller is resumed later.
    if (state === a1_2.b) return COROUTINE_SUSPENDED
    if (state is w4.r_2) throw state.a
    // Values wrapped in r0_2 are unwrapped. Any other state is already the result.
    return if (state is r0_2) state.a else state
}


public suspend fun <T> withContext(context: CoroutineContext, block: suspend z_2.() -> T): T {
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        // compute new context
        val oldContext = uCont.context
        val newContext = oldContext + context
        // always check for cancellation
        val job = newContext[u0_2.b_2.e]
        // Cancellation is checked before any path runs, so block never starts under a cancelled
        // job.
        if (job != null && !job.a()) {
            throw job.h()
        }
        // FAST PATH #1 -- new context is the same as the old one
        if (newContext === oldContext) {
            val coroutine = b5.r_2<T>(newContext, uCont, true)
            coroutine.invokeWithReceiver(coroutine, block)
        }
        // FAST PATH #2 -- the new dispatcher is the same as the old one (something else changed)
        else if (newContext[ContinuationInterceptor] == oldContext[ContinuationInterceptor]) {
            val coroutine = m1_2<T>(newContext, uCont)
            val oldValue = b5.v_2.b(newContext, null)
            try {
                coroutine.invokeWithReceiver(coroutine, block)
            } finally {
                // The previous value is restored even when block throws.
                b5.v_2.a(newContext, oldValue)
            }
        }
        // SLOW PATH -- use new dispatcher
        else {
            val coroutine = d0_2<T>(newContext, uCont)
            coroutine.U(1, coroutine, block)
            coroutine.V()
        }
    }
}

public fun Any.simpleName(): String = javaClass.simpleName


/**
 * Returns the given [radix] if it's a valid radix and throws [IllegalArgumentException] otherwise.
 */
public fun checkRadix(radix: Int): Int {
    require(radix in 2..36) { "radix $radix was not in valid range ${IntRange(2, 36)}" }
    return radix
}


/**
 * Character.isSpaceChar also accepts space characters that Character.isWhitespace rejects, such as
 * the no-break space.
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
    // Both the upper and the lower forms are compared because some letters do not map back
    // one-to-one between cases.
    return thisUpper == otherUpper || thisUpper.lowercaseChar() == otherUpper.lowercaseChar()
}


public fun coroutineToString(continuation: Continuation<*>): String {
    (continuation as? b5.f_2<*>)?.let { return it.toString() }

    // The continuation's own toString may throw. In that case the class name is used instead.
    val result = runCatching { "$continuation@${continuation.identityHex()}" }.getOrElse {
        "${continuation.javaClass.name}@${continuation.identityHex()}"
    }

    return result
}

/**
 * A HEX representation of the object identity.
 */
public fun Any.identityHex(): String = Integer.toHexString(System.identityHashCode(this))
