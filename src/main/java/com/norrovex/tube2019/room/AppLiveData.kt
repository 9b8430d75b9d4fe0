package com.norrovex.tube2019.room

/** The name activities and fragments use for the view model of the database's LiveData queries. */
typealias AppLiveData = ContentViewModel
