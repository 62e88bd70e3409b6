/*
 * Publishes two integer identifiers whose values differ by exactly one.
 */
package app.ids.delta;

public final class DeltaResourceIds {
    public static final int firstId;
    public static final int secondId;

    static {
        firstId = 2131821541;
        secondId = 2131821542;
    }
}
