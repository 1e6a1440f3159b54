/*
 * A mutable point with public coordinates; add and sub build new vectors component by component
 * and leave their arguments unchanged.
 */
package ixnorel.cwi.util;

/** A point or direction in space; z stays 0 for plane drawings. */
public class Vector3D {

	public double x;
	public double y;
	public double z;

	/**
	 * All coordinates start at 0.
	 */
	public Vector3D() {
	}

	public Vector3D(double x, double y) {
		this(x, y, 0.0);
	}

	public Vector3D(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	/**
	 * Leaves z as it is; GraphicsUtils.clip moves segment ends in place through this.
	 */
	public void setValue(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public static Vector3D add(Vector3D a, Vector3D b) {
		return new Vector3D(a.x + b.x, a.y + b.y, a.z + b.z);
	}

	public static Vector3D sub(Vector3D a, Vector3D b) {
		return new Vector3D(a.x - b.x, a.y - b.y, a.z - b.z);
	}

	public String toString() {
		return "(" + x + ", " + y + ", " + z + ")";
	}
}
