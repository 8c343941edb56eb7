/*
 * One static Quirks list, distinct from Quirks.shared.
 */
package quirks;

public final class QuirkRegistry {
    public static final Quirks quirks = new Quirks();
}
