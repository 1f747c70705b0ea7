package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import randombase.RandomBase;

public final class ThreadLocalRandomProvider extends RandomBase {

  /**
   * Gets the {@link java.util.concurrent.ThreadLocalRandom} instance for the current thread.
   *
   * @return the {@link Random} object for the current thread
   */
  @Override
  public Random getRandom() {
    // The instance is bound to the calling thread; fetch it per call instead of sharing it.
    ThreadLocalRandom current = ThreadLocalRandom.current();
    return current;
  }
}
