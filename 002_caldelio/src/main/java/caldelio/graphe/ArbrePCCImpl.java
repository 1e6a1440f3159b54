package caldelio.graphe;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Cette classe est l'implementation d'une arborescence.
 *
 * @see ArbrePCC
 * @see Graphe
 */
public class ArbrePCCImpl implements ArbrePCC {
  /* nombre de sommets */
  private int nbrSommet;
  /* sommets de l'arbre rangés par niveau, -1 marquant la fin d'un niveau ;
   * les valeurs 0 et -1 ne sont pas des numéros de sommets
   */
  private int[] file;
  /* le nombre de niveau de cet arbre */
  private int nbrNiv;
  /* le père de chaque sommet, à l'indice numéro du sommet moins un */
  private int[] pereSom;
  /* la racine de l'arbre */
  private int racine;
  /* graphe d'origine */
  private Graphe graphe;
  /* nous retourne l'indice de chaque début de niveau du tableau "file" */
  private int[] indNivFile;

  /**
   * Création d'un arbre.
   *
   * @param racine   le sommet qui l'on peut considérer comme la racine de l'arbre
   * @param g        le graphe d'origine
   * @param nbrNiv   le nombre de niveau total de l'arbre
   * @param nbrSom   le nombre de sommets total de l'arbre
   * @param pereSom  le tableau des pères des sommets de cet arbre
   * @param file     le tableau des sommets du graphe triés par niveau
   * @param indNivFile le tableau des indices des niveaux de la file
   */
  public ArbrePCCImpl(int racine, Graphe g, int nbrNiv, int nbrSom, int[] pereSom, int[] file, int[] indNivFile) {
    this.file = file;
    this.graphe = g;
    this.nbrNiv = nbrNiv;
    this.nbrSommet = nbrSom;
    this.pereSom = pereSom;
    this.racine = racine;
    this.indNivFile = indNivFile;
  }

  /**
   * Obtenir un iterateur sur les arêtes dans l'arbre. Ces arêtes doivent relier deux noeuds de l'arbre où l'un est
   * le père de l'autre.
   *
   * @return un iterateur sur les éléments des arêtes de cet arbre. S'il n'y a pas de arêtes, la liste retournée est vide.
   */
  @Override
  public Iterator aretes() {
    return new Iterator() {
      int i = 1;

      @Override
      public boolean hasNext() {

        // Skips the -1 level separators. Iteration starts at index 1, so file[0] is never returned
        // as an edge child.
        while (i < file.length && file[i] == -1) {
          i++;
        }
        // The last cell and a 0 value both end the iteration.
        return !(i >= file.length - 1 || file[i] == 0);
      }

      @Override
      public Object next() {
        int numFils = file[i];
        // pereSom is indexed by vertex number minus one.
        int numPere = pereSom[numFils - 1];
        i++;
        return new Arete(numPere, numFils);
      }

      @Override
      public void remove() {
        throw new UnsupportedOperationException();
      }
    };
  }

  /**
   * Obtenir un iterateur sur les coarêtes dans l'arbre. Ces arêtes doivent relier les noeuds de l'arbre sans être
   * dans la liste de aretes à parcourir.
   *
   * @return un iterateur sur les éléments des coarêtes de cet arbre. S'il n'y a pas de coarêtes, la liste est vide.
   *
   * @see #aretes()
   */
  @Override
  public Iterator coaretes() {
    LinkedList coar = new LinkedList();
    int numSom1, numSom2;
    int i;
    int indSom2;

    numSom1 = -1;
    // Starts at index 2, past the root and its separator. For each vertex it first scans the rest
    // of its own level, then the next level, excluding its own children.
    for (i = 2; i < file.length - 1; i++) {
      numSom1 = file[i];
      if (!(numSom1 == -1 || numSom1 == 0)) {

        // On parcourt d'abord la suite du niveau courant, et l'on ajoute
        // les sommets voisins dans la liste des coarêtes.
        indSom2 = i + 1;
        numSom2 = file[indSom2];

        // Only later vertices of the same level are paired, so each same-level co-edge is added
        // once.
        while (indSom2 < file.length && numSom2 != -1) {
          if (numSom2 != 0 && graphe.voisins(numSom1, numSom2)) {
            coar.add(new Arete(numSom1, numSom2));
          }
          indSom2++;
          numSom2 = file[indSom2];
        }

        // coarêtes vers le niveau suivant, hors fils.
        indSom2++;
        if (indSom2 < file.length) {
          numSom2 = file[indSom2];
        }
        if (numSom2 != 0) {
          while (indSom2 < file.length && numSom2 != -1) {
            if (numSom2 != 0 && graphe.voisins(numSom1, numSom2)
                  && pereSom[numSom2 - 1] != numSom1) {
              coar.add(new Arete(numSom1, numSom2));
            }
            indSom2++;
            numSom2 = file[indSom2];
          }
        }
      }
    }
    return coar.iterator();
  }

