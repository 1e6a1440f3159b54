package ixnorel.cwi.framework;

/** Marks the modules that catch IxnorelEvents. */
public interface IxnorelEventListener {
}
