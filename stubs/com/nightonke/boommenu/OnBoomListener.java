// Stand-in for the BoomMenu library's menu listener (com.nightonke.boommenu, not served by any
// registry here).
package com.nightonke.boommenu;

import com.nightonke.boommenu.BoomButtons.BoomButton;

public interface OnBoomListener {

    /** The dimmed background around the open menu was tapped. */
    void onBackgroundClick();

    /** The menu is about to close. */
    void onBoomWillHide();

    /** The menu has closed. */
    void onBoomDidHide();

    /** The menu is about to open. */
    void onBoomWillShow();

    /** The button at {@code index} (in the order the builders were added) was tapped. */
    void onClicked(int index, BoomButton button);

    /** The menu has opened. */
    void onBoomDidShow();
}
