// Renderer stand-in: replaces Android's EGLContext, whose EGL implementation needs native code
// that does not exist under Robolectric. getEGL() answers with renderer.GLStandIn.
package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    public static EGL getEGL() {
        return renderer.GLStandIn.EGL;
    }

    public abstract GL getGL();
}
