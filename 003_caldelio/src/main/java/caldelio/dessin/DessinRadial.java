package caldelio.dessin;

import caldelio.Etiquetage;
import caldelio.animation.Animation;
import caldelio.dessin.calculdessin.AlgoCalculDessinRadial;
import caldelio.geometrie.ArcDeCercle;
import caldelio.geometrie.Cercle;
import caldelio.geometrie.Etiquette;
import caldelio.geometrie.Point;
import caldelio.geometrie.Segment;
import caldelio.graphe.ArbreBFS;
import caldelio.graphe.ArbrePCC;
import caldelio.graphe.Arete;
import caldelio.graphe.Graphe;

import java.awt.Color;
import java.util.Iterator;

/**
 * Default implementation of GrapheDessine.
 *
 */
public class DessinRadial implements GrapheDessine {
	/** Default radius size for a vertex. */
	private static final int RAYON_DEFAUT    = 5;

	/** Radius size for the current, the previous and the next vertices. */
	private static final int RAYON_SPECIAL  = RAYON_DEFAUT*2;

	/** Default radius between to consecutive levels. */
	private static final int DISTANCE_ENTRE_NIVEAU_DEFAUT = 100;

	/** Algorithm used to compute the position of the vertices. */
	private AlgoCalculDessinRadial algoCalcul;

	/** Breadth First Search tree used for computation. */
	ArbrePCC arbrePCC;

	/** Colors used for the drawing. */
	private Color couleurAreteDefaut      = COULEUR_ARETE_DEFAUT;
	private Color couleurCoAreteNiveauDistinct     = COULEUR_COARETE_NIVEAU_DISTINCT;
	private Color couleurCoAreteNiveauIdentique    = COULEUR_COARETE_NIVEAU_IDENTIQUE;
	private Color couleurEtiquette        = COULEUR_ETIQUETTE;
	private Color couleurSommetCentral    = COULEUR_SOMMET_CENTRAL;
	private Color couleurSommetDefaut     = COULEUR_SOMMET_DEFAUT;
	private Color couleurSommetPrecedent  = COULEUR_SOMMET_PRECEDENT;
	private Color couleurSommetSuivant    = COULEUR_SOMMET_SUIVANT;

	/** Radial distance between two consecutive levels. */
	double distEntreNiv;

	/** Radial computing method of the radiial distance between two consecutive
	    levels. */
	DessinRadialDistanceNiveau distanceNiveau;

	/** Labeling used to create the text for the drawn vertices. */
	Etiquetage etiquetage;

	/** Indice of the previous vertex in the arrays carrying the position of the
	    vertices. */
	int indiceSommetPrecedent;

	/** Indice of the next vertex in the arrays carrying the position of
	    the vertices. */
	int indiceSommetSuivant;

	/** Max level at which to finish the drawing of the edges. */
	private int nivCoAretes;

	/** Max level at which to finish the drawing of the labels. */
	private int niveauEtiquette;

	/** Array of doubles used to carry the position (rho,theta) of the drawn
	    vertices. */
	double[][] positionSommet;

	/** Radius of the drawn vertices. */
	private int rayonSommet = RAYON_DEFAUT;

	/** Radius of the current, the previous and the next vertices. */
	private int rayonSpecial = RAYON_SPECIAL;

	/** Graph currently drawn. */
	Graphe graphe;

	/** Number of the current vertex. */
	int sommetCourant;

	/** Array of integers used to carry the numbers of the drawn vertices. */
	int[] tabNumSommet;

	/** Max drawing level of this drawing. */
	private int zoom;


	/**
	 * Creates a DessinRadial for the graph given in argument with using
	 * DEFAUT constant as default values.
	 *
	 * @param algo Computing algorithm used for this drawing.
	 * @param graphe Graph to create a drawing for. Must not be null.
	 * @param etiquettage Implementation used for the labels of the vertices. Must
	 * not be null.
	 */
	public DessinRadial(AlgoCalculDessinRadial algo, Graphe graphe,
			Etiquetage etiquettage) {
		this( algo, graphe, etiquettage,
				NIVEAU_ZOOM );
	}

