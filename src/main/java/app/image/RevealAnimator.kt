package app.image

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import android.view.ViewAnimationUtils

object RevealAnimator {

    /**
     * Reveals or hides [viewAction] with an animation centered on the horizontal middle of a given view.
     *
     * @param v The View whose horizontal center is the origin of the reveal; [viewAction] is used when null.
     * @param start True to reveal [viewAction], false to hide it.
     */
    @SuppressLint("NewApi")
    fun reveal(v: View?, viewAction: View, start: Boolean, animatorAdapter: AnimatorAdapter) {
        // Y is the vertical middle of viewAction itself, while X is v's horizontal centre on the
        // screen, made relative to viewAction.
        val origin = IntArray(2)
        viewAction.getLocationOnScreen(origin)
        startReveal(getCenterX(v ?: viewAction) - origin[0], viewAction.height / 2, viewAction, start, animatorAdapter)
    }

    @SuppressLint("NewApi")
    fun startReveal(centerX: Int, centerY: Int, viewAction: View, start: Boolean, animatorAdapter: AnimatorAdapter?) {

        // Made visible first so that both reveal and hide have something to draw. Nothing here
        // sets it back to hidden after a hide, so the listener has to do that.
        viewAction.visibility = View.VISIBLE
        // From Lollipop the radius grows from 0 to the view width, or shrinks back. Older versions
        // get an alpha fade instead.
        val animator: Animator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Create the reveal animation
            ViewAnimationUtils.createCircularReveal(
                viewAction,
                centerX,
                centerY,
                if (start) 0f else viewAction.width.toFloat(),
                if (start) viewAction.width.toFloat() else 0f
            )
        } else {
            // The starting alpha is set first so the fade begins from a known value and does not
            // jump.
            viewAction.alpha = if (start) 0f else 1f
            ObjectAnimator.ofFloat(viewAction, "alpha", if (start) 1f else 0f)
        }
        if (animatorAdapter != null)
            animator.addListener(animatorAdapter)
        animator.start()
    }


    /**
     * Returns the x position of the horizontal center of a given view on the screen.
     *
     * @param v The View to get the center x position for.
     * @return The x value of the horizontal center of the view on the screen.
     */
    private fun getCenterX(v: View): Int {
        val vLocation = IntArray(2)
        v.getLocationOnScreen(vLocation)
        // For example, a view whose left edge is at 100 px and whose width is 200 px gives 200.
        return vLocation[0] + v.width / 2
    }
}
