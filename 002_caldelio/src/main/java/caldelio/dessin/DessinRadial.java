/*
 * Lays out and paints a radial view of a graph around a current vertex. The tree algorithm builds
 * a shortest-path tree to depth zoom+1. The layout algorithm then fills two parallel arrays:
 * tabNumSommet, holding the vertex number per slot with slot 0 as the centre, and positionSommet,
 * holding each slot's fractional level and its angle in degrees. trouverIndicePrecedentSuivant
 * then picks the level-1 slots shown as predecessor and successor. The painting methods turn each
 * slot into a polar point and pass it to pluggable drawers for vertices, tree edges, co-edges and
 * labels.
 */
package caldelio.dessin;

import caldelio.Etiquetage;
import caldelio.animation.Anim;
import caldelio.animation.Animation;
import caldelio.animation.Rotation;
import caldelio.geometrie.Point;
import caldelio.graphe.AlgoCalculArbrePCC;
import caldelio.graphe.ArbrePCC;
import caldelio.graphe.Arete;
import caldelio.graphe.Graphe;

import java.awt.Graphics2D;
import java.util.Iterator;

public class DessinRadial implements GrapheDessine {

	private CalculDessinRadial algoCalcul;

	private DessinSommetStandard dessinSommetStandard;
	private DessinSommetSuccesseur dessinSommetSuccesseur;
	private DessinSommetPredecesseur dessinSommetPredecesseur;
	private DessinSommetCentral dessinSommetCentral;

	private DessinRadialDistanceNiveau fctDistanceNiveaux;
	
	private DessinAreteStandard dessinAreteStandard;
	private DessinAreteSuccesseur dessinAreteSuccesseur;
	private DessinAretePredecesseur dessinAretePredecesseur;
	
	private	DessinCoAreteMemeNiveau dessinCoAreteMemeNiv;
	private DessinCoAreteNiveauDiff dessinCoAreteNivDiff;
	
	private	DessinEtiquette dessinEtiquette;
	
	private AlgoCalculArbrePCC algoCalculArbrePCC;
	
	private Rotation algoRotation;
	
	private Anim algoAnimation;
	
	/**
	 * Tree whose edges and co-edges are painted; it is kept between recomputations so the tree
	 * algorithm can be given the previous one.
	 */
	ArbrePCC arbrePCC;
	
	Etiquetage etiquetage;
	
	Graphe graphe;

	private int nivCoAretes;

	private int niveauEtiquette;

	/**
	 * Row 0 holds each slot's level, whose fractional part places the vertex between two level
	 * circles, and row 1 holds its angle in degrees; columns line up with tabNumSommet.
	 */
	public double positionSommet[][];

	int sommetCourant;

	/**
	 * Vertex number for each slot, or SOMMET_NON_PRESENT for an empty slot; slot 0 is painted as
	 * the central vertex.
	 */
	public int tabNumSommet[];

	/**
	 * Current zoom, at least 1 once built; it divides the radial scale (3/zoom) and caps the
	 * co-edge and label display levels.
	 */
	private int zoom;

	/**
	 * Slots of the level-1 vertices drawn as predecessor and successor, both set by
	 * trouverIndicePrecedentSuivant.
	 */
	int indiceSommetPrecedent;

	int indiceSommetSuivant;

	public DessinRadial(CalculDessinRadial algoCD, AlgoCalculArbrePCC algoCAPCC,
			Graphe g, Etiquetage etiq, 
			DessinSommetStandard dsSt, DessinSommetSuccesseur dsSucc, DessinSommetPredecesseur dsPred, DessinSommetCentral dsCent,
			DessinRadialDistanceNiveau fctDistNiv, DessinAreteStandard dAS, DessinAreteSuccesseur dASucc, DessinAretePredecesseur dAPred,
			DessinCoAreteMemeNiveau dCoAMN, DessinCoAreteNiveauDiff dCoAND,
			DessinEtiquette dEtiq, Rotation algoRot, Anim algoAnim) {

		// Uses zoom NIVEAU_ZOOM; the following constructors then default to vertex 1 and to no
		// existing tree.
		this(algoCD, algoCAPCC,g, etiq, dsSt, dsSucc, dsPred, dsCent, fctDistNiv, dAS, dASucc, dAPred, dCoAMN, dCoAND, dEtiq, algoRot, algoAnim, NIVEAU_ZOOM);

	}

