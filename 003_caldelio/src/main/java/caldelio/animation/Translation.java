package caldelio.animation;

/**
 * Interface définissant une translation dans un graphe
 */
public interface Translation extends Animation {

}
