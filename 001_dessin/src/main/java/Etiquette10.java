import caldelio.dessin.DessinEtiquette;
import caldelio.geometrie.Point;

import java.awt.Color;
import java.awt.Graphics2D;

/** Une implantation du dessin d'une \u00e9tiquette d\u00e9cal\u00e9e de (10,10).
 */
public class Etiquette10 implements DessinEtiquette {

  public void dessiner(Point position, String etiquette, Graphics2D g) {
  	g.setColor(Color.BLACK);
  	// Ajoute un d\u00e9calage de (10,10)
  	g.drawString(etiquette,(float)position.coordX()+10,(float)position.coordY()+10);
  }
}
