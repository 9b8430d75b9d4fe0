/*
 * Zero-argument function object that creates a new SearchFragment each time it is invoked.
 */
package com.norrovex.tube2019.activities

import kotlin.jvm.internal.Lambda
import unnamed.SearchFragment

internal object SearchFragmentFactory : Lambda<SearchFragment>(0), Function0<SearchFragment> {
    override fun invoke(): SearchFragment {
        return SearchFragment()
    }
}
