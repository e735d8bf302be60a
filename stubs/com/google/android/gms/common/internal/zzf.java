/*
 * Stand-in for the sign-in library class of the same name (not served by any registry here),
 * with only what com.google.android.gms.plus.a calls. It holds what it is given; no sign-in.
 */
package com.google.android.gms.common.internal;

import android.accounts.Account;

import java.util.Set;

/** Client settings: the account and its scopes. */
public class zzf {
    private final Account account;
    private final Set<String> scopes;

    public zzf(Account account, Set<String> scopes) {
        this.account = account;
        this.scopes = scopes;
    }

    public Account zzpY() {
        return account;
    }

    public Set<String> zzqb() {
        return scopes;
    }
}
