/*
 * Shows activity_about as the whole screen, with no state or handling beyond the base activity.
 */
package ru.pritero.gibka;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

/**
 * Shows the about text, opened by the menu item about of every screen.
 */
public class AboutActivity extends ActionBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MainActivityTest reads the content view's first child as the about TextView, so this
        // layout's root must stay that text.
        setContentView(R.layout.activity_about);
    }
}
