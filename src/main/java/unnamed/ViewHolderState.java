/*
 * Each holder owns one Progress built from its type mask. typeMask stays fixed, while fraction is
 * public and changed in place by whoever advances the animation.
 */
package unnamed;

/**
 * One running insets animation.
 */
public final class ViewHolderState {
    public final Progress view;

    public ViewHolderState(int typeMask) {
        this.view = new Progress(typeMask);
    }

    /** The insets types an animation moves and the fraction of it that has run. */
    public static final class Progress {
        private final int typeMask;
        public float fraction;

        Progress(int typeMask) {
            this.typeMask = typeMask;
        }

        public int typeMask() {
            return typeMask;
        }

        public float fraction() {
            return fraction;
        }
    }
}