  /** Obtenir l'ensemble des sommets du graphe de cet arbre qui sont des covoisins du voisinage du sommet donné.
   * ajout a la liste les voisins de niveaux +1,-1,==
   *
   * @param n le sommet dont on doit obtenir le voisinage
   * @return l'ensemble des sommets du covoisinage de ce sommet
   * @see Graphe#voisins(int)
   */
  @Override
  public Iterator coVoisins(int n) {
    if (n > 0 && n <= pereSom.length) {
      LinkedList covs = new LinkedList();
      Iterator voisinGraphe = graphe.voisins(n);
      int niv = niveauSommet(n);

      while (voisinGraphe.hasNext()) {
        int numVoisin = ((Integer) voisinGraphe.next()).intValue();
        int nivVoisin = niveauSommet(numVoisin);
        // Co-neighbours are graph neighbours on the same level, or on an adjacent level without
        // being its father or its child.
        if (nivVoisin == niv || // meme niveau
              (nivVoisin == niv - 1 && pereSom[n - 1] != numVoisin) || // niveau précédent
              (nivVoisin == niv + 1 && pereSom[numVoisin - 1] != n)) {// niveau suivant
          covs.add(new Integer(numVoisin));
        }
      }
      return covs.iterator();
    } else {
      return null;
    }
  }

  /**
   * Obtenir la liste des sommets descendants direct du sommet donné. Ces fils sont donné dans un ordre
   * quelconque.
   *
   * @param n le sommet dont on doit obtenir la liste des fils.
   * @return liste des fils pour ce sommet
   */
  @Override
  public Iterator fils(int n) {
    if (n > 0 && n <= pereSom.length) {
      LinkedList f = new LinkedList();
      int i;
      int niv = niveauSommet(n);

      // The last level has no children, so the search stops there.
      if (niv < indNivFile.length - 1) {
        i = indNivFile[niv + 1];

        while (i < file.length && file[i] != -1) {
          if (pereSom[file[i] - 1] == n) {
            f.add(new Integer(file[i]));
          }
          i++;
        }
      }
      return f.listIterator();
    } else {
      return null;
    }
  }

  /**
   * Retourne le nombre de arêtes total dans cet arbre, soit le nombre de sommets moins un.
   *
   * @return le nombre total de arêtes.
   */
  @Override
  public int nbrAretes() {
    return nbrSommet() - 1;
  }

  /**
   * Retourner le nombre de fils pour un sommet de l'arbre.
   *
   * @param n le sommet père dont on doit obtenir le nombre de fils
   * @return le nombre de fils de ce sommet n du graphe, s'il le sommet qui est en paramètre n'est pas présent dans l'arbre, elle sera retournée comme étant -1.
   */
  @Override
  public int nbrFils(int n) {
    if (n > 0 && n <= pereSom.length) {
      int cpt = 0;
      for (int i = 0; i < pereSom.length; i++) {
        if (pereSom[i] == n) {
          cpt++;
        }
      }
      return cpt;
    } else {
      return -1;
    }
  }

  /**
   * Retourner le nombre de niveaux total contenu dans cet arbre.
   *
   * @return le nombre total de niveau de l'arbre
   */
  @Override
  public int nbrNiveaux() {
    return nbrNiv;
  }

  /**
   * Retourner le nombre de sommets total de l'arbre.
   *
   * @return le nombre total de sommets de l'arbre
   */
  @Override
  public int nbrSommet() {
    return nbrSommet;
  }

  /**
   * Retourner un iterateur sur les sommets contenus dans un niveau de l'arbre. Le niveau 0 n'a
   * qu'un seul sommet, la racine. Si le niveau n'existe pas dans l'arbre, null est retourné.
   *
   * @param niv le niveau
   * @return la liste de sommets du niveau spécifié.
   *
   * @see #niveauSommet(int)
   */
  @Override
  public Iterator niveau(int niv) {
    if (niv < 0 || niv > nbrNiv) {
      return null;
    }
    LinkedList lstNiv = new LinkedList();
    int i = 0;

    //gestion du niveau racine
    if (niv == 0) {
      lstNiv.add(new Integer(racine));
      return lstNiv.iterator();
    }

    //recherche du début du niveau
    i = indNivFile[niv];
    //ajout des sommets du niveau
    while (file[i] != -1) {
      lstNiv.add(new Integer(file[i]));
      i++;
    }

    return lstNiv.iterator();
  }

