/*
 * Opens Tree.xml in an RFrame on screen, then checks what the window draws and how its find
 * dialog, element editor, command area and scripts work. Images are painted from the panel, and
 * events are sent on the Swing event thread. setUp records the command area's text after every
 * insert into shown and removes the script sleep. tearDown disposes every window so each test
 * starts without any. Helpers map a node through the panel's transforms to pixels and wait for a
 * window by title. They also run a call that a modal dialog blocks on a side thread while closing
 * that dialog.
 */
package ixnorel.cwi.view;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import ixnorel.cwi.appl.RFrame;
import ixnorel.cwi.layout.Coordinates;
import ixnorel.cwi.structure.Edge;
import ixnorel.cwi.structure.Graph;
import ixnorel.cwi.structure.Node;
import ixnorel.cwi.util.Vector3D;
import ixnorel.cwi.util.Visuals;
import ixnorel.cwi.view.draw.java2D.Java2DPanel;
import ixnorel.cwi.view.metrics.StatisticalEmphasis;
import ixnorel.test.IxnorelTestBase;

/** The window on Tree.xml (node i over 2i and 2i + 1, each labelled with its number) and what it joins. */
public class WindowTest extends IxnorelTestBase {

	Graph graph;
	RFrame frame;
	Java2DPanel panel;
	/** the lines shown in the command area */
	List shown = new ArrayList();

	public WindowTest(String name) {
		super(name);
	}

