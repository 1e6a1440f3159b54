import caldelio.geometrie.Point;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

/** Une classe permettant l'affichage de ronds de diff\u00e9rentes couleurs.
 */
public abstract class Ronds {
	
	/**Constante indiquant la grandeur par d\u00e9faut du diam\u00e8tre des ronds affich\u00e9s.*/
  private static final double DIAMETRE_PAR_DEFAUT = 10.0;
	/**Constante indiquant la couleur par d\u00e9faut utilis\u00e9e pour remplir les ronds affich\u00e9s.*/
  private static final Color COULEUR_REMPLISSAGE_PAR_DEFAUT = Color.BLACK;
	/**Constante indiquant la couleur par d\u00e9faut utilis\u00e9e pour dessiner le contour
	 * des ronds affich\u00e9s.*/
  private static final Color COULEUR_CONTOUR_PAR_DEFAUT = Color.BLACK;

	/**
	 * La m\u00e9thode principale qui sert \u00e0 dessiner des ronds de diff\u00e9rentes
	 * couleurs en ce servant des m\u00e9thodes de cette classe.
	 * Ces ronds sont plac\u00e9s par rapport \u00e0 leur centre
	 * selon la position sp\u00e9cifi\u00e9e en param\u00e8tre.
	 * @param position La position du sommet dans le dessin
	 * @param g Le contexte graphique \u00e0 utiliser pour dessiner
	 */
  public static void dessiner(Point position, Graphics2D g) {
    dessiner(position, DIAMETRE_PAR_DEFAUT, 
             COULEUR_REMPLISSAGE_PAR_DEFAUT, 
             COULEUR_CONTOUR_PAR_DEFAUT, g);
  }


	/**
	 * M\u00eame chose que la m\u00e9thode dessiner pr\u00e9c\u00e9dente, mais la couleur de remplissage 
	 * peut \u00eatre sp\u00e9cifi\u00e9e ici.
	 * @param position La position du sommet dans le dessin
	 * @param couleurRemplissage La couleur de remplissage du rond
	 * @param g Le contexte graphique \u00e0 utiliser pour dessiner
	 */
  public static void dessiner(Point position, Color couleurRemplissage,Graphics2D g) {
    dessiner(position, DIAMETRE_PAR_DEFAUT, couleurRemplissage,
             COULEUR_CONTOUR_PAR_DEFAUT, g);
  }
   /**
	 * M\u00eame chose que la m\u00e9thode dessiner pr\u00e9c\u00e9dente, mais le diam\u00e8tre par d\u00e9faut
	 * peut \u00eatre modifi\u00e9 ici.
	 * @param position La position du sommet dans le dessin
	 * @param diametre Le diam\u00e8tre du rond
	 * @param couleurRemplissage La couleur de remplissage du rond
	 * @param g Le contexte graphique \u00e0 utiliser pour dessiner
	 */
  public static void dessiner(Point position, double diametre, Color couleurRemplissage,
                              Graphics2D g)
  {
	dessiner(position, diametre, couleurRemplissage, COULEUR_CONTOUR_PAR_DEFAUT, g);
  }
  
  
	/**
	 * M\u00eame chose que la m\u00e9thode dessiner pr\u00e9c\u00e9dente, mais la couleur du contour
	 * par d\u00e9faut peut \u00eatre modifi\u00e9e ici.
	 * @param position La position du sommet dans le dessin
	 * @param diametre Le diam\u00e8tre du rond
	 * @param couleurRemplissage La couleur de remplissage du rond
	 * @param couleurContour La couleur du contour du rond
	 * @param g Le contexte graphique \u00e0 utiliser pour dessiner
	 */
  public static void dessiner(Point position, double diametre, Color couleurRemplissage,
                              Color couleurContour, Graphics2D g) {
    // Ellipse2D takes the top-left corner, so half the diameter is taken off each coordinate to
    // centre the circle on the position.
    Ellipse2D.Double rond = new Ellipse2D.Double(position.coordX() - (diametre/2),
                    position.coordY() - (diametre/2), diametre, diametre);
    g.setColor(couleurRemplissage);
    // Filling before drawing the outline keeps the outline visible on top of the fill.
    g.fill(rond); // remplissage du rond
    g.setColor(couleurContour);
    g.draw(rond); // dessin du contour du rond
  }
}
