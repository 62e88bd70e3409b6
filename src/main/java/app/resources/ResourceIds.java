/*
 * Holds one integer resource identifier as a public compile-time constant.
 */
package app.resources;

public final class ResourceIds {
    public static final int resourceId = 2131820631;
}
