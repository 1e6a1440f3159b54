/*
 * Stores an undirected graph as a square boolean adjacency matrix kept symmetric, so an edge
 * between vertices a and b sets both cells [a-1][b-1] and [b-1][a-1]. Edges come from the
 * constructor's array or from ajouterArete, and every query reads the matrix directly. Callers
 * number vertices from 1, but the constructor's edge array counts ends from 0. The edge iterator
 * scans only the lower triangle, so each edge comes out once, with its larger-numbered end first.
 */
package caldelio.graphe;

import java.util.Iterator;
import java.util.LinkedList;

/**
 *
 * Implantation de Graphe par matrice d'adjacence.
 *
 */
public class GrapheImpl implements Graphe {

  /**
   * Row and column k stand for vertex k+1; the size is fixed at construction, so every later edge
   * must fit inside it.
   */
  boolean matriceSommet[][] = null;
  private int nbrAretes;
  private int nbrSommets;

  public static void main(String[] args) {

    GrapheImpl graphe = new GrapheImpl(5, null);

    graphe.ajouterArete(1,2);
    graphe.ajouterArete(1,3);
    graphe.ajouterArete(1,4);
    graphe.ajouterArete(2,3);
    graphe.ajouterArete(3,4);
    graphe.ajouterArete(2,5);
    graphe.ajouterArete(5,4);

    System.out.println("Nbr de sommets : "+graphe.nbrSommets);
    Iterator itNoeuds=graphe.noeuds();
    while(itNoeuds.hasNext())
    {
      System.out.println(itNoeuds.next().toString());
    }

    System.out.println("Nbr d'arêtes : "+ graphe.nbrAretes);
    Iterator itAretes=graphe.aretes();
    while(itAretes.hasNext())
    {
      Arete a=(Arete)(itAretes.next());
      System.out.println(a.toString());
    }

    Iterator itVoisins = graphe.voisins(2);
    System.out.println("Voisins du sommet n° 2 :");
    while(itVoisins.hasNext())
    {
      System.out.println(itVoisins.next().toString());
    }
  }

  public GrapheImpl() {
    // With zero vertices, every later ajouterArete call falls into its error branch.
    this(0, null);
  }

  public GrapheImpl(int nbrSommet, Arete[] tabArete) {

    nbrSommets = nbrSommet;
    matriceSommet = new boolean[nbrSommet][nbrSommet];
    int i = 0;

    if (tabArete != null) {
      // The count is the array length, so a pair listed twice counts twice even though it sets the
      // same cells.
      nbrAretes = tabArete.length;
      for (i = 0; i < tabArete.length; i++) {

        Arete arete = tabArete[i];
        // Ends are used as indices directly, so here they count from 0: an Arete(0, 1) links
        // vertices 1 and 2.
        matriceSommet[arete.init][arete.term]=true;
        matriceSommet[arete.term][arete.init]=true;
      }
    }
  }


  public void ajouterArete(int sommet1,int sommet2)
  {
    try
    {
      // If either number lies outside 1..n, this first write already throws, so nothing is set and
      // the count stays unchanged; adding a pair that is already present still increments it.
      matriceSommet[sommet1 -1][sommet2 -1] = true;
      matriceSommet[sommet2-1][sommet1-1]=true;
      nbrAretes++;
    }
    catch(Exception e)
    {
      System.out.println("Erreur : un des sommets "+sommet1+","+sommet2+" est inexistant."+e);
    }
  }

  public Iterator aretes()
  {
    return(new Iterator()
        {
          int positioni = 0, positionj = 0;

          public boolean hasNext()
          {
            // parcours du triangle inférieur de la matrice, chaque arête n'y figurant qu'une fois
            for (int i = positioni; i < nbrSommets; i++) {
              // The search resumes at the saved cell, keeps to j <= i, and resets positionj for
              // each following row.
              for (int j = positionj; j <= i; j++) {

                if (matriceSommet[i][j])
                {
                  positioni = i;
                  positionj = j;
                  return true;
                }
              }
              positionj = 0;
            }
            return false;
          }

          public Object next()
          {
            if (matriceSommet[positioni][positionj])
            {
              // Indices are shifted back to numbers counted from 1, so cell [1][0], set by edge
              // 1-2, gives Arete(2, 1). positionj moves past the cell so the next hasNext searches
              // further on.
              return (new  Arete(positioni+1, positionj++ + 1));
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

        }
      );
  }


  public int nbrAretes()
  {
    return this.nbrAretes;
  }

  public int nbrSommet()
  {
    return this.nbrSommets;
  }

  public Iterator noeuds()
  {
    LinkedList noeuds=new LinkedList();
    for(int i=0;i < matriceSommet.length;i++)
    {
      noeuds.add( new Integer(i+1));
    }
    return(noeuds.iterator());
  }

  public Iterator voisins(int numSommet)
  {

    if(numSommet > 0 && numSommet <= matriceSommet.length)
    {
      LinkedList sommetVoisin=new LinkedList();
      // Scanning the row in order gives neighbours in increasing number; for vertex 2 in main that
      // is 1, 3, 5.
      for(int i=0;i < matriceSommet[numSommet-1].length;i++)
        if(matriceSommet[numSommet-1][i])
        {
          sommetVoisin.add(new Integer(i+1));
        }

      return(sommetVoisin.listIterator());
    }
    else
    {
      // Out-of-range numbers give null rather than an empty iterator, so callers have to test the
      // result.
      return null;
    }

  }

  public boolean voisins(int numSommet1, int numSommet2)
  {

    if(numSommet1 > 0 && numSommet2 > 0 &&
       numSommet1 <= matriceSommet.length && numSommet2 <= matriceSommet.length)
    {
      return(matriceSommet[numSommet1-1][numSommet2-1]);
    }
    else
    {
      // Out-of-range numbers are answered false, just like two vertices that are not adjacent.
      return false;
    }
  }




}
