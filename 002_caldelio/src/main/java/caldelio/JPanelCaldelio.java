package caldelio;

import caldelio.animation.Anim;
import caldelio.animation.Rotation;
import caldelio.dessin.CalculDessin;
import caldelio.dessin.CalculDessinRadial;
import caldelio.dessin.DessinAretePredecesseur;
import caldelio.dessin.DessinAreteStandard;
import caldelio.dessin.DessinAreteSuccesseur;
import caldelio.dessin.DessinCoAreteMemeNiveau;
import caldelio.dessin.DessinCoAreteNiveauDiff;
import caldelio.dessin.DessinEtiquette;
import caldelio.dessin.DessinRadial;
import caldelio.dessin.DessinRadialDistanceNiveau;
import caldelio.dessin.DessinSommetCentral;
import caldelio.dessin.DessinSommetPredecesseur;
import caldelio.dessin.DessinSommetStandard;
import caldelio.dessin.DessinSommetSuccesseur;
import caldelio.dessin.GrapheDessine;
import caldelio.dessin.TranslationDessinRadial;
import caldelio.graphe.AlgoCalculArbrePCC;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * JPanelCaldelio.java Classe permettant d'instancier un JPanel qui affiche une structure d'caldelio a un tirage en
 * projection radiale. Cette classe fonctionne avec un GrapheEtiquete construit par une sequence de changements pour
 * construire les differents parametres utiles : un parametrage de l'affichage de la projection radiale (Optique,
 * Standard, .... ), un etiquetage, un parcours d'un graphe. L'adaptation a un nouveau tirage est aussi possible apres
 * initialisation. Apres la construction des parametres, tous les parcours d'caldelio sont commandes a l'aide des
 * touches droite et gauche du clavier pour les rotations et haut et bas pour le parcours de l'caldelio. L'utilisation
 * des touches des fleches devant se faire lorsque le JPanelCaldelio actif. Les proprietes d'interface telles que
 * le zoom, le niveau de definition des etiquettes et le nombre de niveaux de co-aretes peuvent etre controles par la
 * roulette de la souris.
 * 
 * 
 * On accede ds cette classe aux differents elements de construction de l'caldelio (CalculDessin,
 * DessinSommetStandard, DessinArete... etc)
 * 
 * 
 */
public class JPanelCaldelio extends JPanel implements KeyListener, MouseWheelListener

{
  /**
   * Valeur indiquant qu'aucun graphe n'est charge
   */
  final static public int PAS_DE_GRAPHE_CHARGE = -1;

  /**
   * Le graphedessine associe au panel
   */
  private GrapheDessine grapheDessine;

  /**
   * Le grapheEtiquetage
   */
  private GrapheEtiquete grapheEtiquete;

  /**
   * la largeur du dessin
   */
  private int largeurImage;

  /**
   * la hauteur du dessin
   */
  private int hauteurImage;

  /**
   * En mode double tampon, ce champs est l'image que l'on manipule
   */
  private BufferedImage imageTampon;

  /**
   * Le contexte graphique associé au tampon
   */
  private Graphics2D imageTamponGraphics;

  /**
   * Le nom associé au graphe charge pour l'affichage
   */
  private String nomGraphe;

  /**
   * Le constructeur initialise le panneau et s'abonne aux evenements clavier et molette
   */
  public JPanelCaldelio()
  {
    // All drawing functions start as null. initNavigation does nothing until each required one has
    // been supplied through changer.
    this.premiereFois = true;

    this.algo = null;
    this.dessinStd = null;
    this.dessinSucc = null;
    this.dessinPred = null;
    this.dessinCent = null;
    this.fctDistNiv = null;
    this.areteStd = null;
    this.areteSucc = null;
    this.aretePred = null;
    this.coAreteMemeNiv = null;
    this.coAreteNivDiff = null;
    this.dessinEtiq = null;
    this.algoArbrePCC = null;
    this.algoRotation = null;
    this.algoAnim = null;
    this.setPreferredSize(new Dimension(500, 500));
    this.setBackground(Color.white);
    this.addKeyListener(this);
    addMouseWheelListener(this);
  }

