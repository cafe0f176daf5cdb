// Small replacement of Android-PickerView (com.contrarywind:Android-PickerView, not served):
// the library's R id the app looks up, with the app's own id value as for any merged library.
package com.bigkoo.pickerview;

public final class R {
    public static final class id {
        public static final int rv_topbar = com.zallefen.app.R.id.rv_topbar;
    }
}
