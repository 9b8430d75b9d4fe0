/*
 * Holds one nullable string per named source, plus the integer anime9Episode; every field defaults
 * to null, so an instance can start empty and be filled field by field.
 */
package com.norrovex.tube2019.model

data class AllWrapperLinksModel(
    var gogo : String? = null,
    var watchanime : String? = null,
    var animekisa : String? = null,
    var animepill : String? = null,
    var anime9 : String? = null,
    var animeplus : String? = null,
    var anime1 : String? = null,
    var animeplanet : String? = null,
    var anime9Episode : Int? = null,
    var animeheavenes : String? = null,
    var otaku: String? = null,
    var kawaiifu : String? = null,
    var chia : String? = null,
    var watchcartoon : String? = null,
    var ip : String? = null
)