	public DessinRadial(CalculDessinRadial algoCD, AlgoCalculArbrePCC algoCAPCC,
			Graphe g, Etiquetage etiq, 
			DessinSommetStandard dsSt, DessinSommetSuccesseur dsSucc, DessinSommetPredecesseur dsPred, DessinSommetCentral dsCent,
			DessinRadialDistanceNiveau fctDistNiv, DessinAreteStandard dAS, DessinAreteSuccesseur dASucc, DessinAretePredecesseur dAPred,
			DessinCoAreteMemeNiveau dCoAMN, DessinCoAreteNiveauDiff dCoAND,
			DessinEtiquette dEtiq, Rotation algoRot, Anim algoAnim, int zoom) {

		this(algoCD, algoCAPCC,g, etiq, dsSt, dsSucc, dsPred, dsCent, fctDistNiv, dAS, dASucc, dAPred, dCoAMN, dCoAND, dEtiq, algoRot, algoAnim, zoom, 1);

	}
	
	public DessinRadial(CalculDessinRadial algoCD, AlgoCalculArbrePCC algoCAPCC,
			Graphe g, Etiquetage etiq, 
			DessinSommetStandard dsSt, DessinSommetSuccesseur dsSucc, DessinSommetPredecesseur dsPred, DessinSommetCentral dsCent,
			DessinRadialDistanceNiveau fctDistNiv, DessinAreteStandard dAS, DessinAreteSuccesseur dASucc, DessinAretePredecesseur dAPred,
			DessinCoAreteMemeNiveau dCoAMN, DessinCoAreteNiveauDiff dCoAND,
			DessinEtiquette dEtiq, Rotation algoRot, Anim algoAnim, int zoom, int indSom) {

		this(algoCD, algoCAPCC,g, etiq, dsSt, dsSucc, dsPred, dsCent, fctDistNiv, dAS, dASucc, dAPred, dCoAMN, dCoAND, dEtiq, algoRot, algoAnim, zoom, indSom, null);

	}

	public DessinRadial(CalculDessinRadial algoCD, AlgoCalculArbrePCC algoCAPCC,
			Graphe g, Etiquetage etiq, 
			DessinSommetStandard dsSt, DessinSommetSuccesseur dsSucc, DessinSommetPredecesseur dsPred, DessinSommetCentral dsCent,
			DessinRadialDistanceNiveau fctDistNiv, DessinAreteStandard dAS, DessinAreteSuccesseur dASucc, DessinAretePredecesseur dAPred,
			DessinCoAreteMemeNiveau dCoAMN, DessinCoAreteNiveauDiff dCoAND, 
			DessinEtiquette dEtiq, Rotation algoRot, Anim algoAnim, int zoom, int indSom, ArbrePCC arbreP) {

		// If any required collaborator is null or zoom is not positive, the constructor returns at
		// once and every field keeps its default value; arbreP alone may be null.
		if (g == null || algoCD == null || zoom <= 0 
				|| etiq == null || fctDistNiv == null
				|| dsSt == null || dsSucc == null || dsPred == null || dsCent == null
				|| dAS == null || dASucc == null || dAPred == null 
				|| dCoAMN == null || dCoAND == null || dEtiq == null
				|| algoCAPCC == null || algoRot == null || algoAnim == null) return;

		this.graphe=g;
		this.etiquetage = etiq;
		this.algoCalcul=algoCD;
		this.dessinSommetStandard=dsSt;
		this.dessinSommetSuccesseur=dsSucc;
		this.dessinSommetPredecesseur=dsPred;
		this.dessinSommetCentral=dsCent;
		this.fctDistanceNiveaux=fctDistNiv;
		
		this.dessinAreteStandard=dAS;
		this.dessinAreteSuccesseur=dASucc;
		this.dessinAretePredecesseur=dAPred;
		
		this.dessinCoAreteMemeNiv = dCoAMN;
		this.dessinCoAreteNivDiff = dCoAND;
		
		this.dessinEtiquette = dEtiq;
		
		this.algoCalculArbrePCC=algoCAPCC;
		
		this.algoRotation=algoRot;
		this.algoAnimation=algoAnim;

		this.nivCoAretes = NIVEAU_ARETE_DEFAUT;
		this.niveauEtiquette = NIVEAU_ETIQ_DEFAUT;
		// A supplied tree is passed to the tree algorithm on the first computation instead of
		// building one from nothing.
		this.arbrePCC = arbreP;
		
		// zoom is still 0 here, so initValeur always computes the tree and the positions during
		// construction.
		initValeur(indSom, zoom);
		
	}
	
