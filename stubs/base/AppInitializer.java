/*
 * Stand-in for the ad service's resume call; without the service there is nothing to do.
 */
package base;

public final class AppInitializer {

    public static void resume() {
    }
}
