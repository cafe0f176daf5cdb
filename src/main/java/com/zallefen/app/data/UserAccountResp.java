/*
 * Response wrapper that carries one wallet account.
 */
package com.zallefen.app.data;

public class UserAccountResp {
    public UserAccount account;
}
