package com.norrovex.tube2019.network

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.norrovex.tube2019.standin.StandInServer
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2okhttp.OkHttpDownloader
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The Fetch2 stand-in downloads for real, from the stand-in server, and reports on the main looper. */
@RunWith(RobolectricTestRunner::class)
class FetchStandInTest {
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.start()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun aDownloadCompletesAndTheFileIsWritten() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val fetch = Fetch.getInstance(
            FetchConfiguration.Builder(context)
                .setDownloadConcurrentLimit(2)
                .setHttpDownloader(OkHttpDownloader(OkHttpClient()))
                .build()
        )
        val file = File(context.cacheDir, "episode.mp4")
        val statuses = mutableListOf<Status>()
        var done: Download? = null
        fetch.addListener(object : FetchListener {
            override fun onAdded(download: Download) {}
            override fun onQueued(download: Download, waitingOnNetwork: Boolean) { statuses += download.status }
            override fun onWaitingNetwork(download: Download) {}
            override fun onCompleted(download: Download) { done = download }
            override fun onError(download: Download, error: Error, throwable: Throwable?) { throw AssertionError("$error", throwable) }
            override fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) {}
            override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {}
            override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {}
            override fun onPaused(download: Download) {}
            override fun onResumed(download: Download) {}
            override fun onCancelled(download: Download) {}
            override fun onRemoved(download: Download) {}
            override fun onDeleted(download: Download) {}
        })
        fetch.enqueue(Request(server.baseUrl + "media/episode.mp4", file.path), null, null)
        val deadline = System.currentTimeMillis() + 10_000
        while (done == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(Status.COMPLETED, done?.status)
        assertEquals(100, done?.progress)
        assertEquals(64 * 1024L, file.length())
        assertTrue(statuses.contains(Status.QUEUED))
    }
}
