package com.norrovex.tube2019.model.youtube;

/** The "default" size of a video's thumbnails. */
public final class Default extends Thumbnail {
}