  /**
   * premiereFois est un champs booléen qui est vrai ssi l'objet n'a pas encore été affiché.
   */
  private boolean premiereFois = true;

  private CalculDessin algo = null;

  private DessinSommetStandard dessinStd = null;

  private DessinSommetSuccesseur dessinSucc = null;

  private DessinSommetPredecesseur dessinPred = null;

  private DessinSommetCentral dessinCent = null;

  private DessinRadialDistanceNiveau fctDistNiv = null;

  private DessinAreteStandard areteStd = null;

  private DessinAreteSuccesseur areteSucc = null;

  private DessinAretePredecesseur aretePred = null;

  private DessinCoAreteMemeNiveau coAreteMemeNiv = null;

  private DessinCoAreteNiveauDiff coAreteNivDiff = null;

  private DessinEtiquette dessinEtiq = null;

  private AlgoCalculArbrePCC algoArbrePCC = null;

  private Rotation algoRotation = null;

  private Anim algoAnim = null;

  /**
   * Permet de changer le niveau d'affichage des arêtes virtuelles
   *
   * @param nivCoarete
   *          est le niveau des arêtes virtuelles à afficher
   */
  private void changerAffichageCoArete(final int nivCoarete)
  {
    // Negative levels are rejected here, so the lower bound of the co-edge level is 0. No upper
    // bound is checked in this class.
    if (this.grapheDessine == null || nivCoarete < 0)
      return;
    this.grapheDessine.changerAffichageCoArete(nivCoarete);
    repaint();
  }

  /**
   * Diminue le niveau d'affichage des arêtes virtuelles
   */
  public void changerAffichageCoAreteNivInf()
  {
    if (this.grapheDessine != null)
      changerAffichageCoArete(this.grapheDessine.niveauAffichageCoArete() - 1);
  }

  /**
   * Augmente le niveau d'affichage des arêtes virtuelles
   */
  public void changerAffichageCoAreteNivSup()
  {
    if (this.grapheDessine != null)
      changerAffichageCoArete(this.grapheDessine.niveauAffichageCoArete() + 1);
  }

  /**
   * Permet de changer le niveau d'affichage des étiquettes
   *
   * @param nivEtiquette
   *          est le niveau des étiquette
   */
  private void changerAffichageEtiquette(final int nivEtiquette)
  {
    // Negative levels are rejected here, so the lower bound of the label level is 0.
    if (this.grapheDessine == null || nivEtiquette < 0)
      return;
    this.grapheDessine.changerAffichageEtiquette(nivEtiquette);
    repaint();
  }

  /**
   * Diminue le niveau d'affichage des étiquettes
   */
  public void changerAffichageEtiquetteNivInf()
  {
    if (this.grapheDessine != null)
      changerAffichageEtiquette(this.grapheDessine.niveauAffichageEtiquette() - 1);
  }

  /**
   * Augmente le niveau d'affichage des étiquette
   */
  public void changerAffichageEtiquetteNivSup()
  {
    if (this.grapheDessine != null)
      changerAffichageEtiquette(this.grapheDessine.niveauAffichageEtiquette() + 1);
  }

  /**
   * Mets en place un nouveau dessin de type CalculDessin
   *
   * @param algo
   *          est le nouveau CalculDessin à mettre en place
   */
  public void changer(final CalculDessin algo)
  {
    // The function is always stored, even before any graph exists, so that initNavigation can use
    // it later. It is passed on at once only if a radial drawing is already active.
    this.algo = algo;

    // A CalculDessin that is not radial is stored but not applied to the current drawing.
    if (this.grapheDessine != null && this.grapheDessine instanceof DessinRadial
        && algo instanceof CalculDessinRadial)
    {
      ((DessinRadial) this.grapheDessine).changer((CalculDessinRadial) algo);
      repaint();
    }
  }

