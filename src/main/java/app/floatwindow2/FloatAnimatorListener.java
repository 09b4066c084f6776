package app.floatwindow2;

import android.animation.Animator;
import android.view.View;
import android.widget.EditText;

import com.lzf.easyfloat.widget.ParentFrameLayout;

import app.floatwindow.EditTextTouchListener;

/**
 * Handle the listener of animation performing events to initialize related components
 */
public final class FloatAnimatorListener implements Animator.AnimatorListener {

    /**
     * Window holder
     */
    public final FloatViewHolder owner;

    /**
     * Animated view
     */
    public final View view;

    public FloatAnimatorListener(final FloatViewHolder owner, final View view) {
        super();
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    /**
     * Listening event: animation finished, restore the flags and parameter items
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        this.owner.config.setAnim(false);
        if (!this.owner.config.getImmersionStatusBar()) {
            // The flags are replaced, not combined, and only when the immersive status bar is off.
            this.owner.getLayoutParams().flags = 40;
        }
        // With an edit text configured, each edit text in the window opens the input method when
        // touched, as the window itself is not focusable.
        if (this.owner.config.getHasEditText()) {
            ParentFrameLayout parentFrameLayout = this.owner.parentLayout;
            if (parentFrameLayout != null) {
                for (View child : parentFrameLayout.getTouchables()) {
                    if (child instanceof EditText) {
                        child.setOnTouchListener(new EditTextTouchListener((EditText) child, this.owner.config.getFloatTag()));
                    }
                }
            }
        }
    }

    /**
     * Listening event: Repeat animation
     */
    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    /**
     * Listening events: Set animation startup parameter switches and animation view visibility and other items
     */
    @Override
    public final void onAnimationStart(Animator animator) {
        // The view is made visible at animation start so the animation itself can be seen.
        this.view.setVisibility(View.VISIBLE);
        this.owner.config.setAnim(true);
    }
}
