// Stand-in for the AIHelp customer-service SDK (net.aihelp): ConversationConfig. See AIHelpSupport.
package net.aihelp.config;

import net.aihelp.config.enums.ConversationIntent;

public final class ConversationConfig {
    public final ConversationIntent intent;
    public final boolean alwaysShowHumanSupport;

    ConversationConfig(ConversationIntent intent, boolean alwaysShowHumanSupport) {
        this.intent = intent;
        this.alwaysShowHumanSupport = alwaysShowHumanSupport;
    }

    public static final class Builder {
        private ConversationIntent intent = ConversationIntent.BOT_SUPPORT;
        private boolean human;
        public Builder setConversationIntent(ConversationIntent intent) { this.intent = intent; return this; }
        public Builder setAlwaysShowHumanSupportButtonInBotPage(boolean show) { this.human = show; return this; }
        public ConversationConfig build() { return new ConversationConfig(intent, human); }
    }
}
