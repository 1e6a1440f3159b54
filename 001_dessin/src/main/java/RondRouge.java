import caldelio.dessin.DessinSommetCentral;
import caldelio.geometrie.Point;

import java.awt.Color;
import java.awt.Graphics2D;

/** Une implantation du dessin d'un rond rouge.
 */
public class RondRouge implements DessinSommetCentral {

	public void dessiner(Point position, Graphics2D g)
	{
		// Marks the central vertex in red.
		Ronds.dessiner(position, Color.RED, g);
	}
}
