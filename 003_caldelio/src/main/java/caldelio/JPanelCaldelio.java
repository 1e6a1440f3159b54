package caldelio;

import caldelio.dessin.DessinRadial;
import caldelio.dessin.GrapheDessine;
import caldelio.dessin.RotationDessinRadial;
import caldelio.dessin.TranslationDessinRadial;
import caldelio.dessin.calculdessin.AlgoCalculDessin;
import caldelio.dessin.calculdessin.AlgoCalculDessinRadial;
import caldelio.geometrie.ArcDeCercle;
import caldelio.geometrie.Cercle;
import caldelio.geometrie.Etiquette;
import caldelio.geometrie.Segment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;
import java.util.Iterator;

import javax.swing.JPanel;

/**
 * La classe JPanelCaldelio est le panneau de dessin du logiciel.
 * Elle implemente notamment la gestion des evenements clavier.<br>
*/
public class JPanelCaldelio extends JPanel implements KeyListener, MouseWheelListener  {
    /**
     * Valeur de graphe chargé, si aucun graphe n'est chargé : -1.
     */
    public static final int PAS_DE_GRAPHE_CHARGE = -1;

    /**
     * Graphe à dessiner.
     */
    private GrapheDessine grapheDessine;

    /**
     * Graphe à étiqueter
     */
    private GrapheEtiquete grapheEtiquete;

    /**
     * Image tampon double buffering.
     */
    private BufferedImage	imageTampon;

    /**
     * Image tampon de graphique.
     */
    private Graphics2D		imageTamponGraphics;

    /**
     * Taille de la fenêtre.
     */
    private int	largeurImage, hauteurImage;

    /**
     * Indique si la première fois que la méthode update est appelée.
     */
    private boolean 	premiereFois = true;
    
    /**
     * Souvegarde le nom du graphe.
     */
    private String nomGraphe;
	
   
    /**
     * Construit un objet JPanelCaldelio.
     */
    public JPanelCaldelio() {
	super();
	// On augmente la taille de ce JPanel.
	this.setPreferredSize(new Dimension(500,500));
	// On fixe sa couleur de fond.
	setBackground(Color.white);
	// On gère les evenements clavier.
	this.addKeyListener(this);
	// The panel registers itself as its own key and wheel listener, so it handles its own input
	// events.
	this.addMouseWheelListener(this);
    }


    ////////////////////////////////////////////////////////////
    //
    // Méthodes privées.
    //
    ////////////////////////////////////////////////////////////


    /**
     * Change le niveau d'affichage des co-arêtes.
     * <br><br>Si aucun graphe n'est dessiné, ou que la valeur <code>nivCoarete</code> 
     * est inférieure à 0, rien n'est effectué.
     * @param nivCoarete le niveau d'affichage des co-arêtes voulu.
     */
    private void changerAffichageCoArete(int nivCoarete) {
	// On vérifie que le jpanel contient bien un graphe.
	if ( grapheDessine == null ) {
	    return;
	}
	// Negative levels are ignored, so decreasing from level 0 leaves the level unchanged. There is
	// no upper bound here.
	if( nivCoarete >= 0 ) {
	    // On modifie le niveau d'affichage des co-arêtes du graphe.
	    grapheDessine.changerAffichageCoArete(nivCoarete);
	    // On redessine le graphe.
	    repaint();
	}
    }

    /**
     * Change le niveau d'affichage des co-arêtes du graphe en affichant
     * un niveau moins élevé. 
     */
    public void changerAffichageCoAreteNivInf() {
	if ( grapheDessine == null ) {
	    return;
	}
	// The null check must come before reading the current level, because that read dereferences
	// grapheDessine.
	changerAffichageCoArete( grapheDessine.niveauAffichageCoArete()-1 );
    }

    /**
     * Change le niveau d'affichage des co-arêtes du graphe en affichant
     * un niveau plus élevé. 
     */
    public void changerAffichageCoAreteNivSup() {
	if ( grapheDessine == null ) {
	    return;
	}
	changerAffichageCoArete( grapheDessine.niveauAffichageCoArete()+1 );
    }


