// Stand-in for PagerBottomTabStrip's PageNavigationView: a bottom bar that lays the added tab items
// side by side; custom().addItem(..).build() fills it and gives the controller that checks the
// tapped item and calls the listeners.
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

public class PageNavigationView extends LinearLayout {

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public CustomBuilder custom() {
        return new CustomBuilder();
    }

    public class CustomBuilder {
        private final NavigationController controller = new NavigationController();

        public CustomBuilder addItem(BaseTabItem item) {
            controller.add(item);
            return this;
        }

        /** Shows the items, the first one checked. */
        public NavigationController build() {
            removeAllViews();
            for (BaseTabItem item : controller.items) {
                addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            controller.check(0);
            return controller;
        }
    }
}
