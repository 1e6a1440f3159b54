package ixnorel.cwi.framework.edit;

import ixnorel.cwi.framework.IxnorelMessage;
import ixnorel.cwi.framework.SynchronousMessage;

/**
 * Defines a history action message type that tells the history to 
 * undo, redo or clear.
 */

public class HistoryActionMessage extends SynchronousMessage {

    /**
     * Definition of all possible history actions.
     */
    public final static int ACTION_UNDEFINED = 0,
    ACTION_UNDO = 1,
    ACTION_REDO = 2,
    ACTION_CLEAR = 3;
   
  
    private int action = ACTION_UNDEFINED;

    /**
     * Creates a new HistoryActionMessage with an associated source.
     *
     * @param source the originating object.
     * @param data the data associated the HistoryActionMesasge
     * @param action the history action.
     */
    public HistoryActionMessage(Object source, Object data, int action) {
        super(source, data);
        // The action is stored without checking it against the constants above.
        this.action = action;
    }

    /**
     * Returns the nav action.
     * @return action
     */
    public int getNavAction() {
        return action;
    }

    /**
     * Returns the automatic inverse of this message.
     * @return no message at all.
     */
    public IxnorelMessage[] getAutomaticInverse() {
        // History actions have no inverse. The result is an empty array, never null.
        return new IxnorelMessage[0];
    }

}
