// Stand-in for App Inventor, the host program: only what UnityAdsUtils uses.
package com.google.appinventor.components.runtime;

/** The type of every component. */
public interface Component {
}
