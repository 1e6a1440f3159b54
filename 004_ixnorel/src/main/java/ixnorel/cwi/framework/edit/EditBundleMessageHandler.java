package ixnorel.cwi.framework.edit;

import ixnorel.cwi.framework.IxnorelMessageHandler;

/**
 * Declares the EditBundleMessageHandler interface, which any class that can 
 * handler the EditBundleMessage must implement.
 *
 * @see EditBundleMessage
 */
public interface EditBundleMessageHandler extends IxnorelMessageHandler {

    /**
     * Handles an EditBundleMessage object.
     *
     * @param m the message to be handled
     */
    public void handleEditBundleMessage(EditBundleMessage m);

}
