package caldelio.animation;

import caldelio.dessin.DessinRadial;
import caldelio.dessin.GrapheDessine;

/**
 * Interface des animations graphes dessinés
 */
public interface Animation{
    
    /**
     * Effectue une transformation
     * @param graphe le graphe dessiné à transformer
     */
    public void executer(DessinRadial graphe);
    /**
     * Effectue une transformation
     * @param graphe le graphe dessiné à transformer
     */
    public void executer(GrapheDessine graphe);
}
