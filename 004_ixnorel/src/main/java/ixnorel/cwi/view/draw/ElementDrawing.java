package ixnorel.cwi.view.draw;

import java.awt.Font;
import java.awt.Image;

import ixnorel.cwi.structure.Edge;
import ixnorel.cwi.structure.Node;
import ixnorel.cwi.util.Vector3D;
import ixnorel.cwi.util.Visuals;

/**
 * Draws nodes and edges in model space from their Visuals, through the
 * primitives (the r... hooks) that a renderer such as Java2DElementDrawing
 * implements. An emphasis value e in [0, 1] fades a colour towards white:
 * e = 1 keeps the colour, e = 0 gives white.
 */
public abstract class ElementDrawing {

	/** gCode values: a filled polygon, a polygon outline, a line strip, separate lines */
	public static final int POLYGON = 1, LINE_LOOP = 2, LINE_STRIP = 4, LINES = 8;

	/** solid line stipple */
	public static final short SOLID_LINE = (short) 0xFFFF;

	protected static final float[] DEFAULT_FILL = { 0.3f, 0.5f, 1.0f }, BLACK = { 0f, 0f, 0f },
			HIGHLIGHT = { 1f, 0f, 0f };

	/** code of the graphics entity being drawn */
	protected int gCode;

	/** font of the labels */
	protected Font theFont;

	/** offset of a label's baseline centre from its node's centre, in model units */
	protected double labelDx, labelDy;

	/**
	 * Prepares drawing through control with font; cx, cy is the offset of a
	 * label from its node's centre.
	 * @return false when control or font is missing
	 */
	public boolean initialize(DrawingControl control, Font font, double cx, double cy) {
		if (control == null || font == null)
			return false;
		theFont = font;
		labelDx = cx;
		labelDy = cy;
		return true;
	}

	/** Draws node, centred on (x, y), w wide and h high, and its label; highlight1 outlines it in red. */
	public void drawNode(Node node, Visuals v, double x, double y, double w, double h) {
		if (Boolean.TRUE.equals(v.skipOver))
			return;
		int fill = v.fillStyle == null ? Visuals.SOLID : v.fillStyle.intValue();
		if (v.image != null) {
			rImage(x, y, 0, v.image);
		} else if (fill != Visuals.NONE) {
			rBegin(POLYGON);
			if (fill == Visuals.BACKGROUND)
				setBackground();
			else
				setColour(emphasised(v.fillColour == null ? DEFAULT_FILL : v.fillColour, v.emphasis));
			box(x, y, w / 2, h / 2);
			rEnd();
		}
		boolean highlight = Boolean.TRUE.equals(v.highlight1);
		rBegin(LINE_LOOP);
		setLineWidth(highlight ? 3f : v.linewidth == null ? 1f : v.linewidth.floatValue());
		setColour(highlight ? HIGHLIGHT : v.lineColours == null ? BLACK : v.lineColours[0]);
		box(x, y, w / 2, h / 2);
		rEnd();
		if (node.getLabel() != null)
			rText(node.getLabel(), x + labelDx, y + labelDy);
	}

	private void box(double x, double y, double dx, double dy) {
		rVertex(x - dx, y - dy, 0);
		rVertex(x + dx, y - dy, 0);
		rVertex(x + dx, y + dy, 0);
		rVertex(x - dx, y + dy, 0);
	}

	/**
	 * Draws edge from (x1, y1) to (x2, y2), shading from the source's colour and
	 * emphasis to the target's when they differ.
	 */
	public void drawEdge(Edge edge, Visuals v, double x1, double y1, double x2, double y2) {
		if (Boolean.TRUE.equals(v.skipOver))
			return;
		float[] c1 = v.lineColours == null ? BLACK : v.lineColours[0];
		float[] c2 = v.lineColours != null && v.lineColours.length > 1 ? v.lineColours[1] : c1;
		rBegin(LINE_STRIP);
		setLineWidth(v.linewidth == null ? 1f : v.linewidth.floatValue());
		setLineStipple(v.linestyle == null ? SOLID_LINE : v.linestyle.shortValue());
		setColour(emphasised(c1, v.emphasis_source != null ? v.emphasis_source : v.emphasis));
		rVertex(x1, y1, 0);
		setColour(emphasised(c2, v.emphasis_target != null ? v.emphasis_target : v.emphasis));
		rVertex(x2, y2, 0);
		rEnd();
	}

	/** c faded towards white by emphasis; c itself when emphasis is null */
	protected static float[] emphasised(float[] c, Float emphasis) {
		if (emphasis == null)
			return c;
		float e = Math.max(0f, Math.min(1f, emphasis.floatValue()));
		return new float[] { 1 - e * (1 - c[0]), 1 - e * (1 - c[1]), 1 - e * (1 - c[2]) };
	}

	/** begins an entity of code i (POLYGON, LINE_LOOP, LINE_STRIP or LINES) */
	protected abstract void rBegin(int i);

	/** draws the entity begun by rBegin */
	protected abstract void rEnd();

	protected abstract void rVertex(double x, double y, double z);

	/** draws image centred on (x, y, z) */
	protected abstract boolean rImage(double x, double y, double z, Image image);

	/** draws s centred on x, with y its baseline */
	protected abstract void rText(String s, double x, double y);

	/** sets the colour of what follows, as RGB in [0, 1] */
	protected abstract void setColour(float[] c);

	/** sets the background colour for what follows */
	protected abstract void setBackground();

	protected abstract void setLineWidth(float f);

	/** sets a 16 bit line pattern, SOLID_LINE for none */
	protected abstract void setLineStipple(short st);

	/** called before each full redraw */
	public abstract void refreshStarts();

	public abstract void drawRubberRectangle(Vector3D firstCorner, Vector3D secondCorner);

	public abstract void drawRubberLine(Vector3D firstPoint, Vector3D secondPoint);
}
