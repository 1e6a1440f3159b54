package caldelio.graphe;

/* definir l'arbre de plus courts chemins */
/* class definissant le type d'algo pour le calcul de l'arbre des plus courts chemins */

/**
 * on imposer un type d'algorithme.
 */
public interface AlgoCalculArbrePCC {

  /**
   * Calculer une arborescence des plus courts chemins à partir d'un sommet source.
   *
   * @param sommetExploré le sommet à explorer comme racine d'un nouveau arbre
   * @param nbrNiveaux    le nombre de niveaux à explorer dans l'arbre
   * @param g             le graphe dont on a besoin pour les voisins et
   *                      autres infos par rapport aux arêtes.
   *
   * @return l'arborescence trouvée.
   */
  ArbrePCC calculer(int sommetExploré, int nbrNiveaux, Graphe g);

  /**
   * Calculer une arborescence des plus courts chemins à partir d'un sommet source et en utilisant l'arbre courant lorsque cela est possible.
   *
   * @param sommetExploré le sommet à explorer comme racine d'un nouveau arbre
   * @param nbrNiveaux    le nombre niveau à explorer dans l'arbre
   * @param g             le graphe dont on a besoin pour les voisins et autres
   *                      infos par rapport aux arêtes.
   * @param arbre         l'arbre des plus courts chemins de laquelle on souhaite utilier les informations.
   *
   * @return un arbre des plus courts chemins.
   */
  ArbrePCC calculer(int sommetExploré, int nbrNiveaux, Graphe g, ArbrePCC arbre);
}
