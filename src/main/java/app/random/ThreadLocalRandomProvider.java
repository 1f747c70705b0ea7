package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.random.AbstractPlatformRandom;

// kotlin.random.AbstractPlatformRandom is Kotlin-internal (public to Java); the stdlib has no public base for it.
public final class ThreadLocalRandomProvider extends AbstractPlatformRandom {

  /**
   * Gets the {@link java.util.concurrent.ThreadLocalRandom} instance for the current thread.
   *
   * @return the {@link Random} object for the current thread
   */
  @Override
  public Random getImpl() {
    // The instance is bound to the calling thread; fetch it per call instead of sharing it.
    ThreadLocalRandom current = ThreadLocalRandom.current();
    return current;
  }
}
