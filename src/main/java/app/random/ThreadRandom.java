/*
 * Serves the Random that its storage field returns, fetching it again on every getRandom call.
 */
package app.random;

import java.util.Random;

public final class ThreadRandom extends BaseRandom {

    public final ThreadRandomStorage storage = new ThreadRandomStorage();

    @Override
    public Random getRandom() {
        return storage.get();
    }

}
