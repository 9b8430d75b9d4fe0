package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Func;
import com.tonyodev.fetch2core.Func2;

import java.util.List;

/**
 * A stand-in for Fetch2's Fetch (Fetch2 is not served): downloads really happen, over OkHttp
 * (the configuration's downloader), several at a time up to the concurrent limit, with status
 * changes and progress sent to the listeners and callbacks on the main thread. Downloads are
 * kept in memory for the life of the instance.
 */
public interface Fetch {

    /**
     * Reached as Fetch.getInstance here; the library reaches it through Fetch.Impl.
     */
    static Fetch getInstance(FetchConfiguration configuration) {
        return new FetchImpl(configuration);
    }

    Fetch enqueue(Request request, Func<Request> func, Func<Error> func2);

    Fetch pause(int id);

    Fetch resume(int id);

    /** Forgets the download; its file stays. */
    Fetch remove(int id);

    /** Forgets the download and deletes its file. */
    Fetch delete(int id);

    Fetch getDownloads(Func<List<Download>> func);

    Fetch getDownload(int id, Func2<Download> func2);

    Fetch addListener(FetchListener listener);

    Fetch removeListener(FetchListener listener);
}
