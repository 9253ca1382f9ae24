package app.random;

import java.util.Random;

/**
 * Gives each thread a generator of its own, made on its first use.
 */
public final class ThreadRandomStorage extends ThreadLocal<Random> {

    @Override
    protected Random initialValue() {
        // Runs once per thread, on its first get, so no two threads share a generator.
        return new Random();
    }
}
