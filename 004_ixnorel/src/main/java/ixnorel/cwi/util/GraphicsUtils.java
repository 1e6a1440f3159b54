package ixnorel.cwi.util;

/** Geometry helpers for drawing. */
public class GraphicsUtils {

	/**
	 * Clips the segment from start to end to the box [xmin, xmax] x [ymin, ymax]:
	 * both points are moved onto the ends of the part that lies in the box.
	 * @return false, the points unchanged, when no part of the segment lies in the box
	 */
	public static boolean clip(Vector3D start, Vector3D end, double xmin, double xmax,
			double ymin, double ymax) {
		double dx = end.x - start.x, dy = end.y - start.y;
		// the segment is start + t (end - start), 0 <= t <= 1; each side of the box bounds t
		double[] p = { -dx, dx, -dy, dy };
		double[] q = { start.x - xmin, xmax - start.x, start.y - ymin, ymax - start.y };
		double t0 = 0, t1 = 1;
		for (int i = 0; i < 4; i++) {
			if (p[i] == 0) {
				if (q[i] < 0)
					return false;	// parallel to this side and outside it
			} else if (p[i] < 0) {
				t0 = Math.max(t0, q[i] / p[i]);
			} else {
				t1 = Math.min(t1, q[i] / p[i]);
			}
		}
		if (t0 > t1)
			return false;
		double x = start.x, y = start.y;
		start.setValue(x + t0 * dx, y + t0 * dy);
		end.setValue(x + t1 * dx, y + t1 * dy);
		return true;
	}
}
