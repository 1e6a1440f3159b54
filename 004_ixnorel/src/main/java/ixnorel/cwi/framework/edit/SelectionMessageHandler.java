package ixnorel.cwi.framework.edit;

import ixnorel.cwi.framework.IxnorelMessageHandler;

/**
 * This interface specifies the methods expected by modules
 * that handle <code>SelectionMessages</code>.
 */

public interface SelectionMessageHandler extends IxnorelMessageHandler {
    /**
     * Called once for each SelectionMessage delivered to the module.
     */
    public void handleSelectionMessage(SelectionMessage sm);
}
