package ixnorel.cwi.framework.edit;

import ixnorel.cwi.framework.IxnorelMessageHandler;

/**
 * This interface specifies the methods expected by modules
 * that handle <code>ResizeMessages</code>.
 */

public interface ResizeMessageHandler extends IxnorelMessageHandler {
    /**
     * Called once for each ResizeMessage delivered to the module.
     */
    public void handleResizeMessage(ResizeMessage rm);
}
