package caldelio.dessin;

import caldelio.geometrie.Point;

import java.awt.Graphics2D;

/**
 * Co-edges joining two vertices on the same level get an extra spacing argument.
 */
public interface DessinCoAreteMemeNiveau extends DessinArete {

	/**
	 * Dessine une coArete entre deux points situés sur le même niveau.
	 */
	void dessiner(Point depart, Point arrivee, double espace, Graphics2D g);
	
}