  /**
   * Retourner le niveau d'un sommet dans l'arbre, calculé à partir de la position de son père dans la file.
   * Si le sommet n'est pas dans l'arbre, -1 est retourné.
   *
   * @param n le sommet
   * @return le niveau du sommet
   *
   * @see #niveau(int)
   */
  @Override
  public int niveauSommet(int n) {
    // Vertices are numbered from 1; anything outside 1..pereSom.length is not in the tree.
    if (n <= 0 || n > pereSom.length) {
      return -1;
    }

    int niv = 0;
    int numPere = pereSom[n - 1];

    // A father of -1 (absent) or 0 (root) is returned directly as the level.
    if (numPere == -1 || numPere == 0) {
      return numPere;
    }

    // The level of the father is the number of -1 separators before its position; the vertex lies
    // one level further down.
    for (int i = 0; file[i] != numPere; i++) {
      if (file[i] == -1) {
        niv++;
      }
    }
    return niv + 1;
  }

  /**
   * Obtenir l'ensemble des sommets se trouvant dans cet arbre. Ces sommets sont donnés dans un ordre
   * quelconque.
   *
   * @return un itérateur sur les sommets de l'arbre
   *
   */
  @Override
  public Iterator noeuds() {
    LinkedList nd = new LinkedList();
    for (int i = 0; i < file.length; i++) {
      if (file[i] != -1 && file[i] != 0) {
        nd.add(new Integer(file[i]));
      }
    }
    return nd.iterator();
  }

  /**
   * Retourner le père d'un sommet dans un arbre.
   *
   * @param n le numero du sommet dont on doit obtenir lè père
   * @return le père du sommet. Si le sommet n'est pas un sommet valide, -1 est renvoyé
   *
   *
   */
  @Override
  public int pere(int n) {
    if (n > 0 && n <= pereSom.length) {
      return pereSom[n - 1];
    } else {
      return -1;
    }
  }

  /**
   * Retourner la numérotation du sommet racine de l'arbre.
   *
   * @return la numérotation du sommet racine de l'arbre
   *
   */
  @Override
  public int racine() {
    return racine;
  }

  /**
   * Obtenir un iterateur de sommets contenant les voisins d'un certain sommet dans l'arbre : son père
   * en premier, puis ses fils.
   *
   * @param numSommet sommet dont l'on doit obtenir la liste des voisins
   *
   * @return un iterateur sur la liste de sommets qui sont adjacents au sommet
   *
   * @see #voisins(int, int)
   * @see #coVoisins(int)
   */
  @Override
  public Iterator voisins(int numSommet) {
    if (numSommet <= 0 || numSommet > pereSom.length) {
      return null;
    }

    LinkedList lstVoisins = new LinkedList();
    Iterator vs;

    vs = fils(numSommet);

    while (vs.hasNext()) {
      lstVoisins.add(vs.next());
    }
    // The father is added at the front after the children, so it is always first; for the root
    // this value is 0.
    lstVoisins.addFirst(new Integer(pere(numSommet)));

    return lstVoisins.iterator();
  }

  /**
   * Indiquer si les deux sommets sont reliés par une arête de l'arbre, l'un étant le père de l'autre.
   *
   * @param numSommet1 numéro du premier sommet
   * @param numSommet2 numéro du second sommet
   *
   * @return vrai si l'un des deux sommets est le père de l'autre
   *
   * @see #voisins(int)
   * @see #coVoisins(int)
   */
  @Override
  public boolean voisins(int numSommet1, int numSommet2) {
    if (numSommet1 <= 0 || numSommet2 <= 0 || numSommet1 > pereSom.length || numSommet2 > pereSom.length) {
      return false;
    }

    if (numSommet1 != pereSom[numSommet2 - 1] && numSommet2 != pereSom[numSommet1 - 1]) {
      return false;
    }
    return true;
  }

  /**
   * Methode pour acquérir la file.
   *
   * @return la file (tableau de sommets triés)
   */
  public int[] file() {
    return file;
  }

  /**
   * Methode pour acquérir la position j dans la file.
   *
   * @param j position dans la file
   * @return la valeur à cette position, ou -1 si la position est invalide
   */
  public int file(int j) {
    int res = -1;
    // Position 0 holds the root.
    if (j >= 0 && j < file.length)
      res = file[j];
    return res;
  }
}
