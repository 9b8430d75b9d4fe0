/*
 * Drives a WebView to load a page, run injected JavaScript that pulls link data out of it, and
 * hand the result back to a suspended coroutine. The init block enables JavaScript and DOM storage
 * and registers LinkExtractorBridge under the name animetube. parseWebLink then suspends in
 * extractLink, which stores the continuation and loads the resolved URL. When the page finishes,
 * LinkWebViewClient picks a script by request type and runs it after a delay; if the script leaves
 * fetchResult true, it calls onLinkExtracted, which blanks the WebView and resumes the stored
 * continuation. destroy cancels any pending wait and destroys the view.
 */
package com.norrovex.tube2019.helper

import android.os.Build
import android.os.Handler
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.Keep
import com.norrovex.tube2019.network.ClientFactory
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import timber.log.Timber

class WebLinkHelper(private val webView: WebView?, private val request: WebRequest) {

    /**
     * Holds the one pending extraction, replaced by each extractLink call; the bridge and
     * resumeWebCoroutine check its state first, so a callback that arrives after cancel or
     * completion is ignored.
     */
    private var continuation: CancellableContinuation<WebData?>? = null
    /**
     * URLs already seen by the default branch of onPageFinished, so repeated finish events for the
     * same page schedule the delayed script only once.
     */
    private var links: MutableList<String?> = ArrayList()
    @Keep
    data class WebData (val data1: String? = null, val data2: String? = null, val data3: String? = null)

    inner class LinkExtractorBridge {
        @JavascriptInterface
        fun onLinkExtracted(videoId: Int, videoType: String, data1: String?, data2: String?, data3: String?) {
            Timber.d("onLinkExtracted() called with: data1 = [$data1], data2 = [$data2], data3 = [$data3] videoId = [$videoId], videoType = [$videoType]");
            // These checks stop a second callback, such as one from a later script run on the same
            // page, from resuming a continuation that has already finished, which would throw.
            if (continuation?.isCompleted == false && continuation?.isActive == true && continuation?.isCancelled == false) {
                resumeWebCoroutine(WebData(data1, data2, data3))
            }
        }
    }

