/*
 * Response wrapper that carries one User in its user field.
 */
package com.zallefen.app.data;

public class CommonUserResp {
    public User user;
}
