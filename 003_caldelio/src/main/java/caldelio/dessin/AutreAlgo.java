package caldelio.dessin;

import caldelio.dessin.calculdessin.AlgoCalculDessinRadial;
import caldelio.graphe.ArbrePCC;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * Autre algorithme de calcul de dessin radial.
 */
public class AutreAlgo implements AlgoCalculDessinRadial {


 /**
   * Nom de l'algorithme : "Tamassia - 180".
   */
    public static final String nomAlgo = new String("Tamassia - 180");
    
    /**
     * Calcul les coordonnés polaires des sommets du graphe suivant cet algorithme.
     * <br><br>Exemple: <br>
     *               3 0 30<br>
     *               4 1 50<br>
     * signifie qu'au sommet numéro 3 correspond le point ayant pour
     * coordonnées polaires ( 0, 30 ), c'est à dire le point positionné
     * au centre de la feuille. <br>
     * @param graphe l'arbre des plus courts chemins à dessiner.
     * @param dessin le DessinRadial à modifier.
     */    
    public void calculPositionSommet( ArbrePCC graphe, DessinRadial dessin ) {
	// Angle = theta.
	//   Rho = niveau.
	//
	// On déclare quelques variables entieres qui vont nous servir
	// temporairement.
	double       theta = 180;
	int         rho = 0;
	int         cptSommet = 1;
	int         nbrFils = 0;
	double	    angle = 0 ;
	int	    numeroSommet = 0;
	double	    debutSecteur=0;
	int         nbrSommet = graphe.nbrSommet();
	double      angleAAjouter = 0;
	boolean     ajoutNecessaire = false;
	

	Hashtable secteur = new Hashtable(nbrSommet);
	    // Si un dessin de même racine existe déjà, on conserve son orientation.
	if ( dessin.tabNumSommet != null && dessin.tabNumSommet[0] == graphe.racine() && dessin.positionSommet[1].length > 1 ) {
	    ajoutNecessaire = true;
	    angleAAjouter = dessin.positionSommet[1][1];
	}

	dessin.tabNumSommet = new int[graphe.nbrSommet()];
	dessin.positionSommet = new double[2][graphe.nbrSommet()];
	dessin.tabNumSommet[0] = graphe.racine();
	// The root is placed at radius 0 and given the full 180-degree sector, which is then shared
	// among its children.
	dessin.positionSommet[1][0] = theta;
	dessin.positionSommet[0][0] = rho;
	// Sector widths are keyed by vertex number minus one.
	secteur.put( new Integer(graphe.racine()-1),new Double(theta) );


	// On parcourt le graphe en largeur d'abord.
	for( int i = 0 ; i < dessin.tabNumSommet.length ; i++ ) {
	    numeroSommet = dessin.tabNumSommet[i];
	    theta = ((Double)secteur.get(new Integer(numeroSommet-1))).doubleValue();
	    nbrFils = graphe.nbrFils(numeroSommet);
	    if ( nbrFils != 0 ) {
		// Each child receives an equal share of its parent's sector, e.g. 180 degrees split
		// between 3 children gives 60 each.
		theta /= nbrFils;
		// On déclare un itérateur permettant de parcourir les fils
		// de notre sommet.
		Iterator filsNiv = graphe.fils(numeroSommet);
		int cptFils=1;
		while ( filsNiv.hasNext() ) {
		    //	on récupère le numero du i-eme fils.
		    numeroSommet = ((Integer)filsNiv.next()).intValue();
		    // On place le numéro du sommet dans le tableau des sommets.
		    dessin.tabNumSommet[cptSommet] = numeroSommet;

		    if( i!= 0 )
			debutSecteur = dessin.positionSommet[1][i] - ((Double)secteur.get(new Integer(graphe.pere(numeroSommet)-1))).doubleValue()/2;
		    secteur.put( new Integer(numeroSommet-1),new Double(theta) );
		    // On calcule l'angle que l'on va utiliser comme coordonnée. En fait
		    // on recopie la formule générique.
		    // Centers child cptFils in the cptFils-th slice of width theta starting at debutSecteur;
		    // for example, debutSecteur=30, theta=60 and cptFils=2 give 30+90=120.
		    angle = (debutSecteur+(2*cptFils-1)*(theta/2));
		    dessin.positionSommet[1][cptSommet] = angle;

		    // On positionne le rho du sommet.
		    dessin.positionSommet[0][cptSommet] = graphe.niveauSommet(numeroSommet);

		    // On passe au sommet et au fils suivants.
 		    cptSommet++;
		    cptFils++;
		}
	    }
	   
	}
	   

 	if( dessin.tabNumSommet.length > 1 &&  ajoutNecessaire) {
 	    // This is the difference between the previous angle of the first child and its new angle,
 	    // reduced modulo 360.
 	    angleAAjouter = (angleAAjouter-dessin.positionSommet[1][1]) % 360;
 	    for( int i=1; i < dessin.positionSommet[1].length; i++) {
 		dessin.positionSommet[1][i] = ( dessin.positionSommet[1][i] + angleAAjouter ) % 360; 
 		// In Java, % can return a negative value, so 360 is added until the angle lies in the
 		// range 0 to 360.
 		while( dessin.positionSommet[1][i] < 0  )
 		    dessin.positionSommet[1][i] += 360;
 	    }
	}   
   }



}
