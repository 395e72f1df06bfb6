// Stand-in for the PayTabs payment SDK's set-up (not served by any registry here), in the package
// where its caller, MainActivity, looks for it. The SDK would get ready to reach its payment host;
// there is no such host here: init() has nothing to do, init(email, secret) keeps the merchant's
// credentials the card payment is made with.
package com.belnono.app.activities;

public class PayTabsSetup {

    private static String merchantEmail = "";
    private static String secretKey = "";

    public static void init() {
    }

    public static void init(String email, String secret) {
        merchantEmail = email;
        secretKey = secret;
    }
}
