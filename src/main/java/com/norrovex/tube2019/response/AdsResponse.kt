package com.norrovex.tube2019.response

/** The name HomeActivity uses for the ad list reply. */
typealias AdsResponse = AdListResponse
