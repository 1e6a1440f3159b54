package caldelio.dessin;

import caldelio.Etiquetage;
import caldelio.dessin.calculdessin.AlgoCalculDessinRadial;
import caldelio.graphe.ArbreBFS;
import caldelio.graphe.ArbrePCC;
import caldelio.graphe.Arete;
import caldelio.graphe.GrapheImpl;

import java.util.Hashtable;
import java.util.Iterator;

public class Tamassia implements AlgoCalculDessinRadial
{

    public final static String nomAlgo = new String("Tamassia");

    public static void main(String[] args)
    {

        //creation d'un graph a la main
        GrapheImpl graf = new GrapheImpl(20,null);
        //creation des arretes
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

        //creation de l'arbre bfs
        ArbreBFS arbre = new ArbreBFS(1, 4, graf);

        Iterator ar = arbre.aretes();
        while(ar.hasNext()){
        	Arete a = (Arete)ar.next();
        	System.out.println(a.toString());
        }

        Tamassia tam = new Tamassia();
        Etiquetage etiq = new Etiquetage(arbre.nbrSommet());
        DessinRadial d = new DessinRadial(tam, graf, etiq, 2);

        tam.calculPositionSommet(arbre, d);

        for(int i=0; i<d.tabNumSommet.length;i++){
        	System.out.println(d.tabNumSommet[i]);
        	System.out.println(d.positionSommet[0][i]);
        	System.out.println(d.positionSommet[1][i]);
        }
    }


    public void calculPositionSommet(ArbrePCC arbrePCC, DessinRadial dessinRadial)
    //calcule la table des positions des sommets
    {
        // The root owns the whole 360 degree sector; each child receives its parent's sector
        // divided by the parent's child count.
        double theta = 360; //secteur maximum encore non distribue au sommet
        int rho=0; //longueur
        int cptSommet=1; // indice du prochain sommet a placer dans le tableau tabNumSommet
        int nbrFils=0;
        double angle =0;
        int numeroSommet=0;
        double debutSecteur=0;
        double angleAAjouter=0;
        boolean ajoutNecessaire=false;

        //secteur deja attribue : associe a chaque sommet par son numero (clef=sommet (int), valeur=secteur theta (double))
        int nbrSommet=arbrePCC.nbrSommet();
        Hashtable secteur = new Hashtable(nbrSommet);

        //teste pour savoir si c'est la premier calcul de postion des sommets depuis un changement de racine
        //dans le cas d'un deplacement rotation, il faut positionnee les sommet au meme endroit qu'avant le calcul
        if(dessinRadial.tabNumSommet!=null && dessinRadial.tabNumSommet[0]==arbrePCC.racine() && dessinRadial.positionSommet[1].length>1){
            ajoutNecessaire=true;
            angleAAjouter = dessinRadial.positionSommet[1][1]; //permet de positionner le deuxieme sommet a la meme position que dessinRadial
        }




        //cas de base, sommet racine
        dessinRadial.tabNumSommet=new int[arbrePCC.nbrSommet()];
        dessinRadial.positionSommet=new double[2][arbrePCC.nbrSommet()];
        dessinRadial.tabNumSommet[0]=arbrePCC.racine();
        // The root's angle is 360, but its rho of 0 makes that angle have no effect.
        dessinRadial.positionSommet[1][0]=theta;
        dessinRadial.positionSommet[0][0]=rho;
        secteur.put(new Integer(arbrePCC.racine()-1),new Double(theta));

        // tabNumSommet is filled while it is being read: each vertex's children are appended at
        // cptSommet, giving a breadth-first order. This needs every vertex to be reached, or
        // trailing entries stay 0.
        for(int i=0;i<dessinRadial.tabNumSommet.length;i++)
        //dessine les sommets a partir du premier sommet (le 0ieme sommet correspond a la racine dans les tableaux dessinRadial.tabNumSommet et dessinRadial.positionSommet[])
        //examine dessinRadial.tabNumSommet[i] et ses fils
        {
            numeroSommet=dessinRadial.tabNumSommet[i];
            // A vertex's own sector is stored under the key number minus 1, before its children
            // overwrite their own keys.
            theta = ( (Double) secteur.get( new Integer(numeroSommet-1) )).doubleValue();
            nbrFils=arbrePCC.nbrFils(numeroSommet);

            if (nbrFils!=0) //deuxieme cas, i n'est pas une feuille
            {
                theta = theta / nbrFils;

                Iterator filsNiv = arbrePCC.fils(numeroSommet);
                int cptFils=1;
                while(filsNiv.hasNext()) // Pour chaque fils
                {
                    numeroSommet = (Integer) filsNiv.next();
                    dessinRadial.tabNumSommet[cptSommet]=numeroSommet;


                    // Si ce n'est pas la racine
                    if (i != 0)
                    {
                        angle=dessinRadial.positionSommet[1][i] - ((Double) secteur.get( new Integer(arbrePCC.pere(numeroSommet)-1))).doubleValue()/2;
                        debutSecteur = angle;

                    }

                    secteur.put(new Integer(numeroSommet-1),new Double(theta));

                    // This centres child k in its slice. For example, with a 90 degree slice
                    // starting at 0, the children go to 45, 135, 225 and 315.
                    angle = debutSecteur + (2*cptFils-1) *(theta/2);
                    dessinRadial.positionSommet[1][cptSommet] = angle;
                    // Radius is the tree depth of the vertex, not a pixel distance.
                    dessinRadial.positionSommet[0][cptSommet] = arbrePCC.niveauSommet(numeroSommet);
                    cptSommet++;
                    cptFils++;
                }
            }
        }

        if(dessinRadial.tabNumSommet.length>1 && ajoutNecessaire){
        	// This shift moves the new first child onto its previous angle, and every other
        	// non-root angle moves by the same amount.
        	angleAAjouter = (angleAAjouter - dessinRadial.positionSommet[1][1])%360;
            for(int i=1;i<dessinRadial.positionSommet[1].length;i++)
            {
                dessinRadial.positionSommet[1][i] = (dessinRadial.positionSommet[1][i] + angleAAjouter) % 360;
                while(dessinRadial.positionSommet[1][i] < 0)
                    dessinRadial.positionSommet[1][i] += 360;
            }
        }

        return;
    }
}
