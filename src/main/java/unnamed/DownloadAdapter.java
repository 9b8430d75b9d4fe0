/*
 * RecyclerView adapter for download entries. Each row shows the title, episode, a dub or sub
 * badge, the progress percentage and an action button driven by the entry's Fetch Download object.
 * Binding decrypts the entry's URL through AppHelper and writes the result back into the model;
 * bindStatus then picks the label, icon and click handler from the download status. Delete and
 * retry go to an optional DownloadActionListener, while pause and resume call the app-wide Fetch
 * instance directly. The owner supplies data through setItems, removeItem, updateDownload and
 * replaceItem, which match entries by download id.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

import com.norrovex.tube2019.App;
import com.norrovex.tube2019.R;
import com.norrovex.tube2019.activities.VideoPlayerActivity;
import com.norrovex.tube2019.helper.AppHelper;
import com.norrovex.tube2019.model.DownloaderModel;
import com.norrovex.tube2019.model.UserModel;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Status;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.DownloadViewHolder> {
    /**
     * Used to inflate rows, read strings, build the delete dialog and start the player.
     */
    private final Context context;

    @NotNull
    private List<DownloaderModel> items = new ArrayList<>();
    @Nullable
    private DownloadActionListener listener;


    public DownloadAdapter(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    @Nullable
    public final DownloadActionListener getListener() {
        return this.listener;
    }

    public final void setListener(@Nullable DownloadActionListener listener) {
        this.listener = listener;
    }

    @Override
    @NotNull
    public DownloadAdapter.DownloadViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is
        // passed so that the row's layout params are resolved.
        View view = LayoutInflater.from(this.context)
                .inflate(R.layout.downloading_item, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new DownloadAdapter.DownloadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull DownloadAdapter.DownloadViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        final DownloaderModel model = this.items.get(position);
        // decryptLink runs on every bind, and its result replaces the stored URL. Later binds, and
        // the link text shown by bindStatus, therefore see the replaced value.
        String decryptedLink = AppHelper.INSTANCE.decryptLink(model.getUrl());
        model.setUrl(decryptedLink);
        TextView statusView = holder.getBinding().downloadingStatus;
        Intrinsics.checkExpressionValueIsNotNull(statusView, "holder.binding.downloadingStatus");
        // This default label remains only when bindStatus takes its default branch, that is, for a
        // status other than completed, downloading, paused, queued or failed.
        statusView.setText("Download");
        String videoType = model.getVideoType();
        // A null video type ends the bind with a null-pointer exception before any badge is
        // chosen.
        if (videoType == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // The match ignores case, so "DUB" or "Dub" also gets the dub label and background; any
        // other value gets the sub badge.
        if (StringsKt.equals(videoType, "dub", true)) {
            TextView dubView = holder.getBinding().languageType;
            Intrinsics.checkExpressionValueIsNotNull(dubView, "holder.binding.languageType");
            dubView.setText(context.getString(R.string.language_dub));
            holder.getBinding().languageType.setBackgroundResource(R.drawable.language_back);
        } else {
            TextView subView = holder.getBinding().languageType;
            Intrinsics.checkExpressionValueIsNotNull(subView, "holder.binding.languageType");
            subView.setText(context.getString(R.string.language_sub));
            holder.getBinding().languageType.setBackgroundResource(R.drawable.sub_language_back);
        }

        TextView titleView = holder.getBinding().title;
        Intrinsics.checkExpressionValueIsNotNull(titleView, "holder.binding.title");
        // Title and episode are joined by one space: title "Show" and episode "5" give "Show 5". A
        // null part appears as the text "null".
        String titleText = model.getTitle() + " " + model.getEpisode();
        titleView.setText(titleText);
        ProgressBar progressBar = holder.getBinding().progressBar;
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "holder.binding.progressBar");
        // Progress is shown as a percentage, so the bar's range is fixed at 0 to 100 before
        // bindStatus sets the value.
        progressBar.setMax(100);
        bindStatus(holder, model);
        // A long press asks for confirmation; only the positive button reaches the listener's
        // onDelete.
        holder.getBinding().itemLayout.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public final boolean onLongClick(View view) {
                new AlertDialog.Builder(DownloadAdapter.this.context).setTitle((CharSequence) null)
                        .setMessage((CharSequence) "Do you want to delete this item?")
                        .setIcon(android.R.drawable.ic_delete).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        DownloadActionListener actionListener = DownloadAdapter.this.getListener();
                        if (actionListener != null) {
                            // getAdapterPosition is read when the button is clicked rather than at
                            // bind time, so it reflects moves made since binding. It can be
                            // RecyclerView.NO_POSITION if the row is no longer bound.
                            actionListener.onDelete(model, holder.getAdapterPosition());
                        }

                    }
                }).setNegativeButton(android.R.string.no, (DialogInterface.OnClickListener) null)
                        .show();
                // Returning false leaves the long click unconsumed, so other long-click handling
                // on the view can still run.
                return false;
            }
        });
    }

    /**
     * Sets one row's status label, link visibility, progress text and action button. Rows are
     * recycled, so each branch installs its own click listener and replaces the one from the row's
     * previous entry; the default branch installs an empty listener so that no earlier handler
     * survives.
     */
    private void bindStatus(final DownloadAdapter.DownloadViewHolder holder,
                           final DownloaderModel model) {
        // Without a Download object the row shows Error, and the refresh button only shows a
        // toast; it does not call the listener.
        if (model.getDownloadItem() == null) {
            TextView statusView = holder.getBinding().downloadingStatus;
            Intrinsics.checkExpressionValueIsNotNull(statusView, "holder.binding.downloadingStatus");
            statusView.setText("Error");
            holder.getBinding().actionButton.setImageResource(R.drawable.ic_refresh_black_24dp);
            holder.getBinding().actionButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    View itemView = holder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
                    // The duration argument 1 is Toast.LENGTH_LONG.
                    Toast.makeText(itemView.getContext(),
                            "Unable to download removed. Please download it again!", 1).show();
                }
            });
        } else {
            // The raw link is shown only when the app has a user model and canAddEpisode returns
            // true; otherwise the link view is hidden.
            UserModel userModel = App.Companion.getInstance().getUserModel();
            if (userModel != null && userModel.canAddEpisode()) {
                TextView linkView = holder.getBinding().linkTextView;
                Intrinsics.checkExpressionValueIsNotNull(linkView, "holder.binding.linkTextView");
                linkView.setText(model.getUrl());
                linkView = holder.getBinding().linkTextView;
                Intrinsics.checkExpressionValueIsNotNull(linkView, "holder.binding.linkTextView");
                // 0 is View.VISIBLE, and the 8 below is View.GONE, so a hidden link takes no space
                // in the row.
                linkView.setVisibility(0);
            } else {
                TextView linkView = holder.getBinding().linkTextView;
                Intrinsics.checkExpressionValueIsNotNull(linkView, "holder.binding.linkTextView");
                linkView.setVisibility(8);
            }
            Download download = model.getDownloadItem();
            if (download == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            ProgressBar progressBar = holder.getBinding().progressBar;
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "holder.binding.progressBar");
            progressBar.setProgress(download.getProgress());
            // Negative progress is shown as "0%"; other values are formatted with "%s%%", so 42
            // becomes "42%". The bar itself has already received the raw value.
            if (download.getProgress() < 0) {
                TextView speedView = holder.getBinding().speed;
                Intrinsics.checkExpressionValueIsNotNull(speedView, "holder.binding.speed");
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                Object[] formatArgs = new Object[]{String.valueOf(0)};
                String format = "%s%%";
                String progressText = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
                Intrinsics.checkExpressionValueIsNotNull(progressText, "java.lang.String.format(format, *args)");
                speedView.setText(progressText);
            } else {
                TextView speedView = holder.getBinding().speed;
                Intrinsics.checkExpressionValueIsNotNull(speedView, "holder.binding.speed");
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;

                Object[] formatArgs = new Object[]{String.valueOf(download.getProgress())};
                String format = "%s%%";
                String progressText = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
                Intrinsics.checkExpressionValueIsNotNull(progressText, "java.lang.String.format(format, *args)");
                speedView.setText(progressText);
            }

            // Each handled status sets the label, button icon and click handler together. The
            // click handlers also update the label and icon themselves, so the row changes before
            // updateDownload rebinds it.
            Status status = download.getStatus();
            switch (status) {
                case COMPLETED:
                    TextView playStatus = holder.getBinding().downloadingStatus;
                    Intrinsics.checkExpressionValueIsNotNull(playStatus, "holder.binding.downloadingStatus");
                    playStatus.setText("Play");
                    holder.getBinding().actionButton.setImageResource(R.drawable.exo_icon_play);
                    holder.getBinding().actionButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public final void onClick(View view) {
                            // Playback starts by video id, not by the stored URL.
                            VideoPlayerActivity.Companion.start(DownloadAdapter.this.context, model.getVideoId());
                        }
                    });
                    break;
                case DOWNLOADING:
                    TextView downloadingStatus = holder.getBinding().downloadingStatus;
                    Intrinsics.checkExpressionValueIsNotNull(downloadingStatus, "holder.binding.downloadingStatus");
                    downloadingStatus.setText("Downloading");
                    holder.getBinding().actionButton.setImageResource(R.drawable.exo_icon_pause);
                    holder.getBinding().actionButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public final void onClick(View view) {
                            TextView statusView = holder.getBinding().downloadingStatus;
                            Intrinsics.checkExpressionValueIsNotNull(statusView, "holder.binding.downloadingStatus");
                            statusView.setText("Pause");
                            holder.getBinding().actionButton
                                    .setImageResource(R.drawable.ic_file_download_black_24dp);
                            // Fetch may be null; the pause is then skipped, although the label
                            // already reads Pause.
                            com.tonyodev.fetch2.Fetch fetch = App.Companion.getInstance().getFetch();
                            if (fetch != null) {
                                fetch.pause(model.getDownloadId());
                            }
                        }
                    });
                    break;
                case PAUSED:
                    holder.getBinding().actionButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public final void onClick(View view) {
                            com.tonyodev.fetch2.Fetch fetch = App.Companion.getInstance().getFetch();
                            if (fetch != null) {
                                // Resume is requested first. The label switches to Downloading
                                // even when Fetch was null and nothing was resumed.
                                fetch.resume(model.getDownloadId());
                            }

                            TextView statusView = holder.getBinding().downloadingStatus;
                            Intrinsics.checkExpressionValueIsNotNull(statusView, "holder.binding.downloadingStatus");
                            statusView.setText("Downloading");
                            holder.getBinding().actionButton.setImageResource(R.drawable.exo_icon_pause);
                        }
                    });
                    // A paused row shows Pause with the download icon; the click handler above
                    // swaps these for Downloading and the pause icon.
                    holder.getBinding().downloadingStatus.setText("Pause");
                    holder.getBinding().actionButton.setImageResource(R.drawable.ic_file_download_black_24dp);
                    break;
                // A queued row gets the same pause handler as a downloading row, so a tap pauses
                // that download by id.
                case QUEUED:
                    TextView queuedStatus = holder.getBinding().downloadingStatus;
                    Intrinsics.checkExpressionValueIsNotNull(queuedStatus, "holder.binding.downloadingStatus");
                    queuedStatus.setText("Queued");
                    holder.getBinding().actionButton.setImageResource(R.drawable.exo_icon_pause);
                    holder.getBinding().actionButton
                            .setOnClickListener(new View.OnClickListener() {

                                @Override
                                public final void onClick(View view) {
                                    TextView statusView = holder.getBinding().downloadingStatus;
                                    Intrinsics
                                            .checkExpressionValueIsNotNull(statusView, "holder.binding.downloadingStatus");
                                    statusView.setText("Pause");
                                    holder.getBinding().actionButton.setImageResource(
                                            R.drawable.ic_file_download_black_24dp);
                                    com.tonyodev.fetch2.Fetch fetch = App.Companion.getInstance().getFetch();
                                    if (fetch != null) {
                                        fetch.pause(model.getDownloadId());
                                    }
                                }
                            });
                    break;
                // The retry itself is left to the listener. The handler only relabels the row
                // "Generating New Link" and shows the pause icon, then passes the model and its
                // current position.
                case FAILED:
                    TextView failedStatus = holder.getBinding().downloadingStatus;
                    Intrinsics.checkExpressionValueIsNotNull(failedStatus, "holder.binding.downloadingStatus");
                    failedStatus.setText("Error");
                    holder.getBinding().actionButton.setImageResource(R.drawable.ic_refresh_black_24dp);
                    holder.getBinding().actionButton
                            .setOnClickListener(new View.OnClickListener() {

                                @Override
                                public final void onClick(View view) {
                                    TextView statusView = holder.getBinding().downloadingStatus;
                                    Intrinsics
                                            .checkExpressionValueIsNotNull(statusView, "holder.binding.downloadingStatus");
                                    statusView.setText("Generating New Link");
                                    holder.getBinding().actionButton
                                            .setImageResource(R.drawable.exo_icon_pause);
                                    DownloadActionListener actionListener = DownloadAdapter.this
                                            .getListener();
                                    if (actionListener != null) {
                                        actionListener.onRetry(model, holder.getAdapterPosition());
                                    }
                                }
                            });
                    break;
                // A status without its own case keeps the "Download" label set in onBindViewHolder
                // and whatever icon the recycled row last had, but gets an empty click handler.
                default:
                    holder.getBinding().actionButton
                            .setOnClickListener(new View.OnClickListener() {

                                @Override
                                public final void onClick(View view) {
                                }
                            });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the adapter's own copy, which is the list onBindViewHolder indexes.
        return this.items.size();
    }

    /**
     * A null list is ignored and the current items stay. The list is copied, so the caller can
     * keep changing its own list without affecting the adapter; any exception thrown while copying
     * or notifying is swallowed.
     */
    public final void setItems(@Nullable List<DownloaderModel> list) {
        if (list != null) {
            try {
                this.items = new ArrayList(list);
                // A full refresh rebinds every visible row, which also runs decryptLink again on
                // each shown model.
                this.notifyDataSetChanged();
            } catch (Exception e) {
            }

        }
    }

    /**
     * Removes only the first entry whose download id equals the item's id; the item does not have
     * to be the same object. If nothing matches, the list is left unchanged.
     */
    public final void removeItem(@NotNull DownloaderModel item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        int index = 0;
        Iterator iterator = this.items.iterator();

        while (iterator.hasNext()) {
            DownloaderModel current = (DownloaderModel) iterator.next();
            if (item.getDownloadId() == current.getDownloadId()) {
                // Removing through the list instead of the iterator works here only because the
                // loop breaks right after it; iterating further would throw
                // ConcurrentModificationException.
                this.items.remove(index);
                // notifyItemRemoved updates only this row instead of rebinding all of them.
                this.notifyItemRemoved(index);
                break;
            }

            ++index;
        }

    }

    /**
     * Matches the Fetch download to an entry by id, attaches it to that model and rebinds only
     * that row; ids not in the list are ignored. For example, an update for id 7 held at index 2
     * refreshes row 2 with the new progress and status.
     */
    public final void updateDownload(@NotNull Download download) {
        Intrinsics.checkParameterIsNotNull(download, "download");
        int size = this.items.size();

        for (int index = 0; index < size; ++index) {
            if (download.getId() == this.items.get(index).getDownloadId()) {
                this.items.get(index).setDownloadItem(download);
                this.notifyItemChanged(index);
                break;
            }
        }

    }

    /**
     * Puts item in place of the entry whose download id equals id. The new item's own download id
     * may differ, and later lookups use the new id.
     */
    public final void replaceItem(@NotNull DownloaderModel item, int id) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        int size = this.items.size();

        for (int index = 0; index < size; ++index) {
            if (id == this.items.get(index).getDownloadId()) {
                this.items.set(index, item);
                this.notifyItemChanged(index);
                break;
            }
        }

    }

    /** replaceItem under the name DownloaderActivity uses. */
    public final void updateItem(@NotNull DownloaderModel item, int id) {
        replaceItem(item, id);
    }

    /**
     * Returns the given adapter's context; a null adapter throws NullPointerException.
     */
    public static final Context getContext(DownloadAdapter adapter) {
        return adapter.context;
    }

    /**
     * Row actions call onDelete after the user confirms the dialog, and onRetry from a failed
     * row's button. Both receive the model and its adapter position at the moment of the click.
     */
    public interface DownloadActionListener {
        void onDelete(@NotNull DownloaderModel model, int position);

        void onRetry(@NotNull DownloaderModel model, int position);

        /**
         * Holds a single instance created in its static block and declares no other members.
         */
        final class Defaults {
            static final DownloadActionListener.Defaults INSTANCE;

            static {
                DownloadActionListener.Defaults instance = new DownloadActionListener.Defaults();
                INSTANCE = instance;
            }

            private Defaults() {
            }
        }
    }

    /**
     * As an inner class, each holder keeps a reference to its adapter. Its binding is created once
     * for each inflated view and reused when the row is recycled.
     */
    public final class DownloadViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final DownloadingItemBinding binding;

        @NotNull
        public final DownloadingItemBinding getBinding() {
            return this.binding;
        }

        public DownloadViewHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            // bind attaches the generated binding to a view that is already inflated instead of
            // inflating again.
            DownloadingItemBinding itemBinding = DownloadingItemBinding.bind(itemView);
            Intrinsics.checkExpressionValueIsNotNull(itemBinding, "DownloadingItemBinding.bind(itemView)");
            this.binding = itemBinding;
        }
    }
}
