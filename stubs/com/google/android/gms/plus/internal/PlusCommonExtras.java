/*
 * Stand-in for the sign-in library class of the same name (not served by any registry here),
 * with only what com.google.android.gms.plus.a calls. It holds what it is given; no sign-in.
 */
package com.google.android.gms.plus.internal;

public class PlusCommonExtras {
}
