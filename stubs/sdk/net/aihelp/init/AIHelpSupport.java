// Stand-in for the AIHelp customer-service SDK (net.aihelp): AIHelpSupport. The vendor's support
// service can't be had here: the user and the conversation asked for are kept, nothing is shown or sent.
package net.aihelp.init;

import net.aihelp.config.ConversationConfig;
import net.aihelp.config.UserConfig;

public final class AIHelpSupport {
    private static UserConfig user;
    private static ConversationConfig lastConversation;

    private AIHelpSupport() {}

    public static void showConversation(ConversationConfig config) { lastConversation = config; }

    public static void updateUserInfo(UserConfig config) { user = config; }

    public static UserConfig getUserInfo() { return user; }

    public static ConversationConfig getLastConversation() { return lastConversation; }
}