	public CalculDessinRadial algoCalculDessinRadial() {
		return this.algoCalcul;
	}
	
	public ArbrePCC arbrePCC() {
		return this.arbrePCC;
	}
	
	DessinSommetStandard dessinSommetStandard() {
		return this.dessinSommetStandard;
	}
	
	DessinSommetSuccesseur dessinSommetSuccesseur() {
		return this.dessinSommetSuccesseur;
	}
	
	DessinSommetPredecesseur dessinSommetPredecesseur() {
		return this.dessinSommetPredecesseur;
	}
	
	DessinSommetCentral dessinSommetCentral() {
		return this.dessinSommetCentral;
	}
	
	DessinRadialDistanceNiveau fctDistanceNiveaux() {
		return this.fctDistanceNiveaux;
	}
	
	DessinAreteStandard dessinAreteStandard() {
		return this.dessinAreteStandard;
	}
	
	DessinAreteSuccesseur dessinAreteSuccesseur() {
		return this.dessinAreteSuccesseur;
	}
	
	DessinAretePredecesseur dessinAretePredecesseur() {
		return this.dessinAretePredecesseur;
	}
	
	DessinCoAreteMemeNiveau dessinCoAreteMemeNiveau() {
		return this.dessinCoAreteMemeNiv;
	}
	
	DessinCoAreteNiveauDiff dessinCoAreteNiveauDiff() {
		return this.dessinCoAreteNivDiff;
	}
	
	DessinEtiquette dessinEtiquette() {
		return this.dessinEtiquette;
	}
	
	AlgoCalculArbrePCC algoCalculArbrePCC() {
		return this.algoCalculArbrePCC;
	}
	
	Rotation algoRotation() {
		return this.algoRotation;
	}
	
	Anim algoAnimation() {
		return this.algoAnimation;
	}

	public int[] tabNumSommet() {
		return this.tabNumSommet;
	}
	
	/**
	 * Stores the given array itself; it must stay aligned column for column with positionSommet.
	 */
	public void changerTabNumSommet(int[] nouveau) {
		this.tabNumSommet = nouveau;
	}

	public double[][] positionSommet() {
		return this.positionSommet;
	}
	
	public void changerPositionSommet(double[][] nouveau) {
		this.positionSommet = nouveau;
	}

	/**
	 * Takes a vertex number, not a slot index, and returns -1 if that vertex is not in the
	 * drawing.
	 */
	public double angle(int i) {
		return valeurTableauPosition(1, i);
	}

	public void appliquerRotation(boolean sens) {
		
		algoRotation.executer(this,sens);
		
	}
	
	/**
	 * Lets the transformation act on this drawing; the result is always 0.
	 */
	public int appliquer(Animation transfoRadiale) {
			
			transfoRadiale.executer(this);
			return 0;
			
		}
	
