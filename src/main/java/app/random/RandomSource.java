/*
 * Abstract source of int values from nextBits; the shared Default instance forwards every call to
 * the static implementation, a ThreadRandom, looked up at call time.
 */
package app.random;

import java.io.Serializable;

public abstract class RandomSource {

    public static final DefaultRandom Default = new DefaultRandom();
    public static final RandomSource implementation = new ThreadRandom();

    public static final RandomSource getImplementation() {
        return implementation;
    }

    public abstract int nextBits();

    public static final class DefaultRandom extends RandomSource implements Serializable {

        @Override
        public int nextBits() {
            return getImplementation().nextBits();
        }
    }
}
