/*
 * On each run, builds a TimerModel from the given id, name and link and inserts it through the
 * database's timer DAO.
 */
package com.norrovex.tube2019.activities

import com.norrovex.tube2019.App
import com.norrovex.tube2019.model.TimerModel

class UpdateWatchedTimeCoroutine(
        private val id: Int,
        private val name: String,
        private val link: String) {

    suspend fun run() {
        val model = TimerModel(id, name, link)
        App.getDatabase().timerDao().insert(model)
    }
}
