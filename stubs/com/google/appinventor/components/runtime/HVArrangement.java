// Stand-in for App Inventor, the host program: only what UnityAdsUtils uses.
package com.google.appinventor.components.runtime;

import android.view.View;
import android.widget.LinearLayout;

/** A horizontal arrangement: a row of views on its container's screen. */
public class HVArrangement implements Component {
    private final LinearLayout layout;

    /**
     * Unlike App Inventor's, this arrangement is always horizontal and is never added to its
     * container.
     */
    public HVArrangement(ComponentContainer container) {
        layout = new LinearLayout(container.$context());
        layout.setOrientation(LinearLayout.HORIZONTAL);
    }

    public View getView() {
        return layout;
    }
}
