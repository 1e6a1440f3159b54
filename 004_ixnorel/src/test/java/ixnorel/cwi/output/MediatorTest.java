/*
 * Builds the graph a→b, a→c, gives a a weight of 3 and positions it with ReingoldTilford in setUp.
 * The CSV and plist exports are then checked twice: as the arrays returned in memory, and as the
 * files written to temporary paths, which saved reads back and deletes.
 */
package ixnorel.cwi.output;

import static ixnorel.cwi.structure.GraphTest.edge;
import static ixnorel.cwi.structure.GraphTest.node;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import ixnorel.cwi.layout.Layout;
import ixnorel.cwi.layout.LayoutFactory;
import ixnorel.cwi.structure.Graph;
import ixnorel.cwi.structure.Node;
import junit.framework.TestCase;

/** The CSV and plist exports of a over b and c, a weighing 3, with and without a layout. */
public class MediatorTest extends TestCase {

	Graph g = new Graph();
	/**
	 * The layout is created from its class name; setUp positions g with it before each test.
	 */
	Layout layout = LayoutFactory.createLayout("ixnorel.cwi.layout.ReingoldTilford");

	protected void setUp() {
		Node a = node(g, "a");
		a.setProperty("weight", Integer.valueOf(3));
		edge(g, a, node(g, "b"));
		edge(g, a, node(g, "c"));
		layout.position(g, null);
	}

	/**
	 * The file is deleted as soon as its lines are read, so no test leaves temporary files behind.
	 */
	List saved(File file) throws Exception {
		List lines = Files.readAllLines(file.toPath());
		file.delete();
		return lines;
	}

	public void testCsv() throws Exception {
		// Node rows come first, with Target empty and the node properties filled; edge rows
		// follow, with the property columns empty. Only a has a weight.
		List expected = Arrays.asList(new String[] { "Source,Target,name,weight,label", "a,,a,3,a", "b,,b,,b",
				"c,,c,,c", "a,b,,,", "a,c,,," });
		// With a null layout the lines equal those saved with the layout, so the layout adds no
		// column here.
		assertEquals(expected, Arrays.asList(GraphCsvMediator.graphToCsv(g, null)));
		File file = File.createTempFile("graph", ".csv");
		GraphCsvMediator.saveToCsv(file, g, layout);
		assertEquals(expected, saved(file));
	}

	public void testPlist() throws Exception {
		String[][] plist = GraphPlistMediator.graphToPlist(g, layout);
		assertEquals(5, plist.length);
		// This block is c's: c has no children and a is its parent.
		assertEquals(Arrays.asList(new String[] { "c = {", "Name = \"c\";", "Children = (  );", "Parents = ( a );",
				"name = \"c\";", "label = \"c\";", "};" }), Arrays.asList(plist[3]));
		File file = File.createTempFile("graph", ".plist");
		GraphPlistMediator.saveToPlist(file, g);
		List lines = saved(file);
		// a's block runs from index 2 to index 9 with a four-space indent; the file closes with "
		// };" and "}".
		assertEquals(26, lines.size());
		assertEquals("    a = {", lines.get(2));
		assertEquals("      Children = ( b, c );", lines.get(4));
		assertEquals("      weight = \"3\";", lines.get(7));
		assertEquals("    };", lines.get(9));
		assertEquals("  };", lines.get(24));
		assertEquals("}", lines.get(25));
	}

	/** Braces inside a value leave the indentation alone. */
	public void testPlistBraces() throws Exception {
		// The added node d puts 8 lines into the file, so it closes at indices 32 and 33. Because
		// the closing indentation is unchanged, the quoted "}" is not read as the end of a block.
		node(g, "d").setProperty("note", "}");
		File file = File.createTempFile("graph", ".plist");
		GraphPlistMediator.saveToPlist(file, g);
		List lines = saved(file);
		assertTrue(lines.contains("      note = \"}\";"));
		assertEquals("  };", lines.get(32));
		assertEquals("}", lines.get(33));
	}
}
