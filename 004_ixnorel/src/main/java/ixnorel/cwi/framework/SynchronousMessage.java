package ixnorel.cwi.framework;

/**
 *  A SynchronousMessage is an IxnorelMessage intended to be processed
 *  by the receiving IxnorelMessageHandlers before returning.<p>
 *
 * NB:  Please keep in mind an EditMessage is a sublcass of SynchronousMessage.
 */
public abstract class SynchronousMessage extends IxnorelMessage {

    // ******************* Constructors *******************

    /**
     * Creates a new SynchronousMessage with an associated source.
     *
     * @param source the originating object.
     */
    public SynchronousMessage(Object source) {
        super(source);
    }

    /**
     * Creates a new SynchronousMessage with an associated source and
     * with the data it carries.
     *
     * @param source the originating object.
     * @param data the data associated with the SynchronousMessage.
     */
    public SynchronousMessage(Object source, Object data) {
        super(source, data);
    }

    /**
     * Returns a <code>String</code> object representing some essential
     * (user readable)info about this SynchronousMessage.
     *
     * @return a string representing this SynchronousMessage
     */
    public String toString() {
        // source is dereferenced with no null check. Null data is reported as text instead.
        String s = "Synchronous message of type: " + getClass().toString();
        s += " with source: " + source.toString();
        if (data == null) {
            s += " no data carried.";
        } else {
            s += ", carried data: " + data.toString();
        }
        return s;
    }

}
