/*
 * Draws predecessor edges as orange line segments through the shared segment helper.
 */
import caldelio.dessin.DessinAretePredecesseur;
import caldelio.geometrie.Point;

import java.awt.Color;
import java.awt.Graphics2D;

public class SegmentOrange implements DessinAretePredecesseur {

	public void dessiner(Point p1, Point p2, Graphics2D dessin) {
		Segments.dessiner(p1, p2, Color.ORANGE, dessin);
	}
}
