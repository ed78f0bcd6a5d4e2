// Stand-in for gdx-facebook core (not the real library): the outcome of a Facebook call,
// delivered on the libGDX render thread.
package de.talvevex.gdxfacebook.core;

public interface GDXFacebookCallback<T> {
    void onSuccess(T result);

    void onError(GDXFacebookError error);

    void onFail(Throwable t);

    void onCancel();
}
