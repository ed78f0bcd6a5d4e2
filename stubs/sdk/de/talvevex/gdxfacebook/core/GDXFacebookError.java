// Stand-in for gdx-facebook core (not the real library): an error answered by the service.
package de.talvevex.gdxfacebook.core;

public class GDXFacebookError {
    private final String errorMessage;

    GDXFacebookError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
