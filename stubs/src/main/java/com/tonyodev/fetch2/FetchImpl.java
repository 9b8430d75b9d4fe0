/*
 * Keeps one instance's downloads in a map by id and runs each as a Task on a pool of
 * concurrentLimit threads, with waiting tasks ordered by priority and then by when they were
 * queued. Enqueue and resume bump the download's generation, and a task starts only if it is the
 * latest one, the download is still queued and no stop is set. Pause, remove and delete set that
 * stop, which the copy loop checks on each buffer read. Status changes reach listeners as
 * snapshots posted to the main thread.
 */
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.Func;
import com.tonyodev.fetch2core.Func2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Response;
import okhttp3.ResponseBody;

/** Part of the Fetch2 stand-in (Fetch2 is not served): the downloads of one Fetch instance. */
final class FetchImpl implements Fetch {
    private static final int STOP_NONE = 0;
    private static final int STOP_PAUSE = 1;
    private static final int STOP_REMOVE = 2;
    private static final int STOP_DELETE = 3;

    private final FetchConfiguration configuration;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ThreadPoolExecutor executor;
    private final Map<Integer, DownloadInfo> downloads = new LinkedHashMap<>();
    private final CopyOnWriteArraySet<FetchListener> listeners = new CopyOnWriteArraySet<>();
    private final AtomicLong sequence = new AtomicLong();

