/*
 * Glide data fetcher base for files in the app's assets: loadData opens the asset through the
 * subclass's openData and passes the result to Glide's callback, and cleanup later closes it
 * through closeData. Every result is reported as a local data source. The opened value is kept in
 * a field between those two calls, so cleanup has something to close only after a successful
 * loadData.
 */
package unnamed;

import android.content.res.AssetManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;

/**
 * @param <T> The type of data returned for local assets.
 */
public abstract class AssetFetcher<T> implements DataFetcher<T> {

    private final String assetPath;
    private final AssetManager assets;
    /**
     * Holds the value opened by loadData until cleanup closes it; it stays null if openData has
     * never returned, which makes cleanup do nothing.
     */
    private T data;

    public AssetFetcher(AssetManager assets, String assetPath) {
        this.assets = assets;
        this.assetPath = assetPath;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super T> callback) {
        try {
            data = openData(assets, assetPath);
        } catch (IOException e) {
            if (Log.isLoggable("AssetPathFetcher", Log.DEBUG)) {
                Log.d("AssetPathFetcher", "Failed to load data from asset manager", e);
            }
            // On IOException the failure goes to the callback, and the early return keeps
            // onDataReady from also firing.
            callback.onLoadFailed(e);
            return;
        }
        callback.onDataReady(data);
    }

    @Override
    public void cleanup() {
        if (data == null) {
            return;
        }

        try {
            closeData(data);
        } catch (IOException ignored) {
            // Ignored.
        }
    }

    @Override
    public void cancel() {
        // Do nothing.
    }

    @NonNull
    @Override
    public com.bumptech.glide.load.DataSource getDataSource() {
        return com.bumptech.glide.load.DataSource.LOCAL;
    }

    protected abstract T openData(AssetManager assetManager, String path) throws IOException;
    protected abstract void closeData(T data) throws IOException;
}
