package ixnorel.cwi.framework.edit;

import ixnorel.cwi.framework.IxnorelMessageHandler;

/**
 * Declares the ColourMessageHandler.
 */
public interface ColourMessageHandler extends IxnorelMessageHandler {

    /**
     * Handles an ColourMessage object.
     *
     * @param m the message
     */
    public void handleColourMessage(ColourMessage m);

}
