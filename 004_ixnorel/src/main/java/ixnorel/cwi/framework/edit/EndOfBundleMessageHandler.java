package ixnorel.cwi.framework.edit;

import ixnorel.cwi.framework.IxnorelMessageHandler;

/**
 * Declares the EndOfBundleMessageHandler interface, which any class that can 
 * handler the EndOfBundleMessage must implement.
 *
 * @see EndOfBundleMessage
 */
public interface EndOfBundleMessageHandler extends IxnorelMessageHandler {

    /**
     * Handles a EndOfBundleMessage object.
     *
     * @param m the message to be handled.
     */
    public void handleEndOfBundleMessage(EndOfBundleMessage m);

}
