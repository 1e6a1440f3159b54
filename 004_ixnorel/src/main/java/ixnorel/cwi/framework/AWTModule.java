/*
 * Receives AWT and Swing events from its AWTEventListener and turns each into a call to a
 * protected handler that subclasses override. catchAWTEvent wraps an event and its code in a
 * SyncQueue.Element. While the module's thread is alive, the element goes onto incomingQueue;
 * otherwise dispatch runs at once in the calling thread. dispatch passes non-AWT elements on to
 * Module.dispatch and switches AWT ones on their code. Every handler here is empty, so any event a
 * subclass does not override is dropped without error.
 */
package ixnorel.cwi.framework;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ContainerEvent;
import java.awt.event.FocusEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.WindowEvent;

import javax.swing.event.AncestorEvent;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.MenuDragMouseEvent;
import javax.swing.event.MenuKeyEvent;

/**
 * AWTModule is a module catching the most common AWT events 
 *
 */
public abstract class AWTModule extends Module {

  /**
   * Constructors only forward their arguments to Module; the listener does not exist until
   * getAWTEventListener is first called.
   */
  public AWTModule(){super();}
  public AWTModule(Object o){super(o);}
  public AWTModule(boolean b){super(b);}
  public AWTModule(Object o, boolean b){super(o, b);}

  /**
   * Created on first request and then reused, so every component registered through
   * getAWTEventListener reports to this module through one shared listener object.
   */
  private AWTEventListener theListener = null;
  /**
   * Synchronized so that two threads asking at the same moment cannot each create a listener; the
   * null check and the assignment both run under the module's lock.
   */
  public synchronized AWTEventListener getAWTEventListener(){
    if (theListener == null){
      theListener = new AWTEventListener(this);
    }
    return theListener;
  }
  /**
   * Entry point for AWTEventListener; name is one of its m_ codes. dispatch later reads the event
   * from the element's obj and the code from its info.
   */
  protected void catchAWTEvent (AWTEvent e, int name){
    SyncQueue.Element el = new SyncQueue.Element(e, name);
    // With the thread alive, the element is queued and handled later from incomingQueue. Without a
    // live thread, the handler runs synchronously, before the listener callback returns.
    if (isThreadAlive()){incomingQueue.put(el);}
    else {dispatch(el);}
  }
  
