/*
 * Contract for drawable items: colour, a number taken from their point, and integer position.
 */
package caldelio.geometrie;

import java.awt.Color;

public interface ObjetsGraphiques {

  public final static Color COLOR_DEFAULT = Color.black;

  public void changerCouleur (Color c);

  public Color couleur();

  public int numero();

  public int positionX();

  public int positionY();
}