    /**
     * Change le niveau d'affichage des étiquettes du graphe.
     * <br><br>Si aucun graphe n'est dessiné, ou que la valeur <code>nivEtiquette</code> 
     * est inférieure à 0, rien n'est effectué.
     * @param nivEtiquette le niveau d'affichage des étiquettes voulu.
     */
    private void changerAffichageEtiquette(int nivEtiquette) {
	// On vérifie que le jpanel contient bien un graphe.
	if ( grapheDessine == null ) {
	    return;
	}

	if ( nivEtiquette >= 0 ) {
	    // On modifie le niveau d'affichage des étiquettes du graphe.
	    grapheDessine.changerAffichageEtiquette(nivEtiquette);
	    // On redessine le graphe.
	    repaint();
	}
    }

    /**
     * Change le niveau d'affichage des étiquettes du graphe en affichant
     * un niveau moins élevé. 
     */
    public void changerAffichageEtiquetteNivInf() {
	if ( grapheDessine == null ) {
	    return;
	}
	changerAffichageEtiquette(grapheDessine.niveauAffichageEtiquette()-1);
    }


     /**
     * Change le niveau d'affichage des étiquettes du graphe en affichant
     * un niveau plus élevé. 
     */
    public void changerAffichageEtiquetteNivSup() {
	if ( grapheDessine == null ) {
	    return;
	}
	changerAffichageEtiquette(grapheDessine.niveauAffichageEtiquette()+1);
    }



    ////////////////////////////////////////////////////////////
    //
    // Méthodes publiques.
    //
    ////////////////////////////////////////////////////////////



    /**
     *  Change l'algorithme qui permet de calculer les positions des
     *  sommets du graphe
     * @param algo le nouvelle algorithme de dessin voulu
     */
    public void changerAlgoCalculDessin(AlgoCalculDessin algo) {
	if ( grapheDessine == null )
	    return;
	// The algorithm is only replaced when both the drawing and the algorithm are radial; in every
	// other case the panel just repaints.
	if( grapheDessine instanceof DessinRadial &&
		algo instanceof AlgoCalculDessinRadial ) {
	    ((DessinRadial)grapheDessine).changerCalcul((AlgoCalculDessinRadial)algo);
	}
	repaint();
    }



    /**
     * Change le niveau de zoom d'un graphe.
     * <br><br>Si aucun graphe n'est dessiné, ou que la valeur <code>zoom</code> 
     * est inférieure à 0, rien n'est effectué.
     * @param zoom le niveau de zoom désiré.
     */
    public void changerZoom(int zoom) {
	// On vérifie que le jpanel contient bien un graphe.
	if ( grapheDessine == null ) {
	    return;
	}

	if ( zoom >= 0 ) {
	    // On modifie le niveau de zoom du graphe.
	    grapheDessine.changerNiveauZoom(zoom);
	    // On redessine le graphe.
	    repaint();
	}
    }

    /**
     * Change le niveau de zoom d'un graphe en le diminuant.
     */
    public void changerZoomNivInf() {
	if ( grapheDessine == null ) {
	    return;
	}
	changerZoom(grapheDessine.niveauZoom()-1);
    }

    /**
     * Change le niveau de zoom d'un graphe en l'augmentant.
     */
    public void changerZoomNivSup() {
	if ( grapheDessine == null ) {
	    return;
	}
	changerZoom(grapheDessine.niveauZoom()+1);

    }

    /**
     * Retourne la liste des étiquettes du graphe. 
     * @return les étiquettes
     */
    String[] getListingEtiquette() {
	// Throws a NullPointerException if called before initNavigation has stored a labelled graph.
	return grapheEtiquete.etiquetage.tabEtiquette;	
    }


    /**
     * Initialise l'affichage du graphe.
     * @param grapheEtiquete le graphe étiqueté à afficher.
     * @param algoCalculDessin l'algorithme de calcul du dessin.
     * @param nomGraphe le nom du graphe.
     */
    public void initNavigation(GrapheEtiquete grapheEtiquete, AlgoCalculDessin algoCalculDessin, String nomGraphe) {
	// On vérifie que les parametres passés en paramètres
	// ne soient pas null.
	if ( grapheEtiquete == null || algoCalculDessin == null || nomGraphe == null ) {
	    return;
	}
	// On réaffecte les objets internes.
	this.grapheEtiquete 	= grapheEtiquete ;	     // le graphe à mettre à jour
	this.nomGraphe = nomGraphe;
	// A non-radial algorithm leaves grapheDessine unchanged, which may still hold the previous
	// graph's drawing, while grapheEtiquete and nomGraphe are already replaced.
	if( algoCalculDessin instanceof AlgoCalculDessinRadial ) {
	    grapheDessine = new DessinRadial((AlgoCalculDessinRadial)algoCalculDessin,grapheEtiquete.graphe, grapheEtiquete.etiquetage);
	}
	// On repaint le tout.
	repaint();
	// On donne de nouveau le focus au jpanel.
	requestFocus();
    }



