package com.norrovex.tube2019.start

import com.norrovex.tube2019.App
import com.norrovex.tube2019.activities.HomeActivity
import com.norrovex.tube2019.helper.AppPrefs
import com.norrovex.tube2019.provider.Bdjfldjfkjsoiuer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The checks the start makes against the backend, when it answers with errors: the config fetch
 * and the anime-mode check.
 */
@RunWith(RobolectricTestRunner::class)
class StartChecksTest : StandInTest() {
    @Test
    fun configFetchRetriesAnErrorThenCachesTheConfigInPrefs() {
        // No stored config, so the fetch must go to the server.
        AppPrefs.getInstance().appConfig = null
        // Only the first call fails, so one retry gives two calls.
        server.failNext("config", 1, 503)
        val calls = server.callCount("config")
        val config = runBlocking { Bdjfldjfkjsoiuer.fetchAppConfigModel() }
        assertEquals(calls + 2, server.callCount("config"))
        // The stand-in's config differs from the model's defaults in releaseMode and rapidOnlyCountry.
        assertTrue(config!!.releaseMode)
        val stored = AppPrefs.getInstance().appConfig!!
        assertTrue(stored.releaseMode && !stored.rapidOnlyCountry)
        // App.getConfig reads the config just stored.
        assertTrue(App.getConfig().releaseMode)
    }

    // The start checks twice: once at once, and again after the video session.
    @Test
    fun animeCheckRetriesOnceWhenTheServiceIsUnavailable() {
        // Both checks fail, one retry fails and the other turns the mode on; none retries again.
        assertEquals(4, startHome(3, 503, 12))
        assertTrue(App.isPremiumUser())
    }

    @Test
    fun animeCheckLeavesTheModeOffOnOtherErrors() {
        // Code 4 gives one call per check and no retries: 2 in all.
        assertEquals(2, startHome(2, 4, 7))
        assertFalse(App.isPremiumUser())
    }

    /**
     * Starts the home screen with the mode off while the next anime-mode checks answer errorCode,
     * and waits; gives the number of checks made.
     */
    private fun startHome(failures: Int, errorCode: Int, seconds: Int): Int {
        // The mode starts off, so only the checks' answers can turn it on.
        App.instance.helper.setAnime(false)
        server.failNext("app/check", failures, errorCode)
        // Counted from here, so calls from earlier starts do not count.
        val calls = server.callCount("app/check")
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        // The wait must cover the second check and its retry: 12 seconds for 503, 7 when there is
        // no retry.
        settle(seconds)
        return server.callCount("app/check") - calls
    }
}
