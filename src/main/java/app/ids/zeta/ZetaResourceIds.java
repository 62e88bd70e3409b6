/*
 * Three consecutive identifiers; the static block keeps them from being compile-time constants.
 */
package app.ids.zeta;

public final class ZetaResourceIds {
    public static final int firstId;
    public static final int secondId;
    public static final int thirdId;

    static {
        firstId = 2131821191;
        secondId = 2131821192;
        thirdId = 2131821193;
    }
}
