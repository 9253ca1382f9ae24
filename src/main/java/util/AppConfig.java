package util;

/**
 * Values shared by the screens.
 */
public final class AppConfig {

    /**
     * The first 42 characters are the key part, the rest the database password part (empty: the
     * bundled database is not encrypted).
     */
    public static final String keyData = "fr.grammaire.quiz.data.key.part.0123456789";

    /**
     * Taps on the lists and quiz finishes so far, across all screens.
     */
    public static int clickCount = 0;

    /**
     * Every adInterval-th tap goes through the interstitial.
     */
    public static int adInterval = 3;
}
