// Stand-in for App Inventor, the host program: only what UnityAdsUtils uses.
package com.google.appinventor.components.runtime;

/** Hands a component's events to the screen it was made on. */
public final class EventDispatcher {
    public static boolean dispatchEvent(Component component, String eventName, Object... args) {
        // Any component not extending AndroidNonvisibleComponent throws ClassCastException here,
        // unlike App Inventor, which dispatches any component's events.
        return ((AndroidNonvisibleComponent) component).form.dispatchEvent(component, eventName, args);
    }
}
