/*
 * Declares the package's C2D_MESSAGE permission name as a constant string.
 */
package telrilin.app.dictionary_en_fa;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "telrilin.app.dictionary_en_fa.permission.C2D_MESSAGE";
    }
}
