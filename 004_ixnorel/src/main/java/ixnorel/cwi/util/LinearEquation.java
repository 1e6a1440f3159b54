package ixnorel.cwi.util;

/** The straight line through two points (x1, y1) and (x2, y2). */
public class LinearEquation {

	private double x1, y1, x2, y2;

	public LinearEquation(double x1, double y1, double x2, double y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	public boolean isVertical() {
		return x1 == x2;
	}

	public boolean isHorizontal() {
		return y1 == y2;
	}

	/** The y of the line at x; the line must not be vertical. */
	public double getYCoord(double x) {
		return y1 + (x - x1) * (y2 - y1) / (x2 - x1);
	}

	/** The x of the line at y; the line must not be horizontal. */
	public double getXCoord(double y) {
		return x1 + (y - y1) * (x2 - x1) / (y2 - y1);
	}
}
