import caldelio.dessin.DessinSommetStandard;
import caldelio.geometrie.Point;

import java.awt.Color;
import java.awt.Graphics2D;

/** Une implantation du dessin d'un rond jaune.
 */
public class RondJaune implements DessinSommetStandard {

  // Dessine un rond jaune.
  public void dessiner(Point position, Graphics2D g) {
    // Uses the default diameter and the default outline colour.
    Ronds.dessiner(position, Color.YELLOW, g);
  }
}
