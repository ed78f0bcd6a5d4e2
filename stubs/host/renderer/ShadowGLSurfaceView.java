// Renderer stand-in: there is no GL thread under Robolectric. The renderer that libGDX sets is kept
// and driven on the main looper, one frame every 16 ms while the view is attached and sized, so a
// test runs frames by advancing the looper. Events queued for the GL thread run at once.
package renderer;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(GLSurfaceView.class)
public class ShadowGLSurfaceView extends ShadowSurfaceView {
    @RealObject
    private GLSurfaceView view;
    private GLSurfaceView.Renderer renderer;
    private boolean created;
    private int width, height;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
        handler.post(this::frame);
    }

    private void frame() {
        if (view.isAttachedToWindow() && view.getWidth() > 0 && view.getHeight() > 0) {
            if (!created) {
                created = true;
                renderer.onSurfaceCreated(GLStandIn.GL, GLStandIn.CONFIG);
            }
            if (view.getWidth() != width || view.getHeight() != height) {
                width = view.getWidth();
                height = view.getHeight();
                renderer.onSurfaceChanged(GLStandIn.GL, width, height);
            }
            renderer.onDrawFrame(GLStandIn.GL);
        }
        handler.postDelayed(this::frame, 16);
    }

    @Implementation
    protected void queueEvent(Runnable r) {
        r.run();
    }

    @Implementation
    protected void onPause() {
    }

    @Implementation
    protected void onResume() {
    }

    @Implementation
    protected void requestRender() {
    }

    @Implementation
    protected void setRenderMode(int renderMode) {
    }

    @Implementation
    protected int getRenderMode() {
        return GLSurfaceView.RENDERMODE_CONTINUOUSLY;
    }
}