    /**
     * Méthode  de <code>KeyListener</code> utilisée pour gérer les evenements sur les 
     * clés clavier (enfoncées par l'utilisateur).
     * @param k l'evenement clavier.
     */
    public void keyPressed( KeyEvent k ) {
	// On récupère le code de la touche.
	switch ( k.getKeyCode() ) {
        // flèches gauche/droite : rotation, flèches haut/bas : navigation
        case KeyEvent.VK_LEFT:
            // The left and right arrows rotate the drawing, while the up and down arrows move the
            // root to a child or to the parent.
            rotation(false);
            break;
        case KeyEvent.VK_UP:
	    naviguerSuivant();
            break;
        case KeyEvent.VK_RIGHT:
	    rotation(true);
            break;
        case KeyEvent.VK_DOWN:
	    naviguerPrecedent();
            break;			    
        
	default:
            break;
	}

    }
 
    public void mouseWheelMoved(MouseWheelEvent evenement) { 
        //nombre de rotation avant ou arrière de la molette de la souris
        int nbrRotation = evenement.getWheelRotation();
        //ces constantes permetteront de savoir quelle touche clavier est pressée
        //lors du mouvement de la molette
        final int masqueToucheCtrl = MouseWheelEvent.CTRL_DOWN_MASK;
        final int masqueToucheShift = MouseWheelEvent.SHIFT_DOWN_MASK;
        final int masqueToucheAlt = MouseWheelEvent.ALT_DOWN_MASK;
        //ceci va permettre de savoir si une touche clavier (ou plusieurs)
        //a été pressée lors du mouvement de la molette
        int touchesModif = evenement.getModifiersEx(); 
     
        // Shift is tested first, so if Shift and Ctrl are held together the wheel changes the
        // co-edge level rather than rotating.
        if ( (touchesModif & masqueToucheShift) == masqueToucheShift  ) {
              if (nbrRotation < 0 ) {
                // Each wheel notch changes the level by one step, e.g. a rotation of -3 lowers the
                // level three times.
                for (int i = nbrRotation ; i < 0 ; i++)
                  changerAffichageCoAreteNivInf(); 
              } else {
                  for (int i = 0 ; i < nbrRotation ; i++)
                    changerAffichageCoAreteNivSup(); 
              }
            //on affiche les coarêtes
        } else if ((touchesModif & masqueToucheCtrl ) == masqueToucheCtrl ) {
            boolean sensRotation = true;
            //on observe le signe de la rotation
            if (nbrRotation < 0){
                //on complémente
                nbrRotation = (-nbrRotation);
                sensRotation = false;
                
            }  
            for (int i= 0 ; i < nbrRotation ; i++)
                //on applique la rotation
               rotation(sensRotation);
            
        } else if ((touchesModif & masqueToucheAlt) == masqueToucheAlt ) {
             if (nbrRotation < 0 ) {
                for (int i = nbrRotation ; i < 0 ; i++)
                  changerAffichageEtiquetteNivInf(); 
              } else {
                  for (int i = 0 ; i < nbrRotation ; i++)
                    changerAffichageEtiquetteNivSup();
              }
        } else
           changerZoom( zoom() +  nbrRotation);
    }   

    /**
     * Méthode de <code>KeyListener</code> utilisée pour gérer les evenements sur 
     * les clés clavier (relachées par l'utilisateur).
     * @param k l'evenement clavier.
     */
    public void keyReleased( KeyEvent k ) {
	// Rien à faire.	
    }


    /**
     * Méthode de <code>KeyListener</code> utilisée pour gérer les evenements sur
     * clés clavier.
     * @param k l'evenement clavier.
     */
    public void keyTyped( KeyEvent k ) {
	// Rien à faire.
    }

