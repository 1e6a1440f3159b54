package caldelio.dessin;

import caldelio.animation.Translation;
import caldelio.graphe.ArbrePCC;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Cette classe fournit la translation pour un dessin radial : le changement
 * de sommet courant, animé ou non.
 */
public class TranslationDessinRadial implements Translation {

  /**
   * Exécution d'une translation à partir d'un dessin radial.
   *
   * @param dessinRadial le graphe dessiné
   */
  @Override
  public void executer(DessinRadial dessinRadial) {
    // The flag is static, so one running animation blocks every translation instance, not only
    // this one.
    if (animationEnCours) {
      return;
    }

    if (!parSens && dessinRadial.sommetCourant == numSommet) {
      return;
    }

    // Built with a direction only: the target is resolved at each call from the current drawing's
    // next or previous index, so it follows the drawing at call time.
    if (parSens) {
      numSommet = sens ? dessinRadial.tabNumSommet[dessinRadial.indiceSommetSuivant]
              : dessinRadial.tabNumSommet[dessinRadial.indiceSommetPrecedent];
    }

    // Fast mode jumps straight to the target without intermediate vertices or animation.
    if (changementRapide) {
      dessinRadial.initValeur(numSommet, dessinRadial.niveauZoom());
    } else {
      this.dessinRadial = dessinRadial;
      LinkedList sommetAAtteindre = new LinkedList();

      // When the target cannot be reached even after growing the tree, fall back to an immediate
      // jump.
      if (!initListeSommetAAtteindre(sommetAAtteindre)) {
        dessinRadial.initValeur(numSommet, dessinRadial.niveauZoom());
        return;
      }

      animationEnCours = true;
      // Co-edge display is forced to level 1 during the animation; the saved level is restored
      // once the last step ends.
      nivCoAretes = dessinRadial.niveauAffichageCoArete();
      dessinRadial.changerAffichageCoArete(1);
      animation = new Animateur(sommetAAtteindre);
    }
  }

  /**
   * Sans effet pour un graphe dessiné quelconque.
   *
   * @param g the graph displayed
   */
  @Override
  public void executer(GrapheDessine g) {
  }

  /**
   * Initialiser la "translation" permettant d'aller au sommet suivant ou précédent du dessin radial courant.
   *
   * @param sens  vrai pour aller au sommet suivant, faux pour aller au sommet précédent
   * @param jpa   le panneau à redessiner pendant l'animation
   */
  public TranslationDessinRadial(boolean sens, JPanel jpa) {
    // The target stays SOMMET_NON_PRESENT here so executer picks the next or previous vertex
    // later.
    this(GrapheDessine.SOMMET_NON_PRESENT, jpa);
    this.sens = sens;
    parSens = true;
  }

  public TranslationDessinRadial(int numSommet, JPanel jpa) {
    this.numSommet = numSommet;
    jpanel = jpa;
  }

  /**
   * Initialiser la liste des sommets à atteindre, du sommet courant jusqu'au sommet visé, en suivant les pères
   * dans l'arbre des plus courts chemins. Si le sommet visé n'est pas dans l'arbre, l'arbre est recalculé avec un
   * niveau de plus, tant que le nombre de niveaux augmente.
   *
   * @param l la liste de sommets à atteindre dans un certain ordre, que l'on remplit
   * @return false s'il n'est pas possible d'atteindre ce sommet
   */
  private boolean initListeSommetAAtteindre(LinkedList l) {
    int sommet = numSommet;
    int niv;
    ArbrePCC arbreTest = dessinRadial.arbrePCC;

    // The tree is rebuilt with one more level until the target appears or the level count stops
    // growing, meaning the graph offers no deeper vertex.
    do {
      if (arbreTest.niveauSommet(numSommet) != -1) {
        // Walking up the fathers and adding at the front yields the path ordered from the first
        // vertex after the current one to the target; the current vertex itself is not added.
        do {
          l.addFirst(new Integer(sommet));
          sommet = arbreTest.pere(sommet);
        } while (sommet != dessinRadial.sommetCourant);
        return true;
      }
      niv = arbreTest.nbrNiveaux();
      arbreTest = dessinRadial.algoCalculArbrePCC().calculer(dessinRadial.sommetCourant, niv + 1, dessinRadial.graphe);
    } while (arbreTest.nbrNiveaux() != niv);

    // The tree is dropped after a failed search; the caller's initValeur then works without it.
    dessinRadial.arbrePCC = null;
    return false;
  }

