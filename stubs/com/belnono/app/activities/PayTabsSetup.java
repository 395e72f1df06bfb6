// Stand-in for the PayTabs payment SDK's set-up (not served by any registry here), in the package
// where its caller, MainActivity, looks for it. The SDK would get ready to reach its payment host;
// there is no such host here and init() takes no settings, so there is nothing to do.
package com.belnono.app.activities;

public class PayTabsSetup {

    public static void init() {
    }
}
