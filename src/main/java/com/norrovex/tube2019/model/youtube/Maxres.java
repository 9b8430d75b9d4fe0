package com.norrovex.tube2019.model.youtube;

/** The "maxres" size of a video's thumbnails. */
public final class Maxres extends Thumbnail {
}