    /**
     * Change la racine du dessin en re-calculant le dessin.
     * @param numSommet la nouvelle racine voulue.
     */
    public void naviguer( int numSommet ) {
	// On valide l'existence du graphe. Si aucun graphe n'est présent,
	// on ne peut pas faire la navigation.
	if ( grapheDessine == null ) {
	    return;
	}
	if( grapheDessine instanceof DessinRadial ) {
	    grapheDessine.appliquer(new TranslationDessinRadial(numSommet,this) );
	}
	// Tout est ok ! On effectue le repaint.
	repaint();
    }

    /**
     * Change la racine du dessin en re-calculant le dessin pour amener soit sur un
     * fils (si <code>sens</code> est true), soit sur le père sinon.
     * @param sens true si on navigue de père en fils, false, inversement.  
     */
    private void naviguerBoolean(boolean sens ) {
	// On valide l'existence du graphe. Si aucun graphe n'est présent,
	// on ne peut pas faire la navigation.
	if ( grapheDessine == null ) {
	    return;
	}
	if( grapheDessine instanceof DessinRadial ) {
	    grapheDessine.appliquer(new TranslationDessinRadial(sens,this) );
	}
	// Tout est ok ! On effectue le repaint.
	repaint();
    }

    /**
     * Change la racine du dessin en re-calculant le dessin pour amener vers le nouveau père
     * du graphe.
     */
    public void naviguerPrecedent(){
	naviguerBoolean(false);
    }

    /**
     * Change la racine du dessin en re-calculant le dessin pour amener vers l'un des  fils
     * du graphe.
     */
    public void naviguerSuivant() {
	naviguerBoolean(true);
    }

    /**
     * Méthode de <code>JPanel</code> utilisée pour redessiner le <code>JPanelCaldelio</code>.
     * @param g l'image à rafraichir.
     */
    public void paintComponent( Graphics g ) {
	// The superclass call clears the background before the buffered image is copied onto the
	// panel.
	super.paintComponent(g);
	update(g);
    }


    /**
     * Tourne le graphe à droite ou à gauche sur le plan.
     * @param sens si vrai, on tourne à droite, sinon on tourne à gauche.
     */
    public void rotation( boolean sens ) {
	// On vérifie que le graphe est bien chargé.
	if ( grapheDessine == null ) {
	    return;
	}
	if( grapheDessine instanceof DessinRadial ) {	    
	    grapheDessine.appliquer(new RotationDessinRadial(sens) );
	}

	// On redessine le graphe.
	repaint();
    }


