package ixnorel.cwi.framework.edit;

import ixnorel.cwi.framework.IxnorelMessageHandler;

/**
 * Declares the HistoryActionMessageHandler, which any class that can 
 * handler the HistoryActionMessage must implement.
 *
 * @see HistoryActionMessage
 */
public interface HistoryActionMessageHandler extends IxnorelMessageHandler {


    /**
     * Handles an HistoryActionMessage object.
     *
     * @param m the message to be handled
     */
    public void handleHistoryActionMessage(HistoryActionMessage m);

}