  /**
   * Mets en place une nouvelle fonction DessinSommetStandard
   *
   * @param dessinStd
   *          est la nouvelle fonction DessinSommetStandard à mettre en place
   */
  public void changer(final DessinSommetStandard dessinStd)
  {
    this.dessinStd = dessinStd;

    if (this.grapheDessine != null && this.grapheDessine instanceof DessinRadial)
    {
      ((DessinRadial) this.grapheDessine).changer(dessinStd);
      repaint();
    }
  }

  /**
   * Mets en place une nouvelle fonction DessinSommetSuccesseur
   *
   * @param dessinSucc
   *          est la nouvelle fonction DessinSommetSuccesseur à mettre en place
   */
  public void changer(final DessinSommetSuccesseur dessinSucc)
  {
    this.dessinSucc = dessinSucc;

    if (this.grapheDessine != null && this.grapheDessine instanceof DessinRadial)
    {
      ((DessinRadial) this.grapheDessine).changer(dessinSucc);
      repaint();
    }
  }

  /**
   * Mets en place une nouvelle DessinSommetPredecesseur
   *
   * @param dessinPred
   *          est la nouvelle fonction DessinSommetPredecesseur à mettre en place
   */
  public void changer(final DessinSommetPredecesseur dessinPred)
  {
    this.dessinPred = dessinPred;

    if (this.grapheDessine != null && this.grapheDessine instanceof DessinRadial)
    {
      ((DessinRadial) this.grapheDessine).changer(dessinPred);
      repaint();
    }
  }

  /**
   * Mets en place une nouvelle DessinSommetCentral
   *
   * @param dessinCent
   *          est la nouvelle fonction DessinSommetCentral à mettre en place
   */
  public void changer(final DessinSommetCentral dessinCent)
  {
    this.dessinCent = dessinCent;

    if (this.grapheDessine != null && this.grapheDessine instanceof DessinRadial)
    {
      ((DessinRadial) this.grapheDessine).changer(dessinCent);
      repaint();
    }
  }

  /**
   * Mets en place une nouvelle fonction DessinRadialDistanceNiveau
   *
   * @param fctDistNiv
   *          est la nouvelle fonction DessinRadialDistanceNiveau à mettre en place
   */
  public void changer(final DessinRadialDistanceNiveau fctDistNiv)
  {
    this.fctDistNiv = fctDistNiv;

    if (this.grapheDessine != null && this.grapheDessine instanceof DessinRadial)
    {
      ((DessinRadial) this.grapheDessine).changer(fctDistNiv);
      repaint();
    }
  }

  /**
   * Mets en place une nouvelle fonction DessinAreteStandard
   *
   * @param areteStd
   *          est la nouvelle fonction DessinAreteStandard à mettre en place
   */
  public void changer(final DessinAreteStandard areteStd)
  {
    this.areteStd = areteStd;

    if (this.grapheDessine != null && this.grapheDessine instanceof DessinRadial)
    {
      ((DessinRadial) this.grapheDessine).changer(areteStd);
      repaint();
    }
  }

  /**
   * Mets en place une nouvelle fonction DessinAreteSuccesseur
   *
   * @param areteSucc
   *          est la nouvelle fonction DessinAreteSuccesseur à mettre en place
   */
  public void changer(final DessinAreteSuccesseur areteSucc)
  {
    this.areteSucc = areteSucc;

    if (this.grapheDessine != null && this.grapheDessine instanceof DessinRadial)
    {
      ((DessinRadial) this.grapheDessine).changer(areteSucc);
      repaint();
    }
  }

