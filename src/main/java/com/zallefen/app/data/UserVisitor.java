/*
 * A profile visitor, together with the time of the visit.
 */
package com.zallefen.app.data;

public class UserVisitor {
    public User user;
    public long visit_time;
}
