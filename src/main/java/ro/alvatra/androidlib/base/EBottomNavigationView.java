/*
 * Bottom navigation bar that turns off its menu view's shifting behaviour once the superclass has
 * built that view. It does this by writing false into the menu view's private mShiftingMode field
 * through reflection. It then gives each item 15 pixels of top padding and re-applies each item's
 * checked state so the item redraws.
 */
package ro.alvatra.androidlib.base;

import android.content.Context;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.util.AttributeSet;

import java.lang.reflect.Field;

public class EBottomNavigationView extends BottomNavigationView {
    public EBottomNavigationView(Context context) {
        super(context);
        init();
    }

    public EBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) getChildAt(0);
        // If the field is missing or cannot be written, the bar keeps its default look, and the
        // padding loop is skipped as well because it sits inside the same try.
        try {
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                //noinspection RestrictedApi
                item.setPadding(0, 15, 0, 0);
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
    }
}
