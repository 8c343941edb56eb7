/*
 * Work run through execute(), returning an untyped result.
 */
package tasks;

public interface Job {
    Object execute();
}