	/**
	 * Creates a DessinRadial for the graph given in argument with using
	 * DEFAUT constant as default values.
	 *
	 * @param algo Computing algorithm used for this drawing. Must not be null.
	 * @param graphe Graph to create a drawing for. Must not be null.
	 * @param etiquettage Implementation used for the labels of the vertices. Must
	 * not be null.
	 * @param zoom Max drawing level.
	 */
	public DessinRadial(AlgoCalculDessinRadial algo, Graphe graphe,
			Etiquetage etiquettage, int zoom)
	{
		this( algo, graphe, etiquettage, zoom,
				new DessinRadialDistanceNiveauImplDefaut() );
	}

	/**
	 * Creates a DessinRadial for the graph given in argument with using
	 * DEFAUT constant as default values.
	 *
	 * @param algo Computing algorithm used for this drawing. Must not be null.
	 * @param graphe Graph to create a drawing for. Must not be null.
	 * @param etiquettage Implementation used for the labels of the vertices. Must
	 * not be null.
	 * @param zoom Max drawing level.
	 * @param calculDistanceNiveau The class used to compute the radial distance
	 * between two consecutive levels.
	 */
	public DessinRadial(AlgoCalculDessinRadial algo, Graphe graphe,
			Etiquetage etiquettage, int zoom,
			DessinRadialDistanceNiveau calculDistanceNiveau)
	{
		this( algo, graphe, etiquettage, zoom,
				calculDistanceNiveau, 1);
	}

	/**
	 * Creates a DessinRadial for the graph given in argument.
	 *
	 * @param algo Computation algorithm used for this drawing. Must not be null.
	 * @param graphe Graph to create a drawing for. Must not be null.
	 * @param etiquettage Implementation used for the labels of the vertices. Must
	 * not be null.
	 * @param zoom Max drawing level.
	 * @param calculDistanceNiveau The class used to compute the radial distance
	 * between two consecutive levels.
	 * @param numSommet Number of the starting vertex.
	 */
	public DessinRadial(AlgoCalculDessinRadial algo, Graphe graphe,
			Etiquetage etiquettage, int zoom,
			DessinRadialDistanceNiveau calculDistanceNiveau, int numSommet)
	{
		// Any null argument or a zoom of zero or less leaves every field unset, so the later
		// iterators and getters would hit null arrays; callers must pass valid values.
		if ( graphe == null || algo == null || zoom <= 0 || etiquettage == null
				|| calculDistanceNiveau == null)
		{
			return;
		}

		this.graphe = graphe;
		this.etiquetage = etiquettage;
		algoCalcul = algo;
		nivCoAretes = NIVEAU_ARETE_DEFAUT;
		distEntreNiv = DISTANCE_ENTRE_NIVEAU_DEFAUT;
		distanceNiveau = calculDistanceNiveau;
		niveauEtiquette = NIVEAU_ETIQ_DEFAUT;
		// initValeur compares against the zoom and current vertex fields still at zero, so a start
		// vertex other than 0 or any positive zoom forces the tree and positions to be built here.
		initValeur( numSommet, zoom );
	}


	/**
	 * Creates a DessinRadial for the graph given in argument.
	 *
	 * @param algo Computation algorithm used for this drawing. Must not be null.
	 * @param graphe Graph to create a drawing for. Must not be null.
	 * @param etiquettage Implementation used for the labels of the vertices. Must
	 * not be null.
	 * @param zoom Max drawing level.
	 * @param calculDistanceNiveau The class used to compute the radial distance
	 * between two consecutive levels.
	 * @param numSommet Number of the starting vertex.
	 * @param ancienArbre The last tree this algorithm used, which will be used
	 * again. To use this operator, the algo mustn't have changed
	 */
	public DessinRadial(AlgoCalculDessinRadial algo, Graphe graphe,
			Etiquetage etiquettage, int zoom,
			DessinRadialDistanceNiveau calculDistanceNiveau, int numSommet,
			ArbrePCC ancienArbre)
	{
		// Same guard as the other full constructor: on bad input the object stays unset.
		if ( graphe == null || algo == null || zoom <= 0 || etiquettage == null
				|| calculDistanceNiveau == null)
		{
			return;
		}

		this.graphe = graphe;
		this.etiquetage = etiquettage;
		algoCalcul = algo;
		nivCoAretes = NIVEAU_ARETE_DEFAUT;
		distEntreNiv = DISTANCE_ENTRE_NIVEAU_DEFAUT;
		distanceNiveau = calculDistanceNiveau;
		niveauEtiquette = NIVEAU_ETIQ_DEFAUT;
		// The old tree is set before initValeur so the new BFS tree is derived from it instead of
		// built from scratch; initValeur casts it to ArbreBFS.
		arbrePCC = ancienArbre;
		initValeur( numSommet, zoom );
	}

