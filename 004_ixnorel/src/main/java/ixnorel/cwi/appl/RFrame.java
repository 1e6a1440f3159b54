package ixnorel.cwi.appl;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import ixnorel.cwi.framework.PropertyChange;
import ixnorel.cwi.framework.PropertyChangeListener;
import ixnorel.cwi.layout.CompoundLayout;
import ixnorel.cwi.framework.edit.SelectionMessage;
import ixnorel.cwi.structure.Edge;
import ixnorel.cwi.structure.Element;
import ixnorel.cwi.structure.FlowMetric;
import ixnorel.cwi.structure.Graph;
import ixnorel.cwi.structure.GraphPropertyManagement;
import ixnorel.cwi.structure.GraphXmlParser;
import ixnorel.cwi.structure.Node;
import ixnorel.cwi.util.IxnorelError;
import ixnorel.cwi.util.PickData;
import ixnorel.cwi.util.PickEvent;
import ixnorel.cwi.util.Visuals;
import ixnorel.cwi.view.CommandLine;
import ixnorel.cwi.view.ElementEditor;
import ixnorel.cwi.view.FindElementDialog;
import ixnorel.cwi.view.History;
import ixnorel.cwi.view.draw.java2D.Java2DPanel;
import ixnorel.cwi.view.metrics.StatisticalEmphasis;

/**
 * The application window: a graph laid out by CompoundLayout, drawn by the
 * Java2D drawing with its nodes and edges emphasised after their flow metric,
 * and below it the command area, whose lines run through a CommandLine.
 * Edit › Find opens a FindElementDialog; a click on a node selects it in the
 * panel's view (Ctrl toggles, Shift adds; undo and redo go back and forth in
 * the selections) and opens an ElementEditor for it.
 */
public class RFrame extends JFrame implements PropertyChangeListener {

	/** the metric whose density emphasises the elements */
	public static final String METRIC = FlowMetric.Name;

	protected Java2DPanel panel;

	protected JTextField commandArea = new JTextField();

	protected CommandLine commandLine;

	protected FindElementDialog findDialog;

	public RFrame(Graph graph) {
		super("ixnorel: " + graph.getLabel());
		History.markAsStorable(SelectionMessage.class.getName());
		CompoundLayout layout = new CompoundLayout();
		layout.setDefaultNodeSize(0.5);
		layout.position(graph, null);
		emphasise(graph);
		panel = new Java2DPanel(graph, layout);
		commandLine = new CommandLine(panel);
		findDialog = new FindElementDialog(this, panel);

		JMenuItem find = new JMenuItem("Find...");
		find.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_DOWN_MASK));
		find.addActionListener((ActionEvent e) -> findDialog.setVisible(true));
		JMenu edit = new JMenu("Edit");
		edit.add(find);
		JMenuBar bar = new JMenuBar();
		bar.add(edit);
		setJMenuBar(bar);

		commandArea.addActionListener((ActionEvent e) -> {
			commandLine.setText(commandArea.getText());
			if (!commandLine.execute(null))
				IxnorelError.print(commandLine.getErrors());
		});
		panel.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				Node node = panel.nodeAt(panel.getControl().getModelPosition(e.getX(), e.getY()));
				if (node == null)
					return;
				PickData picked = PickData.fromElementArray(new Element[] { node });
				picked.theGraph = graph;
				picked.theLayout = layout;
				panel.getView().handleSelectionMessage(new SelectionMessage(
						new PickEvent(panel, picked, e.isControlDown(), e.isShiftDown())));
				panel.repaint();
				new ElementEditor(node, RFrame.this, graph).setVisible(true);
			}
		});
		getContentPane().add(panel, BorderLayout.CENTER);
		getContentPane().add(commandArea, BorderLayout.SOUTH);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
	}

	/**
	 * Emphasises each node and edge of graph after the density of its METRIC
	 * when graph meets the metric's requirements, isAcyclic being set first.
	 */
	protected void emphasise(Graph graph) {
		graph.setProperty("isAcyclic", Boolean.valueOf(!GraphPropertyManagement.containsCycle(graph)));
		if (!new FlowMetric().setRequirements().eval(graph.getProperties()))
			return;
		StatisticalEmphasis emphasis = new StatisticalEmphasis();
		for (Iterator iter = graph.getNodeTraversal().iterator(); iter.hasNext();) {
			Node node = (Node) iter.next();
			node.getOrMakeMetric(METRIC, graph);
			emphasis.modifyNodeVisuals(Visuals.getInterimVisuals(node), node, graph, METRIC);
		}
		for (Iterator iter = graph.getEdgeTraversal().iterator(); iter.hasNext();) {
			Edge edge = (Edge) iter.next();
			edge.getOrMakeMetric(METRIC, graph);
			emphasis.modifyEdgeVisuals(Visuals.getInterimVisuals(edge), edge, edge.getSource(),
					edge.getTarget(), graph, METRIC);
		}
	}

	public Java2DPanel getPanel() {
		return panel;
	}

	public JTextField getCommandArea() {
		return commandArea;
	}

	public CommandLine getCommandLine() {
		return commandLine;
	}

	public FindElementDialog getFindDialog() {
		return findDialog;
	}

	/** an edited element's label shows at once */
	public void catchPropertyChange(PropertyChange event) {
		panel.repaint();
	}

	/** Opens the XML graph file given as argument in a window. */
	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("usage: java ixnorel.cwi.appl.RFrame GRAPH.xml");
			System.exit(2);
		}
		Graph graph = new GraphXmlParser().parse(new File(args[0]));
		SwingUtilities.invokeLater(() -> new RFrame(graph).setVisible(true));
	}
}
