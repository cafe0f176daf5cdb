package com.zallefen.http.model;

import com.zallefen.app.data.User;

/** A user as the backend sends it; the app copies it into its stored User with User(user). */
public class CommonUser extends User {
}
