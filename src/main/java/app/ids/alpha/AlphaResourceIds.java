/*
 * Holds two consecutive integer identifiers, fixed once at class initialization.
 */
package app.ids.alpha;

public final class AlphaResourceIds {
    public static final int firstId;
    public static final int secondId;

    static {
        firstId = 2131821300;
        secondId = 2131821301;
    }
}
