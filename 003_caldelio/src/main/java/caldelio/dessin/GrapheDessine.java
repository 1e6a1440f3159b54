package caldelio.dessin;

import caldelio.animation.Animation;

import java.awt.Color;
import java.util.Iterator;

/**
 * Contract for a drawn graph: the iterators reuse and return shared shape objects, and the level
 * settings control how far edges, coedges and labels are drawn.
 */
public interface GrapheDessine
{
	/** Default value for the layer on which to stop drawing the edges. */
	public static final int NIVEAU_ARETE_DEFAUT     = 3;
	
	/** Default color of the drawn edges. */
	public static final Color COULEUR_ARETE_DEFAUT    = Color.black;
	
	/** Default value for the layer on which to stop drawing the labels. */
	public static final int NIVEAU_ETIQ_DEFAUT      = 3;
	
	/** Default color of the labels to draw. */
	public static final Color COULEUR_ETIQUETTE       = Color.black;

	/** Default color to use to draw an edge that doesn't cross two vertices lying on
	    one layer. */
	public static final Color COULEUR_COARETE_NIVEAU_DISTINCT  = Color.gray;
	
	/** Default color to use to draw an edge that cross two vertices lying on
	 * one layer. */
	public static final Color COULEUR_COARETE_NIVEAU_IDENTIQUE = new Color(0,128,128);  // Cyan foncé
	

	/** Default value for the maximum layer of the drawing. */
	public static final int NIVEAU_ZOOM             = 3;

	/** Color of the central vertex. */
	public static final Color COULEUR_SOMMET_CENTRAL  = Color.red;
	
	/** Default color for the vertices. */
	public static final Color COULEUR_SOMMET_DEFAUT   = Color.orange;

	/** Color used for the vertex preceding the current one. */
	public static final Color COULEUR_SOMMET_PRECEDENT  = Color.cyan;

	/** Color used for the vertex following the current one. */
	public static final Color COULEUR_SOMMET_SUIVANT = Color.blue;

	/** Returns this value when the vertex doesn't currently belongs to this
	    drawing. */
	public static final int SOMMET_NON_PRESENT = -1;


	
	/**
	 * Applies the chosen animation.
	 *
	 * @param animation Animation wanted.
	 *
	 * @return An integer interpreted by the caller of the animation.
	 */
    int appliquer(Animation animation);
    
	/**
	 * Returns an iterator over the edges of this drawing, that is, the
	 * instances of the class Segment that contain the edge of the graph
	 * plus its coedges.
	 */
    Iterator arete();

    /**
	 * Changes the layer at which the coedges for this drawing will be drawn.
	 */
    void changerAffichageCoArete(int niveau);

    /**
	 * Changes the layer at which the labels for this drawing will be drawn.
	 */
    void changerAffichageEtiquette(int niveau);

    /**
	 * Changes the zoom to draw the vertices (nearly).
	 */
    void changerNiveauZoom(int niveau);

    /**
	 * Returns an iterator over the labels for this drawing, that is, the
	 * instances of the Etiquette class that contain a designated label.
	 */
    Iterator Etiquettes();

    /**
	 * Returns the layer at which the coedges are drawn.
	 */
    int niveauAffichageCoArete();

    /**
	 * Returns the layer of this drawing at which the labels are drawn.
	 */
    int niveauAffichageEtiquette();

    /**
	 * Returns the layer of this drawing at which its completely drawn.
	 */
    int niveauZoom();
    
    /**
	 * Returns the number of the vertex of this drawing we obtain the graph
	 * used for this drawing for.
	 */
    int sommetCourant();

    /**
	 * This drawing's vertices iterator. Iterates over instances of the Cercle
	 * class with the vertices position and color set.
	 */
    Iterator sommetEtPosition();

}
