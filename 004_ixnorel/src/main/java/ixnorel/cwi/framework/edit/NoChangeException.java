package ixnorel.cwi.framework.edit;

/**
 *  NoChangeException is thrown when an edit would not change
 *  the state of any element.
 */

public class NoChangeException
    extends RuntimeException {
}
