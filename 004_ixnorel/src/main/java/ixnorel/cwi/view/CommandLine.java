package ixnorel.cwi.view;

import java.util.Iterator;

import ixnorel.cwi.framework.edit.HistoryActionMessage;
import ixnorel.cwi.structure.Node;
import ixnorel.cwi.util.Debug;
import ixnorel.cwi.util.DebugConstants;

/**
 * Runs one command on a view panel, typed in a window's command area or read
 * from a script. The commands:
 * <ul>
 * <li><code>script NAME</code> runs the script NAME (see ScriptDriver); started
 * from a script, it suspends that script until it ends;</li>
 * <li><code>center LABEL</code> centres the view on the node labelled LABEL;</li>
 * <li><code>undo</code> and <code>redo</code> go back and forth in the view's
 * history.</li>
 * </ul>
 */
public class CommandLine implements DebugConstants {

	private static Debug s_debug = new Debug("CommandLine");

	private ViewPanel panel;

	private String text = "";

	private String errors = "";

	public CommandLine(ViewPanel panel) {
		this.panel = panel;
	}

	public ViewPanel getPanel() {
		return panel;
	}

	/** sets the command that execute runs */
	public void setText(String text) {
		this.text = text;
	}

	/** why the last execute failed; empty after a success */
	public String getErrors() {
		return errors;
	}

	/**
	 * Runs the command set by setText.
	 * @param driver the script that runs the command, or null
	 * @return false when the command fails, the reason in getErrors()
	 */
	public boolean execute(ScriptDriver driver) {
		errors = "";
		String line = text.trim();
		int space = line.indexOf(' ');
		String command = space < 0 ? line : line.substring(0, space);
		String argument = space < 0 ? "" : line.substring(space + 1).trim();
		s_debug.log(2, "execute()", "'" + command + "' '" + argument + "'");
		if (command.equals("script") && argument.length() > 0) {
			ScriptDriver script = new ScriptDriver(argument, this, driver);
			if (driver != null)
				driver.suspended = true;
			new Thread(script, "script " + argument).start();
			return true;
		}
		if (command.equals("center") && argument.length() > 0) {
			for (Iterator iter = panel.getGraph().getNodeTraversal().iterator(); iter.hasNext();) {
				Node node = (Node) iter.next();
				if (argument.equals(node.getLabel())) {
					panel.center(node);
					return true;
				}
			}
			errors = "no node labelled '" + argument + "'";
			return false;
		}
		if (command.equals("undo") || command.equals("redo")) {
			panel.getView().handleHistoryActionMessage(new HistoryActionMessage(this, null,
					command.equals("undo") ? HistoryActionMessage.ACTION_UNDO : HistoryActionMessage.ACTION_REDO));
			panel.repaint();
			return true;
		}
		errors = "unknown command '" + line + "'";
		return false;
	}
}
