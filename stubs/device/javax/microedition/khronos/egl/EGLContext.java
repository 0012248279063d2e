// Device stand-in for the tests' Android host: these machines have no GPU, and javax classes load
// outside Robolectric's sandbox, so no shadow reaches them. Its EGL reports one OpenGL ES 2.0
// config, which lets AndroidApplication build its GL view; every other EGL call answers a default.
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
                // Sets the count to one but leaves the config array unfilled, unlike real EGL.
                if (method.getName().equals("eglChooseConfig")) {
                    int[] numConfig = (int[]) args[4];
                    numConfig[0] = 1;
                    return true;
                }
                Class<?> type = method.getReturnType();
                return type == boolean.class ? Boolean.TRUE : type == int.class ? 0 : null;
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
