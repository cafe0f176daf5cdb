package com.zallefen.app.data;

import java.util.List;

/** Random host avatars shown while matching. */
public class RandomAvatars {
    public List<Item> users;
    public List<String> avatars;

    public static class Item {
        public String name;
        public String avatar;
    }
}