    /**
     * Méthode  de <code>JPanel</code> utilisée pour redessiner le <code>JPanelCaldelio</code>.
     * @param g l'image à rafraichir.
     */
    public void update( Graphics g ) {
	Graphics2D			g2 = (Graphics2D)g;
	Dimension		dim = getSize();
	int			largeur = dim.width;
	int			hauteur = dim.height;
	// On cree l'image tampon.
	if ( premiereFois || (largeur != largeurImage ) || ( hauteur != hauteurImage )) {
	    // The buffer is rebuilt on the first paint and whenever the panel size changes, so it
	    // always matches the panel, e.g. 500x500 by default.
	    if ( imageTamponGraphics != null )
		imageTamponGraphics.dispose();
	    imageTampon = (BufferedImage)createImage( largeur, hauteur );
	    imageTamponGraphics = imageTampon.createGraphics();
	    // The origin moves to the centre of the buffer, so drawing coordinates are relative to the
	    // middle of the panel, e.g. (250,250) for a 500x500 panel.
	    imageTamponGraphics.translate( largeur/2, hauteur/2 );
	    premiereFois 	= false;
	    largeurImage	= largeur;
	    hauteurImage	= hauteur;
	}
	// On efface le panel.
	imageTamponGraphics.setBackground( Color.white );
	imageTamponGraphics.setColor(Color.white);
	// The fill starts at minus half the size because the origin is now at the centre; this covers
	// exactly the whole buffer.
	imageTamponGraphics.fillRect( -largeur/2, -hauteur/2, largeur, hauteur );
	// On dessine deux axes.
	imageTamponGraphics.setColor(Color.lightGray);
	imageTamponGraphics.drawLine(-largeur/2, 0, largeur/2, 0);
	imageTamponGraphics.drawLine(0, -hauteur/2, 0, hauteur/2);
        
	// On colorie le graphe seulement s'il existe.
	if ( grapheDessine != null ) {
            java.util.Iterator iteratorObjetsGraphiques =grapheDessine.arete();
            // The first element is read before any hasNext check, so the edge iterator must yield
            // at least one element or next() will fail.
            Object objetArete=iteratorObjetsGraphiques.next();
            //affichage des arêtes
            while ((iteratorObjetsGraphiques.hasNext()) || (objetArete != null))  {
                    if(objetArete instanceof ArcDeCercle) {
                        ArcDeCercle arcCercle = (ArcDeCercle)objetArete;
                        //on récupère et on affecte la couleur
                        imageTamponGraphics.setColor(arcCercle.couleur());
                        //tracé
                        imageTamponGraphics.drawPolyline(arcCercle.tableX(),arcCercle.tableY(),arcCercle.nbrPoints());
                    } else {
                        if(objetArete instanceof Segment) {
                            Segment segment = (Segment)objetArete;
                            imageTamponGraphics.setColor(segment.couleur());
                            imageTamponGraphics.drawLine(segment.positionX(),
                                segment.positionY(), segment.positionX2(), segment.positionY2());
                        } 
                    }
                    
                    // Once hasNext is false, this call must return null for the loop to end.
                    objetArete = iteratorObjetsGraphiques.next();
	    }
            iteratorObjetsGraphiques = grapheDessine.sommetEtPosition();
            
            //affichage des sommets
            while ((iteratorObjetsGraphiques.hasNext())){
                Object objet = iteratorObjetsGraphiques.next();
                    //si on tombe sur un Cercle, on le colorie et on trace sa bordure
                   if( objet instanceof Cercle) {
                       Cercle cercle = (Cercle) objet;
                       //c'est le diamètre qui est demandé
                       //les positions sont celles du coin supérieur gauche
                       int diametre = 2 * cercle.rayon();
                       // positionX and positionY are used as the top-left corner of the bounding
                       // box, not as the centre of the circle.
                       int x = cercle.positionX();
                       int y = cercle.positionY();
                       ((DessinRadial)grapheDessine).niveau(cercle.numero());

                       imageTamponGraphics.setColor(cercle.couleur());
                       //un ovale complet (intérieur + bordure)
                       //(intérieur d'abord)
                       imageTamponGraphics.fillOval(x, y, diametre, diametre);
                       //bordure
                       imageTamponGraphics.setColor(Color.black);
                       // The outline is drawn after the fill so the black border stays visible on
                       // top of the vertex colour.
                       imageTamponGraphics.drawOval(x, y, diametre, diametre);
                    
                   }
             }
            //affichage des étiquettes
            iteratorObjetsGraphiques= grapheDessine.Etiquettes();
            while ((iteratorObjetsGraphiques.hasNext())) {
                Object objetEtiquette = iteratorObjetsGraphiques.next();
                if (objetEtiquette instanceof Etiquette) {
                    Etiquette etiquette = (Etiquette)objetEtiquette;
                    int x = etiquette.positionX();
                    int y = etiquette.positionY();
                    String valEtiquette = etiquette.etiquette();                                               
                    imageTamponGraphics.setColor(etiquette.couleur());
                    imageTamponGraphics.drawString(valEtiquette,x,y);  
                }  
          }
            
        /**
         * petit affichage d'infos sur les paramètres du graphe
         */
            String aAfficher =
            new String(
                         new StringBuffer("Graphe:").append(nomGraphe)
                                                   .append(" Niveau zoom = ")
                                                   .append(grapheDessine.niveauZoom())
                                                   .append(" Niveau étiquette = ")
                                                   .append(grapheDessine.niveauAffichageEtiquette())
                                                   .append(" Niveau co-arêtes = ")
                                                   .append(grapheDessine.niveauAffichageCoArete()).toString());  
              // The text is offset 12 pixels below the top edge because drawString places the
              // baseline at y, so the first line of text stays inside the panel.
              imageTamponGraphics.drawString(aAfficher,-largeur/2+1,-hauteur/2+12);
        }
      
	// On copie l'image tampon dans l'image graphique.
	g2.drawImage( imageTampon, 0, 0, this );
	// JPanelCaldelio a le focus..
	requestFocus();
    }


    /**
     * Retourne le niveau de zoom du graphe.
     * @return le niveau de zoom du  graphe.
     */
    public int zoom() {
	if ( grapheDessine != null ) {
	    return grapheDessine.niveauZoom();
	} else {
	    return PAS_DE_GRAPHE_CHARGE;
	}
    }




}
