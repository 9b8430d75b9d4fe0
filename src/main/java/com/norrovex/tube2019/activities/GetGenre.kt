package com.norrovex.tube2019.activities

import com.norrovex.tube2019.App
import com.norrovex.tube2019.response.hasErrors
import unnamed.safeApi

suspend fun getGenre() {

    val response = safeApi {
        App.instance.retrofitHelper.api.genres()
    }
    if (hasErrors(response)) {
        // Clears before inserting, so the table ends up holding only this response's genres.
        App.database.genreDao().deleteAll()
        App.database.genreDao().insertAll(response.genres)
    }
}
