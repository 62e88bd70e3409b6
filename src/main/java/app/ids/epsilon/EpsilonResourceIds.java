/*
 * Three consecutive identifiers, assigned in a static block so callers read them at runtime.
 */
package app.ids.epsilon;

public final class EpsilonResourceIds {
    public static final int firstId;
    public static final int secondId;
    public static final int thirdId;

    static {
        firstId = 2131820764;
        secondId = 2131820765;
        thirdId = 2131820766;
    }
}
