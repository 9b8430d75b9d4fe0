package com.tonyodev.fetch2core;

/**
 * A stand-in for Fetch2's DownloadBlock (Fetch2 is not served): one part of a download. The
 * stand-in downloads each file in one piece, so it reports no blocks.
 */
public interface DownloadBlock {
}
