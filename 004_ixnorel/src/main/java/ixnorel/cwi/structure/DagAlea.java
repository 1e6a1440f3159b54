package ixnorel.cwi.structure;

import java.util.Random;

/**
 * Random directed acyclic graphs, drawn by a Markov chain: each step picks an
 * ordered pair of distinct vertices (i, j); the arc i→j is removed when it is
 * there, and added otherwise, unless it would close a cycle or break the
 * degree constraint. The chain goes on from call to call; each call of Markov
 * builds theDag anew from its state, with new nodes named 0 to n - 1.
 */
public class DagAlea {

	/** The graph built by the last call of Markov. */
	public Graph theDag;

	private boolean[][] arcs;
	private int[] in, out;
	private int upperBound = Integer.MAX_VALUE;
	private int constraint = 1;
	private Random random = new Random();

	/** Starts the chain from the graph without arcs on nbVertices vertices. */
	public DagAlea(Integer nbVertices) {
		int n = nbVertices.intValue();
		arcs = new boolean[n][n];
		in = new int[n];
		out = new int[n];
	}

	public void setUpperBound(int bound) {
		upperBound = bound;
	}

	/**
	 * 1: the degree (in + out) of each vertex stays within the upper bound;
	 * 2: its in-degree and its out-degree each do.
	 */
	public void setConstraint(int constraint) {
		this.constraint = constraint;
	}

	/** Runs nbSteps steps of the chain on the first nbV vertices, then builds theDag on them. */
	public void Markov(int nbSteps, int nbV) {
		for (int step = 0; step < nbSteps; step++) {
			int i = random.nextInt(nbV), j = random.nextInt(nbV - 1);
			if (j >= i)
				j++;
			if (arcs[i][j])
				setArc(i, j, false);
			else if (fits(i, j) && !reaches(j, i, new boolean[nbV]))
				setArc(i, j, true);
		}
		theDag = new Graph();
		Node[] nodes = new Node[nbV];
		for (int i = 0; i < nbV; i++) {
			nodes[i] = new Node();
			nodes[i].setName(String.valueOf(i));
			theDag.add(nodes[i]);
		}
		for (int i = 0; i < nbV; i++)
			for (int j = 0; j < nbV; j++)
				if (arcs[i][j])
					theDag.add(new Edge(nodes[i], nodes[j]));
	}

	/** True when the arc i→j keeps the degrees within the bound. */
	private boolean fits(int i, int j) {
		if (constraint == 1)
			return in[i] + out[i] < upperBound && in[j] + out[j] < upperBound;
		return out[i] < upperBound && in[j] < upperBound;
	}

	private void setArc(int i, int j, boolean present) {
		arcs[i][j] = present;
		int d = present ? 1 : -1;
		out[i] += d;
		in[j] += d;
	}

	/** True when a path leads from i to j. */
	private boolean reaches(int i, int j, boolean[] seen) {
		if (i == j)
			return true;
		seen[i] = true;
		for (int k = 0; k < seen.length; k++)
			if (arcs[i][k] && !seen[k] && reaches(k, j, seen))
				return true;
		return false;
	}
}