	/**
	 * Creates a DessinRadial for the graph given in argument with using
	 * DEFAUT constant as default values, Tamassia drawing algorithm and +BFS+
	 * tree algorithm.
	 *
	 * @param graphe Graph to create a drawing for. Must not be null.
	 * @param etiquettage Implementation used for the labels of the vertices. Must
	 * not be null.
	 */
	public DessinRadial(Graphe graphe, Etiquetage etiquettage) {
		this( new Tamassia(), graphe, etiquettage,
				NIVEAU_ZOOM );
	}

	/**
	 * Creates a DessinRadial for the graph given in argument with using default
	 * constant as default values, Tamassia drawing algorithm and BFS tree algorithm
	 *
	 * @param graphe Graph to create a drawing for. Must not be null.
	 * @param etiquettage Implementation used for the labels of the vertices. Must
	 * not be null.
	 * @param zoom Max drawing level.
	 */
	public DessinRadial(Graphe graphe, Etiquetage etiquettage, int zoom) {
		this( new Tamassia(), graphe, etiquettage,
				zoom );
	}

	/**
	 * Returns the drawing algorithm used to place the vertices. Warning: this
	 * is meant to be within this library, modifying the algorithm won't trigger
	 * the drawing to be refreshed.
	 */
	AlgoCalculDessinRadial algoCalculDessinRadial() {
		return algoCalcul;
	}

	/**
	 * Returns the angle of the given vertex, -1 if it is not drawn.
	 */
	public double angle(int numSommet) {
		return valeurTableauPosition(1, numSommet);
	}

	public int appliquer(Animation animation)
	{
		animation.executer(this);
		return 0;
	}

