// Stand-in for the AIHelp customer-service SDK (net.aihelp): the SDK's R ids that the app's
// layouts carry. As with any library merged into an app, they are the app's own id values.
package net.aihelp;

public final class R {
    public static final class id {
        public static final int title = com.zallefen.app.R.id.title;
        public static final int content = com.zallefen.app.R.id.content;
        public static final int icon = com.zallefen.app.R.id.icon;
        public static final int text = com.zallefen.app.R.id.text;
        public static final int time = com.zallefen.app.R.id.time;
    }
}
