/*
 * Zero-argument function object that creates a new SubscribersFragment each time it is invoked.
 */
package com.norrovex.tube2019.activities

import kotlin.jvm.internal.Lambda
import unnamed.SubscribersFragment

internal object SubscribersFragmentFactory : Lambda<SubscribersFragment>(0), Function0<SubscribersFragment> {
    override fun invoke(): SubscribersFragment {
        return SubscribersFragment()
    }
}