	protected void setUp() throws FileNotFoundException {
		super.setUp();
		open(new File(XML_FILE_HOME, "Trees/Tree.xml"));
		// Each insert records the area's whole text, so shown lists each command as it is typed;
		// removals add nothing, so clearing the area leaves no empty entries.
		frame.getCommandArea().getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				shown.add(frame.getCommandArea().getText());
			}
			public void removeUpdate(DocumentEvent e) {
			}
			public void changedUpdate(DocumentEvent e) {
			}
		});
		// The field is static, so every ScriptDriver after this runs its lines without pausing.
		ScriptDriver.s_sleepInterval = 0;
	}

	/** opens the graph of file in a window */
	void open(File file) throws FileNotFoundException {
		graph = theParser.parse(file);
		frame = new RFrame(graph);
		frame.setVisible(true);
		panel = frame.getPanel();
		// the first paint fits the drawing, on the event thread, before a test's own thread moves it
		paint();
	}

	protected void tearDown() {
		// Disposing every window, dialogs included, keeps window() in a later test from finding
		// one left over.
		for (Window w : Window.getWindows())
			w.dispose();
	}

	Node node(String label) {
		return graph.getNodeWithName(label);
	}

	/** runs r on the event thread, as the window's own paints and clicks run */
	static void swing(Runnable r) {
		// invokeAndWait returns only after r has run, so the test sees its effects; any checked
		// exception, r's own included, is rethrown wrapped.
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** paints the panel into an image */
	BufferedImage paint() {
		// The image takes the panel's current size, and the paint itself runs on the event thread.
		BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
		swing(() -> panel.paint(image.createGraphics()));
		return image;
	}

	/** where node is in the panel */
	Vector3D at(Node node) {
		// Layout coordinates go through panel.transform to panel pixels; click maps through
		// fullTransform instead.
		return panel.transform.transform(panel.getGraphLayout().getCoordinates(node, graph).getVector3D());
	}

	void assertCentred(Node node) {
		// A centred node sits at half the panel's width and height, to within a millionth of a
		// pixel.
		assertEquals(panel.getWidth() / 2.0, at(node).x, 1e-6);
		assertEquals(panel.getHeight() / 2.0, at(node).y, 1e-6);
	}

	static String title(Window w) {
		return w instanceof Dialog ? ((Dialog) w).getTitle() : w instanceof Frame ? ((Frame) w).getTitle() : null;
	}

	/** the showing window of that title, waited for */
	static Window window(String title) throws InterruptedException {
		// Checks up to 100 times, sleeping 50 ms after each failed pass, so about five seconds,
		// for a showing window with that title.
		for (int i = 0; i < 100; i++, Thread.sleep(50))
			for (Window w : Window.getWindows())
				if (w.isShowing() && title.equals(title(w)))
					return w;
		throw new AssertionError("no window " + title);
	}

	/** runs r on a thread that a modal dialog of that title blocks, and closes the dialog */
	static void closing(String title, Runnable r) throws InterruptedException {
		// r runs on its own thread because the modal dialog blocks its caller. This thread waits
		// for the dialog, then disposes every window of that title every 50 ms, up to 100 times,
		// until r's thread ends.
		Thread t = new Thread(r);
		t.start();
		window(title);
		for (int i = 0; i < 100 && t.isAlive(); i++, t.join(50))
			for (Window w : Window.getWindows())
				if (title.equals(title(w)))
					w.dispose();
		assertFalse(t.isAlive());
	}

	void click(Node node) {
		// Paints first, so the node is mapped with the panel as it was last drawn.
		paint();
		Point2D p = panel.fullTransform.transform(new Point2D.Double(
				panel.getGraphLayout().getCoordinates(node, graph).getX(),
				panel.getGraphLayout().getCoordinates(node, graph).getY()), null);
		// A single click with no modifiers at the node's pixel, dispatched on the event thread.
		swing(() -> panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_CLICKED, 0, 0, (int) p.getX(), (int) p.getY(), 1, false)));
	}

	public void testWindowDrawsTheGraph() {
		BufferedImage image = paint();
		Vector3D root = at(node("1")), leaf = at(node("16"));
		// Takes the red channel, bits 16 to 23 of the RGB value, at each node's centre. Node 16 is
		// four halvings below the root (1, 2, 4, 8, 16), hence its flow of 1/16.
		int rootRed = image.getRGB((int) root.x, (int) root.y) >> 16 & 255;
		int leafRed = image.getRGB((int) leaf.x, (int) leaf.y) >> 16 & 255;
		assertTrue("the root, of flow 1, stands out blue: " + rootRed, rootRed < 120);
		assertTrue("a leaf, of flow 1/16, is pale: " + leafRed, leafRed > 200);
		assertTrue(leaf.y > root.y);
	}

	public void testSmallGraphDrawnWhole() throws FileNotFoundException {
		open(new File(TEST_XML_FILE_HOME, "window/chain.xml"));
		int w = panel.getWidth(), h = panel.getHeight();
		// the panel painted in the middle of a white image three times its size
		BufferedImage image = new BufferedImage(3 * w, 3 * h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 3 * w, 3 * h);
		// Moving the origin by (w, h) puts the panel in the middle third, and the clip covers the
		// whole image. Anything drawn past the panel's edges therefore lands on the white border
		// instead of being cut off.
		g.translate(w, h);
		g.setClip(-w, -h, 3 * w, 3 * h);
		swing(() -> panel.paint(g));
		for (int x = 0; x < 3 * w; x++)
			for (int y = 0; y < 3 * h; y++)
				if ((x < w || x >= 2 * w || y < h || y >= 2 * h) && image.getRGB(x, y) != Color.WHITE.getRGB())
					fail("drawn outside the panel at " + (x - w) + ", " + (y - h));
	}

	public void testGraphWithACycleOpens() throws FileNotFoundException {
		open(new File(TEST_XML_FILE_HOME, "window/cycle.xml"));
		BufferedImage image = paint();
		for (String name : new String[] { "a", "b", "c" }) {
			Vector3D p = at(node(name));
			// The centre of each of a, b and c must show exactly the colour (0.3, 0.5, 1).
			assertEquals("plain fill", new Color(0.3f, 0.5f, 1f).getRGB(), image.getRGB((int) p.x, (int) p.y));
		}
	}

	public void testStatisticalEmphasis() {
		Node one = node("1"), two = node("2");
		// The root must get more emphasis than its child 2.
		float e1 = Visuals.getInterimVisuals(one).emphasis, e2 = Visuals.getInterimVisuals(two).emphasis;
		assertTrue(e1 + " > " + e2, e1 > e2);
		Edge edge = (Edge) two.getIncomingEdges(graph).next();
		Visuals v = Visuals.getInterimVisuals(edge);
		assertEquals("an edge's own metric", v.emphasis, v.emphasis_source);
		v = new Visuals();
		// The Edge built here lies outside the graph, so it takes its ends' emphases: e1 at the
		// source, and e2 at the target and on the edge.
		new StatisticalEmphasis().modifyEdgeVisuals(v, new Edge(one, two), one, two, graph, RFrame.METRIC);
		assertEquals("else its ends'", Arrays.asList(e1, e2, e2), Arrays.asList(v.emphasis_source, v.emphasis_target, v.emphasis));
		v.fillColour = new float[] { 0, 0, 1 };
		// Pure blue as RGB (0, 0, 1) must read back as hue 2/3, with full saturation and
		// brightness.
		assertTrue(v.toString(), v.toString().contains("Fill colour: Hue: 0.6666667, Saturation: 1.0, Brightness: 1.0"));
	}

	public void testFind() throws InterruptedException {
		FindElementDialog find = frame.getFindDialog();
		node("12").setProperty("colour", "red");
		// Each row names a property, the text to look for, and the node the search must centre.
		// The search shows a Results dialog, which closing() dismisses.
		String[][] searches = { { "label", "5", "5" }, { "degree", "3", "6" }, { "colour", "red", "12" } };
		for (String[] s : searches) {
			find.propSelection.setSelectedItem(s[0]);
			find.matchStringField.setText(s[1]);
			closing("Results", find::findNextAndCenter);
			assertCentred(node(s[2]));
		}
	}

	public void testMatches() {
		FindElementDialog find = frame.getFindDialog();
		Node five = node("5");
		five.setProperty("colour", "red");
		assertTrue(find.matches(five, "label", "5"));
		// Matching is exact: 05 does not match the label 5, nor does three match the degree 3.
		assertFalse(find.matches(five, "label", "05"));
		assertTrue(find.matches(five, "degree", "3"));
		assertFalse(find.matches(five, "degree", "three"));
		assertTrue(find.matches(five, "colour", "red"));
		assertFalse(find.matches(node("4"), "colour", "red"));
	}

	public void testElementEditor() throws InterruptedException {
		System.setProperty("SHOWPROPS_ALL", "true");
		System.setProperty("SHOWMETRICS_ALL", "true");
		// The properties are set only around the click that opens the editor and are cleared in
		// finally, so later tests do not inherit them.
		try {
			click(node("2"));
		} finally {
			System.clearProperty("SHOWPROPS_ALL");
			System.clearProperty("SHOWMETRICS_ALL");
		}
		ElementTableData table = ((ElementEditor) window("Editing Node 2")).propertyTableData;
		List rows = new ArrayList();
		for (int i = 0; i < table.getRowCount(); i++)
			rows.add(table.getValueAt(i, 0) + "=" + table.getValueAt(i, 1));
		// Node 2 has half the root's flow, 0.5.
		assertTrue(rows.toString(), rows.contains("Flow Metric=0.5") && rows.contains("label=2"));
		// Editing the value cell of the label row renames the node itself.
		table.setValueAt("two", rows.indexOf("label=2"), 1);
		assertEquals("two", node("2").getLabel());
	}

	public void testElementEditorKeepsIntegerOnBadText() {
		Node two = node("2");
		two.setProperty("weight", Integer.valueOf(4));
		System.setProperty("SHOWPROP_weight", "true");
		ElementTableData table;
		try {
			// weight is the only property shown here, so it is row 0.
			table = new ElementTableData(two, null, graph);
		} finally {
			System.clearProperty("SHOWPROP_weight");
		}
		// Text that is not a number leaves the Integer 4 in place, and the cell shows 4 again.
		table.setValueAt("four", 0, 1);
		assertEquals(Integer.valueOf(4), two.getProperty("weight"));
		assertEquals("4", table.getValueAt(0, 1));
	}

	public void testUndoRedo() {
		click(node("2"));
		click(node("3"));
		Graph selected = panel.getView().getSelection().getGraph();
		// Clicking 2 then 3 leaves 3 selected, so undo must bring back 2 and redo 3. Each command
		// is typed into the command area and posted as an action event on the event thread.
		for (String command : new String[] { "undo", "redo" }) {
			assertTrue(node(command.equals("undo") ? "3" : "2").isMember(selected));
			swing(() -> {
				frame.getCommandArea().setText(command);
				frame.getCommandArea().postActionEvent();
			});
		}
		assertTrue(node("3").isMember(selected) && !node("2").isMember(selected));
		paint();
		// After a paint, the selected node carries highlight1.
		assertEquals(Boolean.TRUE, Visuals.getInterimVisuals(node("3")).highlight1);
	}

	/**
	 * Writes each name and text pair into a new temporary directory and points SCRIPTPATH at it,
	 * so scripts are found by name.
	 */
	File scripts(String... nameThenLines) throws IOException {
		File dir = Files.createTempDirectory("scripts").toFile();
		for (int i = 0; i < nameThenLines.length; i += 2)
			Files.write(new File(dir, nameThenLines[i]).toPath(), nameThenLines[i + 1].getBytes());
		System.setProperty("SCRIPTPATH", dir.getPath());
		return dir;
	}

	public void testScript() throws IOException {
		// Comment lines, the blank line and the sleepInterval line do not appear in shown. The
		// inner script's lines run where it is called, and center 3 runs last, so node 3 ends in
		// the middle.
		scripts("outer", "# comment\nsleepInterval 0\n\ncenter 2\nscript inner\ncenter 3\n",
				"inner", "// comment\ncenter 16\n");
		new ScriptDriver("outer", frame.getCommandLine(), null).run();
		assertEquals(Arrays.asList("center 2", "script inner", "center 16", "center 3"), shown);
		assertCentred(node("3"));
	}

	public void testFailingLineStopsItsScript() throws IOException, InterruptedException {
		// center nowhere fails, so bad stops there and skips center 3. Its problems dialog is
		// closed, and outer goes on with center 4.
		scripts("outer", "script bad\ncenter 4\n", "bad", "center 2\ncenter nowhere\ncenter 3\n");
		closing("Ixnorel problems", new ScriptDriver("outer", frame.getCommandLine(), null));
		assertEquals(Arrays.asList("script bad", "center 2", "center nowhere", "center 4"), shown);
		assertCentred(node("4"));
	}
}
