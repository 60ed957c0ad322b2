/*
 * Implements all four Animator.AnimatorListener callbacks as empty methods, so subclasses override
 * only the events they need.
 */
package app.image

import android.animation.Animator

open class AnimatorAdapter : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
