// Plain stand-in for the Flutter engine's platform view.
package io.flutter.plugin.platform;

public class h_2 {
}
