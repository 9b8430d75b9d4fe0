package com.norrovex.tube2019.helper

import org.json.JSONObject

/** The string stored under [key], or null when the key is missing or holds JSON null. */
fun getJsonString(json: JSONObject, key: String): String? =
    if (json.has(key) && !json.isNull(key)) json.getString(key) else null
