package com.norrovex.tube2019.model.youtube;

/** The "medium" size of a video's thumbnails. */
public final class Medium extends Thumbnail {
}