  /**
   * Mets en place une nouvelle fonction DessinAretePredecesseur
   *
   * @param aretePred
   *          est la nouvelle fonction DessinAretePredecesseur à mettre en place
   */
  public void changer(final DessinAretePredecesseur aretePred)
  {
    this.aretePred = aretePred;

    if (this.grapheDessine != null && this.grapheDessine instanceof DessinRadial)
    {
      ((DessinRadial) this.grapheDessine).changer(aretePred);
      repaint();
    }
  }

  /**
   * Mets en place une nouvelle fonction DessinCoAreteMemeNiveau
   *
   * @param coAreteMemeNiv
   *          est la nouvelle fonction DessinCoAreteMemeNiveau à mettre en place
   */
  public void changer(final DessinCoAreteMemeNiveau coAreteMemeNiv)
  {
    this.coAreteMemeNiv = coAreteMemeNiv;

    if (this.grapheDessine != null && this.grapheDessine instanceof DessinRadial)
    {
      ((DessinRadial) this.grapheDessine).changer(coAreteMemeNiv);
      repaint();
    }
  }

  /**
   * Mets en place une nouvelle fonction DessinCoAreteNiveauDiff
   *
   * @param coAreteNivDiff
   *          est la nouvelle fonction DessinCoAreteNiveauDiff à mettre en place
   */
  public void changer(final DessinCoAreteNiveauDiff coAreteNivDiff)
  {
    this.coAreteNivDiff = coAreteNivDiff;

    if (this.grapheDessine != null && this.grapheDessine instanceof DessinRadial)
    {
      ((DessinRadial) this.grapheDessine).changer(coAreteNivDiff);
      repaint();
    }
  }

  /**
   * Mets en place une nouvelle fonction DessinEtiquette
   *
   * @param dessinEtiquette
   *          est la nouvelle fonction DessinEtiquette à mettre en place
   */
  public void changer(final DessinEtiquette dessinEtiquette)
  {
    this.dessinEtiq = dessinEtiquette;

    if (this.grapheDessine != null && this.grapheDessine instanceof DessinRadial)
    {
      ((DessinRadial) this.grapheDessine).changer(dessinEtiquette);
      repaint();
    }
  }

  /**
   * Mets en place une nouvelle fonction AlgoCalculArbrePCC
   *
   * @param algoArbrePCC
   *          est le nouveau AlgoCalculArbrePCC à mettre en place
   */
  public void changer(AlgoCalculArbrePCC algoArbrePCC)
  {
    this.algoArbrePCC = algoArbrePCC;

    if (this.grapheDessine != null && this.grapheDessine instanceof DessinRadial)
    {
      ((DessinRadial) this.grapheDessine).changer(algoArbrePCC);
      repaint();
    }
  }

  /**
   * Mets en place un nouveau Rotation
   *
   * @param algoRotation
   *          est le nouveau Rotation à mettre en place
   */
  public void changer(Rotation algoRotation)
  {
    this.algoRotation = algoRotation;

    if (this.grapheDessine != null && this.grapheDessine instanceof DessinRadial)
    {
      ((DessinRadial) this.grapheDessine).changer(algoRotation);
      repaint();
    }
  }

  /**
   * Mets en place un nouveau Anim
   *
   * @param algoAnimation
   *          est le nouveau Anim à mettre en place
   */
  public void changer(Anim algoAnimation)
  {
    this.algoAnim = algoAnimation;

    if (this.grapheDessine != null && this.grapheDessine instanceof DessinRadial)
    {
      ((DessinRadial) this.grapheDessine).changerAlgoAnimation(algoAnimation);
      repaint();
    }
  }

  /**
   * Permet de changer le niveau de zoom
   *
   * @param zoom
   *          est le niveau de zoom désiré
   */
  public void changerZoom(final int zoom)
  {
    // Negative zoom levels are rejected here, so the lower bound of the zoom level is 0.
    if (this.grapheDessine == null || zoom < 0)
      return;
    this.grapheDessine.changerNiveauZoom(zoom);
    repaint();
  }

