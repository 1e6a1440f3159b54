package ixnorel.cwi.map;

/**
 * 
 * Signals that no map could be found
 * 
 */
public class NoMapFoundException
extends RuntimeException {
}
