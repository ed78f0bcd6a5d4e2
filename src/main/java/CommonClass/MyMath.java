package CommonClass;

import com.badlogic.gdx.graphics.Pixmap;

public class MyMath {

    /**
     * Returns a new RGBA8888 pixmap of the same size in which the pixels outside the inscribed
     * circle are transparent, with a one pixel soft edge. The source pixmap is not disposed.
     */
    public static Pixmap roundPixmap(Pixmap pixmap) {
        int width = pixmap.getWidth();
        int height = pixmap.getHeight();
        Pixmap round = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        round.setBlending(Pixmap.Blending.None);

        float cx = width / 2f;
        float cy = height / 2f;
        float radius = Math.min(width, height) / 2f;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float dx = x + 0.5f - cx;
                float dy = y + 0.5f - cy;
                // 1 inside the circle, 0 outside, and a linear ramp across the edge pixel.
                float coverage = Math.max(0f, Math.min(1f, radius - (float) Math.sqrt(dx * dx + dy * dy) + 0.5f));
                int rgba = pixmap.getPixel(x, y);
                int alpha = Math.round((rgba & 0xff) * coverage);
                round.drawPixel(x, y, (rgba & 0xffffff00) | alpha);
            }
        }
        return round;
    }
}
