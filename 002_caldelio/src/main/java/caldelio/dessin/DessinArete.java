package caldelio.dessin;

import caldelio.geometrie.Point;

import java.awt.Graphics2D;

/**
 * Draws one edge between two end points; subinterfaces choose which edge kind it serves.
 */
public interface DessinArete {

	/**
	 * Dessine une arete dans un envoronnement particulier et par rapport à des
	 * points extrémités donnés.
	 */
	void dessiner(Point depart, Point arrivee, Graphics2D g);
}
