// Stand-in for the AIHelp customer-service SDK (net.aihelp): UserConfig. See AIHelpSupport.
package net.aihelp.config;

public final class UserConfig {
    public final String userId, userName;

    UserConfig(String userId, String userName) { this.userId = userId; this.userName = userName; }

    public static final class Builder {
        private String id = "", name = "";
        public Builder setUserId(String id) { this.id = id; return this; }
        public Builder setUserName(String name) { this.name = name; return this; }
        public UserConfig build() { return new UserConfig(id, name); }
    }
}
