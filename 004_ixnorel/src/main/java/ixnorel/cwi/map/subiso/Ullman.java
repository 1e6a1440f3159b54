package ixnorel.cwi.map.subiso;

import Jama.Matrix;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import ixnorel.cwi.map.Mapper;
import ixnorel.cwi.map.NoMapFoundException;
import ixnorel.cwi.structure.AdjacencyMatrix;
import ixnorel.cwi.structure.Graph;
import ixnorel.cwi.util.Debug;
import ixnorel.cwi.util.DebugConstants;
import ixnorel.cwi.util.MatrixHelper;

/**
 * Implement Ullman's subgraph isomorphism algorithm.
 * 
 */
public class Ullman extends Mapper implements DebugConstants
{
  private static Debug s_debug = new Debug("Ullman");
    

  /**
   * Returns every mapping of left onto right: each node of right gets its own node of left, with
   * the same edges among them. Throws NoMapFoundException rather than returning an empty array,
   * also when right has more nodes than left. In P, row k-1 stands for the kth node of right and
   * column i for node i of left.
   */
  public static Graph[] map(Graph left, Graph right)
  {
    AdjacencyMatrix M = new AdjacencyMatrix(left);
    AdjacencyMatrix Mi = new AdjacencyMatrix(right);

    int n = M.getRowDimension();
    int m = Mi.getRowDimension();
    Matrix P = new Matrix(m,n);
    for (int i = 0; i < Math.min(m, n); i++)
    {
      // Start from the identity; rows at or past row k-1 are never read by the check, so they keep
      // these values until the search overwrites them.
      P.set(i, i, 1.0);
    }

    HashSet mappingMatrices = new HashSet();
    // k is 1-based: depth k assigns row k-1 of P.
    backtrack(M, Mi, P, 1, mappingMatrices);

    HashSet hashMaps = new HashSet();
    Iterator iterator = mappingMatrices.iterator();
    while (iterator.hasNext())
    {
      Matrix perm = (Matrix) iterator.next();
      HashMap aMap = permutationMatrixToHashMap(M, Mi, perm);
      Mapper.display("Ullman.map()",aMap);
      hashMaps.add(aMap);
    }
    
    Graph[] retval = Mapper.hashSetToMappings(hashMaps);

    if (retval.length == 0)
    {
      throw new NoMapFoundException();
    }

    return retval;
  }

  /**
   * backtrack the nodes in left searching for a fit in right, once we find a
   * permutation of left that fits, we add it to the set of mapping matrices.
   * 
   */
  public static void backtrack(AdjacencyMatrix M, AdjacencyMatrix Mi, Matrix P,
      int k, HashSet mappingMatrices)
  {
    s_debug.log(3,"backtrack(" + k + ")");
    int n = M.getRowDimension();
    int m = Mi.getRowDimension();
    
    // All m rows are assigned consistently; the copy is needed because P keeps being overwritten
    // as the loop and recursion go on.
    if (k > m)
    {
      // we have a map (at least partially)
      mappingMatrices.add(P.copy());
    }
    else
    {
      for (int i = 0; i < n; i++)
      {
        // is node i in Left Could be the kth node in Right?
        // Not when an earlier row took it: one partner per node.
        if (k > 1 && P.getMatrix(0, k - 2, i, i).norm1() > 0)
        {
          continue;
        }

        // set i-th bit in kth row
        P.set(k - 1, i, 1);
        
        // turn off all the other columns in row k
        for (int j = 0; j < n ; j++)
        {
          // Leaves exactly one 1 in row k-1, so this right node picks a single left node.
          if (j != i)
          {
            P.set(k - 1, j, 0);  
          }
        }

        // generate left-permuted matrix
        Matrix SkkMi = Mi.getMatrix(0, k - 1, 0, k - 1);

        Matrix SknP = P.getMatrix(0, k - 1, 0, n - 1);
        // Each of the first k rows holds one 1, so product[a][b] is M at the left nodes chosen for
        // rows a and b. With k=2 and choices 3 and 0, product[0][1] = M[3][0], which is compared
        // with Mi[0][1].
        Matrix product = SknP.times(M).times(SknP.transpose());

        // do the respective submatrices of Mi and P(M) agree?
        if (MatrixHelper.identical(SkkMi, product))
        {
          // Recurse only when the first k right nodes have the same adjacency as their chosen left
          // nodes; otherwise this choice is dropped.
          backtrack(M, Mi, P, k + 1, mappingMatrices);
        }
      }
    }
  }

  /**
   * Converts a permutation matrix to a HashMap that directly describes an
   * individual mapping from the nodes in A to the nodes in B, as specified by
   * the permutation matrix.
   * 
   * @param Mleft
   *          the adjacency matrix of the left graph
   * @param Mright
   *          the adjacency matrix of the right graph
   * @param perm
   *          the permutation matrix
   * @return the HashMap of mappings implied by perm
   */
  public static HashMap permutationMatrixToHashMap(AdjacencyMatrix Mleft,
      AdjacencyMatrix Mright, Matrix perm)
  {
    HashMap aMap = new HashMap();

    int m = perm.getRowDimension();
    int n = perm.getColumnDimension();

    for (int i = 0; i < m; i++)
    {
      for (int j = 0; j < n; j++)
      {
        if (MatrixHelper.equalEntries(perm.get(i, j), 1.0))
        {
          // Row i stands for right node i and column j for left node j.
          aMap.put(Mleft.nodes[j], Mright.nodes[i]);
        }
      }
    }

    return aMap;
  }

}
