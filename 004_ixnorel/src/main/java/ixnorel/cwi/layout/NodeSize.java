package ixnorel.cwi.layout;

/** The width and height of a node in a layout. */
public class NodeSize {

	private double width;
	private double height;

	public NodeSize(double width, double height) {
		this.width = width;
		this.height = height;
	}

	public double getWidth() {
		return width;
	}

	public double getHeight() {
		return height;
	}

	/** Multiplies both sides by factor. */
	public void resize(double factor) {
		width *= factor;
		height *= factor;
	}

	public String toString() {
		return width + " x " + height;
	}
}