	public void dessinerAretes(Graphics2D g) {
		
		// Co-edges are painted first, so the tree edges painted afterwards lie on top of them.
		int[] tabNbreCoAreteNiv = calculerNbreCoAreteMemeNiv();
		
		double[] espace = calculerEspaceEntreNiveaux(tabNbreCoAreteNiv);
			
		Iterator itCoArete = arbrePCC.coaretes();
		
		while (itCoArete.hasNext()) {
			Object o = itCoArete.next();
			if (o instanceof Arete) {
				Arete a = (Arete) o;
				int numSommetInit = a.init();
				int numSommetTerm = a.term();
				int indiceSommetInit = retourneIndiceTableau(numSommetInit);
				int indiceSommetTerm = retourneIndiceTableau(numSommetTerm);
				// Both ends must be present and below the co-edge display level; using ceil also
				// guarantees that (int) of the level is a valid index into the per-level arrays,
				// e.g. level 1.3 is excluded when the limit is 2.
				if (indiceSommetInit != -1 && indiceSommetTerm != -1
						&&(Math.ceil(positionSommet[0][indiceSommetInit]) < niveauAffichageCoArete())
						&&(Math.ceil(positionSommet[0][indiceSommetTerm]) < niveauAffichageCoArete())) {
					Point depart=coordonneesPolaires(indiceSommetInit);
					Point arrivee=coordonneesPolaires(indiceSommetTerm);
					double rhoInit=depart.coordRho();
					double rhoTerm=arrivee.coordRho();
					// Equal radii put both ends on one circle, so the same-level drawer gets an
					// offset. The per-level count is post-decremented, so three co-edges at level
					// 1 with espace 0.25 get offsets 0.75, 0.5 and 0.25 and do not overlap.
					if (rhoInit==rhoTerm) {
						// Passes the lower slot first, so the endpoint order does not depend on
						// the direction of the edge.
						if (indiceSommetInit > indiceSommetTerm) {
							dessinCoAreteMemeNiv.dessiner(arrivee, depart, espace[(int) positionSommet[0][indiceSommetInit]] * (tabNbreCoAreteNiv[(int) positionSommet[0][indiceSommetInit]]--), g); 
						} else {
							dessinCoAreteMemeNiv.dessiner(depart, arrivee, espace[(int) positionSommet[0][indiceSommetInit]] * (tabNbreCoAreteNiv[(int) positionSommet[0][indiceSommetInit]]--), g); 
						}
					} else {
						dessinCoAreteNivDiff.dessiner(depart, arrivee, g);
					}					
					
				}
				
				
			}
		}
		
		Iterator it = arbrePCC.aretes();
		while (it.hasNext()) {
			Object o = it.next();
			if (o instanceof Arete) {
				Arete a = (Arete) o;
				int numSommetInit = a.init();
				int numSommetTerm = a.term();
				int indiceSommetInit = retourneIndiceTableau(numSommetInit);
				int indiceSommetTerm = retourneIndiceTableau(numSommetTerm);
				if (indiceSommetInit != -1 && indiceSommetTerm != -1) {
					Point depart=coordonneesPolaires(indiceSommetInit);
					Point arrivee=coordonneesPolaires(indiceSommetTerm);
					// Tree edges from the centre (slot 0) to the chosen successor or predecessor
					// get their own drawers; every other tree edge uses the standard one.
					if (indiceSommetInit == 0 && indiceSommetTerm == indiceSommetSuivant) {
						dessinAreteSuccesseur.dessiner(depart, arrivee, g);
					} else if (indiceSommetInit == 0 && indiceSommetTerm == indiceSommetPrecedent) {
						dessinAretePredecesseur.dessiner(depart, arrivee, g);
					} else {
						dessinAreteStandard.dessiner(depart,arrivee,g);
					}
				}
			}
		}
	}

	/**
	 * Counts, for each level below nivCoAretes, the co-edges whose present ends have exactly the
	 * same level value; the array has nivCoAretes entries, so the (int) index stays in range.
	 */
	private int[] calculerNbreCoAreteMemeNiv() {
		
		Iterator itCoArete = arbrePCC.coaretes();
		
		int tabNbreCoAreteNiv[] = new int[nivCoAretes];
		
		while(itCoArete.hasNext()){
			Arete arete = (Arete) itCoArete.next();
			int i=retourneIndiceTableau(arete.init());
			int j=retourneIndiceTableau(arete.term());
			if( (i!=-1) && (j!=-1) && (positionSommet[0][i]<nivCoAretes) && (positionSommet[0][j]<nivCoAretes) && (positionSommet[0][i]==positionSommet[0][j]) ) {
				tabNbreCoAreteNiv[(int) positionSommet[0][i]]++;
			}
		}
		
		return tabNbreCoAreteNiv;
		
	}
	
