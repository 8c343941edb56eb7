/*
 * Supplies an object through get(); callers cast the result.
 */
package provider;

public interface Provider {
    Object get();
}