  /**
   * Overrides the inherited dispatch, so queued and direct elements both reach the same switch;
   * anything that is not an AWTEvent goes unchanged to Module.dispatch.
   */
  protected void dispatch(SyncQueue.Element e){
    if (! (e.obj instanceof AWTEvent)) super.dispatch(e);
    else {
      // Each case casts obj to the class its code is paired with in AWTEventListener; an element
      // whose code and event type disagree would throw ClassCastException here. Example: code 33,
      // m_mouseClicked, casts to MouseEvent and calls mouseClicked.
      switch(e.info){
        case(AWTEventListener.m_actionPerformed): actionPerformed((ActionEvent) e.obj); break;
        case(AWTEventListener.m_adjustmentValueChanged): adjustmentValueChanged((AdjustmentEvent) e.obj); break;
        case(AWTEventListener.m_ancestorAdded): ancestorAdded((AncestorEvent) e.obj); break;
        case(AWTEventListener.m_ancestorMoved): ancestorMoved((AncestorEvent) e.obj); break;
        case(AWTEventListener.m_ancestorRemoved): ancestorRemoved((AncestorEvent) e.obj); break;
        case(AWTEventListener.m_componentHidden): componentHidden((ComponentEvent) e.obj); break;
        case(AWTEventListener.m_componentMoved): componentMoved((ComponentEvent) e.obj); break;
        case(AWTEventListener.m_componentResized): componentResized((ComponentEvent) e.obj); break;
        case(AWTEventListener.m_componentShown): componentShown((ComponentEvent) e.obj); break;
        case(AWTEventListener.m_componentAdded): componentAdded((ContainerEvent) e.obj); break;
        case(AWTEventListener.m_componentRemoved): componentRemoved((ContainerEvent) e.obj); break;
        case(AWTEventListener.m_focusGained): focusGained((FocusEvent) e.obj); break;
        case(AWTEventListener.m_focusLost): focusLost((FocusEvent) e.obj); break;
        case(AWTEventListener.m_caretPositionChanged): caretPositionChanged((InputMethodEvent) e.obj); break;
        case(AWTEventListener.m_inputMethodTextChanged): inputMethodTextChanged((InputMethodEvent) e.obj); break;
        case(AWTEventListener.m_internalFrameActivated): internalFrameActivated((InternalFrameEvent) e.obj); break;
        case(AWTEventListener.m_internalFrameClosed): internalFrameClosed((InternalFrameEvent) e.obj); break;
        case(AWTEventListener.m_internalFrameClosing): internalFrameClosing((InternalFrameEvent) e.obj); break;
        case(AWTEventListener.m_internalFrameDeactivated): internalFrameDeactivated((InternalFrameEvent) e.obj); break;
        case(AWTEventListener.m_internalFrameDeiconified): internalFrameDeiconified((InternalFrameEvent) e.obj); break;
        case(AWTEventListener.m_internalFrameIconified): internalFrameIconified((InternalFrameEvent) e.obj); break;
        case(AWTEventListener.m_internalFrameOpened): internalFrameOpened((InternalFrameEvent) e.obj); break;
        case(AWTEventListener.m_itemStateChanged): itemStateChanged((ItemEvent) e.obj); break;
        case(AWTEventListener.m_keyPressed): keyPressed((KeyEvent) e.obj); break;
        case(AWTEventListener.m_keyReleased): keyReleased((KeyEvent) e.obj); break;
        case(AWTEventListener.m_keyTyped): keyTyped((KeyEvent) e.obj); break;
        // These four cases are written in reverse order of their codes, which does not matter
        // because each case matches exactly one value.
        case(AWTEventListener.m_menuDragMouseDragged): menuDragMouseDragged((MenuDragMouseEvent) e.obj); break;
        case(AWTEventListener.m_menuDragMouseExited): menuDragMouseExited((MenuDragMouseEvent) e.obj); break;
        case(AWTEventListener.m_menuDragMouseEntered): menuDragMouseEntered((MenuDragMouseEvent) e.obj); break;
        case(AWTEventListener.m_menuDragMouseReleased): menuDragMouseReleased((MenuDragMouseEvent) e.obj); break;
        case(AWTEventListener.m_menuKeyTyped): menuKeyTyped((MenuKeyEvent) e.obj); break;
        case(AWTEventListener.m_menuKeyReleased): menuKeyReleased((MenuKeyEvent) e.obj); break;
        case(AWTEventListener.m_menuKeyPressed): menuKeyPressed((MenuKeyEvent) e.obj); break;
        case(AWTEventListener.m_mouseClicked): mouseClicked((MouseEvent) e.obj); break;
        case(AWTEventListener.m_mouseEntered): mouseEntered((MouseEvent) e.obj); break;
        case(AWTEventListener.m_mouseExited): mouseExited((MouseEvent) e.obj); break;
        case(AWTEventListener.m_mousePressed): mousePressed((MouseEvent) e.obj); break;
        case(AWTEventListener.m_mouseReleased): mouseReleased((MouseEvent) e.obj); break;
        case(AWTEventListener.m_mouseDragged): mouseDragged((MouseEvent) e.obj); break;
        case(AWTEventListener.m_mouseMoved): mouseMoved((MouseEvent) e.obj); break;
        case(AWTEventListener.m_textValueChanged): textValueChanged((TextEvent) e.obj); break;
        case(AWTEventListener.m_windowActivated): windowActivated((WindowEvent) e.obj); break;
        case(AWTEventListener.m_windowClosed): windowClosed((WindowEvent) e.obj); break;
        case(AWTEventListener.m_windowClosing): windowClosing((WindowEvent) e.obj); break;
        case(AWTEventListener.m_windowDeactivated): windowDeactivated((WindowEvent) e.obj); break;
        case(AWTEventListener.m_windowDeiconified): windowDeiconified((WindowEvent) e.obj); break;
        case(AWTEventListener.m_windowIconified): windowIconified((WindowEvent) e.obj); break;
        case(AWTEventListener.m_windowOpened): windowOpened((WindowEvent) e.obj); break;
        // An AWT event whose code is outside 0 to 47 is silently ignored.
        default: break;
      }
    }
  }
  /**
   * Default handlers do nothing, so a subclass overrides only the events it cares about. The
   * handlers run on whichever thread invoked dispatch.
   */
  protected void actionPerformed(ActionEvent e) {}
  protected void adjustmentValueChanged(AdjustmentEvent e) {}
  protected void ancestorAdded(AncestorEvent e) {}
  protected void ancestorMoved(AncestorEvent e) {}
  protected void ancestorRemoved(AncestorEvent e) {}
  protected void componentHidden(ComponentEvent e) {}
  protected void componentMoved(ComponentEvent e) {}
  protected void componentResized(ComponentEvent e) {}
  protected void componentShown(ComponentEvent e) {}
  protected void componentAdded(ContainerEvent e) {}
  protected void componentRemoved(ContainerEvent e) {}
  protected void focusGained(FocusEvent e) {}
  protected void focusLost(FocusEvent e) {}
  protected void caretPositionChanged(InputMethodEvent e) {}
  protected void inputMethodTextChanged(InputMethodEvent e) {}
  protected void internalFrameActivated(InternalFrameEvent e) {}
  protected void internalFrameClosed(InternalFrameEvent e) {}
  protected void internalFrameClosing(InternalFrameEvent e) {}
  protected void internalFrameDeactivated(InternalFrameEvent e) {}
  protected void internalFrameDeiconified(InternalFrameEvent e) {}
  protected void internalFrameIconified(InternalFrameEvent e) {}
  protected void internalFrameOpened(InternalFrameEvent e) {}
  protected void itemStateChanged(ItemEvent e) {}
  protected void keyPressed(KeyEvent e) {}
  protected void keyReleased(KeyEvent e) {}
  protected void keyTyped(KeyEvent e) {}
  protected void menuDragMouseReleased(MenuDragMouseEvent e) {}
  protected void menuDragMouseExited(MenuDragMouseEvent e) {}
  protected void menuDragMouseEntered(MenuDragMouseEvent e) {}
  protected void menuDragMouseDragged(MenuDragMouseEvent e) {}
  protected void menuKeyTyped(MenuKeyEvent e) {}
  protected void menuKeyReleased(MenuKeyEvent e) {}
  protected void menuKeyPressed(MenuKeyEvent e) {}
  protected void mouseClicked(MouseEvent e) {}
  protected void mouseEntered(MouseEvent e) {}
  protected void mouseExited(MouseEvent e) {}
  protected void mousePressed(MouseEvent e) {}
  protected void mouseReleased(MouseEvent e) {}
  protected void mouseDragged(MouseEvent e) {}
  protected void mouseMoved(MouseEvent e) {}
  protected void textValueChanged(TextEvent e) {}
  protected void windowActivated(WindowEvent e) {}
  protected void windowClosed(WindowEvent e) {}
  protected void windowClosing(WindowEvent e) {}
  protected void windowDeactivated(WindowEvent e) {}
  protected void windowDeiconified(WindowEvent e) {}
  protected void windowIconified(WindowEvent e) {}
  protected void windowOpened(WindowEvent e) {}
}
