/*
 * Stores an undirected graph as one linked list per vertex, holding the neighbours' numbers
 * counted from 1 in insertion order; only the constructor fills the lists. Each edge is recorded
 * in the lists of both its ends. The edge iterator therefore keeps only entries pointing to a
 * smaller number, so each edge is reported once. The pair test scans a single list.
 */
package caldelio.graphe;

import java.util.Iterator;
import java.util.LinkedList;

/**
 *
 * Implantation de Graphe par liste d'adjacences
 *
 */
public class GrapheImpl2 implements Graphe {

  /**
   * Index k holds the list for vertex k+1; its Integer entries are neighbour numbers counted from
   * 1.
   */
  LinkedList listesAdjacences[];
  private int nbrAretes;
  private int nbrSommets;

  public static void main(String[] args) {
    Arete ar[]=new Arete[7];
    // Le constructeur attend des extrémités numérotées à partir de 0.
    ar[0]=new Arete(0, 1);
    ar[1]=new Arete(0, 2);
    ar[2]=new Arete(0, 3);
    ar[3]=new Arete(1, 2);
    ar[4]=new Arete(2, 3);
    ar[5]=new Arete(1, 4);
    ar[6]=new Arete(4, 3);

    GrapheImpl2 graphe = new GrapheImpl2(5, ar);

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

  public GrapheImpl2(int nbrSommet, Arete[] tabArete) {

    nbrSommets = nbrSommet;
    listesAdjacences = new LinkedList[nbrSommet];
    for(int i=0;i<nbrSommet;i++)
    {
      // Every list is created up front, so a vertex with no edge has an empty list rather than
      // null.
      listesAdjacences[i]=new LinkedList();
    }
    int i = 0;

    if (tabArete != null) {
      // A pair given twice is counted twice and appended twice to each list.
      nbrAretes = tabArete.length;
      for (i = 0; i < tabArete.length; i++) {

        Arete arete = tabArete[i];
        // Ends index the array from 0, but the stored values are shifted to count from 1: Arete(0,
        // 1) puts 2 in list 0 and 1 in list 1. When both ends are equal, the value goes twice into
        // that one list.
        listesAdjacences[arete.init].addLast(new Integer(arete.term+1));
        listesAdjacences[arete.term].addLast(new Integer(arete.init+1));

      }
    }
  }

  public Iterator aretes()
  {
    return(new Iterator()
        {
          int positioni = 0, positionj = 0;

          public boolean hasNext()
          {
            // The search resumes at the saved list and position. A self-loop never passes the test
            // below, because its stored value equals i + 1, so it is never returned.
            for (int i = positioni; i < nbrSommets; i++) {
              for (int j = positionj; j < listesAdjacences[i].size(); j++) {
                int valeurj = ((Integer)(listesAdjacences[i].get(j))).intValue();

                // Compares the stored one-based number with the one-based number i + 1 of this
                // list's vertex, so each pair is kept from only one of its two lists.
                if (valeurj < i + 1)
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
            // next relies on a preceding hasNext having placed positionj on a kept entry, then
            // moves past it. For main's first edge, list 1 holds 1, which is below 2, so it yields
            // Arete(2, 1).
            if (positionj<listesAdjacences[positioni].size())
            {
              // The second end is the one-based number stored at position j.
              return (new  Arete(positioni+1,
                  ((Integer)(listesAdjacences[positioni].get(positionj++))).intValue()));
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
    for(int i=0;i < listesAdjacences.length;i++)
    {
      noeuds.add( new Integer(i+1));
    }
    return(noeuds.iterator());
  }

  public Iterator voisins(int numSommet)
  {

    if(numSommet > 0 && numSommet <= nbrSommets)
    {

      // The iterator walks the stored list itself, so neighbours come in insertion order (for
      // vertex 2 in main: 1, 3, 5), and removing through it changes the graph.
      return (listesAdjacences[numSommet-1].iterator());
    }
    else
    {
      return null;
    }

  }

  public boolean voisins(int numSommet1, int numSommet2)
  {

    if(numSommet1 > 0 && numSommet2 > 0 &&
       numSommet1 <= nbrSommets && numSommet2 <= nbrSommets)
    {
      // This is a linear search of the first vertex's list; since every edge is stored at both
      // ends, swapping the two arguments gives the same answer.
      for(int j=0;j<listesAdjacences[numSommet1-1].size();j++)
      {
        int valeurj = ((Integer)(listesAdjacences[numSommet1-1].get(j))).intValue();
        if(valeurj==numSommet2)
        {
          return true;
        }
      }
      return false;
    }
    else
    {
      // Out-of-range numbers are answered false rather than raising an error.
      return false;
    }
  }




}
