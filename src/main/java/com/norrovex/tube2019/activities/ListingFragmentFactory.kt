/*
 * Zero-argument function object that builds a new LatestEpisodesFragment, imported as
 * ListingFragment, each invoke.
 */
package com.norrovex.tube2019.activities

import kotlin.jvm.internal.Lambda
import unnamed.LatestEpisodesFragment as ListingFragment

internal object ListingFragmentFactory : Lambda<ListingFragment>(0), Function0<ListingFragment> {
    override fun invoke(): ListingFragment {
        return ListingFragment()
    }
}
