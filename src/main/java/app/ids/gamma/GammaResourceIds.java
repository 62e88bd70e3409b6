/*
 * Provides a single integer identifier, set in the static initializer below.
 */
package app.ids.gamma;

public final class GammaResourceIds {
    public static final int id;

    static {
        id = 2131820912;
    }
}
