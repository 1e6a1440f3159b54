package ixnorel.cwi.framework.edit;

import java.util.ArrayList;

import ixnorel.cwi.framework.IxnorelMessage;
import ixnorel.cwi.structure.Graph;

/**
 * Defines a EditBundleMessage to bundle multiple EditMessage's into a single unit.
 *
 * <p>Each bundle of edits can subsequently be undone and redone with a
 * single undo and redo. <p> A simple example of use might be:
 *
 * <p> <code>EditBundleMessage ebm = new 
 * EditBundleMessage(getSource());
 * </code>
 *
 * <p> <code>ebm.addMessage(em1);
 * </code>
 *
 * <p> <code>ebm.addMessage(em2);
 * </code>
 *
 * <p> <code>sendMessage(ebm);
 * </code>
 *
 * <p>The EditBundleMessage carries along with it a list of IxnorelMessages
 * (usually EditMessages) which it is bundling together in a single
 * EditMessage.  The automatic inverse is a bundle of the inverse
 * messages of the original, in reverse, followed by an
 * EndOfBundleMessage.
 */
public class EditBundleMessage extends EditMessage { 

    // ******************* Constructors *******************

    /**
     * Creates a new EditBundleMessage with an associated source.
     *
     * @param source the originating object.
     */
    public EditBundleMessage(Object source) {
        super(source);
        // The bundle keeps its list in the message data. Every accessor casts data back to
        // ArrayList, so data must stay an ArrayList.
        setMessages (new ArrayList());
    }

    /**
     * Creates a new EditBundleMessage with an associated source,
     * and graph to be considered as the top-most affected element.
     *
     * @param source the originating object.
     * @param g the top graph
     */
    public EditBundleMessage(Object source, Graph g) {
        super(source, g, null);
        setMessages (new ArrayList());
    }

    /**
     * Returns the messages contained by this EditBundleMessage.
     *
     * @return the messages
     */
    public ArrayList getMessages() {
        return (ArrayList)getData();
    }
    
    /**
     * Sets the messages contained by this EditBundleMessage.
     *
     * @param msgs the messages
     */
    public void setMessages(ArrayList msgs) {
        data = msgs;
    }

    /**
     * Returns the size of the bundle.
     *
     * @return size
     */
    public int size() {
        return getMessages().size();
    }

    /**
     * Adds message to bundle.  Needed before using sendMessage().
     *
     * @param msg the message to add.
     */
    public void addMessage(EditMessage msg) {
        // Only EditMessages can be added. getAutomaticInverse() casts every entry, so a list given
        // to setMessages must hold only EditMessages.
        ArrayList messages = getMessages();
        messages.add(msg);
    }

    /**
     * Returns the automatic inverse for this edit message.
     * @return the inverse.
     */
    public IxnorelMessage[] getAutomaticInverse() {
        ArrayList messages = getMessages();
        ArrayList inv = new ArrayList();
        // Edits are undone in reverse, each inverse kept in its own order. For edits [A, B] with
        // inverses [A'] and [B1, B2], the result is [B1, B2, A', end marker].
        for (int i = messages.size() - 1; i >= 0; i--) {
            IxnorelMessage[] inverse = ((EditMessage)messages.get(i)).getInverse();
            for (int j = 0; j < inverse.length; j++) {
                if (inverse[j] instanceof EditMessage) {
                    ((EditMessage)inverse[j]).setFinal(false);
                }
                inv.add(inverse[j]);
            }
        }
        EndOfBundleMessage eobm = new EndOfBundleMessage(getSource());
        eobm.setGraph(getGraph());
        inv.add(eobm);
        IxnorelMessage[] rmArray = new IxnorelMessage[inv.size()];
        return (IxnorelMessage[])inv.toArray(rmArray);
    }

    /**
     * Sets the manual inverse (overriding automatic inverse) for
     * this message.
     *
     * @param invebm the EditBundleMessage
     */
    public void setManualInverse(EditBundleMessage invebm) {
        // Takes the other bundle's messages in their stored order, with no reversal and no end
        // marker added.
        IxnorelMessage[] rmArray = new IxnorelMessage[invebm.size()];
        setManualInverse((IxnorelMessage[])invebm.getMessages().toArray(rmArray));
    }

    // ******************* misc methods *******************

    /**
     * Returns a <code>String</code> object representing this
     * EditBundleMessage.
     *
     * @return a string representing this EditBundleMessage
     */
    public String toString() {
        return super.toString();
    }

    /**
     * Returns a String which acts as a synopsis for this message.
     *
     * @return synopsis
     */
    public String feedbackSynopsis() {
        return "Editing";
    }

}
