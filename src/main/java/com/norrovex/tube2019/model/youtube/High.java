package com.norrovex.tube2019.model.youtube;

/** The "high" size of a video's thumbnails. */
public final class High extends Thumbnail {
}
