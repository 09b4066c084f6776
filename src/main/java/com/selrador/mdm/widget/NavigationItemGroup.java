/*
 * Tracks a single checked NavigationItemView by its id: checkItem unchecks the view holding the
 * previous id, checks the view with the new id, then records the new id. When the recorded id
 * actually changes, the autofill service is told that this view's value changed.
 */
package com.selrador.mdm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import com.selrador.mdm.R;

public class NavigationItemGroup extends LinearLayout {

    /**
     * The starting value is a preset item id, so the first checkItem call unchecks that view if it
     * is a descendant; -1 stands for no item.
     */
    public int checkedId = R.id.nav3backInStart;

    public NavigationItemGroup(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs,0,0);
        setOrientation(LinearLayout.VERTICAL);
    }


    //选择某一个按钮
    public final void checkItem(int id) {
        if (checkedId != -1) {
            View checkedView = findViewById(checkedId);
            // findViewById searches the whole subtree, so items may be nested; an id that is
            // missing or not a NavigationItemView is skipped here, but it is still recorded as
            // checked.
            if (checkedView instanceof NavigationItemView){
                ((NavigationItemView) checkedView).setChecked(false);
            }
        }
        if (id != -1) {
            View newCheckedView = findViewById(id);
            if (newCheckedView instanceof NavigationItemView) {
                ((NavigationItemView) newCheckedView).setChecked(true);
            }
        }
        setCheckedId(id);
    }

    private void setCheckedId(@IdRes int id){
        final int lastCheckedId = checkedId;
        checkedId = id;
        // Re-selecting the same id, for example checkItem(5) twice, notifies autofill only the
        // first time.
        if(lastCheckedId != id){
            final AutofillManager afm = getContext().getSystemService(AutofillManager.class);
            if(afm != null){
                afm.notifyValueChanged(this);
            }

        }
    }

    // The settings screen marks the option matching the stored layout this way.
    public final void selectNav(@IdRes int id) {
        checkItem(id);
    }

}
