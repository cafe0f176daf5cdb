// Stand-in for the AIHelp customer-service SDK (net.aihelp): ShowConversationMoment. See AIHelpSupport.
package net.aihelp.config.enums;

public enum ShowConversationMoment { NEVER, ALWAYS }
