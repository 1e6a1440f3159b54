package ixnorel.cwi.framework.edit;

import ixnorel.cwi.framework.IxnorelMessageHandler;

/**
 * Declares the EditMessageHandler interface, which any class that can 
 * handler the EditMessage must implement.
 *
 * @see EditMessage
 */
public interface EditMessageHandler extends IxnorelMessageHandler {

    /**
     * Handles an EditMessage object.
     *
     * @param m the message to be handled
     */
    public void handleEditMessage(EditMessage m);

}
