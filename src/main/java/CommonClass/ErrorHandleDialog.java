/*
 * Shows a connection-error dialog on the login screen by posting the work to the render thread
 * with Gdx.app.postRunnable, so the scene graph is touched only from that thread. When it runs, it
 * resets game data, removes any loading group and any earlier dialog, attaches a new
 * DialogGroupError to the login screen's group, and signs out through the game event listener.
 */
package CommonClass;

import com.badlogic.gdx.Gdx;
import com.zenvirix.abcchallenge.ABCChallenge;
import com.zenvirix.abcchallenge.Constans;
import com.zenvirix.abcchallenge.MyGroup.DialogGroupError;
import com.zenvirix.abcchallenge.screens.LoginScreen;

public class ErrorHandleDialog {

    public static void addDialogConnection(final ABCChallenge game) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // The screen is checked inside the runnable, at run time; if the game is not on
                // LoginScreen by then, nothing happens at all.
                if (game.getScreen() instanceof LoginScreen) {
                    game.resetdata();
                    LoginScreen loginScreen = (LoginScreen) game.getScreen();
                    if (game.groupLoading != null)
                        game.groupLoading.remove();
                    // Removing the previous dialog before creating the new one keeps at most one
                    // dialog group attached through game.dialogGroup.
                    if (game.dialogGroup != null) game.dialogGroup.remove();
                    game.dialogGroup = new DialogGroupError(game, Constans.messageErrorConneciton, true, true);

                    loginScreen.screenGroup.addActor(game.dialogGroup);
                    game.gameEventListener.logoutGooglePlus();
                }
            }
        });

    }
}
