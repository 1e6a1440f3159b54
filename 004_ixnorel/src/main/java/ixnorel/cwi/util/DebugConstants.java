package ixnorel.cwi.util;

/** Marks the classes that log through a {@link Debug}; the levels are given as numbers. */
public interface DebugConstants {
}
