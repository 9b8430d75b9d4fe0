/*
 * Fetches genres through safeApi and mirrors them into the local genre table.
 */
package com.norrovex.tube2019.activities

import com.norrovex.tube2019.App
import com.norrovex.tube2019.response.isSuccessful
import com.norrovex.tube2019.helper.safeApi

suspend fun getGenre() {

    val response = safeApi {
        App.instance.getRetrofitHelper().api.genres()
    }
    if (isSuccessful(response)) {
        // Clearing first drops stored genres absent from the new reply.
        App.database.genreDao().deleteAll()
        App.database.genreDao().insertAll(response.genres)
    }
}
