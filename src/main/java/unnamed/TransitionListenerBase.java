/*
 * Subclasses receive each insets animation's stages in order: prepare, start, progress and end.
 * onStart may return changed bounds, and onProgress returns the insets to apply given the holders
 * still running. dispatchMode is fixed at construction.
 */
package unnamed;

import java.util.List;

/**
 * Receives the stages of insets animations: prepare, start, progress and end.
 */
public abstract class TransitionListenerBase {
    public final int dispatchMode;

    protected TransitionListenerBase(int dispatchMode) {
        this.dispatchMode = dispatchMode;
    }

    public abstract void onPrepare(ViewHolderState holder);

    public abstract StartValues onStart(ViewHolderState holder, StartValues startValues);

    public abstract ValuesState onProgress(ValuesState values, List<ViewHolderState> runningHolders);

    public abstract void onEnd(ViewHolderState holder);
}