  /**
   * Diminue le niveau de zoom
   */
  public void changerZoomNivInf()
  {
    if (this.grapheDessine != null)
      changerZoom(this.grapheDessine.niveauZoom() - 1);
  }

  /**
   * Augmente le niveau de zoom
   */
  public void changerZoomNivSup()
  {
    if (this.grapheDessine != null)
      changerZoom(this.grapheDessine.niveauZoom() + 1);
  }

  /**
   * Initialise le graphique à l'aide d'un GrapheEtiquete et du nom du graphe
   *
   * @param grapheEtiquete
   *          est le GrapheEtiquete à utiliser pour le graphique
   * @param nomGraphe
   *          est le nom du graphe à afficher
   */
  public void initNavigation(GrapheEtiquete grapheEtiquete, String nomGraphe)
  {
    // Nothing happens until every drawing function, the shortest path tree algorithm, the rotation
    // and the animation have been set through the changer methods. The label function dessinEtiq
    // is the only one that may still be null here.
    if (grapheEtiquete == null || this.algo == null || nomGraphe == null || this.dessinStd == null
        || this.dessinSucc == null || this.dessinPred == null || this.dessinCent == null
        || this.fctDistNiv == null || this.areteStd == null || this.areteSucc == null || this.aretePred == null
        || this.coAreteMemeNiv == null || this.coAreteNivDiff == null || this.algoArbrePCC == null
        || this.algoRotation == null || this.algoAnim == null)
      return;
    this.grapheEtiquete = grapheEtiquete;
    this.nomGraphe = nomGraphe;

    // A DessinRadial is built only for a CalculDessinRadial. With any other CalculDessin,
    // grapheDessine keeps its previous value, or stays null if no graph was loaded before.
    if (this.algo instanceof CalculDessinRadial)
      this.grapheDessine = new DessinRadial((CalculDessinRadial) this.algo, this.algoArbrePCC,
          grapheEtiquete.graphe, grapheEtiquete.etiquetage, this.dessinStd, this.dessinSucc,
          this.dessinPred, this.dessinCent, this.fctDistNiv, this.areteStd, this.areteSucc, this.aretePred,
          this.coAreteMemeNiv, this.coAreteNivDiff, this.dessinEtiq, this.algoRotation, this.algoAnim);

    // Effectue la demande de redessinage.
    repaint();

    // On positionne le focus sur l'objet qui capture tout ce qui se passe
    // au niveau clavier et souris sur le graphique
    this.requestFocus();
  }

  /*
   * (non-Javadoc)
   * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
   */
  @Override
  public void keyPressed(final KeyEvent k)
  {
    switch (k.getKeyCode())
    {
      case KeyEvent.VK_LEFT:
        rotation(false);
        break;
      case KeyEvent.VK_RIGHT:
        rotation(true);
        break;
      case KeyEvent.VK_UP:
        naviguerSuivant();
        break;
      case KeyEvent.VK_DOWN:
        naviguerPrecedent();
        break;
    }
  }

  @Override
  public void keyReleased(KeyEvent k)
  {
  }

  @Override
  public void keyTyped(KeyEvent k)
  {
  }

