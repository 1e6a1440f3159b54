/*
 * Text label anchored at a point, with replaceable text and inherited colour and position.
 */
package caldelio.geometrie;

public class Etiquette extends ObjetsGraphiquesImpl {

  private String texte;

  public Etiquette (Point p, String s) {
    super (p);
    texte = s;
  }

  public void ChangerEtiquette (String s) {
    texte = s;
  }

  public String etiquette() {
    return texte;
  }
}
