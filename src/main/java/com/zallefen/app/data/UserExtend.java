package com.zallefen.app.data;

/** Extra user data the backend sends in "extend". */
public class UserExtend {
    public OnlineStatus online_status;
    public Profile profile = new Profile();

    public static class Profile {
        public int age;
        public CountryRegion country_region;
    }

    public static class CountryRegion {
        public long id;
        public String icon;
        public String name;
    }
}
