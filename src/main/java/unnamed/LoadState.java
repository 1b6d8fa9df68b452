/*
 * Plain values with no data or transitions of their own; DEFAULT names the stage before any
 * request.
 */
package unnamed;

/**
 * Where a native ad load stands.
 */
public enum LoadState {
    DEFAULT, LOADING, SUCCESS, FAILURE
}
