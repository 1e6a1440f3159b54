package ixnorel.cwi.framework.edit;

import java.util.HashSet;
import java.util.Iterator;

import ixnorel.cwi.framework.IxnorelMessage;
import ixnorel.cwi.structure.Element;
import ixnorel.cwi.util.Debug;
import ixnorel.cwi.util.DebugConstants;
import ixnorel.cwi.util.PickData;
import ixnorel.cwi.util.PickEvent;

/**
 * Defines the AddDeleteMessage to perform add/delete actions on 
 * elements.  The elements concerned are carried in the message's
 * <code>PickData</code>.  For actions named 'DELETE', the PickData
 * can be updated with all the elements deleted.
 *
 * @see PickData
 */

public class AddDeleteMessage extends EditMessage
    implements DebugConstants {
    
    private static Debug s_debug = new Debug("AddDeleteMessage"); 

    /**
     *  Definition of add and delete actions.
     */
    public final static int ACTION_ADD = 0, ACTION_DELETE = 1;
  
    /**
     * Used until the constructor sets it. The constructor does not check the value against the two
     * action constants.
     */
    private int action = ACTION_ADD;
    private HashSet applicableGraphs = new HashSet();
    protected boolean sideEffects = true;

    /**
     * Creates a new AddDeleteMessage with an associated source.
     *
     * @param source the originating object.
     * @param data the data associated with the AddDeleteMessage.
     * @param action the action to perform.
     */
    public AddDeleteMessage(Object source, Object data, int action) {
        super(source, data);
        this.action = action;
    }

    /**
     * Creates a new AddDeleteMessage from a pick event.
     *
     * @param pe the pick event providing source and data.
     * @param action the action to perform.
     */
    public AddDeleteMessage(PickEvent pe, int action) {
        this(pe.getSource(), pe.getData(), action);
    }

    /**
     * Returns the action of this edit method.  Add or delete.
     *
     * @return the action (one of actions defined above).
     */
    public int getAction() {
        return action;
    }

    /**
     * Returns the pick data for this message.
     *
     * @return the pickdata
     */
    public PickData getPickData() {
        // Throws ClassCastException if the data is not a PickData.
        return (PickData)getData();
    }

    /**
     * Sets the pick data for this message. 
     *
     * @param pd pick data for the replacement/update.
     */
    public void setPickData(PickData pd) {
        data = pd;
    }

    /**
     * Sets the applicable graphs for this message.
     *
     * @param hs the affected graphs
     */
    public void setApplicableGraphs(HashSet hs) {
        applicableGraphs = hs;
    }

    /**
     * Returns the applicable graphs for this message.
     *
     * @return hashset containing all affected graphs.
     */
    public HashSet getApplicableGraphs() {
        return applicableGraphs;
    }

    /**
     * Whether side-effect shall be enabled for AddDeleteMessage when
     * processed.  By default, this is true.
     *
     * @return true if side effects are currently enabled, false otherwise.
     */
    public boolean getSideEffectsEnabled() {return sideEffects;}
        
    /**
     * Sets wheter side effects should be enabled
     *
     * @param sideEffects whether side-effect are to be enabled.
     */
    public void setSideEffectsEnabled(boolean sideEffects) {this.sideEffects = sideEffects;}    

    /**
     * Returns the automatic inverse for this message.
     *
     * @return the inverse message.
     */
    public IxnorelMessage[] getAutomaticInverse() {
        // The inverse flips the action and takes the same HashSet instance of applicable graphs,
        // not a copy. The side-effect flag is not carried over, so the inverse starts at true.
        AddDeleteMessage inv = new AddDeleteMessage(source, data, opposite(action));
        inv.setGraph(getGraph());
        inv.setApplicableGraphs(getApplicableGraphs());
        return new IxnorelMessage[] { inv };
    }

    /**
     * Updates the current list of deleted elements in the PickData 
     * object of AddDeleteMessage when it's already processed.
     *
     * @param affectedElements The delete elements already have been
     * removed from the graphs.
     */
    public void updateDeletedList (HashSet affectedElements) {
        // Only a DELETE message may have its element list updated. Any other action is logged and
        // left unchanged.
        if (getAction() != ACTION_DELETE) {
            s_debug.log (0, "updateDeletedList()", "Message must be DELETE");
            return;
        }

        // The array follows the set's iteration order, which HashSet does not define.
        Element[] affectedElementsArray = new Element[affectedElements.size()];
        Element elt;
        int i = 0;

        for (Iterator iter = affectedElements.iterator(); iter.hasNext();) {
            elt = (Element) iter.next();
            affectedElementsArray[i++] = elt;
        }
        updateDeletedList(affectedElementsArray);
    }
    
    /**
     * Updates the current list of deleted elements with the most 
     * complete and accurate one.   It should be used in the case where
     * the side-effects have been processed externally beforehand.
     *
     * @param affectedElementsArray The list of all deleted elements.
     */
    public void updateDeletedList(Element[] affectedElementsArray) {
        for(int i = 0; i < affectedElementsArray.length; i++) {
            s_debug.log(2, "updateDeletedList()", 
                        i + ": '" + affectedElementsArray[i] + "'");        
        }
        // Replaces the elements of the existing PickData rather than setting a new one.
        getPickData().setElements (affectedElementsArray);
    }

    /**
     * Invert the meaning of this action.
     *
     * @param action the action to invert.
     * @return the opposite of the action given
     */
    public int opposite(int action) {
        switch (action) {
        case ACTION_ADD:
            return ACTION_DELETE;
            
        case ACTION_DELETE:
            return ACTION_ADD;
        
        default:
            s_debug.log(0, "opposite()", "Unrecognized action");
            // An unknown action is logged and treated as an add.
            return ACTION_ADD;
        }
    }

    /**
     * Returns a String representing the work done by this object.
     *
     * @return a string providing feedback to the user.
     */
    public String toString() {
        String s = "";
        // An unknown action gets no prefix.
        switch (action) {
        case ACTION_ADD:
            s = "[ADD]";
            break;
        case ACTION_DELETE:
            s = "[DELETE]";
            break;
        }
        s += " " + super.toString();
        return s;
    }

    /**
     * Returns a String which acts as a synopsis for this message.
     *
     * @return synopsis
     */
    public String feedbackSynopsis() {
        switch (action) {
        case ACTION_ADD: return "Adding";
        case ACTION_DELETE: return "Deleting";
        }
        // An unknown action falls back to the generic synopsis after logging.
        s_debug.log(0, "feedbackSynopsis()", "Unknown action: " + action);
        return super.feedbackSynopsis();
    }

}
