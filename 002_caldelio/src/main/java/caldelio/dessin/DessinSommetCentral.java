package caldelio.dessin;

// Le sommet centrale est dessiné suivant une autre représentation
public interface DessinSommetCentral extends DessinSommet {

	// interface vide pour différencier les implantations
	
}
