/*
 * Supplies an object on demand; callers cast the result.
 */
package di;

public interface Source {
    Object provide();
}
