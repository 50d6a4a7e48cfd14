/*
 * Chooses between two registrar functions by an int kind. PERF_REGISTRAR (0) delegates to
 * FirebasePerfRegistrar.a, and STORAGE_REGISTRAR (1) delegates to StorageRegistrar.a; each
 * receives the component container.
 */
package firebase.components;

import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.storage.StorageRegistrar;

import i9.f_2;

public final class RegistrarFactory implements f_2 {
    public static final RegistrarFactory PERF_REGISTRAR = new RegistrarFactory(0);
    public static final RegistrarFactory STORAGE_REGISTRAR = new RegistrarFactory(1);
    public final int kind;

    public RegistrarFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object a(i9.d_2 componentContainer) {
        // Any kind other than 0, not only 1, falls through to the storage registrar.
        switch (kind) {
            case 0:
                return FirebasePerfRegistrar.a(componentContainer);
            default:
                return StorageRegistrar.a(componentContainer);
        }
    }
}
