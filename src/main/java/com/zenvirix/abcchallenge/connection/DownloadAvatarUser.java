/*
 * Downloads an avatar image on a new thread, scales it to 130x130 and, on the render thread, turns
 * it into a rounded, linear-filtered texture. That texture is stored on the game as the player's
 * avatar (type 0) or the opponent's (type 2). Textures are made inside Gdx.app.postRunnable
 * because OpenGL objects must be created on the render thread, while the network read and Pixmap
 * decode stay off it. Each download replaces the texture field, which depose later frees.
 */
package com.zenvirix.abcchallenge.connection;

import CommonClass.HuyImage;
import CommonClass.MyMath;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.StreamUtils;
import com.zenvirix.abcchallenge.ABCChallenge;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadAvatarUser {
    private Texture texture;
    private Texture texture_big;
    private ABCChallenge game;

    public DownloadAvatarUser(ABCChallenge game) {
        this.game=game;
    }

    public void downloadImage(final String url, final int type){
        new Thread(new Runnable() {
            // Reads the response body into out and returns the number of bytes filled; any
            // exception, including a bad URL or an HTTP error status, yields 0.
            private int download(byte[] out, String url) {
                InputStream in = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setDoInput(true);
                    conn.setDoOutput(false);
                    conn.setUseCaches(true);
                    conn.connect();
                    in = conn.getInputStream();

                    int offset = 0;
                    // A body longer than out is cut at out's length.
                    while (offset < out.length) {
                        int read = in.read(out, offset, out.length - offset);
                        if (read == -1)
                            break;
                        offset += read;
                    }

                    return offset;
                } catch (Exception ex) {
                    return 0;
                } finally {
                    StreamUtils.closeQuietly(in);
                }
            }
            @Override
            public void run() {
                try {
                    // Fixed 204800-byte buffer, so at most that many bytes are decoded; a decode
                    // exception is caught below and only printed.
                    byte[] bytes = new byte[204800];
                    int numBytes = download(bytes,url);
                    // a failed download keeps the default avatar
                    if (numBytes > 0) {
                        final Pixmap pixmap = new Pixmap(bytes, 0, numBytes);
                      final   Pixmap pixmap_small = new Pixmap(130,130,pixmap.getFormat());
                        // Stretches the whole source onto 130x130 without keeping the aspect
                        // ratio, so a 260x130 image is squeezed to half its width.
                        pixmap_small.drawPixmap(pixmap,0,0,pixmap.getWidth(),pixmap.getHeight(),0,0,130,130);
                        pixmap.dispose();

                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                // Any type other than 0 or 2 only frees the scaled pixmap.
                                if(type==0){
                                    texture = new Texture(MyMath.roundPixmap(pixmap_small));
                                    texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                                    game.img_avatar_main = new HuyImage(texture);
                                    Gdx.app.error("dowload avatar", "" + (game.img_avatar_main != null));
                                }
                                if(type==2){
                                    texture = new Texture(MyMath.roundPixmap(pixmap_small));
                                    texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                                    game.img_avatarEnemy = new HuyImage(texture);
                                    Gdx.app.error("co download ne", "co download ne "+(game.img_avatarEnemy != null)+"");
                                }
                                pixmap_small.dispose();
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Frees the current texture fields; call it only once the images using them are no longer
     * drawn.
     */
    public void depose(){
        if(texture != null) texture.dispose();
        if(texture_big != null) texture_big.dispose();
    }
}
