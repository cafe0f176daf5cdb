// Stand-in for the AIHelp customer-service SDK (net.aihelp): FaqConfig. See AIHelpSupport.
package net.aihelp.config;

import net.aihelp.config.enums.ShowConversationMoment;

public final class FaqConfig {
    public final ShowConversationMoment moment;
    public final ConversationConfig conversationConfig;

    FaqConfig(ShowConversationMoment moment, ConversationConfig conversationConfig) {
        this.moment = moment;
        this.conversationConfig = conversationConfig;
    }

    public static final class Builder {
        private ShowConversationMoment moment = ShowConversationMoment.NEVER;
        private ConversationConfig conversation;
        public Builder setShowConversationMoment(ShowConversationMoment moment) { this.moment = moment; return this; }
        public Builder setConversationConfig(ConversationConfig config) { this.conversation = config; return this; }
        public FaqConfig build() { return new FaqConfig(moment, conversation); }
    }
}
