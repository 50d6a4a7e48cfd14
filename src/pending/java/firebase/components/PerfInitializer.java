/*
 * Gets the app from u8.c_2.b(), calls app.a(), and requests the c_2 component from app.d.
 */
package firebase.components;

import firebase.components.c_2;

public final class PerfInitializer implements oa.a_2.a_3 {
    @Override
    public void a() {
        ra.a_2 logger = c_2.f;
        u8.c_2 app = u8.c_2.b();
        app.a();
        c_2 perfProvider = app.d.a(c_2.class);
    }
}
