/*
 * Exposes two adjacent integer identifiers, each set during static initialization.
 */
package app.ids.beta;

public final class BetaResourceIds {
    public static final int firstId;
    public static final int secondId;

    static {
        firstId = 2131821840;
        secondId = 2131821841;
    }
}
