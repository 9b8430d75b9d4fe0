package com.norrovex.tube2019.room;

import com.norrovex.tube2019.model.DownloaderModel;

import java.util.List;

import kotlin.Unit;
import unnamed.Continuation;

/**
 * Download records, keyed by video id for lookup and delete.
 */
public interface DownloaderDao {
    Object deleteById(int i, Continuation<? super Unit> continuation);

    Object getAll(Continuation<? super List<DownloaderModel>> continuation);

    Object getById(int i, Continuation<? super DownloaderModel> continuation);

    Object insert(DownloaderModel downloaderModel, Continuation<? super Unit> continuation);
}
