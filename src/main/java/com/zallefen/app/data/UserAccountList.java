/*
 * Response wrapper that lists the user's wallet accounts.
 */
package com.zallefen.app.data;

import java.util.List;

public class UserAccountList {
    public List<UserAccount> accounts;
}
