package ixnorel.cwi.structure;

import java.util.Map;
import java.util.WeakHashMap;

import ixnorel.cwi.framework.PropertyInfo;

/**
 * What graphs are made of: nodes, edges and graphs. An element has a name, a
 * label and a table of properties, and links to the element that follows it
 * in each linked traversal.
 */
public abstract class Element {

	/** The metrics computed for this element: metric name, then graph, to metric. */
	public BiHashMap metricMap = new BiHashMap();

	protected PropertyInfo properties = new PropertyInfo(this);

	private Map nextInTraversal = new WeakHashMap();

	public String getLabel() {
		return (String) properties.getProperty("label");
	}

	public void setLabel(String label) {
		properties.setProperty("label", label);
	}

	public String getName() {
		return (String) properties.getProperty("name");
	}

	public void setName(String name) {
		properties.setProperty("name", name);
	}

	public PropertyInfo getProperties() {
		return properties;
	}

	public Object getProperty(Object key) {
		return properties.getProperty(key);
	}

	public boolean hasProperty(Object key) {
		return properties.hasProperty(key);
	}

	public void setProperty(Object key, Object value) {
		properties.setProperty(key, value);
	}

	/** True when the property holds Boolean.TRUE. */
	public boolean isPropertyTrue(String key) {
		return Boolean.TRUE.equals(properties.getProperty(key));
	}

	public double getPropertyAsDouble(String key) {
		return properties.getPropertyAsDouble(key);
	}

	/** The metric of that name kept for this element in graph, or null. */
	public Metric getMetric(String name, Graph graph) {
		return (Metric) metricMap.get(name, graph);
	}

	/** The metric of that name for this element in graph, made and kept on first demand; UnknownMetric for an unknown name. */
	public Metric getOrMakeMetric(String name, Graph graph) {
		Metric metric = getMetric(name, graph);
		if (metric == null)
			metricMap.put(name, graph, metric = Metric.make(name, this, graph));
		return metric;
	}

	/** The element that follows this one in traversal, or null. */
	public Element getNextInTraversal(Traversal traversal) {
		return (Element) nextInTraversal.get(traversal);
	}

	public void setNextInTraversal(Element next, Traversal traversal) {
		nextInTraversal.put(traversal, next);
	}

	public String toString() {
		return getLabel() != null ? getLabel() : getName() != null ? getName() : super.toString();
	}
}