    private inner class LinkWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            Timber.d( "onPageFinished: $url")
            // Runs a first script at once, then after 5000 ms clears the bridge fields and joins
            // every video source as res|src pairs separated by ||, so two sources give
            // "q1|a||q2|b" in data1.
            if(request.type == 3){ //TYPE_ANIMEKISA
                runJavascriptAndReturnResult("console.log('TYPE_ANIMEKISA 1'); if(typeof Fembed !== 'undefined') { launcher(); if(typeof player[2] !== \"undefined\") { player[2].pause()}}")

                Handler().postDelayed({
                    runJavascriptAndReturnResult("animetube.fetchResult = false; animetube.data1 = null; animetube.data2 = null; animetube.data3 = null;;" +
                            "console.log('TYPE_ANIMEKISA 2'); if(typeof player[2] !== \"undefined\") { player[2].pause()}; if(typeof Fembed !== 'undefined') { animetube.fetchResult = true;  var gVideo = null; document.querySelectorAll('video source').forEach(function(e){var q = $(e).attr('res'); var link = e.src; gVideo = (gVideo != null ? gVideo + '||' : '') + q + '|' + link}); animetube.data1 = gVideo; animetube.data2 = Fembed; animetube.data3 = RapidVideo; console.log(animetube.data1)}")
                }, 5000)
            }else if(request.type == 2){
                // Waits 2000 ms, then puts the first iframe's src in data1; on a page with no
                // iframe, fetchResult stays false and no callback fires.
                Handler().postDelayed({
                    runJavascriptAndReturnResult("animetube.fetchResult = false; animetube.data1 = null; animetube.data2 = null; animetube.data3 = null;;" +
                            "var el = document.querySelector('iframe'); animetube.data1 = (el != null) ? el.src : null; if(animetube.data1 != null) {animetube.fetchResult = true;}")
                }, 2000)
            }else{
                // about:blank is skipped because resetWebView loads it after each result, and that
                // load would otherwise count as a new page.
                if(!links.contains(url) && !url.equals("about:blank", ignoreCase = true)){
                    links.add(url)
                    Handler().postDelayed({
                        // Only type 1 runs a script here; it sets fetchResult true even when no
                        // video element exists, so the caller then receives a null data1. Types
                        // outside 1 to 3 only record the URL and never resume.
                        if(request.type == 1){
                            runJavascriptAndReturnResult("animetube.fetchResult = false; animetube.data1 = null; animetube.data2 = null; animetube.data3 = null;;" +
                                    "var el = document.querySelector('video'); animetube.data1 = (el != null) ? el.src : null; animetube.fetchResult = true;")
                        }
                    }, 2000)
                }
            }
            Timber.d( "onPageFinished: $url")
        }
    }

    private inner class ConsoleWebChromeClient : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            Timber.d("onConsoleMessage() called with: consoleMessage = [" + consoleMessage.message() + "]")
            // Returning true marks the message as handled once it is logged.
            return true
        }

        /**
         * Returning true tells the WebView the alert is handled, so no dialog is shown.
         */
        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            return true
        }
    }

    @Keep
    data class WebRequest (val url: String, val type: Int, val extra: String? = null)

    companion object

    /**
     * Appends the bridge callback to every script, so any script that sets animetube.fetchResult
     * reports its fields. Below KitKat the same text runs through a javascript: URL instead of
     * evaluateJavascript.
     */
    private fun runJavascriptAndReturnResult(script: String){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // WebView calls must run on the main thread; the immediate dispatcher runs the
                // block in place when the caller is already there.
                GlobalScope.launch(Dispatchers.Main.immediate) {
                    webView?.evaluateJavascript(script+"; if(animetube.fetchResult) {animetube.onLinkExtracted(animetube.videoId, animetube.videoType, animetube.data1, animetube.data2, animetube.data3);}", null)
                }
            } catch (ignored: Exception) {
            }
        } else {
            loadUrl("javascript:"+script+"; if(animetube.fetchResult){animetube.onLinkExtracted(animetube.videoId, animetube.videoType, animetube.data1, animetube.data2, animetube.data3);}")
        }
    }

    private fun resetWebView() {
        Timber.d("resetWebView")
        try {
            GlobalScope.launch(Dispatchers.Main.immediate) {
                webView?.loadUrl("about:blank")
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Switches to Main so the continuation setup and the WebView load start on the UI thread. It
     * returns the WebData the bridge delivers, or an empty WebData for an empty URL.
     */
    suspend fun parseWebLink(): WebData? {
        return withContext(Dispatchers.Main) {
            Timber.d("parseWebLink: request: $request")
            extractLink(request.url)
        }
    }

    init {
        GlobalScope.launch(Dispatchers.Main.immediate) {
            links = arrayListOf()
            try {
                @Suppress("SetJavaScriptEnabled")
                webView?.settings?.javaScriptEnabled = true
                webView?.settings?.domStorageEnabled = true
                webView?.webViewClient = LinkWebViewClient()
                webView?.webChromeClient = ConsoleWebChromeClient()
                webView?.addJavascriptInterface(LinkExtractorBridge(), "animetube")
            } catch (ignored: Exception) {
            }
        }
    }

    private suspend fun extractLink(s: String?): WebData? {
        // Cancelling the previous wait makes its parseWebLink caller receive a cancellation, and
        // the state checks then ignore late results meant for it.
        continuation?.cancel()
        if(s.isNullOrEmpty()) {
            return WebData()
        }
        return suspendCancellableCoroutine { continuation ->
            this@WebLinkHelper.continuation = continuation
            if (!continuation.isCancelled && !s.isNullOrEmpty()) {
                // With a null webView this resumes at once with an empty WebData, so the caller
                // does not stay suspended.
                if (!continuation.isCancelled && continuation.isActive && webView != null) {
                    loadUrl(ClientFactory.resolve(s))
                } else {
                    resumeWebCoroutine(WebData())
                }
            } else {
                resumeWebCoroutine(WebData())
            }
        }
    }

    private fun loadUrl(url: String){
        GlobalScope.launch(Dispatchers.Main.immediate) {
            webView?.loadUrl(url)
        }
    }

    private fun resumeWebCoroutine(data: WebData?) {
        // Resets the WebView before resuming, so the next load starts from about:blank; a
        // cancelled or already resumed continuation is left untouched.
        if (continuation?.isCancelled == true) return
        if(continuation?.isActive == true) {
            Timber.d("resumeWebCoroutine: $data");
            resetWebView()
            continuation?.resume(data)
        }
    }

    fun destroy() {
        Timber.d("destroy");
        resetWebView();
        // Cancelling here keeps a caller suspended in parseWebLink from waiting on a view that is
        // about to be destroyed.
        continuation?.cancel()
        GlobalScope.launch(Dispatchers.Main.immediate) {
            webView?.destroy()
        }
    }
}
