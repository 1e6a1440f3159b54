package ixnorel.cwi.layout;

import ixnorel.cwi.structure.Graph;

/** Makes layouts by class name, such as CompoundLayout's defaults and a graph's "preferredLayout". */
public class LayoutFactory {

	/** A new layout of the named class, made by its constructor without arguments. */
	public static Layout createLayout(String className) {
		try {
			return (Layout) Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("No layout '" + className + "': " + e);
		}
	}

	/** A new layout of the named class for graph. */
	public static Layout selectLayout(Graph graph, String name) {
		Layout layout = createLayout(name);
		layout.setGraph(graph);
		return layout;
	}
}
