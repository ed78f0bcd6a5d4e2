// Renderer stand-in: replaces Android's EGLContextImpl (EGL10.EGL_NO_CONTEXT is one), which would
// reach the native GLImpl.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        return renderer.GLStandIn.GL;
    }
}
