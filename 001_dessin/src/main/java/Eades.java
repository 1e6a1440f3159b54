import caldelio.dessin.CalculDessinRadial;
import caldelio.dessin.DessinRadial;
import caldelio.graphe.ArbrePCC;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * Une impl\u00e9mentation du positionnement des sommets sur des couronnes. <br>
 *<br>
 * Cette impl\u00e9mentation respecte les sp\u00e9cifications indiqu\u00e9es dans CalculDessinRadial<br>
 *<br>
 * @see caldelio.dessin.CalculDessinRadial
 */
public class Eades implements CalculDessinRadial {
	
    /** Le nom de l'algorithme */
    public static final String nomAlgo = new String("Eades");

    
	/**
	 * Le secteur angulaire par d\u00e9faut utilis\u00e9 pour le positionnement
	 * des sommets.
	 */
	private static final double SECTEUR_ANGULAIRE_PAR_DEFAUT = 360.0;
	private ArbrePCC arbrePCC;
	private DessinRadial dessinRadial;
	private Hashtable nbrFeuilles;
	/*
	 * Statique : la valeur est partag\u00e9e par toutes les instances.
	 */
	private static double secteurAngulaire = SECTEUR_ANGULAIRE_PAR_DEFAUT;

	/**
	 * Retourne la valeur du secteur angulaire d\u00e9fini par l'utilisateur.
	 */
	public double secteurAngulaire() {
		return secteurAngulaire;
	}

	/** Change la valeur du secteur angulaire. */
	public void changerSecteurAngulaire(double angle){
		// The angle is clamped to [0,360]. The value is static, so a change applies to every
		// instance.
		if(angle>SECTEUR_ANGULAIRE_PAR_DEFAUT)
			angle=SECTEUR_ANGULAIRE_PAR_DEFAUT;
		if(angle<0)
			angle=0;
			
		secteurAngulaire = angle;
	}

	public void calculPositionSommet(ArbrePCC arbrePCC, DessinRadial dessinRadial) {
		this.arbrePCC=arbrePCC;
		this.dessinRadial=dessinRadial;

		double angleAAjouter=0;
		boolean ajoutNecessaire=false;
		// If the same root was drawn before, its first child's angle is remembered so the new
		// layout can be turned to match it and avoid a visible jump.
		if(dessinRadial.tabNumSommet!=null 
			&& dessinRadial.tabNumSommet[0]==arbrePCC.racine()
			&& dessinRadial.positionSommet[1].length>1)
			{
				ajoutNecessaire=true;
				angleAAjouter=dessinRadial.positionSommet[1][1];
			}

		nbrFeuilles = new Hashtable(arbrePCC.nbrSommet());
		dessinRadial.tabNumSommet= new int [arbrePCC.nbrSommet()];
		dessinRadial.positionSommet = new double [2][arbrePCC.nbrSommet()];
		dessinRadial.tabNumSommet[0]=arbrePCC.racine();
		dessinRadial.positionSommet[1][0]=0;
		dessinRadial.positionSommet[0][0]=0;
		// Hash table pour associer \u00e0 chaque sommet la taille de son secteur angulaire
		Hashtable angle = new Hashtable(arbrePCC.nbrSommet());
		// Hash table pour associer \u00e0 chaque sommet l'angle du centre de son secteur angulaire
		Hashtable angleDessin = new Hashtable(arbrePCC.nbrSommet());
		
		//Pour la racine
		angle.put(new Integer(arbrePCC.racine()),new Double(secteurAngulaire));
		
		// Must run before the loop, because each child's sector is its share of its parent's leaf
		// count.
		initFeuilles(arbrePCC.racine());

		int cpt=1;
		double theta=0;
		//boucle qui va associer \u00e0 chaque sommet une position dans le tableau (par niveau)
		for(int i=0;i<dessinRadial.tabNumSommet.length;i++) {
			int numeroSommet=dessinRadial.tabNumSommet[i];
			if (numeroSommet!=dessinRadial.tabNumSommet[0]) 
			{
				// theta starts at the left edge of the parent's sector. For the root it stays at
				// 0.
				theta =(Double)angleDessin.get(new Integer(numeroSommet))-((Double)angle.get(new Integer(numeroSommet))/2);
			}
			// boucle qui trouve les angles dans chaque niveau
			Iterator filsNiv=arbrePCC.fils(numeroSommet);
			while(filsNiv.hasNext()) {
				int numSom=((Integer)filsNiv.next()).intValue();
				// Children are appended in breadth-first order, so tabNumSommet is filled level by
				// level while i reads it behind cpt.
				dessinRadial.tabNumSommet[cpt]=numSom;
				// Met \u00e0 jour la position relative des fils par rapport aux p\u00e8res
				angle.put(new Integer(numSom),new Double((((Double)angle.get(new Integer(numeroSommet))).doubleValue())*(((Integer)nbrFeuilles.get(new Integer(numSom))).intValue())/(((Integer)nbrFeuilles.get(new Integer(numeroSommet))).intValue())));
				double angl=((Double)angle.get(new Integer(numSom))).doubleValue();
				// Met \u00e0 jour les propres coins droit et gauche de chaque sommet
				angleDessin.put(new Integer(numSom),new Double(theta+angl/2));
				dessinRadial.positionSommet[0][cpt]=arbrePCC.niveauSommet(numSom);
				dessinRadial.positionSommet[1][cpt]=theta+angl/2;
				// D\u00e9place le point de d\u00e9part pour que les fils soient r\u00e9partis sur leur p\u00e8re
				theta=theta+((Double)angle.get(new Integer(numSom))).doubleValue();
				cpt=cpt+1;
			}
		}
		if(dessinRadial.tabNumSommet.length>1)
		{
			if(ajoutNecessaire)
			{
				// Shifts every non-root angle so the first child stays where it was. Adding 360
				// while negative brings results into [0,360).
				angleAAjouter=(angleAAjouter-dessinRadial.positionSommet[1][1])%360;
				for(int i=1;i<dessinRadial.positionSommet[1].length;i++)
				{
					dessinRadial.positionSommet[1][i]=(dessinRadial.positionSommet[1][i]+angleAAjouter)%360;
					while(dessinRadial.positionSommet[1][i]<0) dessinRadial.positionSommet[1][i]+=360;
				}
			}
		}
	}
	
	/**
	 * Counts the leaves under a vertex, recursively. A leaf counts as 1, so no sector can be zero
	 * and no division by zero occurs.
	 */
	private int initFeuilles(int numeroSommet) {
		Iterator filsNiv=arbrePCC.fils(numeroSommet);
		int nbFeuilles=0;
		while(filsNiv.hasNext()) {
			int numSom=((Integer)filsNiv.next()).intValue();
			nbFeuilles+=initFeuilles(numSom);
		}
		if(nbFeuilles==0) nbFeuilles=1;
		nbrFeuilles.put(new Integer(numeroSommet),new Integer(nbFeuilles));
		return nbFeuilles;
	}
}
