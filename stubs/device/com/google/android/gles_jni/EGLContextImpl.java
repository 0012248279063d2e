// Device stand-in for the tests' Android host (see javax.microedition.khronos.egl.EGLContext):
// a context with no GL behind it. EGL10's constants create it with a native handle.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    public EGLContextImpl(long handle) {
    }

    /**
     * Returns null, unlike Android's context, which gives its GL.
     */
    @Override
    public GL getGL() {
        return null;
    }
}
