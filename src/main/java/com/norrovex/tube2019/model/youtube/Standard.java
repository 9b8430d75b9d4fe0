package com.norrovex.tube2019.model.youtube;

/** The "standard" size of a video's thumbnails. */
public final class Standard extends Thumbnail {
}
