/*
 * Zero-argument function object that creates a new UpcomingFragment each time it is invoked.
 */
package com.norrovex.tube2019.activities

import kotlin.jvm.internal.Lambda
import unnamed.UpcomingFragment

internal object UpcomingFragmentFactory : Lambda<UpcomingFragment>(0), Function0<UpcomingFragment> {
    override fun invoke(): UpcomingFragment {
        return UpcomingFragment()
    }
}