	/**
	 * For each level i, splits the radial gap between circles i and i+1 into count+1 parts.
	 * Example: zoom 3 gives scale 1; with distanceNiveau(i)=i and 3 same-level co-edges at level
	 * 1, espace[1] = (2-1)/4 = 0.25.
	 */
	private double[] calculerEspaceEntreNiveaux(int[] tabNbreCoAreteNiv) {
		
		double[] espace = new double[nivCoAretes];
		
		for (int i=0; i<espace.length; i++) {
			double echelle=3./zoom;
			double distNivInf = echelle*fctDistanceNiveaux.distanceNiveau(i);
			double distNivSup = echelle*fctDistanceNiveaux.distanceNiveau(i+1);
			double distEntreNiv = distNivSup-distNivInf;
			espace[i]=(distEntreNiv)/(tabNbreCoAreteNiv[i]+1);
		}
		
		return espace;
		
	}
	
	/**
	 * Modification du niveau jusqu'où dessiner les coAretes
	 * @param niveau niveau auquel il faut dessiner les coAretes
	 */
	public void changerAffichageCoArete(int niveau) {
		// Clamped to the range [1, zoom] before it sizes the per-level arrays used when painting
		// co-edges.
		if (niveau < 1) {
			niveau = 1;
		}
		if (niveau > zoom) {
			niveau = zoom;
		}
		nivCoAretes = niveau;
	}

	/**
	 * Modification du niveau jusqu'où dessiner les étiquettes
	 * @param niveau niveau auquel il faut dessiner les étiquettes
	 */
	public void changerAffichageEtiquette(int niveau) {
		// Clamped to the range [0, zoom]; labels are drawn only for levels strictly below this
		// value.
		if (niveau < 0) {
			niveau = 0;
		}
		if (niveau > zoom) {
			niveau = zoom;
		}
		niveauEtiquette = niveau;
	}

	void changerAngle(int sommet, double angle) {
		// Java's % keeps the sign of the angle, so 370 becomes 10 but -30 stays -30.
		changerValeurPosition(1, sommet, angle % 360);
	}

	/**
	 * Recomputes the positions from the existing tree with the new layout, then picks the
	 * predecessor and successor again, since they depend on the new angles.
	 */
	public void changer(CalculDessinRadial calculDessinRadial) {
		if(calculDessinRadial!=null) {
			algoCalcul = calculDessinRadial ;
			algoCalcul.calculPositionSommet(arbrePCC, this);
			trouverIndicePrecedentSuivant();
		}
	}

	/**
	 * A null argument is ignored; the new drawer is used on the next paint, with nothing
	 * recomputed.
	 */
	public void changer(DessinSommetStandard dessinSommetStandard) {
		if(dessinSommetStandard!=null) {
			this.dessinSommetStandard = dessinSommetStandard;
		}
	}

	public void changer(DessinSommetSuccesseur dessinSommetSuccesseur) {
		if(dessinSommetSuccesseur!=null) {
			this.dessinSommetSuccesseur = dessinSommetSuccesseur;
		}
	}

	public void changer(DessinSommetPredecesseur dessinSommetPredecesseur) {
		if(dessinSommetPredecesseur!=null) {
			this.dessinSommetPredecesseur = dessinSommetPredecesseur;
		}
	}

	public void changer(DessinSommetCentral dessinSommetCentral) {
		if(dessinSommetCentral!=null) {
			this.dessinSommetCentral = dessinSommetCentral;
		}
	}

	public void changer(DessinRadialDistanceNiveau fDistanceNiveaux) {
		if(fDistanceNiveaux!=null) {
			this.fctDistanceNiveaux = fDistanceNiveaux ;
		}
	}

	public void changer(DessinAreteStandard dessinAreteStandard) {
		if(dessinAreteStandard!=null) {
			this.dessinAreteStandard = dessinAreteStandard;
		}
	}

	public void changer(DessinAreteSuccesseur dessinAreteSuccesseur) {
		if(dessinAreteSuccesseur!=null) {
			this.dessinAreteSuccesseur = dessinAreteSuccesseur;
		}
	}

	public void changer(DessinAretePredecesseur dessinAretePredecesseur) {
		if(dessinAretePredecesseur!=null) {
			this.dessinAretePredecesseur = dessinAretePredecesseur;
		}
	}

