// Stand-in for App Inventor, the host program: only what UnityAdsUtils uses.
package com.google.appinventor.components.runtime;

import android.app.Activity;

/** What components are made on: a screen, or an arrangement on it. */
public interface ComponentContainer {
    Activity $context();

    Form $form();
}
