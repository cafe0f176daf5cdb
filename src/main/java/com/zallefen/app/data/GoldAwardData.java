package com.zallefen.app.data;

import java.util.ArrayList;
import java.util.List;

/** The returning-user reward: some users who took it and the balance before it. */
public class GoldAwardData {
    public List<User> users = new ArrayList<>();
    public int balance_before;
    public int reward_coins;
}
