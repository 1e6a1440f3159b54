/*
 * Adapts the common AWT and Swing listener callbacks to a single entry point. Each callback passes
 * its event and a fixed integer code to the owning AWTModule's catchAWTEvent. AWTModule.dispatch
 * switches on these same codes to pick the matching handler and to cast the event back to its
 * concrete type, so the two classes must agree on every code. One instance implements all of these
 * listener types, so a module can register the same object with many components, in any of those
 * roles.
 */
package ixnorel.cwi.framework;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.event.MenuDragMouseEvent;
import javax.swing.event.MenuDragMouseListener;
import javax.swing.event.MenuKeyEvent;
import javax.swing.event.MenuKeyListener;
import javax.swing.event.MouseInputListener;

/**
 * AWTEventListener is a collection of the most common event listeners in order to map AWT events directly to messages 
 *
 *@see ixnorel.cwi.framework.AWTModule
 */
public class AWTEventListener
  implements ActionListener, AdjustmentListener, AncestorListener, ComponentListener, ContainerListener, FocusListener, InputMethodListener, InternalFrameListener, ItemListener, KeyListener, MenuKeyListener, MenuDragMouseListener, MouseInputListener, MouseListener, MouseMotionListener, TextListener, WindowListener {

  /**
   * Receiver of every forwarded event. It is set only by the constructor and never reassigned in
   * this class, so a null module here would make each callback throw NullPointerException.
   */
  private AWTModule module;
  /**
   * Event codes 0 to 47, one per callback and all distinct. They are static final ints initialised
   * with literals, which makes them constant expressions usable as case labels in
   * AWTModule.dispatch. Changing a value changes which handler an event reaches. Giving two
   * callbacks the same value would make that switch fail to compile with a duplicate case label.
   */
  final static int m_actionPerformed = 0;
  final static int m_adjustmentValueChanged = 1;
  final static int m_ancestorAdded = 2;
  final static int m_ancestorMoved = 3;
  final static int m_ancestorRemoved = 4;
  final static int m_componentHidden = 5;
  final static int m_componentMoved = 6;
  final static int m_componentResized = 7;
  final static int m_componentShown = 8;
  final static int m_componentAdded = 9;
  final static int m_componentRemoved = 10;
  final static int m_focusGained = 11;
  final static int m_focusLost = 12;
  final static int m_caretPositionChanged = 13;
  final static int m_inputMethodTextChanged = 14;
  final static int m_internalFrameActivated = 15;
  final static int m_internalFrameClosed = 16;
  final static int m_internalFrameClosing = 17;
  final static int m_internalFrameDeactivated = 18;
  final static int m_internalFrameDeiconified = 19;
  final static int m_internalFrameIconified = 20;
  final static int m_internalFrameOpened = 21;
  final static int m_itemStateChanged = 22;
  final static int m_keyPressed = 23;
  final static int m_keyReleased = 24;
  final static int m_keyTyped = 25;
  /**
   * Only the values matter to dispatch, not the order in which cases are written;
   * AWTModule.dispatch lists these four drag codes in reverse.
   */
  final static int m_menuDragMouseReleased = 26;
  final static int m_menuDragMouseExited = 27;
  final static int m_menuDragMouseEntered = 28;
  final static int m_menuDragMouseDragged = 29;
  final static int m_menuKeyTyped = 30;
  final static int m_menuKeyReleased = 31;
  final static int m_menuKeyPressed = 32;
  final static int m_mouseClicked = 33;
  final static int m_mouseEntered = 34;
  final static int m_mouseExited = 35;
  final static int m_mousePressed = 36;
  final static int m_mouseReleased = 37;
  final static int m_mouseDragged = 38;
  final static int m_mouseMoved = 39;
  final static int m_textValueChanged = 40;
  final static int m_windowActivated = 41;
  final static int m_windowClosed = 42;
  final static int m_windowClosing = 43;
  final static int m_windowDeactivated = 44;
  final static int m_windowDeiconified = 45;
  final static int m_windowIconified = 46;
  final static int m_windowOpened = 47;

  /**
   * Package-private, so instances are created only inside this package;
   * AWTModule.getAWTEventListener builds one and passes the module itself.
   */
  AWTEventListener(AWTModule m){this.module = m;};
  /**
   * Every callback below has this shape: it hands the event, unchanged, to catchAWTEvent together
   * with its own code. The code must fit the event's class, because dispatch casts the event
   * according to the code; code 0, for example, is cast to ActionEvent.
   */
  public void actionPerformed(ActionEvent e) {module.catchAWTEvent(e, m_actionPerformed);}
  public void adjustmentValueChanged(AdjustmentEvent e) {module.catchAWTEvent(e, m_adjustmentValueChanged);}
  /**
   * AncestorEvent and InternalFrameEvent extend AWTEvent, so these Swing events can travel the
   * same path as plain AWT events.
   */
  public void ancestorAdded(AncestorEvent e) {module.catchAWTEvent(e, m_ancestorAdded);}
  public void ancestorMoved(AncestorEvent e) {module.catchAWTEvent(e, m_ancestorMoved);}
  public void ancestorRemoved(AncestorEvent e) {module.catchAWTEvent(e, m_ancestorRemoved);}
  public void componentHidden(ComponentEvent e) {module.catchAWTEvent(e, m_componentHidden);}
  public void componentMoved(ComponentEvent e) {module.catchAWTEvent(e, m_componentMoved);}
  public void componentResized(ComponentEvent e) {module.catchAWTEvent(e, m_componentResized);}
  public void componentShown(ComponentEvent e) {module.catchAWTEvent(e, m_componentShown);}
  public void componentAdded(ContainerEvent e) {module.catchAWTEvent(e, m_componentAdded);}
  public void componentRemoved(ContainerEvent e) {module.catchAWTEvent(e, m_componentRemoved);}
  public void focusGained(FocusEvent e) {module.catchAWTEvent(e, m_focusGained);}
  public void focusLost(FocusEvent e) {module.catchAWTEvent(e, m_focusLost);}
  public void caretPositionChanged(InputMethodEvent e) {module.catchAWTEvent(e, m_caretPositionChanged);}
  public void inputMethodTextChanged(InputMethodEvent e) {module.catchAWTEvent(e, m_inputMethodTextChanged);}
  public void internalFrameActivated(InternalFrameEvent e) {module.catchAWTEvent(e, m_internalFrameActivated);}
  public void internalFrameClosed(InternalFrameEvent e) {module.catchAWTEvent(e, m_internalFrameClosed);}
  public void internalFrameClosing(InternalFrameEvent e) {module.catchAWTEvent(e, m_internalFrameClosing);}
  public void internalFrameDeactivated(InternalFrameEvent e) {module.catchAWTEvent(e, m_internalFrameDeactivated);}
  public void internalFrameDeiconified(InternalFrameEvent e) {module.catchAWTEvent(e, m_internalFrameDeiconified);}
  public void internalFrameIconified(InternalFrameEvent e) {module.catchAWTEvent(e, m_internalFrameIconified);}
  public void internalFrameOpened(InternalFrameEvent e) {module.catchAWTEvent(e, m_internalFrameOpened);}
  public void itemStateChanged(ItemEvent e) {module.catchAWTEvent(e, m_itemStateChanged);}
  public void keyPressed(KeyEvent e) {module.catchAWTEvent(e, m_keyPressed);}
  public void keyReleased(KeyEvent e) {module.catchAWTEvent(e, m_keyReleased);}
  public void keyTyped(KeyEvent e) {module.catchAWTEvent(e, m_keyTyped);}
  /**
   * MenuDragMouseEvent and MenuKeyEvent are subclasses of MouseEvent and KeyEvent, so they satisfy
   * catchAWTEvent's AWTEvent parameter. Their separate codes keep them from reaching the plain
   * mouse and key handlers.
   */
  public void menuDragMouseReleased(MenuDragMouseEvent e) {module.catchAWTEvent(e, m_menuDragMouseReleased);}
  public void menuDragMouseExited(MenuDragMouseEvent e) {module.catchAWTEvent(e, m_menuDragMouseExited);}
  public void menuDragMouseEntered(MenuDragMouseEvent e) {module.catchAWTEvent(e, m_menuDragMouseEntered);}
  public void menuDragMouseDragged(MenuDragMouseEvent e) {module.catchAWTEvent(e, m_menuDragMouseDragged);}
  public void menuKeyTyped(MenuKeyEvent e) {module.catchAWTEvent(e, m_menuKeyTyped);}
  public void menuKeyReleased(MenuKeyEvent e) {module.catchAWTEvent(e, m_menuKeyReleased);}
  public void menuKeyPressed(MenuKeyEvent e) {module.catchAWTEvent(e, m_menuKeyPressed);}
  public void mouseClicked(MouseEvent e) {module.catchAWTEvent(e, m_mouseClicked);}
  public void mouseEntered(MouseEvent e) {module.catchAWTEvent(e, m_mouseEntered);}
  public void mouseExited(MouseEvent e) {module.catchAWTEvent(e, m_mouseExited);}
  public void mousePressed(MouseEvent e) {module.catchAWTEvent(e, m_mousePressed);}
  public void mouseReleased(MouseEvent e) {module.catchAWTEvent(e, m_mouseReleased);}
  /**
   * These two come from MouseMotionListener, which components register separately from
   * MouseListener, so this object must also be added as a motion listener to receive them.
   */
  public void mouseDragged(MouseEvent e) {module.catchAWTEvent(e, m_mouseDragged);}
  public void mouseMoved(MouseEvent e) {module.catchAWTEvent(e, m_mouseMoved);}
  public void textValueChanged(TextEvent e) {module.catchAWTEvent(e, m_textValueChanged);}
  public void windowActivated(WindowEvent e) {module.catchAWTEvent(e, m_windowActivated);}
  public void windowClosed(WindowEvent e) {module.catchAWTEvent(e, m_windowClosed);}
  public void windowClosing(WindowEvent e) {module.catchAWTEvent(e, m_windowClosing);}
  public void windowDeactivated(WindowEvent e) {module.catchAWTEvent(e, m_windowDeactivated);}
  public void windowDeiconified(WindowEvent e) {module.catchAWTEvent(e, m_windowDeiconified);}
  public void windowIconified(WindowEvent e) {module.catchAWTEvent(e, m_windowIconified);}
  public void windowOpened(WindowEvent e) {module.catchAWTEvent(e, m_windowOpened);}
}
