package ixnorel.cwi.util;

/** A point or direction in the plane. */
public class Vector2D {

	public double x;
	public double y;

	public Vector2D(double x, double y) {
		this.x = x;
		this.y = y;
	}
}
