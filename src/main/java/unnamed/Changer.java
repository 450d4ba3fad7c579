/*
 * Scale starts at 1 and fraction at 0; both setters store what they are given, with no clamping
 * and no link to state.
 */
package unnamed;

/**
 * Follows an animation: keeps the scale and fraction it is given.
 */
public final class Changer {
    public final TransitionState state;
    public float scale = 1f;
    public float fraction;

    public Changer(TransitionState state) {
        this.state = state;
    }

    public void applyScale(float scale) {
        this.scale = scale;
    }

    public void applyFraction(float fraction) {
        this.fraction = fraction;
    }
}
