package com.norrovex.tube2019.room;

import com.norrovex.tube2019.model.GenreListModel;

import java.util.List;

import kotlin.Unit;
import unnamed.Continuation;

/**
 * count yields the number of stored genres.
 */
public interface GenreDao {
    Object count(Continuation<? super Integer> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    Object getAll(Continuation<? super List<GenreListModel>> continuation);

    Object insertAll(List<GenreListModel> list, Continuation<? super Unit> continuation);
}
