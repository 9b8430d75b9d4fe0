/*
 * Runs MiscDao's count as a one-off read on the given database. A pooled query with no arguments
 * goes through CoroutinesRoom on Room's query executor, and the first column of the single result
 * row becomes the suspending call's result.
 */
package com.norrovex.tube2019.room;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room data-access object for MiscDao; the watch history it counts is the episodes table's
 * watched flag.
 */
public final class MiscDaoImpl implements MiscDao {
  private final RoomDatabase __db;

  public MiscDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Object count(Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM episodes WHERE watched = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An aggregate COUNT(*) without GROUP BY always yields one row, so the zero branch only
          // covers a cursor that comes back empty; a table with no watched rows gives 0 through
          // the first branch.
          if(_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          // Closes the cursor and returns the pooled statement even when the read throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
