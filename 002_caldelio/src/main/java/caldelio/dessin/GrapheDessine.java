package caldelio.dessin;

import caldelio.animation.Animation;

import java.awt.Graphics2D;

/* definir le graphe dessinée */

/**
 * imposer une manière d'affichage.
 */
public interface GrapheDessine {

  /**
   * indiquer le niveau d'affichage des etiquettes.
   */
  int NIVEAU_ETIQ_DEFAUT = 3;

  /**
   * le niveau d'affichage des arètes.
   */
  int NIVEAU_ARETE_DEFAUT = 3;

  /**
   * indiquer le niveau de zoom.
   */
  int NIVEAU_ZOOM = 3;

  /**
   * si le sommet n'est pas dans le graphe.
   */
  int SOMMET_NON_PRESENT = -1;

  /**
   * dessiner les sommets du graphe.
   *
   * @param g le graphics 2D dans lequel dessiner les sommets
   */
  void dessinerSommets(Graphics2D g);

  /**
   * dessiner les arêtes du graphe.
   *
   * @param g le graphics 2D dans lequel dessiner les arêtes
   */
  void dessinerAretes(Graphics2D g);

  /**
   * dessiner les etiquettes.
   *
   * @param g le graphics 2D dans lequel dessiner les étiquettes
   */
  void dessinerEtiquettes(Graphics2D g);

  /**
   * retourner le sommet courant.
   *
   * @return le sommet courant
   */
  int sommetCourant();

  /**
   * indiquer l'application d'une animation.
   *
   * @param algo : l'algorithme d'animation
   *
   * @return valeur de l'animation
   */
  int appliquer(Animation algo);

  /**
   * indiquer le niveau d'affichage des coarêtes.
   *
   * @return le niveau d'affichage
   */
  int niveauAffichageCoArete();

  /**
   * indiquer le niveau d'affichage des etiquettes.
   *
   * @return le niveau d'affichage
   */
  int niveauAffichageEtiquette();

  /**
   * niveau de zoom.
   *
   * @return niveau
   */
  int niveauZoom();

  /**
   * modifier le niveau d'affichage des coarêtes.
   *
   * @param niveauAffichage : le niveau d'affichage des coarêtes.
   */
  void changerAffichageCoArete(int niveauAffichage);

  /**
   * changer le mode d'affichage des étiquettes Les differents modes
   * d'affichage sont définis par une valeur entière
   *
   * @param numMode le mode d'affichage des étiquettes
   */
  void changerAffichageEtiquette(int numMode);

  /**
   * changer le niveau de zoom.
   *
   * @param niveau du dessin.
   */
  void changerNiveauZoom(int niveau);
}
