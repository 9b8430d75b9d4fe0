/*
 * No-op Animation.AnimationListener, so a caller can attach a listener without handling animation
 * start, repeat or end.
 */
package com.norrovex.tube2019.activities

import android.view.animation.Animation

internal class EmptyAnimationListener : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationStart(animation: Animation) {}
}
