/*
 * Holds a point's x, y and z and whether it lives in two or three dimensions; constructors given
 * two values, or a Vector2D, store z as 0 and count 2 dimensions, and only a three-dimensional
 * point prints its z.
 */
package ixnorel.cwi.layout;

import ixnorel.cwi.util.Vector2D;
import ixnorel.cwi.util.Vector3D;

/** A position in a layout, in the plane (two dimensions) or in space (three). */
public class Coordinates {

	private double x;
	private double y;
	private double z;
	private int dimensions;

	public Coordinates(double x, double y) {
		this(x, y, 0.0);
		// Must follow the delegating call, which sets 3.
		dimensions = 2;
	}

	public Coordinates(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
		dimensions = 3;
	}

	public Coordinates(Vector3D v) {
		this(v.x, v.y, v.z);
	}

	public Coordinates(Vector2D v) {
		this(v.x, v.y);
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public void setX(double x) {
		this.x = x;
	}

	public void setY(double y) {
		this.y = y;
	}

	public Vector3D getVector3D() {
		return new Vector3D(x, y, z);
	}

	public int getDimensions() {
		return dimensions;
	}

	public double distance(Coordinates other) {
		// Plane points have z 0, so (0, 0) to (3, 4) gives 5.
		double dx = other.x - x, dy = other.y - y, dz = other.z - z;
		return Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	public String toString() {
		return "(" + x + ", " + y + (dimensions == 3 ? ", " + z : "") + ")";
	}
}
