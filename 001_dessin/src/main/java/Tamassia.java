/*
 * Computes a radial layout of a shortest-path tree. Each vertex gets its tree level as its radius,
 * and siblings split their parent's angular sector evenly, each taking the middle of its slice.
 * Vertices are visited breadth-first from the root into fresh arrays installed on the
 * DessinRadial, while a table maps each vertex to its sector width. When the root is unchanged,
 * the angles are then shifted so the first child keeps its former angle.
 */
import caldelio.Etiquetage;
import caldelio.animation.Anim;
import caldelio.animation.Rotation;
import caldelio.dessin.CalculDessinRadial;
import caldelio.dessin.DessinAretePredecesseur;
import caldelio.dessin.DessinAreteStandard;
import caldelio.dessin.DessinAreteSuccesseur;
import caldelio.dessin.DessinCoAreteMemeNiveau;
import caldelio.dessin.DessinCoAreteNiveauDiff;
import caldelio.dessin.DessinEtiquette;
import caldelio.dessin.DessinRadial;
import caldelio.dessin.DessinRadialDistanceNiveau;
import caldelio.dessin.DessinSommetCentral;
import caldelio.dessin.DessinSommetPredecesseur;
import caldelio.dessin.DessinSommetStandard;
import caldelio.dessin.DessinSommetSuccesseur;
import caldelio.graphe.AlgoCalculArbrePCC;
import caldelio.graphe.ArbrePCC;
import caldelio.graphe.ArbrePCCImpl;
import caldelio.graphe.Arete;
import caldelio.graphe.GrapheImpl;

import java.util.Hashtable;
import java.util.Iterator;

public class Tamassia implements CalculDessinRadial {

  /**
   * Demo: builds a 20-vertex graph, prints the edges of its shortest-path tree from vertex 1, then
   * lays out the tree and prints each vertex's number, radius and angle.
   */
  public static void main(String[] args) {
      GrapheImpl graf = new GrapheImpl(20, null);

      graf.ajouterArete(1,6);
      graf.ajouterArete(1,2);
      graf.ajouterArete(1,10);
        graf.ajouterArete(1,17);
      graf.ajouterArete(2,3);
      graf.ajouterArete(2,4);
      graf.ajouterArete(2,5);
      graf.ajouterArete(6,7);
      graf.ajouterArete(6,8);
      graf.ajouterArete(6,9);
      graf.ajouterArete(10,11);
      graf.ajouterArete(10,12);
      graf.ajouterArete(10,13);
      graf.ajouterArete(13,14);
      graf.ajouterArete(13,15);
      graf.ajouterArete(13,16);
        graf.ajouterArete(17,18);
        graf.ajouterArete(17,19);
        graf.ajouterArete(17,20);

        AlgoCalculArbrePCC algoArbrePCC = new BFS() ;
        ArbrePCCImpl arbre = (ArbrePCCImpl) algoArbrePCC.calculer(1, 4, graf);
            
        for(Iterator ar = arbre.aretes(); ar.hasNext();) {
            Arete a = (Arete)ar.next();
            System.out.println( a.toString() );
        }
        
        Tamassia tam = new Tamassia();
      Etiquetage etiq = new Etiquetage(arbre.nbrSommet());
      DessinSommetStandard dessinStd =  new RondJaune();
    DessinSommetSuccesseur dessinSucc = new RondBleu();
    DessinSommetPredecesseur dessinPred  = new RondOrange();
      DessinSommetCentral dessinCent = new RondRouge();
      DessinRadialDistanceNiveau fctDistNiv = new NiveauConstant100();
      DessinAreteStandard areteStd = new SegmentNoir();
      DessinAreteSuccesseur areteSucc = new SegmentBleu();
    DessinAretePredecesseur aretePred = new SegmentOrange();
      DessinCoAreteMemeNiveau coAreteMemeNiv = new SegmentNoir();
      DessinCoAreteNiveauDiff coAreteNivDiff = new SegmentNoir();
      DessinEtiquette dessinEtiq = new Etiquette10();
      Rotation algoRotation = new RotationNormale();
      Anim algoAnim = new AnimCurviligne();
                    
      // The same Tamassia instance is given as the layout algorithm and is then called directly
      // below.
      DessinRadial d = new DessinRadial(tam,algoArbrePCC,graf,etiq,dessinStd,dessinSucc,dessinPred,dessinCent,fctDistNiv,areteStd,areteSucc,aretePred,coAreteMemeNiv,coAreteNivDiff,dessinEtiq,algoRotation,algoAnim,2);
      
      tam.calculPositionSommet(arbre,d);

      // Row 0 of positionSommet holds the radius, and row 1 holds the angle.
      for(int i = 0; i < d.tabNumSommet().length; i++){
            System.out.println(d.tabNumSommet()[i]);
            System.out.println(d.positionSommet()[0][i]);
            System.out.println(d.positionSommet()[1][i]);
        }
  }
  
