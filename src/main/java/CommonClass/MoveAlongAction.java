package CommonClass;

import com.badlogic.gdx.math.Path;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Moves the actor along a path over the duration. The path points are offsets from the position
 * the actor has when the action begins, so a closed path that starts at (0, 0) brings the actor
 * back to where it started and can be repeated without drifting.
 */
public class MoveAlongAction extends TemporalAction {
    private Path<Vector2> path;
    private final Vector2 start = new Vector2();
    private final Vector2 point = new Vector2();

    /**
     * Takes the action from the libGDX action pool, like the factory methods in Actions.
     */
    public static MoveAlongAction obtain(Path<Vector2> path, float duration) {
        MoveAlongAction action = Actions.action(MoveAlongAction.class);
        action.path = path;
        action.setDuration(duration);
        return action;
    }

    @Override
    protected void begin() {
        // Runs again on every restart, e.g. each loop of a RepeatAction.
        start.set(actor.getX(), actor.getY());
    }

    @Override
    protected void update(float percent) {
        path.valueAt(point, percent);
        actor.setPosition(start.x + point.x, start.y + point.y);
    }

    @Override
    public void reset() {
        super.reset();
        path = null;
    }
}
