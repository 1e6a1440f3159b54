package caldelio.dessin;

/**
 * Interface permettant de spécifier quelle représentation on utilise pour
 * associer des positions sur le plan aux différents sommets du graphe.
 * 
 */

public interface CalculDessin {
}
