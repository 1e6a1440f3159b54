/*
 * Keeps a linear undo/redo list of edit messages for one View. handleEditMessage records messages
 * whose class is in the static storables set, discarding any redo tail first;
 * handleHistoryActionMessage undoes by sending the inverse of the message at the cursor and redoes
 * by resending the next one. Replayed messages go back to the view through sendMessage with store
 * set to false. The storables set is shared by every History and must be created by
 * determineStorableEditMessages or markAsStorable before the first edit message is checked.
 */
package ixnorel.cwi.view;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.StringTokenizer;

import ixnorel.cwi.framework.IxnorelMessage;
import ixnorel.cwi.framework.edit.EditMessage;
import ixnorel.cwi.framework.edit.HistoryActionMessage;
import ixnorel.cwi.framework.edit.NoChangeException;
import ixnorel.cwi.util.Debug;
import ixnorel.cwi.util.DebugConstants;
import ixnorel.cwi.util.IxnorelError;

//----------------------------------------------------------------------
public class History implements DebugConstants {

    private static Debug s_debug = new Debug("History");

    // list of EditMessages
    private ArrayList history = new ArrayList();
    
    // index to current position in history
    private int cursor = -1;
    
    // parent View
    private View view = null;
    
    // classes of edit messages which may be stored in the history
    public static HashSet s_storables = null;
    
    // nicknames to class names
    public static HashMap s_actionToEditMessageClassNameMap = null;
    
    static {
        // Maps the nicknames accepted by determineStorableEditMessages to fully qualified class
        // names; lookups are case-sensitive.
        s_actionToEditMessageClassNameMap = new HashMap();
        s_actionToEditMessageClassNameMap.put
            ("add/delete",
             "ixnorel.cwi.framework.edit.AddDeleteMessage");
        s_actionToEditMessageClassNameMap.put
            ("edit-bundle",
             "ixnorel.cwi.framework.edit.EditBundleMessage");
        s_actionToEditMessageClassNameMap.put
            ("move",
             "ixnorel.cwi.framework.edit.MoveMessage");
        s_actionToEditMessageClassNameMap.put
            ("open/close",
             "ixnorel.cwi.framework.edit.OpenCloseMessage");
        s_actionToEditMessageClassNameMap.put
            ("select",
             "ixnorel.cwi.framework.edit.SelectionMessage");
        s_actionToEditMessageClassNameMap.put
            ("resize",
             "ixnorel.cwi.framework.edit.ResizeMessage");
        s_actionToEditMessageClassNameMap.put
            ("filter",
             "ixnorel.cwi.framework.edit.ViewFilterMessage");
        s_actionToEditMessageClassNameMap.put
            ("zoom",
             "ixnorel.cwi.framework.edit.ZoomPanMessage");
        
    }
    
    //====================================================================
    public History(View view) {
        
        // Starts with an empty list and the cursor at -1, meaning nothing can be undone.
        clear();
        this.view = view;
        
    }
    
    //====================================================================
    /**
     * Clears the edit history.
     *
     * @arguments n/a
     * @return n/a
     */
    public void clear() {
        
        history.clear();
        cursor = -1;
        
    }
    
    //====================================================================
    /**
     * Determines the set of storable edit messages based on user-friendly
     * action names.
     *
     * @arguments
     *    <p><code>userFriendlyActionNames</code>
     *    <br>A semicolon-separated list of edit actions (e.g., 
     *       "edit-bundle;move").
     *
     * @return n/a
     */
    public static void determineStorableEditMessages
        (String userFriendlyActionNames) {
        
        // A fresh set replaces any earlier one, dropping classes added before by markAsStorable; a
        // null list leaves it empty, so no edits are recorded.
        s_storables = new HashSet();
        
        if (userFriendlyActionNames == null)
            return;
        
        // Empty tokens are skipped, so "move;;zoom" yields two names; unknown names are logged and
        // ignored.
        StringTokenizer st
            = new StringTokenizer(userFriendlyActionNames, ";");
        
        while (st.hasMoreTokens()) {
            String action = st.nextToken();
            String messageClassName = (String)s_actionToEditMessageClassNameMap.get(action);
            if (messageClassName != null) {
                markAsStorable(messageClassName);
            }
            else {
                s_debug.log(0, "determineStorableEditMessages()",
                            "Unrecognized edit action nickname '"
                            + action + "'");
            }
        }
    }
    
