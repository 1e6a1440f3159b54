package ixnorel.cwi.structure;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads a graph from an XML file:
 * <pre>
 * &lt;graph label="2 + 3" directed="true"&gt;
 *   &lt;node name="p" label="+"/&gt;
 *   &lt;node name="a" label="2"/&gt;
 *   &lt;edge source="p" target="a"/&gt;
 * &lt;/graph&gt;
 * </pre>
 * Nodes need a unique name; their label is the name when none is given. Edges
 * name their source and target nodes. With directed="true" the graph and each
 * edge get the property "isDirected" set to true.
 */
public class GraphXmlParser {

	public Graph parse(File file) throws FileNotFoundException {
		if (!file.isFile())
			throw new FileNotFoundException(file.getPath());
		Document document;
		try {
			document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
		} catch (ParserConfigurationException | SAXException | IOException e) {
			throw new IllegalArgumentException(file + ": " + e.getMessage(), e);
		}
		org.w3c.dom.Element root = document.getDocumentElement();
		if (!root.getTagName().equals("graph"))
			throw new IllegalArgumentException(file + ": the root element must be <graph>");
		Graph graph = new Graph();
		Boolean directed = Boolean.valueOf(root.getAttribute("directed"));
		graph.setProperty("isDirected", directed);
		if (root.hasAttribute("label"))
			graph.setLabel(root.getAttribute("label"));
		HashMap byName = new HashMap();
		NodeList list = root.getElementsByTagName("node");
		for (int i = 0; i < list.getLength(); i++) {
			org.w3c.dom.Element n = (org.w3c.dom.Element) list.item(i);
			String name = n.getAttribute("name");
			if (name.length() == 0 || byName.containsKey(name))
				throw new IllegalArgumentException(file + ": node " + (i + 1) + " needs a unique name");
			Node node = new Node();
			node.setName(name);
			node.setLabel(n.hasAttribute("label") ? n.getAttribute("label") : name);
			byName.put(name, node);
			graph.add(node);
		}
		list = root.getElementsByTagName("edge");
		for (int i = 0; i < list.getLength(); i++) {
			org.w3c.dom.Element e = (org.w3c.dom.Element) list.item(i);
			Node source = (Node) byName.get(e.getAttribute("source"));
			Node target = (Node) byName.get(e.getAttribute("target"));
			if (source == null || target == null)
				throw new IllegalArgumentException(file + ": edge " + (i + 1) + " names an unknown node");
			Edge edge = new Edge(source, target);
			edge.setProperty("isDirected", directed);
			graph.add(edge);
		}
		return graph;
	}
}
