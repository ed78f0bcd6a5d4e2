// Renderer stand-in (not a renderer): no EGL or GL exists where the app runs under Robolectric, so
// EGL and GL10 answer like a GL ES 2.0 device with one 8-bit colour, 16-bit depth config and draw
// nothing. Used by the EGLContext classes and ShadowGLSurfaceView in this folder.
package renderer;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

public final class GLStandIn {
    public static final EGLConfig CONFIG = new EGLConfig() {};
    private static final EGLDisplay DISPLAY = new EGLDisplay() {};

    public static final EGL10 EGL = (EGL10) Proxy.newProxyInstance(GLStandIn.class.getClassLoader(),
            new Class<?>[]{EGL10.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "eglGetDisplay":
                        return DISPLAY;
                    case "eglChooseConfig":
                        if (args[2] != null) ((EGLConfig[]) args[2])[0] = CONFIG;
                        ((int[]) args[4])[0] = 1;
                        return true;
                    case "eglGetConfigAttrib":
                        int attribute = (Integer) args[2];
                        ((int[]) args[3])[0] = attribute == EGL10.EGL_DEPTH_SIZE ? 16
                                : attribute >= EGL10.EGL_ALPHA_SIZE && attribute <= EGL10.EGL_RED_SIZE ? 8 : 0;
                        return true;
                    case "eglGetError":
                        return EGL10.EGL_SUCCESS;
                    case "eglGetCurrentContext":
                        return null;
                    default:
                        return defaultValue(method.getReturnType());
                }
            });

    public static final GL10 GL = (GL10) Proxy.newProxyInstance(GLStandIn.class.getClassLoader(),
            new Class<?>[]{GL10.class}, (proxy, method, args) -> method.getName().equals("glGetString")
                    ? ((Integer) args[0] == GL10.GL_VERSION ? "OpenGL ES 2.0 stand-in" : "stand-in")
                    : defaultValue(method.getReturnType()));

    static Object defaultValue(Class<?> type) {
        if (type == boolean.class) return true;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        return null;
    }

    private GLStandIn() {
    }
}
