package com.norrovex.tube2019.room;

import androidx.lifecycle.LiveData;

import com.norrovex.tube2019.model.EpisodeModel;

import java.util.List;

import kotlin.Unit;
import unnamed.Continuation;

/**
 * Episode storage; observeEpisodes returns LiveData that updates as the table changes, while the
 * rest are one-shot suspend calls.
 */
public interface EpisodeDao {
    Object deleteByAnime(int i, Continuation<? super Unit> continuation);

    Object deleteById(int i, Continuation<? super Unit> continuation);

    Object getById(int i, Continuation<? super EpisodeModel> continuation);

    Object getEpisodesForAnime(int i, Continuation<? super List<EpisodeModel>> continuation);

    Object getEpisodesBySeason(int i, Continuation<? super List<EpisodeModel>> continuation);

    Object getWatchedEpisodes(int i, Continuation<? super List<EpisodeModel>> continuation);

    Object insert(EpisodeModel episodeModel, Continuation<? super Unit> continuation);

    Object insertAll(List<EpisodeModel> list, Continuation<? super Unit> continuation);

    Object searchEpisodes(int i, String str, Continuation<? super List<EpisodeModel>> continuation);

    LiveData<List<EpisodeModel>> observeEpisodes(int i);

    /**
     * Takes two int arguments; their meaning follows the query in the implementation.
     */
    Object updateProgress(int i, int i2, Continuation<? super Unit> continuation);


}
