package com.facebook.accountkit;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

/**
 * A stand-in for Account Kit's AccountKit (Account Kit is not served; the service closed in 2020):
 * the account signed in through the stand-in login screen, kept for the life of the process.
 */
public final class AccountKit {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile Account currentAccount;

    private AccountKit() {
    }

    /** Signs in the account of this e-mail address (the same address, the same id) and returns its token. */
    static AccessToken logIn(String email) {
        String id = UUID.nameUUIDFromBytes(email.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8)).toString();
        currentAccount = new Account(id, email);
        return new AccessToken(UUID.randomUUID().toString(), id);
    }

    /**
     * Unlike Account Kit, no server is asked; the in-process account is posted back.
     */
    public static void getCurrentAccount(final AccountKitCallback<Account> callback) {
        final Account account = currentAccount;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (account != null) {
                    callback.onSuccess(account);
                } else {
                    callback.onError(new AccountKitError(AccountKitError.Type.LOGIN_INVALIDATED));
                }
            }
        });
    }

    public static void logOut() {
        currentAccount = null;
    }
}
