/*
 * Quirk type that lookups match by class, subclasses included.
 */
package quirks;

public class DeviceQuirk {
}
