// Stand-in for gdx-facebook core (not the real library): which permissions a sign-in asks for.
package de.talvevex.gdxfacebook.core;

public enum SignInMode {
    READ, PUBLISH
}
