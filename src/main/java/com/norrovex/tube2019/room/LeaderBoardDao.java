package com.norrovex.tube2019.room;

import com.norrovex.tube2019.model.LeaderBoardModel;

import java.util.List;

import kotlin.Unit;
import unnamed.Continuation;

/**
 * Leaderboard cache, replaced as a whole through deleteAll and insertAll.
 */
public interface LeaderBoardDao {
    Object deleteAll(Continuation<? super Unit> continuation);

    Object getAll(Continuation<? super List<LeaderBoardModel>> continuation);

    Object insertAll(List<LeaderBoardModel> list, Continuation<? super Unit> continuation);
}
