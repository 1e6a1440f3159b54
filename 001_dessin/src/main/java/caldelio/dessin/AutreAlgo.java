package caldelio.dessin;

import caldelio.dessin.calculdessin.AlgoCalculDessinRadial;
import caldelio.graphe.ArbrePCC;

import java.util.Hashtable;
import java.util.Iterator;

public class AutreAlgo implements AlgoCalculDessinRadial {

	public static final String nomAlgo = new String("Autre Algo de calcul");

	public void listeObjetsGraphiques (ArbrePCC arbrePCC, DessinRadial dessinRadial) {
		
		// Déclaration des variables locales
		double theta=180; //angle total
		int rho=0; //de façon générale, dire le rayon est superflu

		int i=1; // Indice pour y écrire dans les tableaux de DessinRadial
		int j=0; // Designe l'indice du pere
		int k=1; // Permet de déterminer dans quel secteur on est
		int r; // Nombre de fils du père considéré
		double decal=0.0; // angle de décalage par rapport à 0
		int sommet=0; // Designe le sommet dynamiquement
		int nSom=arbrePCC.nbrSommet();
		
		Hashtable secteur=new Hashtable<Integer,Double>(nSom);
		
		// Initialisation
		dessinRadial.tabNumSommet[0]=arbrePCC.racine();
		dessinRadial.positionSommet[1][0]=theta;
		dessinRadial.positionSommet[0][0]=rho;
		// Keys are vertex number minus 1, matching the lookups below.
		secteur.put(new Integer(arbrePCC.racine()-1), new Double(theta));
		
		// Algo
		while(j<dessinRadial.tabNumSommet.length){
			sommet=dessinRadial.tabNumSommet[j];
			theta=((Double)secteur.get(new Integer(sommet-1))).doubleValue();
			r=arbrePCC.nbrFils(sommet);
			if(r==0) j++;
			else {
				// Every child gets an equal share of the parent's sector, whatever the size of its
				// subtree.
				theta=theta/r;
				Iterator filsNiv = arbrePCC.fils(sommet);
				while((filsNiv.hasNext())&&(k<=r)) {
					sommet=((Integer)filsNiv.next()).intValue();
					dessinRadial.tabNumSommet[i]=sommet;
					if (j!=0)
						decal=dessinRadial.positionSommet[1][j]-((Double)secteur.get(new Integer(arbrePCC.pere(sommet)-1))).doubleValue()/2;
					secteur.put(new Integer(sommet-1),new Double(theta));
					// Centers child k in the k-th slice of width theta starting at decal; for
					// example, decal=30, theta=60 and k=2 give 30+90=120.
					double angle=decal+(2*k-1)*(theta/2);
					dessinRadial.positionSommet[1][i]=angle;
					dessinRadial.positionSommet[0][i]=arbrePCC.niveauSommet(sommet);
					k++;
					i++;
				}
				j++;
				k=1;
			}
		}
	}
}
