/*
 * Shows a menu screen with two clone choices and a help action. The two text views get
 * NavigationClickListener instances with codes 3 and 4, and the help item opens a browser intent
 * for a help page.
 */
package com.selrador.mdm.module.clone.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import com.selrador.mdm.R;

import app.base.BaseToolbarActivity;

import app.gpio.NavigationClickListener;

import util.AppUtils;
public final class CloneMenuActivity extends BaseToolbarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView pdaMotherButton = (TextView) findViewById(R.id.clonePdaMother);
        // Either view may be absent from the layout; a null lookup just leaves it without a
        // listener.
        if (pdaMotherButton != null) {
            pdaMotherButton.setOnClickListener(new NavigationClickListener(3));
        }
        TextView pdaChildButton = (TextView) findViewById(R.id.clonePdaChild);
        if (pdaChildButton != null) {
            pdaChildButton.setOnClickListener(new NavigationClickListener(4));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_single_help, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The help address first passes through ServerHosts.url and then AppUtils.getUrlIntent. A
        // null intent skips startActivity, and the item is still passed to the superclass either
        // way.
        if (item.getItemId() == R.id.actionHelp) {
            Intent urlIntent = AppUtils.getUrlIntent(app.network.api.ServerHosts.url("http://help.example:9003/web-mdm/Help/FuncList/Clone/Help.html"));
            if (urlIntent != null) {
                startActivity(urlIntent);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clone_menu;
    }

    public static final int DEFAULT_CODE = 0;

}
