/*
 * Forwards frame-rate estimates to the scheduler of a FrameController.
 */
package unnamed;

/**
 * Passes an estimated frame rate to the scheduler of its FrameController (kind 10).
 */
public final class ControllerCallback {
    public final FrameController controller;
    public final int kind;

    public ControllerCallback(FrameController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    public void onFrameRate(float frameRate) {
        // The rate is stored before update(false) runs, so the scheduler works from the new value;
        // kind is not consulted.
        FrameScheduler scheduler = controller.scheduler;
        scheduler.frameRate = frameRate;
        scheduler.update(false);
    }
}
