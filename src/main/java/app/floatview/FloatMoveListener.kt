/*
 * Moves a window-manager view along one axis as a ValueAnimator runs: each frame's animated value,
 * read as an Int, becomes the layout's x or y and the layout is reapplied. Any exception,
 * including a non-Int value, cancels the animator.
 */
package app.floatview

import android.animation.ValueAnimator
import android.view.View
import android.view.WindowManager
import app.util.functional.u620_2

class FloatMoveListener(
    private val config: u620_2,
    private val params: WindowManager.LayoutParams,
    private val windowManager: WindowManager,
    private val view: View,
    private val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        try {
            val animation = animation.animatedValue as Int
            // The flag selects whether the horizontal or the vertical position is animated
            if (config.އ) {
                params.x = animation
            } else {
                params.y = animation
            }
            windowManager.updateViewLayout(view, params)
        } catch (e: Exception) {
            animator.cancel()
        }
    }
}