    //====================================================================
    /**
     * Identifies the message class as one that can be stored in the
     * edit list.
     *
     * @arguments
     *    <p><code>messageClassName</code>
     *    <br>The name of the message class to be marked as storable,
     *    eg, "ixnorel.cwi.framework.edit.MoveMessage"
     *
     * @return n/a
     */
    public static void markAsStorable(String messageClassName) {
        // Creates the set lazily so classes can be marked before or without
        // determineStorableEditMessages.
        if (s_storables == null)
            s_storables = new HashSet();
        s_storables.add(messageClassName);
    }
    
    //====================================================================
    public boolean belongsInHistory(EditMessage m) {
        // Compares the exact runtime class name, so a subclass of a listed message class is not
        // stored unless its own name is marked.
        return s_storables.contains(m.getClass().getName());
    }
    
    //====================================================================
    public void handleEditMessage(EditMessage m) {
        
        if (! belongsInHistory(m))
            return;
        
        // clean up any forward elements
        int forward = history.size() - 1 - cursor;
        // forward counts the undone entries after the cursor. With five entries and the cursor at
        // 2, forward is 5 - 1 - 2 = 2, so indices 4 and 3 are removed, the new message lands at
        // index 3 and the cursor moves there.
        for (int i = 0; i < forward; i++) {
            // drop element from end
            history.remove(history.size() - 1);
        }
        
        // add current
        history.add(m);
        
        // set cursor
        cursor = history.size() - 1;
        s_debug.log(2, "handleEditMessage()",
                    "cursor = " + cursor + ", size = " + history.size());

    }
    
    //====================================================================
    public void handleHistoryActionMessage(HistoryActionMessage m) {
        
        switch (m.getNavAction()) {
            
        case HistoryActionMessage.ACTION_UNDO:
            s_debug.log(2, "handleHistoryActionMessage()",
                        "UNDO, cursor = " + cursor);
            // The cursor points at the last applied message; at -1 there is nothing to undo and a
            // NoChangeException is thrown.
            if (cursor >= 0) {
                s_debug.log(2, "handleHistoryActionMessage()",
                            "UNDO, retrieving inverse");
                
                IxnorelMessage[] msgs
                    = ((EditMessage)history.get(cursor)).getInverse();
                
                // When the inverse is null or empty nothing is sent and the cursor stays put, with
                // no exception.
                if ((msgs != null) && (msgs.length > 0)) {
                    // send each message of the bundle
                    for (int i = 0; i < msgs.length; i++)
                        sendMessage(msgs[i]);
                    
                    // update history pointer
                    cursor--;
                }
            }
            else
                throw new NoChangeException();
            break;
            
        case HistoryActionMessage.ACTION_REDO:
            s_debug.log(2, "handleHistoryActionMessage()",
                        "REDO, cursor = " + cursor);
            // Redo needs an entry after the cursor: with three entries, cursor 1 moves to 2 and
            // resends that message, while cursor 2 throws NoChangeException.
            if (cursor <= history.size() - 2) {
                s_debug.log(2, "handleHistoryActionMessage()",
                            "REDO, retrieving original");
                cursor++;
                IxnorelMessage msg = (IxnorelMessage)history.get(cursor);
                if (msg != null)
                    sendMessage(msg);
            }
            else
                throw new NoChangeException();
            break;
            
        case HistoryActionMessage.ACTION_CLEAR:
            // Clearing empties the list but leaves the static storables set untouched.
            clear();
            break;
            
        default:
            IxnorelError.print
                ("Unrecognized navigation action ("
                 + m.getNavAction() + ")");
            
            throw new NoChangeException();
        }
        
    }
    
    //====================================================================
    public void sendMessage(IxnorelMessage msg) {
        
        s_debug.log(2, "sendMessage()", "'" + msg + "'");
        
        if (msg instanceof EditMessage) {
            boolean store = false;
            // The view receives store as false for every replayed message; messages that are not
            // EditMessage instances are not sent at all.
            view.handleEditMessage((EditMessage)msg, store);
        }
        
    }
    
    //====================================================================
    public EditMessage getLatest() {
        // Returns the last applied message, which after an undo is earlier than the last one
        // recorded; null when the cursor is at -1.
        if (cursor < 0)
            return null;
        else
            return (EditMessage)history.get(cursor);
    }
    
}
//----------------------------------------------------------------------
