package ixnorel.cwi.layout;

/** The rectangle, sides parallel to the axes, that holds a drawing: from its corner min to its corner max. */
public class EnclosingBox implements Cloneable {

	private Coordinates min;
	private Coordinates max;

	/** A box reduced to the point (x, y); update grows it. */
	public EnclosingBox(double x, double y) {
		this(new Coordinates(x, y), new Coordinates(x, y));
	}

	public EnclosingBox(Coordinates min, Coordinates max) {
		this.min = min;
		this.max = max;
	}

	/** The square [0, 1] x [0, 1]. */
	public static EnclosingBox getUnitSquare() {
		return getUnitSquare(0.5, 0.5);
	}

	/** The square of side 1 centred on (cx, cy). */
	public static EnclosingBox getUnitSquare(double cx, double cy) {
		return new EnclosingBox(new Coordinates(cx - 0.5, cy - 0.5), new Coordinates(cx + 0.5, cy + 0.5));
	}

	public Coordinates getMin() {
		return min;
	}

	public Coordinates getMax() {
		return max;
	}

	/** True when no side is infinite or NaN. */
	public boolean isFinite() {
		return Double.isFinite(getXmin()) && Double.isFinite(getXmax()) && Double.isFinite(getYmin())
				&& Double.isFinite(getYmax());
	}

	public double getArea() {
		return getXsize() * getYsize();
	}

	/** Grows the box so that it holds the point (x, y). */
	public void update(double x, double y) {
		min.setX(Math.min(min.getX(), x));
		min.setY(Math.min(min.getY(), y));
		max.setX(Math.max(max.getX(), x));
		max.setY(Math.max(max.getY(), y));
	}

	public void update(Coordinates c) {
		update(c.getX(), c.getY());
	}

	public double getXsize() {
		return getXmax() - getXmin();
	}

	public double getYsize() {
		return getYmax() - getYmin();
	}

	public double getXmin() {
		return min.getX();
	}

	public double getXmax() {
		return max.getX();
	}

	public double getYmin() {
		return min.getY();
	}

	public double getYmax() {
		return max.getY();
	}

	/** A copy whose corners are new objects too. */
	public Object clone() {
		return new EnclosingBox(new Coordinates(min.getVector3D()), new Coordinates(max.getVector3D()));
	}

	public String toString() {
		return "[" + min + " - " + max + "]";
	}
}
