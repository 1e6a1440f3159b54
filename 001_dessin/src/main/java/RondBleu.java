/*
 * Draws a vertex as a filled blue round, for both successor and predecessor roles, by passing blue
 * to Ronds.
 */
import caldelio.dessin.DessinSommetPredecesseur;
import caldelio.dessin.DessinSommetSuccesseur;
import caldelio.geometrie.Point;

import java.awt.Color;
import java.awt.Graphics2D;

/** Une implantation du dessin d'un rond bleu.
 */
public class RondBleu implements DessinSommetSuccesseur, DessinSommetPredecesseur {

  public void dessiner(Point position, Graphics2D g) {
    Ronds.dessiner(position, Color.BLUE, g);
  }
}
