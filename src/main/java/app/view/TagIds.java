package app.view;

/**
 * Holds the key that view tags are stored under, kept in one place.
 */
public final class TagIds {
    // Resource id used as the key for the view tag
    public static final int tagKey = 2131362349;
}
