/*
 * Draws standard, successor and predecessor edges and both kinds of co-edge as black segments
 * through the shared segment helper.
 */
import caldelio.dessin.DessinAretePredecesseur;
import caldelio.dessin.DessinAreteStandard;
import caldelio.dessin.DessinAreteSuccesseur;
import caldelio.dessin.DessinCoAreteMemeNiveau;
import caldelio.dessin.DessinCoAreteNiveauDiff;
import caldelio.geometrie.Point;

import java.awt.Graphics2D;

public class SegmentNoir implements DessinAreteStandard, DessinAreteSuccesseur,
                                    DessinAretePredecesseur, DessinCoAreteMemeNiveau, DessinCoAreteNiveauDiff {

	public void dessiner(Point p1, Point p2, Graphics2D dessin) {

		Segments.dessiner(p1, p2, dessin);
	}

	/**
	 * The companion height is ignored, so this draws exactly like the two-point form.
	 */
	public void dessiner(Point p1, Point p2, double hauteurCompagnon, Graphics2D dessin) {

		this.dessiner(p1, p2, dessin);
	}
}
