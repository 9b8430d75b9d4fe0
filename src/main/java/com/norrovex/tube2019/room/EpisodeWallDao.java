package com.norrovex.tube2019.room;

import com.norrovex.tube2019.model.EpisodeWallModel;

import java.util.List;

import kotlin.Unit;
import unnamed.Continuation;

/**
 * Cached episode walls, with featured and recent views.
 */
public interface EpisodeWallDao {
    Object deleteById(int i, Continuation<? super Unit> continuation);

    Object getAll(Continuation<? super List<EpisodeWallModel>> continuation);

    Object getById(int i, Continuation<? super EpisodeWallModel> continuation);

    Object getFeatured(Continuation<? super List<EpisodeWallModel>> continuation);

    Object getRecent(Continuation<? super List<EpisodeWallModel>> continuation);

    /**
     * Stores a whole list in one call.
     */
    Object insertAll(List<EpisodeWallModel> list, Continuation<? super Unit> continuation);
}
