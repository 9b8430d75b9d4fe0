/*
 * Shows the saved download records and keeps each row in step with the shared download manager.
 * onCreate builds the list and wires the adapter's retry and delete actions. It then loads the
 * database records and attaches the live download objects whose ids match. A listener registered
 * on the manager passes status changes to the adapter until onDestroy removes it. Delete clears
 * the record, the managed download and its files on disk, while retry gets a fresh link and
 * enqueues a new request that writes to the same file under a new download id.
 */
package com.norrovex.tube2019.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import com.norrovex.tube2019.helper.AppHelper
import com.norrovex.tube2019.helper.LinkHelper
import com.norrovex.tube2019.model.DownloaderModel
import com.norrovex.tube2019.model.EpisodeBaseModel
import com.norrovex.tube2019.network.ClientFactory
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.Func
import com.tonyodev.fetch2core.Func2
import unnamed.ActivityDownloaderBinding
import unnamed.Logger as DebugLog
import unnamed.DownloadAdapter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class DownloaderActivity : CoroutineActivity() {
    companion object IntentFactory {
        /**
         * Builds a plain explicit intent with no extras, since the activity reads nothing from its
         * intent.
         */
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, DownloaderActivity::class.java)

            return intent
        }
    }

    private lateinit var binding: ActivityDownloaderBinding
    /**
     * Stays null until onCreate sets it. Every use goes through a safe call, so an update that
     * arrives while it is null is dropped.
     */
    private var adapter: DownloadAdapter? = null
    private lateinit var linkHelper: LinkHelper

    /**
     * Inner class so each callback can reach this activity's adapter. Most state changes pass the
     * download to the adapter, but onAdded, onDeleted, onWaitingNetwork and onDownloadBlockUpdated
     * ignore it.
     */
    private inner class DownloadListener : FetchListener {
        override fun onError(download: Download, error: Error, throwable: Throwable?) {
            DebugLog.debug("onError: $download, error: {${error.throwable?.message}}")

            adapter?.updateDownload(download)
        }

        override fun onCompleted(download: Download) {
            adapter?.updateDownload(download)
        }

        override fun onPaused(download: Download) {
            adapter?.updateDownload(download)
        }

        override fun onResumed(download: Download) {
            adapter?.updateDownload(download)
        }

        override fun onAdded(download: Download) {

        }

        override fun onCancelled(download: Download) {
            adapter?.updateDownload(download)
        }

        override fun onRemoved(download: Download) {
            adapter?.updateDownload(download)
        }

        override fun onDeleted(download: Download) {

        }

        override fun onWaitingNetwork(download: Download) {

        }

        override fun onProgress(download: Download, estimatedTimeInMilliseconds: Long, downloadedBytesPerSecond: Long) {
            // Integer division logs whole seconds, so an estimate of 12500 ms is logged as 12.
            DebugLog.debug("download: $download, est: ${estimatedTimeInMilliseconds / 1000}")

            adapter?.updateDownload(download)
        }

        override fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) {

        }

        override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {
            adapter?.updateDownload(download)
        }

        override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
            adapter?.updateDownload(download)
        }

    }


    /**
     * A single instance is kept so that onDestroy removes the same object that loadFromDb added.
     */
    private val downloadListener = DownloadListener()

    private fun loadFromDb() {
        // Register for download updates
        App.instance.fetch.addListener(downloadListener)

        App.instance.fetch.getDownloads(object : Func<List<Download>> {
            override fun call(downloads: List<Download>) {
                lifecycleScope.launch {
                    // The database read runs on the background dispatcher, and matching and
                    // setItems resume inside lifecycleScope on the main thread.
                    val list = withContext(CoroutineActivity.backgroundDispatcher) {
                        App.getDatabase().downloaderDao.getAll()
                    }

                    // Each live download is matched against every record with the same downloadId,
                    // so the work grows as downloads times records. Records with no match keep
                    // their current downloadItem, and downloads with no record are left out.
                    downloads.forEach {
                        for (i in list.indices) {
                            if (list[i].downloadId == it.id) {
                                list[i].downloadItem = it
                            }
                        }
                    }

                    adapter?.setItems(list)
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_downloader)
        linkHelper = LinkHelper.create(this)
        binding.backButton.setOnClickListener { finish() }

        adapter = DownloadAdapter(this)

        // The third argument turns on reverse layout, and stackFromEnd is also set; together these
        // two flags decide the order of the rows and which end of the list they fill from.
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, true)
        layoutManager.stackFromEnd = true
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        adapter?.setListener(object : DownloadAdapter.DownloadActionListener {
            override fun onRetry(download: DownloaderModel, position: Int) {
                retryFailedDownload(download)
            }

            override fun onDelete(download: DownloaderModel, position: Int) {
                deleteDownloadItem(download)
            }
        })

        loadFromDb()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Unregister from download updates
        App.instance.fetch?.removeListener(downloadListener)
    }

    /**
     * Steps run in order: database row, managed download, adapter row, then files. The finished
     * path joins path and fileName with a slash, but the temp path appends fileName straight onto
     * tempPath, so tempPath must already end with a separator. fileName must be non-null or the
     * temp step throws after the record is already gone.
     */
    private fun deleteDownloadItem(downloaderModel: DownloaderModel) =
        lifecycleScope.launch {
            App.getDatabase().downloaderDao.deleteById(downloaderModel.videoId)

            App.instance.fetch?.remove(downloaderModel.downloadId)

            adapter?.removeItem(downloaderModel)

            val downloadPath = (downloaderModel.path + "/" + downloaderModel.fileName)
            val deletePath = File(downloadPath)
            // Only a regular file is deleted, so a directory at that path is left in place.
            if (deletePath.exists()) {
                if (deletePath.isFile) {
                    val isDel = deletePath.delete()
                    if (isDel) {
                        AppHelper.logMessage("File Deleted")
                    }
                }
            }

            val tempDownloadPath = downloaderModel.tempPath + downloaderModel.fileName!!
            val deleteTempFile = File(tempDownloadPath)
            if (deleteTempFile.exists()) {
                if (deleteTempFile.isFile) {
                    deleteTempFile.delete()
                }
            }
        }

    private fun retryFailedDownload(downloaderModel: DownloaderModel) {
        // Retry needs a videoType to request a link, so a record without one is ignored.
        if (downloaderModel.videoType.isNullOrEmpty()) {
            return
        }

        lifecycleScope.launch {
            // A new extraction starts only if the helper's current request differs in videoId,
            // videoType or quality. For example, the same video and type at another quality
            // triggers a new extraction, while an identical request reuses the one already
            // pending.
            if (linkHelper.getLinkRequest2()?.videoId != downloaderModel.videoId
                    || linkHelper.getLinkRequest2()?.videoType != downloaderModel.videoType
                    || linkHelper.getLinkRequest2()?.quality != downloaderModel.quality) {
                var model: EpisodeBaseModel? = withContext(CoroutineActivity.backgroundDispatcher) {
                    // The episode is looked up in episodeDao first, then in episodeWallDao.
                    App.getDatabase().episodeDao.getById(downloaderModel.videoId) ?: App.getDatabase().episodeWallDao.getById(downloaderModel.videoId)
                }
                if (model == null) {
                    // If neither table has the episode, a bare model carrying only the videoId is
                    // sent for extraction.
                    model = EpisodeBaseModel()
                    model.videoId = downloaderModel.videoId
                }

                linkHelper.startLinkExtract(LinkHelper.LinkRequest(model, downloaderModel.videoType!!, downloaderModel.quality, true))
            }

            linkHelper.getNextLink(object : LinkHelper.LinkInfoCallback {
                override fun onLinkInfo(linkInfoModel: LinkHelper.LinkInfoModel?) {
                    // A result is accepted only if it is valid and matches this record's videoId
                    // and videoType. Quality is not compared here.
                    if (linkInfoModel != null && linkInfoModel.isValidResult()
                            && linkInfoModel.linkRequest.videoId == downloaderModel.videoId && linkInfoModel.linkRequest.videoType == downloaderModel.videoType) {
                        // Only records that already hold a downloadItem are re-enqueued, because
                        // the new request writes to that item's file.
                        if (downloaderModel.downloadItem != null) {
                            GlobalScope.launch {
                                // The old row and the old managed download are removed before
                                // enqueueing. The row is inserted again under the new id only on
                                // success, and a failed enqueue is only logged.
                                App.getDatabase().downloaderDao.deleteById(downloaderModel.videoId)

                                App.instance.fetch.delete(downloaderModel.downloadId)

                                val request = Request(ClientFactory.resolve(linkInfoModel.resultParsedLink!!), downloaderModel.downloadItem!!.file)
                                request.priority = Priority.HIGH
                                request.networkType = NetworkType.ALL

                                App.instance.fetch.enqueue(request, object : Func<Request> {
                                    override fun call(result: Request) {
                                        // The old id is kept so the adapter can find the row still
                                        // keyed by it and replace it.
                                        val prevId = downloaderModel.downloadId

                                        downloaderModel.downloadId = result.id

                                        GlobalScope.launch {
                                            App.getDatabase().downloaderDao.insert(downloaderModel)

                                            App.instance.fetch.getDownload(result.id, object : Func2<Download?> {
                                                override fun call(download: Download?) {
                                                    // Refreshing downloadItem from the manager lets the
                                                    // updated row show the new download's state.
                                                    downloaderModel.downloadItem = download
                                                    adapter?.updateItem(downloaderModel, prevId)
                                                }
                                            })
                                        }
                                    }
                                }, object : Func<Error> {
                                    override fun call(error: Error) {
                                        AppHelper.logMessage("startDownload: error: $error")
                                    }
                                })
                            }
                        }
                    }
                }
            })
        }
    }
}
