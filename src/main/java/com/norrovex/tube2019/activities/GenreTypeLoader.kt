/*
 * Loads every genre stored in the local database and replaces the given adapter's items with that
 * list.
 */
package com.norrovex.tube2019.activities

import com.norrovex.tube2019.App
import com.norrovex.tube2019.model.GenreListModel
import unnamed.BindingListAdapter

suspend fun genreTypeLoader(adapter: BindingListAdapter<GenreListModel>) {
    val list = App.database.genreDao().getAll()
    adapter.replaceItems(list)
}
