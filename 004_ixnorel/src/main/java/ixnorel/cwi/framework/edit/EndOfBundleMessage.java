package ixnorel.cwi.framework.edit;

import ixnorel.cwi.framework.IxnorelMessage;
import ixnorel.cwi.structure.Graph;

/**
 * Defines the EndOfBundleMessage, which marks the end of a bundle of
 * edit messages.
 */ 

public class EndOfBundleMessage extends EditMessage {
 
    /**
     * Creates a new EndOfBundleMessage with an associated source.
     *
     * @param source the originating object.
     */
    public EndOfBundleMessage(Object source) {
        super(source);
    }

    /**
     * Creates a new EndOfBundleMessage with an associated source,
     * and graph to be considered as the top-most affected element.
     *
     * @param source the originating object.
     * @param g the top graph
     *
     */
    public EndOfBundleMessage(Object source, Graph g) {
        super(source, g, null);
    }
  
    /**
     * Returns the automatic inverse for this message.
     * 
     * @return the automatic inverse message.
    */
    public IxnorelMessage[] getAutomaticInverse() {
        // An empty array, not null. Inside a bundle's inverse this marker adds no messages.
        return new IxnorelMessage[0];
    }

    /**
     * Returns a fixed marker string for this message.
     * 
     * @return a <code>String</code> object representing this
     * EndOfBundleMessage.
     */
    public String toString() {
        // A fixed text that ignores source and data.
        return "[END OF BUNDLE]";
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
