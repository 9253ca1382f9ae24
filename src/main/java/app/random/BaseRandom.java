package app.random;

import java.util.Random;

/**
 * A RandomSource that draws from the java.util.Random its subclass hands out.
 */
public abstract class BaseRandom extends RandomSource {

    public abstract Random getRandom();

    /**
     * Looks up getRandom on every call, so a per-thread subclass draws from the calling thread's
     * generator.
     */
    @Override
    public int nextBits() {
        return getRandom().nextInt();
    }
}
