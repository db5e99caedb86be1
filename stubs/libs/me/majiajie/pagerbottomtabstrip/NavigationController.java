// Stand-in for PagerBottomTabStrip's NavigationController: keeps the checked tab item and tells the
// listeners about taps (onSelected for a new item, onRepeat for the checked one).
package me.majiajie.pagerbottomtabstrip;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

public class NavigationController {
    final List<BaseTabItem> items = new ArrayList<>();
    private final List<OnTabItemSelectedListener> listeners = new ArrayList<>();
    private int selected = -1;

    void add(BaseTabItem item) {
        int index = items.size();
        items.add(item);
        item.setOnClickListener(v -> {
            int old = selected;
            if (index == old) {
                for (OnTabItemSelectedListener l : listeners) l.onRepeat(index);
            } else {
                check(index);
                for (OnTabItemSelectedListener l : listeners) l.onSelected(index, old);
            }
        });
    }

    void check(int index) {
        selected = index;
        for (int i = 0; i < items.size(); i++) items.get(i).setChecked(i == index);
    }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) {
        listeners.add(listener);
    }
}