    FetchImpl(FetchConfiguration configuration) {
        this.configuration = configuration;
        executor = new ThreadPoolExecutor(configuration.concurrentLimit, configuration.concurrentLimit,
                30L, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
    }

    @Override
    public Fetch enqueue(final Request request, final Func<Request> func, final Func<Error> func2) {
        String path = request.getFile();
        if (!new File(path).isAbsolute() && configuration.appContext != null) {
            path = new File(configuration.appContext.getFilesDir(), path).getPath();
        }
        final DownloadInfo info = new DownloadInfo(request, path);
        synchronized (downloads) {
            DownloadInfo old = downloads.remove(info.id);
            if (old != null) old.stop = STOP_REMOVE;
            downloads.put(info.id, info);
        }
        final Download queued = info.snapshot();
        post(new Runnable() {
            @Override
            public void run() {
                for (FetchListener l : listeners) l.onAdded(queued);
                // There is no network check, so waitingOnNetwork is always false, unlike Fetch2,
                // which can hold a download until a network is available.
                for (FetchListener l : listeners) l.onQueued(queued, false);
                if (func != null) func.call(request);
            }
        });
        start(info);
        return this;
    }

    @Override
    public Fetch pause(int id) {
        final DownloadInfo info = find(id);
        if (info == null) return this;
        synchronized (info) {
            if (info.status == Status.QUEUED) {
                info.stop = STOP_PAUSE;
                info.status = Status.PAUSED;
                notifyStatus(info);
            } else if (info.status == Status.DOWNLOADING) {
                info.stop = STOP_PAUSE;
            }
        }
        return this;
    }

    @Override
    public Fetch resume(int id) {
        final DownloadInfo info = find(id);
        if (info == null) return this;
        synchronized (info) {
            // Failed downloads restart here too; in Fetch2, resume acts on paused downloads and a
            // failed one needs retry.
            if (info.status != Status.PAUSED && info.status != Status.FAILED) return this;
            info.stop = STOP_NONE;
            info.status = Status.QUEUED;
        }
        final Download download = info.snapshot();
        post(new Runnable() {
            @Override
            public void run() {
                for (FetchListener l : listeners) l.onResumed(download);
                for (FetchListener l : listeners) l.onQueued(download, false);
            }
        });
        start(info);
        return this;
    }

    @Override
    public Fetch remove(int id) {
        end(id, STOP_REMOVE);
        return this;
    }

    @Override
    public Fetch delete(int id) {
        end(id, STOP_DELETE);
        return this;
    }

    @Override
    public Fetch getDownloads(final Func<List<Download>> func) {
        final List<Download> list = new ArrayList<>();
        synchronized (downloads) {
            for (DownloadInfo info : downloads.values()) list.add(info.snapshot());
        }
        post(new Runnable() {
            @Override
            public void run() {
                func.call(list);
            }
        });
        return this;
    }

    @Override
    public Fetch getDownload(int id, final Func2<Download> func2) {
        DownloadInfo info = find(id);
        final Download download = info != null ? info.snapshot() : null;
        post(new Runnable() {
            @Override
            public void run() {
                func2.call(download);
            }
        });
        return this;
    }

    @Override
    public Fetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    @Override
    public Fetch removeListener(FetchListener listener) {
        listeners.remove(listener);
        return this;
    }

    private DownloadInfo find(int id) {
        synchronized (downloads) {
            return downloads.get(id);
        }
    }

    private void end(int id, int how) {
        DownloadInfo info;
        synchronized (downloads) {
            info = downloads.remove(id);
        }
        if (info == null) return;
        boolean running;
        synchronized (info) {
            running = info.status == Status.DOWNLOADING;
            info.stop = how;
            if (!running) finishStop(info);
        }
    }

    /** Called with the info locked, once its task has stopped or when none runs. */
    private void finishStop(DownloadInfo info) {
        if (info.stop == STOP_PAUSE) {
            info.status = Status.PAUSED;
        } else if (info.stop == STOP_REMOVE) {
            info.status = Status.REMOVED;
        } else if (info.stop == STOP_DELETE) {
            //noinspection ResultOfMethodCallIgnored
            new File(info.file).delete();
            info.status = Status.DELETED;
        }
        notifyStatus(info);
    }

    /** Queues a task; an older queued task of the same download then finds it stale and ends. */
    private void start(DownloadInfo info) {
        int generation;
        synchronized (info) {
            generation = ++info.generation;
        }
        executor.execute(new Task(info, generation, configuration.autoRetryMaxAttempts, sequence.incrementAndGet()));
    }

    private void notifyStatus(DownloadInfo info) {
        final Download download = info.snapshot();
        final Status status = info.status;
        final Error error = info.error;
        final Throwable throwable = info.throwable;
        post(new Runnable() {
            @Override
            public void run() {
                for (FetchListener l : listeners) {
                    switch (status) {
                        case DOWNLOADING:
                            // Always an empty block list and one block; Fetch2 passes the
                            // download's blocks and their count.
                            l.onStarted(download, Collections.<DownloadBlock>emptyList(), 1);
                            break;
                        case COMPLETED:
                            l.onCompleted(download);
                            break;
                        case PAUSED:
                            l.onPaused(download);
                            break;
                        case FAILED:
                            l.onError(download, error, throwable);
                            break;
                        case REMOVED:
                            l.onRemoved(download);
                            break;
                        case DELETED:
                            l.onDeleted(download);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private final class Task implements Runnable, Comparable<Task> {
        private final DownloadInfo info;
        private final int generation;
        private final long order;
        private int retriesLeft;

        Task(DownloadInfo info, int generation, int retries, long order) {
            this.info = info;
            this.generation = generation;
            this.retriesLeft = retries;
            this.order = order;
        }

        @Override
        public int compareTo(Task other) {
            int byPriority = other.info.priority.ordinal() - info.priority.ordinal();
            return byPriority != 0 ? byPriority : Long.compare(order, other.order);
        }

        @Override
        public void run() {
            synchronized (info) {
                if (info.generation != generation || info.status != Status.QUEUED || info.stop != STOP_NONE) return;
                info.status = Status.DOWNLOADING;
                notifyStatus(info);
            }
            while (true) {
                try {
                    download();
                    synchronized (info) {
                        if (info.stop != STOP_NONE) {
                            finishStop(info);
                        } else {
                            info.status = Status.COMPLETED;
                            info.error = Error.NONE;
                            notifyStatus(info);
                        }
                    }
                    return;
                } catch (IOException e) {
                    synchronized (info) {
                        if (info.stop != STOP_NONE) {
                            finishStop(info);
                            return;
                        }
                        if (retriesLeft-- > 0) continue;
                        info.status = Status.FAILED;
                        info.error = errorOf(e);
                        info.error.setThrowable(e);
                        info.throwable = e;
                        notifyStatus(info);
                    }
                    return;
                }
            }
        }

        /** Downloads to the file, going on from what a paused or failed try left in it. */
        private void download() throws IOException {
            File file = new File(info.file);
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new FileNotCreatedException(parent.getPath());
            }
            long existing = file.isFile() ? file.length() : 0L;
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(info.url);
            if (existing > 0) builder.header("Range", "bytes=" + existing + "-");
            Response response = configuration.httpDownloader.execute(builder.build());
            try {
                if (response.code() == 416 && existing > 0) {
                    // Nothing left to fetch: the file is already whole.
                    synchronized (info) {
                        info.downloaded = existing;
                        info.total = existing;
                    }
                    return;
                }
                if (!response.isSuccessful()) {
                    throw new HttpStatusException(response.code());
                }
                ResponseBody body = response.body();
                if (body == null) throw new HttpStatusException(response.code());
                boolean append = response.code() == 206 && existing > 0;
                long start = append ? existing : 0L;
                long length = body.contentLength();
                synchronized (info) {
                    info.downloaded = start;
                    info.total = length >= 0 ? start + length : -1L;
                }
                byte[] buffer = new byte[8192];
                long interval = configuration.progressReportingIntervalMillis;
                long startedAt = System.currentTimeMillis();
                long lastReport = startedAt;
                InputStream in = body.byteStream();
                OutputStream out = new FileOutputStream(file, append);
                try {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (info.stop != STOP_NONE) throw new InterruptedIOException("stopped");
                        out.write(buffer, 0, read);
                        long now = System.currentTimeMillis();
                        synchronized (info) {
                            info.downloaded += read;
                        }
                        if (now - lastReport >= interval) {
                            lastReport = now;
                            reportProgress(now - startedAt, start);
                        }
                    }
                } finally {
                    out.close();
                }
                synchronized (info) {
                    if (info.total < 0) info.total = info.downloaded;
                }
            } finally {
                response.close();
            }
        }

        private void reportProgress(long elapsedMillis, long start) {
            final Download download;
            final long eta;
            final long bytesPerSecond;
            synchronized (info) {
                long done = info.downloaded - start;
                bytesPerSecond = elapsedMillis > 0 ? done * 1000L / elapsedMillis : 0L;
                eta = bytesPerSecond > 0 && info.total > 0
                        ? (info.total - info.downloaded) * 1000L / bytesPerSecond : -1L;
                download = info.snapshot();
            }
            post(new Runnable() {
                @Override
                public void run() {
                    for (FetchListener l : listeners) l.onProgress(download, eta, bytesPerSecond);
                }
            });
        }
    }

    /**
     * Fewer causes are told apart than by Fetch2's error codes; anything else is UNKNOWN.
     */
    private static Error errorOf(IOException e) {
        if (e instanceof HttpStatusException) return Error.REQUEST_NOT_SUCCESSFUL;
        if (e instanceof SocketTimeoutException) return Error.CONNECTION_TIMED_OUT;
        if (e instanceof UnknownHostException) return Error.UNKNOWN_HOST;
        if (e instanceof FileNotCreatedException) return Error.FILE_NOT_CREATED;
        return Error.UNKNOWN;
    }

    private static final class HttpStatusException extends IOException {
        HttpStatusException(int code) {
            super("HTTP " + code);
        }
    }

    private static final class FileNotCreatedException extends IOException {
        FileNotCreatedException(String path) {
            super("cannot create " + path);
        }
    }

    /** The live state of one download; listeners get snapshots of it. */
    private static final class DownloadInfo {
        final int id;
        final String url;
        final String file;
        final Priority priority;
        volatile int stop = STOP_NONE;
        int generation;
        Status status = Status.QUEUED;
        long downloaded;
        long total = -1L;
        Error error = Error.NONE;
        Throwable throwable;

        DownloadInfo(Request request, String path) {
            id = request.getId();
            url = request.getUrl();
            file = path;
            priority = request.getPriority();
        }

        synchronized Download snapshot() {
            int progress = total > 0 ? (int) (downloaded * 100L / total) : (total == 0 ? 100 : -1);
            return new Snapshot(id, file, status, progress);
        }
    }

    /**
     * Carries only id, file, status and progress, where Fetch2's Download also gives the url, byte
     * counts, error and request.
     */
    private static final class Snapshot implements Download {
        private final int id;
        private final String file;
        private final Status status;
        private final int progress;

        Snapshot(int id, String file, Status status, int progress) {
            this.id = id;
            this.file = file;
            this.status = status;
            this.progress = progress;
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public String getFile() {
            return file;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        @Override
        public int getProgress() {
            return progress;
        }

        @Override
        public String toString() {
            return "Download(id=" + id + ", file=" + file + ", status=" + status + ", progress=" + progress + ")";
        }
    }
}
