/*
 * Draws a vertex as a green round in all four roles (standard, successor, predecessor and central)
 * by passing green to Ronds.
 */
import caldelio.dessin.DessinSommetCentral;
import caldelio.dessin.DessinSommetPredecesseur;
import caldelio.dessin.DessinSommetStandard;
import caldelio.dessin.DessinSommetSuccesseur;
import caldelio.geometrie.Point;

import java.awt.Color;
import java.awt.Graphics2D;

/** Une implantation du dessin d'un rond vert utilisant Ronds.
 */
public class RondVert implements DessinSommetStandard, DessinSommetSuccesseur, DessinSommetPredecesseur, DessinSommetCentral {

	public void dessiner(Point position, Graphics2D g) {
		// Ronds fills a circle of diameter 10 centred on the position, then outlines it in black.
		Ronds.dessiner(position, Color.GREEN , g);
	}
}
