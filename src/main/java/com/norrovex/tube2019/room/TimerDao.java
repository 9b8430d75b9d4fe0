package com.norrovex.tube2019.room;

import com.norrovex.tube2019.model.TimerModel;

import java.util.List;

import unnamed.x21;

/**
 * Suspend data access for locally recorded viewing times that are queued until sent.
 */
public interface TimerDao {
    Object insert(TimerModel video, x21<? super kotlin.q> continuation);

    /**
     * Deletes every row whose id is less than or equal to lastTimerId.
     */
    Object deleteUpToId(int lastTimerId, x21<? super kotlin.q> continuation);

    Object deleteById(int id, x21<? super kotlin.q> continuation);

    Object getUnsent(x21<? super List<TimerModel>> continuation);

    Object deleteAll(x21<? super kotlin.q> continuation);
}
