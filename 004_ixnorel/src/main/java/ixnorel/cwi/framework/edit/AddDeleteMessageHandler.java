package ixnorel.cwi.framework.edit;

import ixnorel.cwi.framework.IxnorelMessageHandler;

/**
 * Declares the AddDeleteMessageHandler interface, which any class that can 
 * handler the AddDeleteMessage must implement.
 */
public interface AddDeleteMessageHandler extends IxnorelMessageHandler {

    /**
     * Handles a AddDeleteMessage object.
     *
     * @param m the message to be handled
     */
    public void handleAddDeleteMessage(AddDeleteMessage m);

}
