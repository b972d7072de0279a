// Stand-in for App Inventor, the host program: only what UnityAdsUtils uses.
package com.google.appinventor.components.runtime;

/** A component with no view, made on a screen, which it keeps. */
public abstract class AndroidNonvisibleComponent {
    protected final Form form;

    /**
     * Unlike App Inventor's class, this one does not implement Component.
     */
    protected AndroidNonvisibleComponent(Form form) {
        this.form = form;
    }
}