  /**
   * Animateur de la translation, réalisée par étapes successives.
   * Cette classe utilise un Timer sur un ActionListener pour réaliser l'animation.
   *
   * @see Timer
   */
  private class Animateur implements ActionListener {
    /**
     * Liste des sommets à atteindre pour réaliser la "translation".
     */
    Iterator iteratorSommetAAtteindre;

    /**
     * Stockage du dessin radial final.
     */
    DessinRadial dessinFinal;

    /**
     * Instanciation du Timer.
     */
    Timer timer;

    /**
     * Le rafraîchissement de l'animation.
     */
    int delai = 50;

    /**
     * Le nombre d'étapes par défaut de la "transformée".
     */
    final int NBR_ETAPE_DEFAUT = 80;

    /**
     * Table d'avancement de l'animation pour chaque étape.
     */
    double[] avancement;

    /**
     * Le nombre d'etapes par lequel effectuer la "transformation".
     */
    int nbrEtapes = NBR_ETAPE_DEFAUT;

    /**
     * Position de l'avancement de l'animateur.
     */
    int numEtapeCourante = 0;

    /**
     * Creer un animateur : initialiser le chemin de sommets à atteindre, la
     * table d'avancement et instancier un timer.
     *
     * @param sommetAAtteindre la liste de sommets à atteindre dans un certain ordre
     */
    Animateur(LinkedList sommetAAtteindre) {
      initTableauAvancement();
      iteratorSommetAAtteindre = sommetAAtteindre.iterator();
      timer = new Timer(delai, this);
      if (iteratorSommetAAtteindre.hasNext()) {
        calculProchaineEtape();
      }
      if (!timer.isRunning()) {
        timer.start();
      }
    }

    /**
     * L'animation de la translation.
     *
     * @param e l'ActionEvent declenchant cette methode
     */
    @Override
    public void actionPerformed(ActionEvent e) {

      // At the last step the final drawing is copied into the live one, then either the next
      // vertex on the path starts a new animation or the saved co-edge level is restored.
      if (numEtapeCourante >= nbrEtapes - 1) {
        timer.stop();
        dessinRadial.tabNumSommet = dessinFinal.tabNumSommet;
        dessinRadial.positionSommet = dessinFinal.positionSommet;
        dessinRadial.sommetCourant = dessinFinal.sommetCourant;
        dessinRadial.indiceSommetPrecedent = dessinFinal.indiceSommetPrecedent;
        dessinRadial.indiceSommetSuivant = dessinFinal.indiceSommetSuivant;
        dessinRadial.arbrePCC = dessinFinal.arbrePCC;
        if (iteratorSommetAAtteindre.hasNext()) {
          calculProchaineEtape();
          numEtapeCourante = 0;
          timer.start();
        } else {
          dessinRadial.changerAffichageCoArete(nivCoAretes);
          animationEnCours = false;
        }
        jpanel.repaint();
        return;
      }

      numEtapeCourante++;

      for (int i = 0; i < dessinRadial.tabNumSommet.length; i++) {
        int numSommet = dessinRadial.tabNumSommet[i];

        // Only vertices still present in the final drawing are moved; the others were marked
        // absent by calculProchaineEtape.
        if (dessinFinal.niveau(numSommet) != -1) {
          dessinRadial.algoAnimation().avancer(dessinRadial, dessinFinal, numEtapeCourante, i, avancement);
        }

      }
      jpanel.repaint();
    }

