package ixnorel.cwi.util;

import ixnorel.cwi.framework.Expression;

/**
 * An entry that a factory chooses by name; its requirements are the graph
 * properties it needs.
 */
public interface FactoryEntry {

	String getName();

	Expression setRequirements();
}
