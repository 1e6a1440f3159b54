import caldelio.graphe.AlgoCalculArbrePCC;
import caldelio.graphe.ArbrePCC;
import caldelio.graphe.ArbrePCCImpl;
import caldelio.graphe.Graphe;
import caldelio.graphe.GrapheImpl;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Vector;

/**
 * Breadth First Search algorithm.<br>
 * Mais en rajoutant une option de priorité. En effet, on s'arrange
 * pour vérifier dans l'ancien arbre si quelque chose a déjà &eacute;tait
 * construit et si oui, dans quelle ordre se fait-il la lecture ? Ce qui
 * marche pour l'ainsi dire vrai algorithme récursif, ne refonctionne pas
 * ici car le profondeur n'est pas "un facteur prevalant". Il s'agit plus
 * d'un élargissement !<br>
 * Ainsi, si nous trouvons un voisin non déjà mentionné, nous regardons si
 * sa premiére apparition n'était pas signalé dans l'ancien arbre. S'il est
 * le pére de notre presque premier sommet (normalement, il y a héritage) ou
 * c'est le meme sommet, alors on essais de garder l'héritage.
 *
 * Rq2 : Le critère de choisir son père est aléatoire. Ainsi, on change, un
 *		 peu plus souvent, le père de certains sommets.
 */
public class BFSAleatoire implements AlgoCalculArbrePCC {
    /**
     * Calcule un arbre BFS visant un nombre de niveaux, sans ancien arbre.
     * @param nSommetRacine
     *             l'indice du sommet racine à dessiner
     * @param nHauteurMax
     * 			le nombre maximal de niveaux à franchir en partant de la racine
     * @param graphe
     * 			le graphe sur lequel travailler
     * @return l'arbre spécifique contruit (contenant entre autre la file de lecture)
     */
    public ArbrePCC calculer(int nSommetRacine, int nHauteurMax, Graphe graphe) {
        return calculer(nSommetRacine, nHauteurMax, graphe, null);
    }

