package ixnorel.cwi.structure;

import java.util.LinkedHashSet;

/** A set that keeps its elements in the order they were first added. */
public class OrderedSet extends LinkedHashSet {
}
