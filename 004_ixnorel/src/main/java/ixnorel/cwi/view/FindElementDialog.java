/*
 * Provides a non-modal search dialog over the nodes of the graph shown in a ViewPanel. Pressing
 * Find Next reads the typed text and the chosen property, calls search up to twice, centers the
 * panel on any node found and reports the outcome in a message box. Successive presses share the
 * iterator and firstNode fields, so each search resumes where the previous one stopped. matches
 * decides for each node whether it fits, with special handling for the label and degree
 * properties.
 */
package ixnorel.cwi.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.text.BadLocationException;

import ixnorel.cwi.structure.Graph;
import ixnorel.cwi.structure.Node;
import ixnorel.cwi.util.Debug;
import ixnorel.cwi.util.DebugConstants;

//----------------------------------------------------------------------
public class FindElementDialog extends JDialog implements DebugConstants {

    private static Debug s_debug = new Debug("FindElementDialog");
    
    protected JPanel mainPanel = null;
    protected JLabel matchStringLabel = null;
    protected JTextField matchStringField = null;
    protected JPanel buttonsPanel = null;
    protected JButton findNextButton = null;
    protected JLabel propSelectionLabel = null;
    JComboBox propSelection = null;
    protected JButton cancelButton = null;
    protected JLabel blankLabel1 = null;
    protected JLabel blankLabel2 = null;
    
    protected ViewPanel panel = null;
    protected Graph graph = null;
    
    protected Iterator nodeIter = null;
    
    protected Node firstNode = null;
    
    //====================================================================
    public FindElementDialog(JFrame parent,
                             ViewPanel panel) {


        super(parent, "Find Element", false);

        this.panel = panel;

        // The graph is read once here; every search walks this reference, not whatever
        // panel.getGraph() returns later.
        this.graph = panel.getGraph();
        
        // Two rows of four cells filled in add order: label, field, blank, button, then the
        // property row, with the blanks padding the third column.
        mainPanel = new JPanel(new GridLayout(2,4));

        setBounds(50,50,400,120);

        matchStringLabel = new JLabel("Find: ");

        matchStringField = new JTextField("");
        matchStringField.setEditable(true);
        matchStringField.setColumns(10);

        findNextButton = new JButton("Find Next");
        findNextButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    findNextAndCenter();
                }
            });
        findNextButton.setMnemonic('f');

        cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    setVisible(false);
                }
            });
        cancelButton.setMnemonic('c');
        
        propSelectionLabel = new JLabel("Using property: ");
        
        //
        // The searchable properties
        //
        
        String [] items = {"label", "degree"};
        
        propSelection = new JComboBox<>(items);
        // any other property name can be typed in
        propSelection.setEditable(true);


        blankLabel1 = new JLabel("");
        blankLabel2 = new JLabel("");
        
        mainPanel.setBackground(Color.lightGray);
        mainPanel.setBorder(new EmptyBorder(20,20,20,20));

        mainPanel.add(matchStringLabel);
        mainPanel.add(matchStringField);
        mainPanel.add(blankLabel1);
        mainPanel.add(findNextButton);

        mainPanel.add(propSelectionLabel);
        mainPanel.add(propSelection);
        mainPanel.add(blankLabel2);
        mainPanel.add(cancelButton);

        getContentPane().add(mainPanel, BorderLayout.CENTER);

    }

    //====================================================================
    public void findNextAndCenter() {

        // With the editable combo box this is either one of the two listed names or any typed
        // text, compared case-insensitively in matches.
        String property = (String)propSelection.getSelectedItem();
        
        int len = matchStringField.getDocument().getLength();

        String value = null;
        
        try{

            // Reads the whole field text; on a BadLocationException the press is logged and
            // abandoned without searching.
            value = matchStringField.getDocument().getText(0, len);

            s_debug.log(2, "findNextAndCenter()",
                        "Searching for " + property + " = '"
                        + value + "'");
        }
        catch (BadLocationException ble) {
            s_debug.log(0, ble);
            return;
        }

        // a second search wraps around to the start of the graph
        Node node = search(property, value);
        if (node == null) {
            node = search(property, value);
        }

        // The result box appears in both cases, after centering when a node was found, and the
        // node's toString supplies the reported name.
        if (node != null) {
            panel.center(node);
        }
        
        String result = null;
        
        if (node == null)
            result = "No match";
        else
            result = "Found '" + node + "'";
        
        JOptionPane.showMessageDialog(this, result, "Results",
                                      JOptionPane.INFORMATION_MESSAGE);
        
    }
    
    //====================================================================
    public Node search(String property, String value) {

        // A new traversal starts only when there is no iterator yet or the old one is exhausted;
        // otherwise the loop continues just after the node returned last time.
        if (nodeIter == null || ! nodeIter.hasNext()) {
            nodeIter = graph.getNodeTraversal().iterator();
        }

        while (nodeIter.hasNext()) {
            Node node = (Node)nodeIter.next();

            // firstNode holds the last matched node, or the first node visited while nothing has
            // matched yet; meeting it again without a match ends the call with null. For example,
            // after a match at node B and an exhausted traversal, the next call restarts and
            // returns null on reaching B unless another node matches first.
            if (firstNode == null) {
                firstNode = node;
            }
            
            if (matches(node, property, value)) {
                
                s_debug.log(2, "search()", "Found '" + node + "'");

                firstNode = node;

                return node;
            }
            
            if (firstNode == node) {
                return null;
            }
        }

        return null;
    }

    //====================================================================
    public boolean matches(Node node, String property, String value) {
        
        // Property names compare case-insensitively but the label compares exactly, so "Foo" does
        // not match a node labelled "foo".
        if ("label".equalsIgnoreCase(property))
            return value.equals(node.getLabel());
        else if ("degree".equalsIgnoreCase(property)) {
            int degree;
            try {
                // Integer.valueOf does not trim, so " 3" or "three" counts as no match rather than
                // an error, while "3" matches nodes whose degree in this graph is 3.
                degree = Integer.valueOf(value).intValue();
            }
            catch (NumberFormatException nfe) {
                return false;
            }
            return degree == node.getDegree(graph);
        }
        // Other names are looked up as node properties and compared through toString; a node
        // lacking the property never matches.
        if (node.hasProperty(property))
            return value.equals(node.getProperty(property).toString());
        return false;
    }
    
}
//----------------------------------------------------------------------