	public void changer(DessinCoAreteMemeNiveau dessinCoAreteMemeNiveau) {
		if(dessinCoAreteMemeNiveau!=null) {
			this.dessinCoAreteMemeNiv = dessinCoAreteMemeNiveau;
		}
	}

	public void changer(DessinCoAreteNiveauDiff dessinCoAreteNiveauDiff) {
		if(dessinCoAreteNiveauDiff!=null) {
			this.dessinCoAreteNivDiff = dessinCoAreteNiveauDiff;
		}
	}

	public void changer(DessinEtiquette dessinEtiquette) {
		if(dessinEtiquette!=null) {
			this.dessinEtiquette = dessinEtiquette;
		}
	}

	public void changer(Rotation algoRotation) {
		if(algoRotation!=null) {
			this.algoRotation = algoRotation;
		}
	}
	
	public void changerAlgoAnimation(Anim algoAnimation) {
		if(algoAnimation!=null) {
			this.algoAnimation = algoAnimation;
		}
	}

	public void changer(AlgoCalculArbrePCC algoCalculArbrePCC) {
		if(algoCalculArbrePCC!=null) {
			this.algoCalculArbrePCC=algoCalculArbrePCC;
			// Rebuilds the tree around the current vertex at the current zoom using the new
			// algorithm.
			calculerArbrePCC(sommetCourant,zoom);
		}
	}
	
	

	/**
	 * Asks for depth z+1, one level past the zoom, and hands over the previous tree when one
	 * exists. Positions must be computed before trouverIndicePrecedentSuivant, which reads them.
	 */
	private void calculerArbrePCC(int sommetRadial, int z) {
		if (arbrePCC != null) {
			arbrePCC = algoCalculArbrePCC.calculer(sommetRadial, z+1, graphe, arbrePCC);
		} else {
			arbrePCC = algoCalculArbrePCC.calculer(sommetRadial, z+1, graphe);
		}
		algoCalcul.calculPositionSommet(arbrePCC, this);
		trouverIndicePrecedentSuivant();
	}

	void changerLongueur(int sommet, double longueur) {
		changerValeurPosition(0, sommet, longueur);
	}
	
	/**
	 * Non-positive values are ignored; because initValeur rebuilds only when the zoom grows or the
	 * vertex changes, zooming out reuses the existing tree.
	 */
	public void changerNiveauZoom(int nivZoom) {
		if(nivZoom>0) {
			initValeur(sommetCourant, nivZoom);
		}
	}

	/**
	 * Writes into the first slot holding numSommet; if the vertex is absent, the arrays are left
	 * unchanged.
	 */
	private void changerValeurPosition(int indiceTableauPosition,
			int numSommet, double valeur) {
		int c = 0;
		while (c < tabNumSommet.length
				&& tabNumSommet[c] != numSommet) {
			c++;
		}
		if (c < tabNumSommet.length) {
			// l'indicage se fait a partir de 0 dans le tableau positionSommet
			positionSommet[indiceTableauPosition][c] = valeur;
		}
	}	
	
	public void dessinerEtiquettes(Graphics2D g) {
		// Dessiner les étiquettes si les sommets sont à portée.

		for (int i = 0; i < tabNumSommet.length; i++) {
			if (tabNumSommet[i] != SOMMET_NON_PRESENT) {
				Point position = coordonneesPolaires(i);
				
				if ((positionSommet[0][i] < niveauAffichageEtiquette())) {
					// Vertex numbers are shifted down by one to index the labelling.
					String etiquette = etiquetage.etiquetteSommet(tabNumSommet[i]-1);
					dessinEtiquette.dessiner(position,etiquette,g);
				}
			}
		}
	}

	void initValeur(int sommet, int z) {
		if (z <= 0) {
			z=1;
		}
		// The tree is rebuilt only when zooming in or changing the centre; a smaller zoom on the
		// same vertex keeps the current tree.
		if( (z>zoom) || (sommet!=sommetCourant) ) {
			calculerArbrePCC(sommet, z);
		}
		// These are stored after the computation, so during calculerArbrePCC the fields still hold
		// the previous vertex and zoom.
		sommetCourant = sommet;
		zoom = z;
	}

