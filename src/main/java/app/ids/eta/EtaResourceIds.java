/*
 * Holds one integer identifier, assigned when the class is initialized.
 */
package app.ids.eta;

public final class EtaResourceIds {
    public static final int id;

    static {
        id = 2131821513;
    }
}
