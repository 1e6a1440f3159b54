/*
 * Shows a message with a caller-given title in a modal information dialog, as wrapped,
 * non-editable text in a scroll pane.
 */
package ixnorel.cwi.util;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class IxnorelInfo
{
  // ////////// STATIC METHODS

  public static void print(String str, String title)
  {
    // Rows are length/60 plus two, capped at 15: 100 characters give 3 rows.
    int j = ((str.length() / 60) + 2);
    JTextArea textArea = new JTextArea((j > 15 ? 15 : j), 60);
    textArea.setLineWrap(true);
    textArea.setWrapStyleWord(true);
    textArea.setText(str);
    textArea.setEnabled(false);

    JScrollPane scrollPane = new JScrollPane(textArea);

    JOptionPane.showOptionDialog(
      null,
      scrollPane,
      title,
      JOptionPane.DEFAULT_OPTION,
      JOptionPane.INFORMATION_MESSAGE,
      null,
      null,
      null);
  }
}
