package ixnorel.cwi.structure;

/** A graph made by a clustering: named and labelled by its name, at a layer of the clustering. */
public class Cluster extends Graph {

	public Cluster(String name, int layer) {
		setName(name);
		setLabel(name);
		setProperty("layer", Integer.valueOf(layer));
	}
}
