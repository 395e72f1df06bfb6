/*
 * Gives the account manager an authenticator for which all seven requests fail with
 * UnsupportedOperationException. The account type then exists for the sync framework, but it never
 * hands out or checks credentials. AuthenticatorService builds one instance and returns its
 * binder. Code that calls the account manager for this type, for a token, a label, features or a
 * change of credentials, gets a failure instead of a result.
 */
package com.belnono.app.sync;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.content.Context;
import android.os.Bundle;

/**
 * The authenticator of the "belnono.com" account type. The app adds its sync account itself
 * (MainActivity.getSyncAccount) and signs in through its own login, so the account manager's
 * requests are not supported.
 */
public class Authenticator extends AbstractAccountAuthenticator {

    /**
     * The context goes to AbstractAccountAuthenticator, which builds the binder that getIBinder
     * returns to AuthenticatorService.
     */
    public Authenticator(Context context) {
        super(context);
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        // No token is ever issued through the account manager, so code that needs a server token
        // cannot get one from the account.
        throw new UnsupportedOperationException();
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        throw new UnsupportedOperationException();
    }
}
