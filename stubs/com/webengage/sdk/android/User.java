// Stand-in for the WebEngage analytics SDK's user (not served by any registry here). The SDK
// would end the user's analytics session with the host; there is no host here, so nothing to do.
package com.webengage.sdk.android;

public class User {

    public void logout() {
    }
}
