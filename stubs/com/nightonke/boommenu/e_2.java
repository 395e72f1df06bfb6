// Stand-in for the BoomMenu library's menu listener (com.nightonke.boommenu, not served by any
// registry here), under the obfuscated name its caller uses.
package com.nightonke.boommenu;

import com.nightonke.boommenu.BoomButtons.a;

public interface e_2 {

    /** The dimmed background around the open menu was tapped. */
    void a();

    /** The menu is about to close. */
    void b();

    /** The menu has closed. */
    void c();

    /** The menu is about to open. */
    void d();

    /** The button at {@code index} (in the order the builders were added) was tapped. */
    void e(int index, a button);

    /** The menu has opened. */
    void f();
}