	/**
	 * {@inheritDoc}
	 */
	public Iterator arete() {
		return new Iterator()
		{
			Point pt1=new Point(0,0);
			Point pt2=new Point(0,0);
			Point pt3=new Point(0,0);
			Point pt4=new Point(0,0);



			ArcDeCercle arcCercle=new ArcDeCercle(pt1,pt2,pt3,pt4);
			int[] coAreteEnPlace;
			// The per-level coedge counts are filled lazily on the first hasNext, so callers must
			// call hasNext before next.
			boolean initFait=false;

			//Itérateurs sur les arêtes et les co-arêtes de l'arbre
			Iterator itArete=arbrePCC.aretes();
			Iterator itCoArete=arbrePCC.coaretes();

			Segment segment= new Segment(pt1,pt2);
			int[] tabNbreCoAreteNiv;

			//modifie pt1 et pt2 pour représenter la position des areteDans le repere polaire
			private void bouger(int i, int j)
			{
				// Level values become radii through distanceNiveau; with the default, level 2 and
				// 100 per level gives rho 200.
				pt1.bougerRhoTheta(distanceNiveau.distanceNiveau(DessinRadial.this, positionSommet[0][i]),positionSommet[1][i]);
				pt2.bougerRhoTheta(distanceNiveau.distanceNiveau(DessinRadial.this, positionSommet[0][j]),positionSommet[1][j]);
			}

			//Comme bouger, décalé pour les co-arêtes d'un même niveau
			private void bougerCoArete(int i, int j)
			{
				// Coedges between two vertices of the same level get an extra radial offset so
				// parallel ones stay apart instead of lying on the level circle.
				int ajout=valeurPlacementCoArete(positionSommet[0][i],positionSommet[0][j]);
				pt1.bougerRhoTheta(distanceNiveau.distanceNiveau(DessinRadial.this, positionSommet[0][i])+ajout,positionSommet[1][i]);
				pt2.bougerRhoTheta(distanceNiveau.distanceNiveau(DessinRadial.this, positionSommet[0][j])+ajout,positionSommet[1][j]);
			}

			private void bougerPt3EtPt4(int i, int j)
			{
				// pt3 and pt4 always hold the unshifted endpoints, while pt1 and pt2 may be
				// shifted for same-level coedges.
				pt3.bougerRhoTheta(distanceNiveau.distanceNiveau(DessinRadial.this, positionSommet[0][i]),positionSommet[1][i]);
				pt4.bougerRhoTheta(distanceNiveau.distanceNiveau(DessinRadial.this, positionSommet[0][j]),positionSommet[1][j]);
			}

			public boolean hasNext() {
				//Initialisation du tableau donnant le nombre de coArete par niveau
				if (!initFait)
				{
					initTabNbreCoAreteNiv();
					initFait=true;
				}
				if ((!itArete.hasNext()) && (!(itCoArete.hasNext())))
					//Il n'y a plus ni arête... ni coArete
				{
					return false;
				}
				return true;
			}

			//Calcule le nombre de co-arêtes reliant deux sommets d'un même niveau, par niveau
			private void initTabNbreCoAreteNiv() {
				Iterator itCoAreteTmp=arbrePCC.coaretes();
				// Arrays have nivCoAretes slots, indexed by level; only coedges whose both ends
				// are below that level are counted, which keeps the index in range.
				tabNbreCoAreteNiv=new int[nivCoAretes];
				coAreteEnPlace=new int[nivCoAretes];
				while (itCoAreteTmp.hasNext())
				{

					Arete arete=(Arete) itCoAreteTmp.next();

					int i=retourneIndiceTableau(arete.init());
					int j=retourneIndiceTableau(arete.term());

					if (i!=-1 && j!=-1)
					{
						if (positionSommet[0][i]<nivCoAretes)
						{
							if (positionSommet[0][j]<nivCoAretes)
							{
								// Only coedges joining two vertices of the same level are counted,
								// since only those receive a stacking offset.
								if (positionSommet[0][i]==positionSommet[0][j])
									tabNbreCoAreteNiv[(int) positionSommet[0][i]]++;
							}
						}
					}
				}

			}

			public Object next()
			{
				//On repasse a la couleur normal du segement
				segment.changerCouleur(couleurAreteDefaut);

				//Parcourt links initially
				while (itArete.hasNext())
				{
					Arete arete=(Arete) itArete.next();

					int i=retourneIndiceTableau(arete.init());
					int j=retourneIndiceTableau(arete.term());

					if (i!=-1 && j!=-1)
					{
						bouger(i, j);
						return segment;
					}
				}

				while (itCoArete.hasNext())
				{
					Arete arete=(Arete) itCoArete.next();

					int i=retourneIndiceTableau(arete.init());
					int j=retourneIndiceTableau(arete.term());

					if (i!=-1 && j!=-1)
					{
						//Arete dans la zone d'affichage
						if (positionSommet[0][i]<(nivCoAretes))
						{
							if (positionSommet[0][j]<(nivCoAretes))
							{
								bougerPt3EtPt4(i, j);
								if (positionSommet[0][i]==positionSommet[0][j])
								{
									bougerCoArete(i, j);
									arcCercle.changerCouleur(couleurCoAreteNiveauIdentique);
								}
								else
								{
									bouger(i, j);
									arcCercle.changerCouleur(couleurCoAreteNiveauDistinct);
								}
								return arcCercle;
							}
						}
					}
				}

				// Can return null even when hasNext was true, if every remaining edge is skipped;
				// consumers must handle null.
				return null;



			}

			public void remove()
			{
				throw new UnsupportedOperationException();
			}

			private int valeurPlacementCoArete(double nivSommet1, double nivSommet2)
			{
				if ((nivSommet1!=nivSommet2)) return 0;
				// Offset is a fraction of the gap to the next level: with a gap of 100 and 3
				// coedges on the level, the step is 100/4 = 25 and the first gets 75, then 50,
				// then 25.
				int espace=(int) (distanceNiveau.distanceNiveau(DessinRadial.this, nivSommet1+1)-distanceNiveau.distanceNiveau(DessinRadial.this, nivSommet1));
				espace=espace/(tabNbreCoAreteNiv[(int) nivSommet1]+1);
				espace*=tabNbreCoAreteNiv[(int) nivSommet1]-coAreteEnPlace[(int) nivSommet1];
				// Each call consumes one slot of the level, so the offset depends on the order
				// coedges are returned.
				coAreteEnPlace[(int) nivSommet1]++;
				return espace;
			}
		};
	}

	/**
	 * {@inheritDoc}
	 */
	public void changerAffichageCoArete(int niveau) {
		// Coedge level is clamped to 1..zoom; at least 1 so the per-level arrays are never empty.
		if (niveau<1)
			niveau=1;
		if (niveau>zoom)
			niveau=zoom;
		nivCoAretes=niveau;
	}

