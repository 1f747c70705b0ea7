package concurrent.eventloop

import kotlin.collections.ArrayDeque as TaskQueue
import kotlinx.coroutines.CoroutineDispatcher as TaskDispatcher

// kotlinx.coroutines' DispatchedTask is internal; its public supertype Runnable is what the queue runs.
internal typealias QueuedTask<T> = Runnable

internal abstract class EventLoopBase: TaskDispatcher() {
    /**
     * Event loop keeps two separate counters -- for those who incremented it from
     * unconfined dispatcher and for others.
     * High 32 bits of the counter represent number of unconfined users, low 32 bits -- others.
     */
    @JvmField
    var activeCount: Long = 0L

    /** Set once a non-unconfined user incremented the count; the loop shuts down when the count drops to zero. */
    @JvmField
    var isShutdownRequested = false

    /**
     * For example, two unconfined users and one other give 2 shl 32 plus 1, which is
     * 0x2_0000_0001.
     */
    fun useCountDelta(unconfined: Boolean) = if (unconfined) 1L shl 32 else 1L
    /**
     * True when at least one unconfined user is counted, whatever the low half holds.
     */
    val isUnconfinedLoopActive get() = activeCount >= (1L shl 32)

    fun incrementUseCount(unconfined: Boolean) {
        activeCount += useCountDelta(unconfined)

        if (!unconfined)
            isShutdownRequested = true
    }

    fun decrementUseCount(unconfined: Boolean) {
        activeCount -= useCountDelta(unconfined)

        // Shutdown needs both halves at zero and at least one non-unconfined increment at some
        // point.
        if (activeCount > 0)
            return

        if (isShutdownRequested)
            shutdown()
    }

    open fun shutdown() { }

    @JvmField
    var queue: TaskQueue<QueuedTask<*>>? = null

    /**
     * Adds the task to the end of the queue, creating the queue on first use.
     */
    fun enqueue(task: QueuedTask<*>) {
        val q = queue ?: TaskQueue<QueuedTask<*>>().also {
            queue = it
        }
        q.addLast(task)
    }

    /**
     * Runs the first queued task; returns false when there is none.
     */
    fun runNextTask(): Boolean {
        val queue = queue ?: return false
        return when {
            // An empty queue reports false just like a queue that was never created.
            queue.isEmpty() -> false
            else -> {
                queue.removeFirst().run()
                true
            }
        }
    }
}
