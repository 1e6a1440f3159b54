/*
 * Strokes a line between two points on a Graphics2D, in black unless a colour is given.
 */
import caldelio.geometrie.Point;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

public abstract class Segments {

	private static final Color COULEUR_PAR_DEFAUT = Color.BLACK;

	public static void dessiner(Point p1, Point p2, Graphics2D dessin) {

		Segments.dessiner(p1, p2, COULEUR_PAR_DEFAUT, dessin);
	}

	public static void dessiner(Point p1, Point p2, Color uneCouleur, Graphics2D dessin) {

		double x1 = p1.coordX();
		double y1 = p1.coordY();
		double x2 = p2.coordX();
		double y2 = p2.coordY();

		Line2D.Double segment = new Line2D.Double(x1, y1, x2, y2);

		// The colour stays set on the shared Graphics2D after this call.
		dessin.setColor(uneCouleur);
		dessin.draw(segment);
	}
}