	/**
	 * {@inheritDoc}
	 */
	public void changerAffichageEtiquette(int niveau) {
		// Label level is clamped to 0..zoom; 0 hides every label.
		if (niveau<0)
			niveau=0;
		if (niveau>zoom)
			niveau=zoom;
		niveauEtiquette=niveau;
	}

	void changerAngle(int numSommet, double angle) {
		// Angles are in degrees; % keeps the sign, so a negative input stays negative.
		changerValeurPosition( 1, numSommet, angle % 360);
	}

	/**
	 * Changes the algorithm used for the drawing of the vertices and
	 * recomputes their positions.
	 */
	public void changerCalcul(AlgoCalculDessinRadial algo) {
		if (algo == null)
			return;
		algoCalcul = algo;
		algo.calculPositionSommet(arbrePCC,this);
		trouverIndicePrecedentSuivant();
	}

	void changerLongueur(int numSommet, double niveau) {
		changerValeurPosition( 0, numSommet, niveau);
	}

	/**
	 * {@inheritDoc}
	 */
	public void changerNiveauZoom(int niveau) {
		if (niveau > 0) {
			// Scales the level spacing so the outer ring keeps the same radius: zoom 3 at 100 per
			// level changed to 6 gives 50 per level.
			distEntreNiv = zoom*distEntreNiv/niveau;
			initValeur(sommetCourant, niveau);
		}
	}