    /**
     * Idem à calculer, en privilégiant l'ordre de l'ancien arbre.
     * @param ancienArbre
     * 		  l'ancien arbre dont l'ordre de lecture est repris (peut être null)
     * @return l'arbre spécifique contruit (contenant entre autre la file de lecture),
     *         ou null si les paramètres sont invalides
     */
    public ArbrePCC calculer(int nSommetRacine, int nHauteurMax, Graphe graphe, ArbrePCC ancienArbre) {
        // Vertex numbers start at 1; this returns null for a non-positive root or height, or a
        // null graph.
        if (nSommetRacine <= 0 || nHauteurMax <= 0 || graphe == null) return null;

        /* Ancien arbre */
        ArbrePCCImpl autreArbre = (ArbrePCCImpl) ancienArbre;

        /* Informations graphe */
        int nbrSommets = graphe.nbrSommet();

        /* Variables auxiliaires */
        int debut = 0, fin = 0, cptNiv = 1, cptSommet = 1;

        /* Tableaux auxiliaires */
        int[] tableauNiveau, lesIndices;
        tableauNiveau = new int[nHauteurMax + 1];
        lesIndices = new int[nbrSommets];
        // Vertices absent from the old tree get nbrSommets+1, so they sort after those the old
        // tree placed.
        Arrays.fill(lesIndices, nbrSommets + 1);


        /* Stockage de l'ordre de l'ancien arbre */
        if (autreArbre != null) {
            int compteur = 0;
            // The old queue ends at its first 0; the -1 separators are skipped and only counted.
            for (int i = 0; (i < autreArbre.file().length) && (autreArbre.file(i) != 0); i++) {
                if (autreArbre.file(i) != -1) lesIndices[autreArbre.file(i) - 1] = i;
                else compteur++;
            }
        }


        // Arbre à construire
        int sommetRacine = nSommetRacine;
        GrapheImpl g = (GrapheImpl) graphe;
        int[] tableauPere = new int[nbrSommets];
        int[] nbrPeresDejaVisites = new int[nbrSommets];
        int[] nivSommet = new int[nbrSommets];
        // The queue holds every vertex plus one -1 separator per level.
        int[] tableauFile = new int[nbrSommets + nHauteurMax + 1];


        // Initialisation
        for (int i = 0; i < nbrSommets; i++) tableauPere[i] = -1;
        tableauPere[nSommetRacine - 1] = 0;
        // The root has no parent candidates and is at level 0.
        nbrPeresDejaVisites[nSommetRacine - 1] = 0;
        nivSommet[nSommetRacine - 1] = 0;
        tableauNiveau[cptNiv - 1] = fin;
        tableauFile[fin] = nSommetRacine;
        fin = fin + 1;
        tableauFile[fin] = -1;

        // Construction BFS
        while (cptNiv <= nHauteurMax && cptSommet < nbrSommets && debut != fin) {
            // The next level starts one slot after the separator of the current level.
            tableauNiveau[cptNiv] = fin + 1;

            while (tableauFile[debut] != -1) {
                int sommetAVoir = tableauFile[debut];
                Iterator curseurSommet = g.voisins(sommetAVoir);
                Vector vectIndice = new Vector(5);
                Couple couple;

                while (curseurSommet.hasNext()){
                    int sommetActuel = ((Integer) curseurSommet.next()).intValue();
                    couple = new Couple(lesIndices[sommetActuel - 1], sommetActuel);
                    vectIndice.add(couple);
                }

                if (vectIndice.size() > 0) {
                    Couple[] tableauIndice = new Couple[vectIndice.size()];
                    tableauIndice = (Couple[]) vectIndice.toArray(tableauIndice);
                    // The sort follows the order of the old tree, and vertices not seen before
                    // come last.
                    Arrays.sort(tableauIndice, new CoupleComparator());

                    int indice = 0;
                    if (autreArbre != null) {
                        // The start is moved just past the old parent, or the root, and the loop
                        // below then cycles round from there.
                        if (sommetAVoir != autreArbre.racine()) {
                            while (indice < tableauIndice.length &&
                                    tableauIndice[indice++].sommet != autreArbre.pere(sommetAVoir));
                        }
                        else {
                            while (indice < tableauIndice.length &&
                                    tableauIndice[indice++].sommet != sommetRacine);
                        }
                    }

                    // ajout à la file
                    for (int i=0; i<tableauIndice.length; i++) {
                        // Wrapping to 0 makes the loop visit each neighbour exactly once.
                        if (indice >= tableauIndice.length) indice = 0;
                        int sommetCourant = tableauIndice[indice].sommet;
                        if (tableauPere[sommetCourant - 1] == -1) {
                            fin = fin + 1;
                            tableauFile[fin] = sommetCourant;
                            tableauPere[sommetCourant - 1] = sommetAVoir;
                            nbrPeresDejaVisites[sommetCourant - 1] = 1;
                            // A new vertex is one level below the one being expanded, and it
                            // counts one parent seen so far.
                            nivSommet[sommetCourant - 1] = cptNiv;
                            cptSommet  = cptSommet + 1;
                        }
                        else {
                            // autre père possible au niveau précédent : remplacement
                            // avec une probabilité de 1 sur le nombre de pères vus
                            if (nivSommet[sommetCourant - 1] ==nivSommet[sommetAVoir - 1] + 1 ) {
                                // Only parents one level up count. Replacing with probability 1/k
                                // on the k-th candidate gives each candidate the same final
                                // chance, as in reservoir sampling: the third candidate wins with
                                // 1/3.
                                nbrPeresDejaVisites[sommetCourant - 1]++;
                                if ( aleatoire(nbrPeresDejaVisites[sommetCourant - 1])==1 ) {
                                    tableauPere[sommetCourant - 1] = sommetAVoir;
                                }
                            }
                        }
                        indice++;
                    }
                }
                debut = debut + 1;
            }

            cptNiv = cptNiv + 1;
            // Skip the -1 that closes this level, then write a new separator.
            debut = debut + 1;
            fin = fin + 1;
            tableauFile[fin] = -1;
        }


        int nbrNiveaux = cptNiv-1;
        return(new ArbrePCCImpl(sommetRacine, g, nbrNiveaux, cptSommet, tableauPere, tableauFile, tableauNiveau));
    }

    /**
     * Classe privée indiquant pour un couple sommet (sommet) & sa valeur
     * corespondante dans un autre ensemble, la valeur (indice)
	 * @see CoupleComparator
     */
    private class Couple {
        private int indice, sommet;
        /**
         * Constructeur
         * @param indice
         * 		la valeur associée au sommet
         * @param s
         * 		le sommet
         */
        Couple(int indice, int s) {
            this.indice = indice;
            sommet = s;
        }
        private int sommet() { return sommet; }
    }

    /**
     * classe privée d'aide à la fonction de tri.<br>
     * Celle ci permet de trier selon laplus petit indice
     */
    private class CoupleComparator implements Comparator {
        CoupleComparator() {
        }
        public int compare(Object o1, Object o2) {
            // No overflow is possible because the values are bounded by nbrSommets+1.
            return ((Couple) o1).indice - ((Couple) o2).indice;
        }
    }

    //genere un nombre aleatoire entre 1 et n
    private static int aleatoire(int n){
        return aleatoire(1,n);
    }
    //genere un nombre aleatoire entre debut et fin
    private static int aleatoire(int debut, int fin){
        // Math.random() lies in [0,1), so the result is between debut and fin inclusive; for 1 and
        // 3 it gives 1, 2 or 3.
        return (int)(debut+Math.random()*(fin-debut+1));
    }



}
