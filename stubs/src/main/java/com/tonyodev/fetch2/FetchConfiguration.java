/*
 * Holds the settings one Fetch instance reads.
 */
package com.tonyodev.fetch2;

import android.content.Context;

import com.tonyodev.fetch2core.Downloader;
import com.tonyodev.fetch2okhttp.OkHttpDownloader;

/** A stand-in for Fetch2's FetchConfiguration (Fetch2 is not served). */
public final class FetchConfiguration {
    final Context appContext;
    final int concurrentLimit;
    final long progressReportingIntervalMillis;
    final int autoRetryMaxAttempts;
    final Downloader httpDownloader;

    private FetchConfiguration(Builder builder) {
        appContext = builder.context;
        // Low values are raised here (limit to 1, others to 0); Fetch2's builder throws on
        // negatives.
        concurrentLimit = Math.max(1, builder.concurrentLimit);
        progressReportingIntervalMillis = Math.max(0L, builder.progressReportingInterval);
        autoRetryMaxAttempts = Math.max(0, builder.autoRetryMaxAttempts);
        // Fetch2's default downloader uses HttpURLConnection, not OkHttp.
        httpDownloader = builder.httpDownloader != null ? builder.httpDownloader : new OkHttpDownloader(null);
    }

    public static final class Builder {
        private final Context context;
        private int concurrentLimit = 1;
        private long progressReportingInterval = 2000L;
        private int autoRetryMaxAttempts = 0;
        private Downloader httpDownloader;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setDownloadConcurrentLimit(int limit) {
            this.concurrentLimit = limit;
            return this;
        }

        public Builder setProgressReportingInterval(long millis) {
            this.progressReportingInterval = millis;
            return this;
        }

        public Builder setAutoRetryMaxAttempts(int attempts) {
            this.autoRetryMaxAttempts = attempts;
            return this;
        }

        public Builder setHttpDownloader(Downloader downloader) {
            this.httpDownloader = downloader;
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(this);
        }
    }
}
