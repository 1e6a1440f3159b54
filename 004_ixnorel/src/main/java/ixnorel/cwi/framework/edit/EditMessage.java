package ixnorel.cwi.framework.edit;

import ixnorel.cwi.framework.IxnorelMessage;
import ixnorel.cwi.framework.SynchronousMessage;
import ixnorel.cwi.structure.Graph;

/**
 * Defines an EditMessage, the base of all editing messages.  Each
 * EditMessage may be associated with a graph and can provide an
 * inverse, either set manually or computed automatically.
 */
    
public abstract class EditMessage extends SynchronousMessage {
 

    // ******************* Data members *******************

    private IxnorelMessage[] inverse = null;
    private Graph graph = null;
    /**
     * Messages are final by default. Only a bundle's inverse clears the flag.
     */
    private boolean isFinal = true;              

    // ******************* Constructors *******************

    /**
     * Creates a new EditMessage with an associated source.
     *
     * @param source the originating object.
     */
    public EditMessage(Object source) {
        super(source);
    }
    
    /**
     * Creates a new EditMessage with an associated source.
     *
     * @param source the originating object.
     * @param g the top graph
     * @param data the data associated with the EditMessage.
     */
    public EditMessage(
        Object source,
        Graph g,
        Object data) {
        super(source, data);
        graph = g;
    }
    
    /**
     * Creates a new EditMessage with an associated source.
     *
     * @param source the originating object.
     * @param data the data associated with the EditMessage.
     */
    public EditMessage(
        Object source,
        Object data) {
        // A message built this way has no graph until setGraph is called.
        this(source, null, data);
    }

    /**
     * Returns the graph associated with the EditMessage.
     * @return the graph
     */
    public Graph getGraph() {
        return graph;
    }

    /**
     * Sets the graph associated with the EditMessage.
     * @param g the graph
     */
    public void setGraph(Graph g) {
        graph = g;
    }
  
    /**
     *   Returns if this edit message if final.  Message are final
     * unless made not final out of a bundle.
     * @return true if final, false if it is transient
     */
    public boolean isFinal() {
        return isFinal;
    }

    /**
     *   Sets if this edit message if final.  Message are final
     * unless made not final out of a bundle.
     * @param isFinal the boolean to set.
     */
    public void setFinal(boolean isFinal) {
        this.isFinal = isFinal;
    }

    /**
     * Returns the automatic inverse.  Abstract because it depends on a 
     * lot of semantics.
     * @return the inverse
     */
    public abstract IxnorelMessage[] getAutomaticInverse();
  
    /**
     * Returns the automatic inverse of the message in the given context.
     * By default the context is ignored.
     *
     * @param context the context
     * @return the inverse
     */
    public IxnorelMessage[] getAutomaticInverse(Object context) {
        // The context is ignored unless a subclass overrides this method.
        return getAutomaticInverse(); 
    }
  
    /**
     * Returns the manualy set inverse for this messge.
     * @return the inverse
     */
    public IxnorelMessage[] getManualInverse() {
        return inverse;
    }

    /**
     * Sets the manual inverse (overriding automatic inverse) for
     * this message.
     * @param inverse the inverse as array of IxnorelMessages.
     */
    public void setManualInverse(IxnorelMessage[] inverse) {
        // Passing null restores the automatic inverse.
        this.inverse = inverse;
    }

    /**
     * Returns the inverse for this message, the manual one if set,
     * otherwise the automatic one.
     * @return the inverse
     */
    public IxnorelMessage[] getInverse() {
        IxnorelMessage[] inv;
        // Any non-null manual inverse wins. An empty array still counts as set, so the message
        // then has no inverse.
        if ((inv = getManualInverse()) != null) {
            return inv;
        }
        return getAutomaticInverse();
    }
  
    /**
     * Returns a <code>String</code> object representing this
     * EditMessage.
     *
     * @return a string representing this EditMessage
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
