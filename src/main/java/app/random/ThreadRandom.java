package app.random;

import java.util.Random;

public final class ThreadRandom extends BaseRandom {

    public final ThreadRandomStorage storage = new ThreadRandomStorage();

    @Override
    public Random getRandom() {
        // The value is cast to Random, so whatever the storage returns must be a Random or this
        // throws ClassCastException.
        final Object obj_storage = this.storage.get();
        return (Random)obj_storage;
    }

}
