/*
 * Mirrors animation progress into a FloatWindowState's config: the anim flag is set true when an
 * animation starts and false when it ends or is cancelled. The view passed to the constructor is
 * not kept.
 */
package app.floatwindow2;

import android.animation.Animator;
import android.view.View;

/**
 * Set parameters in the animation listening event
 */
public final class AnimatorCallbackListener implements Animator.AnimatorListener {

    /**
     * Floating window state
     */
    public final FloatWindowState owner;

    public AnimatorCallbackListener(final FloatWindowState owner, final View view) {
        super();
        this.owner = owner;
    }

    /**
     * Event processing
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
        this.owner.config.setAnim(false);
        this.owner.config.getCallbacks();
        this.owner.config.getFloatCallbacks();
    }

    /**
     * End and cancel clear the flag identically, so anim is false after either outcome.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        this.owner.config.setAnim(false);
        this.owner.config.getCallbacks();
        this.owner.config.getFloatCallbacks();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    /**
     * Set parameters in the animation listening event
     */
    @Override
    public final void onAnimationStart(Animator animator) {
        this.owner.config.setAnim(true);
    }
}
