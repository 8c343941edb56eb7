/*
 * Another quirk type, found by class through Quirks.get.
 */
package quirks;

public class SessionQuirk {
}
