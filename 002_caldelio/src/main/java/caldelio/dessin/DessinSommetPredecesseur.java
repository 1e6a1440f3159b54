package caldelio.dessin;

/**
 * Marker type for drawing the predecessor vertex.
 */
public interface DessinSommetPredecesseur extends DessinSommet {

	// interface vide pour différencier les implantations
	
}