    /**
     * Calculer l'étape suivante après un changement de sommetCourant.
     */
    private void calculProchaineEtape() {
      int numSommetAAtteindre = ((Integer) iteratorSommetAAtteindre.next()).intValue();
      // CALCUL DU DESSIN RADIAL FINAL
      dessinFinal = new DessinRadial(dessinRadial.algoCalculDessinRadial(),
              dessinRadial.algoCalculArbrePCC(),
              dessinRadial.graphe,
              dessinRadial.etiquetage,
              dessinRadial.dessinSommetStandard(),
              dessinRadial.dessinSommetSuccesseur(),
              dessinRadial.dessinSommetPredecesseur(),
              dessinRadial.dessinSommetCentral(),
              dessinRadial.fctDistanceNiveaux(),
              dessinRadial.dessinAreteStandard(),
              dessinRadial.dessinAreteSuccesseur(),
              dessinRadial.dessinAretePredecesseur(),
              dessinRadial.dessinCoAreteMemeNiveau(),
              dessinRadial.dessinCoAreteNiveauDiff(),
              dessinRadial.dessinEtiquette(),
              dessinRadial.algoRotation(),
              dessinRadial.algoAnimation(),
              dessinRadial.niveauZoom(),
              numSommetAAtteindre,
              dessinRadial.arbrePCC);

      // The final drawing is rotated by 5 degrees at a time until the vertex we leave sits on the
      // opposite side (previous when moving forward), so the motion looks continuous. Index 0 is
      // skipped in the rotation.
      while (dessinFinal.tabNumSommet[sens ? dessinFinal.indiceSommetPrecedent : dessinFinal.indiceSommetSuivant]
              != dessinRadial.sommetCourant) {
        for (int i = 1; i < dessinFinal.positionSommet[1].length; i++) {
          dessinFinal.positionSommet[1][i] = (dessinFinal.positionSommet[1][i] + 5) % 360;
          // Guards against negative angles, although adding 5 then taking the remainder of 360
          // keeps a non-negative angle non-negative.
          while (dessinFinal.positionSommet[1][i] < 0) {
            dessinFinal.positionSommet[1][i] += 360;
          }
        }
        // Recalcul des indices des sommets précédent et suivant après la rotation.
        dessinFinal.trouverIndicePrecedentSuivant();
      }

      // Vertices that leave the final drawing are marked SOMMET_NON_PRESENT in the live table so
      // the animation skips them.
      for (int i = 0; i < dessinRadial.tabNumSommet.length; i++) {
        int num = dessinRadial.tabNumSommet[i];

        if (dessinFinal.niveau(num) == -1) {
          dessinRadial.tabNumSommet[i] = GrapheDessine.SOMMET_NON_PRESENT;
        }
      }

    }

    /**
     * Initialise le tableau d'avancement.
     */
    private void initTableauAvancement() {
      avancement = new double[nbrEtapes];
      for (int i = 0; i < nbrEtapes; i++) {
        // Easing curve indexed by step. With 80 steps, step 0 gives 0 and step 40 gives
        // sin(40/40·π/80)^1.2, roughly 0.02; the value grows sharply near the end.
        avancement[i] = Math.pow(Math.sin(i * (1d / (nbrEtapes - i)) * Math.PI / nbrEtapes), 1.2);
      }
    }
  }

  private int numSommet;
  private boolean sens;
  private boolean parSens;
  private Animateur animation;
  private DessinRadial dessinRadial;
  private JPanel jpanel;

  private static boolean animationEnCours = false;
  /**
   * Si les déplacements d'un sommet du graphe à un autre doivent être rapide.
   * Dans ce cas là, on ne calcule pas la liste des sommets intermédiaires à atteindre.
   */
  private static boolean changementRapide = false;

  private int nivCoAretes;

  /**
   * Changer le mode de déplacement d'un sommet à un autre du dessin radial.
   *
   * @param valeur mis à vrai pour activer le déplacement rapide d'un sommet à un autre du graphe
   */
  public static void changementRapide(boolean valeur) {
    changementRapide = valeur;
  }
}
