package ixnorel.cwi.framework;

/** Marks the modules that handle IxnorelMessages. */
public interface IxnorelMessageHandler {
}
