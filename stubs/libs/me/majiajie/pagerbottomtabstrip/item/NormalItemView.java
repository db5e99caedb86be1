// Stand-in for PagerBottomTabStrip's NormalItemView: an icon over a text; checking it swaps in the
// checked icon and the checked text colour.
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class NormalItemView extends BaseTabItem {
    private final TextView label;
    private int icon;
    private int checkedIcon;
    private int textColor = Color.GRAY;
    private int checkedTextColor = Color.BLACK;
    private boolean checked;

    public NormalItemView(Context context) {
        super(context);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void initialize(int drawableRes, int checkedDrawableRes, String title) {
        icon = drawableRes;
        checkedIcon = checkedDrawableRes;
        label.setText(title);
        setChecked(checked);
    }

    public void setTextDefaultColor(int color) {
        textColor = color;
        setChecked(checked);
    }

    public void setTextCheckedColor(int color) {
        checkedTextColor = color;
        setChecked(checked);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        label.setCompoundDrawablesWithIntrinsicBounds(0, checked ? checkedIcon : icon, 0, 0);
        label.setTextColor(checked ? checkedTextColor : textColor);
    }
}