  /**
   * Molette : avec Shift change le niveau des co-arêtes, avec Ctrl effectue une rotation, avec Alt change le niveau
   * des étiquettes, sinon change le zoom.
   */
  @Override
  public void mouseWheelMoved(MouseWheelEvent evenement)
  {
    int nbrRotation = evenement.getWheelRotation();

    int masqueToucheCtrl = MouseWheelEvent.CTRL_DOWN_MASK;
    int masqueToucheShift = MouseWheelEvent.SHIFT_DOWN_MASK;
    int masqueToucheAlt = MouseWheelEvent.ALT_DOWN_MASK;

    int touchesModif = evenement.getModifiersEx();

    // Only one modifier is handled per event, with Shift checked first, then Ctrl, then Alt. Shift
    // and Ctrl held together act like Shift alone.
    if ((touchesModif & masqueToucheShift) == masqueToucheShift)
    {
      if (nbrRotation < 0)
      {
        // Each notch changes the level by one step. Because every step is checked against zero in
        // changerAffichageCoArete, scrolling past zero is ignored instead of going negative.
        for (int i = nbrRotation; i < 0; i++)
        {
          changerAffichageCoAreteNivInf();
        }
      }
      else
      {
        for (int i = 0; i < nbrRotation; i++)
        {
          changerAffichageCoAreteNivSup();
        }
      }
    }
    else if ((touchesModif & masqueToucheCtrl) == masqueToucheCtrl)
    {
      // A negative wheel rotation is turned into a count of anticlockwise rotations. For example,
      // -3 gives three calls to rotation(false).
      boolean sensRotation = true;
      if (nbrRotation < 0)
      {
        nbrRotation = -nbrRotation;
        sensRotation = false;
      }
      for (int i = 0; i < nbrRotation; i++)
      {
        rotation(sensRotation);
      }
    }
    else if ((touchesModif & masqueToucheAlt) == masqueToucheAlt)
    {
      if (nbrRotation < 0)
      {
        for (int i = nbrRotation; i < 0; i++)
        {
          changerAffichageEtiquetteNivInf();
        }
      }
      else
      {
        for (int i = 0; i < nbrRotation; i++)
        {
          changerAffichageEtiquetteNivSup();
        }
      }
    }
    else
    {
      // When no graph is loaded, zoom() returns -1. Adding one notch gives 0, and changerZoom
      // returns early in that case because grapheDessine is null.
      changerZoom(zoom() + nbrRotation);
    }

  }

  /***********************************************************
   * Fonction changeant le centre de vue en tant que sommet du graphe
   *
   * @param numSommet
   *          est le sommet vers lequel le centre de vue se deplace
   */
  public void naviguer(int numSommet)
  {
    if (this.grapheDessine == null)
      return;

    if (this.grapheDessine instanceof DessinRadial)
      this.grapheDessine.appliquer(new TranslationDessinRadial(numSommet, this));

    repaint();
  }

  /**
   * Fonction changeant le centre de vue en tant que Arete du graphe Selon la valeur d'un booleen On peut choisir de
   * changer le centre de vu soit vers l'arete suivante, soit vers l'arete precedente.
   * 
   * @param sens
   *          DETERMINE : vrai doit aller la suivante faux doit aller vers la precedente
   */
  private void naviguerBoolean(boolean sens)
  {
    if (this.grapheDessine == null)
      return;

    if (this.grapheDessine instanceof DessinRadial)
      this.grapheDessine.appliquer(new TranslationDessinRadial(sens, this));

    repaint();
  }

  /**
   * Le centre de vue passe à l'arete precedente
   */
  public void naviguerPrecedent()
  {
    naviguerBoolean(false);
  }

  /**
   * Le centre de vue passe à l'arete suivant
   */
  public void naviguerSuivant()
  {
    naviguerBoolean(true);
  }

