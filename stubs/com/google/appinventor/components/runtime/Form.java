// Stand-in for App Inventor, the host program: only what UnityAdsUtils uses.
package com.google.appinventor.components.runtime;

import android.app.Activity;

/**
 * A screen: its own container, and the receiver of its components' events. An app's screen
 * overrides dispatchEvent to handle each event by its name, as App Inventor's blocks do.
 */
public class Form extends Activity implements ComponentContainer {
    @Override
    public Activity $context() {
        return this;
    }

    @Override
    public Form $form() {
        return this;
    }

    /** Returns whether the screen handled the event. */
    public boolean dispatchEvent(Component component, String eventName, Object... args) {
        return false;
    }
}