	public double longueur(int sommet) {
		return valeurTableauPosition(0, sommet);
	}

	public int niveau(int numSommet) {
		return arbrePCC.niveauSommet(numSommet);
	}

	public int niveauAffichageCoArete() {
		return nivCoAretes;
	}

	public int niveauAffichageEtiquette() {
		return niveauEtiquette;
	}

	public int niveauZoom() {
		return zoom;
	}

	/**
	 * Linear search returning the first slot holding numSommet, or -1 if it is absent.
	 */
	private int retourneIndiceTableau(int numSommet) {
		for (int i = 0; i < tabNumSommet.length; i++) {
			if (tabNumSommet[i] == numSommet) {
				return i;
			}
		}
		return -1;
	}

	public int sommetCourant() {
		return sommetCourant;
	}

	public void dessinerSommets(Graphics2D g) {
		for (int i = 0; i < tabNumSommet.length; i++) {
			if (tabNumSommet[i] != SOMMET_NON_PRESENT) {
				Point position=coordonneesPolaires(i);
				
					// Successor and predecessor take precedence over the central and standard
					// looks; when no vertex is at level 1, both indices stay 1, so slot 1 is drawn
					// as the successor.
					if (i == indiceSommetSuivant) {
						//sommet suivant
						dessinSommetSuccesseur.dessiner(position,g);
					} else if (i == indiceSommetPrecedent) {
						//sommet precedent
						dessinSommetPredecesseur.dessiner(position,g);
					} else if (i == 0) {
						//sommet central
						dessinSommetCentral.dessiner(position,g);
					} else {
						//les autres sommets
						dessinSommetStandard.dessiner(position,g);
					}

			}
		}
	}
	
	/**
	 * Scans slots from 1 for as long as their level is exactly 1.0, so it relies on level-1
	 * vertices following the centre contiguously. The one nearest 90 degrees becomes predecessor
	 * and the one nearest 270 becomes successor. Example: angles 80, 200 and 260 give predecessor
	 * 80 and successor 260, each off by 10.
	 */
	public void trouverIndicePrecedentSuivant() {
		int indiceInf = 1;
		int indiceSup = 1;
		int i = 1;
		while (i < tabNumSommet.length && positionSommet[0][i] == 1.0) {
				double angleTest = positionSommet[1][i];
				if (Math.abs(angleTest - 90.0) < Math.abs(positionSommet[1][indiceInf] - 90.0)) {
					indiceInf = i;
				}
				if (Math.abs(angleTest - 270.0) < Math.abs(positionSommet[1][indiceSup] - 270.0)) {
					indiceSup = i;
				}
			i++;
		}
		indiceSommetPrecedent = indiceInf;
		indiceSommetSuivant = indiceSup;
	}
		

	private double valeurTableauPosition(int indiceTableauPosition,
			int numSommet) {
		int c = 0;
		while (c < tabNumSommet.length
				&& tabNumSommet[c] != numSommet) {
			c++;
		}

		// Returns -1 when the vertex is absent.
		return (c < tabNumSommet.length && tabNumSommet[c] == numSommet) ? positionSommet[indiceTableauPosition][c]
				: -1;
	}
	
	/**
	 * The radius interpolates between the circle of the integer level and the next one, scaled by
	 * 3/zoom. Example: zoom 3, level 1.5, distanceNiveau(1)=1 and distanceNiveau(2)=2 give rho 1 +
	 * 0.5*1 = 1.5. The angle passes through unchanged, and empty slots yield null.
	 */
	private Point coordonneesPolaires(int indice) {
		
		if (tabNumSommet[indice]==SOMMET_NON_PRESENT) {
			return null;
		}
		else {
			double echelle = 3./zoom;
			double distNivInf = echelle*fctDistanceNiveaux.distanceNiveau((int) positionSommet[0][indice]);
			double distNivSup = echelle*fctDistanceNiveaux.distanceNiveau((int) positionSommet[0][indice]+1);
			double distEntreNiv = distNivSup-distNivInf;
			return new Point(distNivInf+(positionSommet[0][indice]-(int) positionSommet[0][indice])*distEntreNiv,
					positionSommet[1][indice]);
		}
		
	}

}