  private static final double SECTEUR_ANGULAIRE_PAR_DEFAUT = 360d;

  public static final String nomAlgo = new String ("Tamassia");

	 public double secteurAngulaire(){
 		return secteurAngulaire;
 	}

 	  public void changerSecteurAngulaire(double angle){
 				// Clamped to 0–360; the field is static, so a change here affects every Tamassia
 				// instance.
 				if (angle > 360) angle = 360;
 				if (angle < 0) angle = 0;
 		    secteurAngulaire = angle;
 	  }

    private static double secteurAngulaire = SECTEUR_ANGULAIRE_PAR_DEFAUT;

    public void calculPositionSommet(ArbrePCC arbrePCC,DessinRadial dessinRadial){
      int[] tabNumSommet = dessinRadial.tabNumSommet();
      double[][] positionSommet = dessinRadial.positionSommet();

      double theta = secteurAngulaire,
             rho = 0;

      int cptSommet = 1,
          nbrFils = 0,
          numeroSommet = 0;

      double angle = 0.0;
      double debutSecteur = 0.0;
      double angleAAjouter = 0.0;
      boolean ajoutNecessaire = false;


	    int nbrSommet = arbrePCC.nbrSommet();
	    // Maps a vertex number minus one to the angular width of the sector that vertex owns.
	    Hashtable secteur = new Hashtable(nbrSommet);

	    // Même racine qu'avant : on garde l'orientation du premier fils
	    if (tabNumSommet != null && tabNumSommet[0] == arbrePCC.racine() && positionSommet[1].length > 1)
	    {
	      ajoutNecessaire = true;
	      // This must be read before the arrays are replaced below: it is the first child's angle
	      // in the previous layout.
	      angleAAjouter = positionSommet[1][1];
	    }

      tabNumSommet = new int[arbrePCC.nbrSommet()];
      dessinRadial.changerTabNumSommet(tabNumSommet);
      positionSommet = new double[2][arbrePCC.nbrSommet()];
      dessinRadial.changerPositionSommet(positionSommet);

      tabNumSommet[0] = arbrePCC.racine();
      // The root sits at radius 0, and its angle slot stores the whole sector rather than a
      // direction.
      positionSommet[1][0] = theta;
      positionSommet[0][0] = rho;

      secteur.put(new Integer(arbrePCC.racine()-1), new Double(theta));

      // Children are appended behind cptSommet while i walks forward, so the arrays fill in
      // breadth-first order. Every vertex is assumed to be reachable from the root; otherwise the
      // lookup below finds no entry.
      for(int i = 0; i < tabNumSommet.length; i++) {

        numeroSommet = tabNumSommet[i];

        theta = ((Double)secteur.get(new Integer(numeroSommet-1))).doubleValue();

        nbrFils = arbrePCC.nbrFils(numeroSommet);

        if (nbrFils != 0)
        {
          // Each child gets an equal share; for example, a sector of 360 shared by four children
          // gives 90 each.
          theta = theta / nbrFils;

          Iterator filsNiv = arbrePCC.fils(numeroSommet);
         int cptFils = 1;

          while (filsNiv.hasNext()){

            numeroSommet = ((Integer)filsNiv.next()).intValue();

            tabNumSommet[cptSommet] = numeroSommet;

            // Children of the root start at 0. Deeper children start at the parent's angle minus
            // half the parent's sector, so a parent at 45 with sector 90 gives a start of 0.
            if (i != 0) debutSecteur = positionSommet[1][i] -
                                       ((Double)secteur.get(new Integer(arbrePCC.pere(numeroSommet)-1))).doubleValue() / 2;

            secteur.put(new Integer(numeroSommet-1), new Double(theta));

            // Centres the child in its slice: with start 0 and theta 30, the first three children
            // get 15, 45 and 75.
            angle = debutSecteur + (2*cptFils-1) * (theta / 2);

            positionSommet[1][cptSommet] = angle;

            positionSommet[0][cptSommet] = arbrePCC.niveauSommet(numeroSommet);


            cptSommet++;
            cptFils++;

          }
        }
      }


      if (tabNumSommet.length > 1 && ajoutNecessaire)
      {
        // This is the shift that brings the new first child to its old angle; for example, an old
        // angle of 100 and a new one of 45 give 55.
        angleAAjouter = (angleAAjouter - positionSommet[1][1]) % 360;

        for(int i = 1; i < positionSommet[1].length; i++)
        {
          // Java's % keeps the sign, so 45 with a shift of −55 gives −10, which is wrapped to 350;
          // with a shift of 55, 315 gives 10.
          positionSommet[1][i] = (positionSommet[1][i] +  angleAAjouter) % 360;

	        while (positionSommet[1][i] < 0) positionSommet[1][i] += 360;
        }
      }
    }

    public String toString(){
    	return nomAlgo;
    }
  
}
