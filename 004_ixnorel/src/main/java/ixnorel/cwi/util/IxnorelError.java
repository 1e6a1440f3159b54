/*
 * Shows error text in a modal error dialog, logging it first when logErrors is set; the text sits
 * wrapped in a disabled text area inside a scroll pane.
 */
package ixnorel.cwi.util;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Reports problems to the user through a simple dialog window, optionally
 * logging them as well.
 */

public class IxnorelError extends Throwable implements DebugConstants
{
  private static Debug s_debug = new Debug("IxnorelError");
  private static boolean logErrors = false;

  public IxnorelError()
  {
    super();
  }

  public IxnorelError(String message)
  {
    super(message);
  }

  public static void print(String err)
  {
    if (logErrors)
      s_debug.log(0, "print()", err);

    // Rows are one per 60 characters plus two, capped at 20: 150 characters give 4 rows, 2000 give
    // 20 and the rest scrolls.
    int j = ((err.length() / 60) + 2);

    JTextArea textArea = new JTextArea((j > 20 ? 20 : j), 60);
    textArea.setLineWrap(true);
    textArea.setWrapStyleWord(true);
    textArea.setText(err);
    textArea.setEnabled(false);

    JScrollPane scrollPane = new JScrollPane(textArea);

    JOptionPane.showOptionDialog(
      null,
      scrollPane,
      "Ixnorel problems",
      JOptionPane.DEFAULT_OPTION,
      JOptionPane.ERROR_MESSAGE,
      null,
      null,
      null);
  }
}
