package caldelio.dessin;

/**
 * Marker type for the edge from the centre to the predecessor vertex.
 */
public interface DessinAretePredecesseur extends DessinArete {

	// interface vide pour différencier les implantations
	
}