  /**
   * Fonction qui reactualise l'affichage du composant graphique.
   * 
   * @param g
   *          est l'argument de methode qui est constitue par le contexte graphique du composant graphique.
   */
  public void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    // update is called directly so that painting always goes through the double buffer.
    update(g);
  }

  /**
   * La rotation du centre de vue a lieu soit vers la droite (sens horlogique vrai), soit vers la gauche (sens
   * horlogique faux).
   * 
   * @param sens
   *          DETERMINE le sens de rotation
   */
  public void rotation(boolean sens)
  {
    if (this.grapheDessine == null)
      return;

    if (this.grapheDessine instanceof DessinRadial)
      ((DessinRadial) this.grapheDessine).appliquerRotation(sens);

    repaint();
  }

  /**
   * Methode appelee par paintComponent qui trace le contenu du composant graphique.
   * 
   * @param g
   *          METHODE Le contexte graphique sur lequel on trace
   * @NOTE si il n'y a pas de graphe dessine, seuls le fond et les axes sont traces.
   */
  public void update(Graphics g)
  {
    Graphics2D g2 = (Graphics2D) g;

    // Nécessaire pour le double tampon.
    Dimension d = this.getSize();

    int width = d.width;
    int height = d.height;

    // Si l'image tampon taille n'est pas à la bonne dimension
    if (this.premiereFois || width != this.largeurImage || height != this.hauteurImage)
    {
      // The buffer is rebuilt only on the first paint or when the panel size changes. The origin
      // is moved to the centre, so all later drawing uses coordinates relative to the middle of
      // the panel. For example, with a 500x400 panel the visible area runs from (-250,-200) to
      // (250,200).
      if (this.imageTamponGraphics != null)
        this.imageTamponGraphics.dispose();
      this.imageTampon = (BufferedImage) createImage(width, height);
      this.imageTamponGraphics = this.imageTampon.createGraphics();
      this.imageTamponGraphics.translate(width / 2, height / 2);
      this.premiereFois = false;
      this.largeurImage = width;
      this.hauteurImage = height;
    }

    // Dessine l'image tampon
    this.imageTamponGraphics.setBackground(Color.white);
    this.imageTamponGraphics.setColor(Color.white);
    // The whole buffer is cleared on every paint because it is reused from one paint to the next;
    // without this, the previous frame would stay visible underneath.
    this.imageTamponGraphics.fillRect(-width / 2, -height / 2, width, height);

    this.imageTamponGraphics.setColor(Color.lightGray);
    // The horizontal and vertical axes through the centre are drawn even when no graph is loaded.
    this.imageTamponGraphics.drawLine(-width / 2, 0, width / 2, 0);
    this.imageTamponGraphics.drawLine(0, -height / 2, 0, height / 2);

    // Si un graphe est construit le dessin
    if (this.grapheDessine != null)
    {
      // Edges are drawn first, then vertices, then labels, so each layer is painted over the one
      // before it.
      this.grapheDessine.dessinerAretes(this.imageTamponGraphics);
      this.grapheDessine.dessinerSommets(this.imageTamponGraphics);
      this.grapheDessine.dessinerEtiquettes(this.imageTamponGraphics);

      // Afficher le nom du graphe et les niveaux courants
      String aAfficher = new String(
          new StringBuffer("Graphe:").append(this.nomGraphe).append(" Niveau zoom = ")
              .append(this.grapheDessine.niveauZoom()).append(" Niveau étiquette = ")
              .append(this.grapheDessine.niveauAffichageEtiquette()).append(" Niveau co-arêtes = ")
              .append(this.grapheDessine.niveauAffichageCoArete()));

      // The text starts 12 pixels below the top edge. drawString places the baseline at y, so a
      // smaller offset would push the first line of text off the top of the panel.
      this.imageTamponGraphics.drawString(aAfficher, -width / 2 + 1, -height / 2 + 12);
    }

    // The buffer is drawn at (0,0) of the real context, which has not been translated; only the
    // buffer's own context was moved to the centre.
    g2.drawImage(this.imageTampon, 0, 0, this);
    // Focus is asked for again after every paint so that the arrow keys keep reaching keyPressed
    // after clicks on other components.
    this.requestFocus();
  }

  /**
   * Retourne la valeur du niveau de zoom de l'affichage courant
   *
   * @return la valeur entière du niveau de zoom si le GrapheDessine est initialisé, sinon PAS_DE_GRAPHE_CHARGE
   */
  public int zoom()
  {
    if (this.grapheDessine != null)
      return (this.grapheDessine.niveauZoom());
    // The value -1 means that no graph is loaded. It cannot be confused with a real zoom level,
    // because changerZoom refuses negative levels.
    return (PAS_DE_GRAPHE_CHARGE);
  }

}
