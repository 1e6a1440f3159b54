/*
 * Lays out a shortest-path tree radially, over a 180-degree sector by default. Each vertex's
 * radius is its tree level, and siblings, visited breadth-first, split their parent's sector
 * evenly. The arrays are written straight into the DessinRadial's public fields rather than
 * through setter methods. When the root is unchanged, all angles are shifted afterwards so the
 * first child keeps its former angle.
 */
import caldelio.dessin.CalculDessinRadial;
import caldelio.dessin.DessinRadial;
import caldelio.graphe.ArbrePCC;

import java.util.Hashtable;
import java.util.Iterator;

public class Tamassia180 implements CalculDessinRadial {

    public static final String nomAlgo = new String ("Tamassia - 180");

	private static final double SECTEUR_ANGULAIRE_PAR_DEFAUT = 180d;

	 public double secteurAngulaire(){
 		return secteurAngulaire;
 	}

 	  public void changerSecteurAngulaire(double angle){
 				// Clamped to 0–180; the static field is shared by all instances.
 				if (angle > 180) angle = 180;
 				if (angle < 0) angle = 0;
 		    secteurAngulaire = angle;
 	  }

    private static double secteurAngulaire = SECTEUR_ANGULAIRE_PAR_DEFAUT;

    public void calculPositionSommet(ArbrePCC arbrePCC,DessinRadial dessinRadial){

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
	    Hashtable secteur = new Hashtable(nbrSommet);

      // Même racine qu'avant : on garde l'orientation du premier fils
      if (dessinRadial.tabNumSommet != null && dessinRadial.tabNumSommet[0] == arbrePCC.racine() && dessinRadial.positionSommet[1].length > 1)
      {
        ajoutNecessaire = true;
        // Captured before the fields are reassigned below, since that reassignment discards the
        // previous layout.
        angleAAjouter = dessinRadial.positionSommet[1][1];
      }

          dessinRadial.tabNumSommet = new int[arbrePCC.nbrSommet()];
          dessinRadial.positionSommet = new double[2][arbrePCC.nbrSommet()];

          dessinRadial.tabNumSommet[0] = arbrePCC.racine();
          // The root's angle slot holds the sector width, 180 by default, with radius 0.
          dessinRadial.positionSommet[1][0] = theta;
          dessinRadial.positionSommet[0][0] = rho;

      secteur.put(new Integer(arbrePCC.racine()-1), new Double(theta));

          for (int i = 0; i < dessinRadial.tabNumSommet.length; i++) {

            numeroSommet = dessinRadial.tabNumSommet[i];

        theta = ((Double)secteur.get(new Integer(numeroSommet-1))).doubleValue();

        nbrFils = arbrePCC.nbrFils(numeroSommet);

        if (nbrFils != 0)
        {
          theta = theta / nbrFils;

          Iterator filsNiv = arbrePCC.fils(numeroSommet);
         int cptFils = 1;

          while (filsNiv.hasNext())
          {

            numeroSommet = ((Integer)filsNiv.next()).intValue();

            dessinRadial.tabNumSommet[cptSommet] = numeroSommet;

            // Non-root children start half their parent's sector before the parent's angle; with
            // 180 split between two root children, those children sit at 45 and 135.
            if (i != 0) debutSecteur = dessinRadial.positionSommet[1][i] -
                                       ((Double)secteur.get(new Integer(arbrePCC.pere(numeroSommet)-1))).doubleValue() / 2;

            secteur.put(new Integer(numeroSommet-1), new Double(theta));

            angle = debutSecteur + (2*cptFils-1) * (theta / 2);

            dessinRadial.positionSommet[1][cptSommet] = angle;

            dessinRadial.positionSommet[0][cptSommet] = arbrePCC.niveauSommet(numeroSommet);


            cptSommet++;
            cptFils++;

          }
        }
      }


      if (dessinRadial.tabNumSommet.length > 1 && ajoutNecessaire)
      {
        // Angles are reduced modulo 360, not 180, and negative results are wrapped by adding 360.
        angleAAjouter = (angleAAjouter - dessinRadial.positionSommet[1][1]) % 360;

        for(int i = 1; i < dessinRadial.positionSommet[1].length; i++)
        {
          dessinRadial.positionSommet[1][i] = (dessinRadial.positionSommet[1][i] +  angleAAjouter) % 360;
			while(dessinRadial.positionSommet[1][i] < 0){
				dessinRadial.positionSommet[1][i] = dessinRadial.positionSommet[1][i] + 360;
			}
        }
      }
    }
}
