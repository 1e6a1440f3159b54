package ixnorel.cwi.framework.edit;

/**
 * NoApplicableElementsException is thrown when an edit message has
 * no elements left to apply to.
 */

public class NoApplicableElementsException
    extends NoChangeException {
}