	/**
	 * Private method setting a position in the drawing to a new value.
	 */
	private void changerValeurPosition(int indice, int numSommet, double val) {
		int i = 0;
		// Linear search; an absent vertex leaves the arrays unchanged.
		while (i<tabNumSommet.length && tabNumSommet[i] != numSommet)
			i++;
		if (i<tabNumSommet.length) {
			positionSommet[indice][i] = val;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public Iterator Etiquettes()
	{

		return
				new Iterator()
		{

			Point position=new Point(0,0);

			Etiquette etiquette=new Etiquette(position,null);
			int i=0;



			public boolean hasNext()
			{
				// Stops at the first vertex at or beyond the label level, relying on the vertices
				// being stored in increasing level order.
				if((i<tabNumSommet.length) && positionSommet[0][i]<niveauEtiquette)
				{
					return true;
				}
				return false;
			}

			public Object next()
			{

				if((i<tabNumSommet.length) && positionSommet[0][i]<niveauEtiquette)
				{
					if (tabNumSommet[i]!=SOMMET_NON_PRESENT)
					{
						etiquette.changerCouleur(couleurEtiquette);
						position.bougerRhoTheta(distanceNiveau.distanceNiveau(DessinRadial.this,positionSommet[0][i]),positionSommet[1][i]);
						//Permet aux label de décaler des nodes
						position.bougerXY(position.coordX()+2*rayonSommet, position.coordY()+2*rayonSommet);
						// Labels are looked up with the vertex number minus one.
						etiquette.ChangerEtiquette(etiquetage.etiquetteSommet(tabNumSommet[i]-1));
						i++;
						return etiquette;
					}

					i++;
					// Absent slots yield null rather than being skipped.
					return null;
				}
				else
				{
					i++;
					return null;
				}

			}
			public void remove()
			{
				throw new UnsupportedOperationException();
			}
		};
	}

	/**
	 * Creates the drawing using the different attributes of this instance. Uses
	 * the algorithm to compute the position.
	 *
	 * @param numSommet Number of the current vertex.
	 * @param z Max drawing level.
	 */
	void initValeur(int numSommet, int z) {
		// A zoom of zero or less is treated as 1.
		if (z <= 0) {
			z = 1;
		}
		//Recalcul seulement si le zoom augmente ou si le sommet courant change
		if ( (z > zoom) || (numSommet != sommetCourant) ) {
			if ( arbrePCC != null) {
				// The tree is built one level deeper than the zoom, so the outer ring has
				// neighbours for the coedges.
				arbrePCC = new ArbreBFS( numSommet, z+1, graphe,
						(ArbreBFS)arbrePCC );
			}
			else {
				//Construction de l'arbre
				arbrePCC = new ArbreBFS(numSommet, z+1, graphe);
			}

			//Calcul de la position
			algoCalcul.calculPositionSommet(arbrePCC,this);
			//Précalcul
			trouverIndicePrecedentSuivant();
		}
		sommetCourant = numSommet;
		zoom = z;
	}

	/**
	 * Returns the level position of the given vertex, -1 if it is not drawn.
	 */
	public double longueur(int numSommet) {
		return valeurTableauPosition(0,numSommet);
	}

	/**
	 * Returns the level of the given vertex in the tree.
	 */
	public int niveau(int numSommet) {
		return arbrePCC.niveauSommet(numSommet);
	}

	/**
	 * {@inheritDoc}
	 */
	public int niveauAffichageCoArete() {
		return nivCoAretes;
	}

	/**
	 * {@inheritDoc}
	 */
	public int niveauAffichageEtiquette() {
		return niveauEtiquette;
	}

	/**
	 * {@inheritDoc}
	 */
	public int niveauZoom() {
		return zoom;
	}

	/**
	 * Returns the index of the array where the vertex numSommet can be found. -1 if
	 * numSommet is not contained in +tabNumSommet+, that is, is not currently set to
	 * drawn.
	 */
	private int retourneIndiceTableau(int numSommet)
	{
		for(int i=0;i<tabNumSommet.length;i++)
		{
			if(tabNumSommet[i]==numSommet)
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * {@inheritDoc}
	 */
	public int sommetCourant() {
		return sommetCourant;
	}

	/**
	 * {@inheritDoc}
	 */
	public Iterator sommetEtPosition() {
		return new Iterator()
		{
			Point centre=new Point(0,0);

			Cercle cercle=new Cercle(centre,rayonSommet);

			int i=0;


			private void changerCouleurRayon(Color coul, int rayon)
			{
				cercle.changerCouleur(coul);
				cercle.changerRayon(rayon);
			}

			public boolean hasNext()
			{
				if(i<tabNumSommet.length)
				{
					return true;
				}
				else
				{
					return false;
				}
			}

			public Object next()
			{
				if(i<tabNumSommet.length)
				{
					//Sommet absent : on passe au suivant
					if (tabNumSommet[i]==SOMMET_NON_PRESENT)
					{
						i++;
						// Recursion skips absent slots; if the last slots are all absent it ends
						// with null.
						return next();
					}
					centre.bougerRhoTheta(distanceNiveau.distanceNiveau(DessinRadial.this,positionSommet[0][i]),positionSommet[1][i]);

					//A qui est ce tour ?
					if (i==indiceSommetSuivant)
					{
						//Alors on le colorie comme il faut et on enregistre ce qu'il faut
						changerCouleurRayon(couleurSommetSuivant,rayonSpecial);
					}
					else if (i==indiceSommetPrecedent)
					{
						//On le prend en compte aussi
						changerCouleurRayon(couleurSommetPrecedent,rayonSpecial);
					}
					else if (i==0)
					{
						//Le sommet central ne pas confondre
						changerCouleurRayon(couleurSommetCentral,rayonSpecial);
					}
					else
					{
						//La on met ce qui sont par defaut
						changerCouleurRayon(couleurSommetDefaut,rayonSommet);
					}
					centre.changerNum(tabNumSommet[i]);

					i++;
					return cercle;
				}
				else
				{
					return null;
				}
			}
			public void remove()
			{
				throw new UnsupportedOperationException();
			}
		};
	}

	void trouverIndicePrecedentSuivant() {
		// Both indices start at 1, so with no level 1 vertex they still point at slot 1, or past
		// the end of a one-slot array.
		int indiceInf=1;
		int indiceSup=1;
		int i=1;
		double angleTest;

		//Ce que l'on cherche tant qu'on est sur le niveau 1.
		while (i<tabNumSommet.length && positionSommet[0][i]==1)
		{
			angleTest=positionSommet[1][i];
			//On prend les sommets les plus proches de 90 et de 270 degrés
			if (Math.abs(angleTest-90)<Math.abs(positionSommet[1][indiceInf]-90))
				indiceInf=i;
			if (Math.abs(angleTest-270)<Math.abs(positionSommet[1][indiceSup]-270))
				indiceSup=i;
			i++;
		}
		indiceSommetPrecedent=indiceInf;
		indiceSommetSuivant=indiceSup;
	}

	/**
	 * Returns the value of a certain position in the flat arrangement of the
	 * drawing.
	 */
	private double valeurTableauPosition(int indice, int numSommet) {
		int i = 0;
		while (i<tabNumSommet.length && tabNumSommet[i] != numSommet)
			i++;
		// -1 is also a possible stored value, so it does not by itself prove the vertex is absent.
		return i<tabNumSommet.length ? positionSommet[indice][i] : -1;
	}
}
