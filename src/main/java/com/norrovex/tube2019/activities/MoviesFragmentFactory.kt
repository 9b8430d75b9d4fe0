/*
 * Zero-argument function object that creates a new MoviesFragment each time it is invoked.
 */
package com.norrovex.tube2019.activities

import kotlin.jvm.internal.Lambda
import unnamed.MoviesFragment

internal object MoviesFragmentFactory : Lambda<MoviesFragment>(0), Function0<MoviesFragment> {
    override fun invoke(): MoviesFragment {
        return MoviesFragment()
    }
}
