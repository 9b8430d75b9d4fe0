package unnamed;

import android.graphics.Path;

/**
 * Builds a path between a start point and an end point, given as the coordinates fx, fy and tx,
 * ty.
 */
public abstract class PathFactory {
	public abstract Path createPath(float fx, float fy, float tx, float ty);
}
