// Stand-in for the AIHelp customer-service SDK (net.aihelp): ConversationIntent. See AIHelpSupport.
package net.aihelp.config.enums;

public enum ConversationIntent { BOT_SUPPORT, HUMAN_SUPPORT }
