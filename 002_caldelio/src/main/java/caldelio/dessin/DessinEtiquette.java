package caldelio.dessin;

import caldelio.geometrie.Point;

import java.awt.Graphics2D;

/**
 * Draws the label text of a vertex at a given position.
 */
public interface DessinEtiquette {

	/**
	 * Dessine une étiquette decrivant un sommet aux coordonnées donnés.
	 */
	void dessiner(Point position, String etiquette, Graphics2D g);
}
