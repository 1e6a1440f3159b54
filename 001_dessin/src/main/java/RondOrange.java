import caldelio.dessin.DessinSommetPredecesseur;
import caldelio.geometrie.Point;

import java.awt.Color;
import java.awt.Graphics2D;

/** Une implantation du dessin d'un rond orange.
 */
public class RondOrange implements DessinSommetPredecesseur {

  public void dessiner(Point position, Graphics2D g) {
    // Uses the default diameter and the default outline colour.
    Ronds.dessiner(position, Color.ORANGE, g);
  }
}
