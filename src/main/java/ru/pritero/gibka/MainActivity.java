/*
 * Start screen that routes to the calculator screens. angAct, shvAct, zigAct, geeAct and ceeAct
 * each start one activity with the left-named slide animations. The menu opens AngsActivity or
 * AboutActivity without any custom animation, and Back finishes this activity with the up-named
 * animations.
 */
package ru.pritero.gibka;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

public class MainActivity extends ActionBarActivity {

    Button btnAng,btnShv,btnZig,btnGee,btnCee;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both ids are checked separately, and the superclass result is returned in every case.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.angs) {
            Intent intent = new Intent(this, AngsActivity.class);
            startActivity(intent);
        }
        if (id == R.id.about) {
            Intent intent = new Intent(this, AboutActivity.class);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each of the five handlers takes a View it never reads, so it fits a click-handler signature.
     * overridePendingTransition is called right after startActivity so that it replaces the
     * animation of that transition.
     */
    public void angAct(View view) {
        Intent intent = new Intent(this, AngleActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_left);
    }

    public void shvAct(View view) {
        Intent intent = new Intent(this, ShvelActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_left);
    }
    public void zigAct(View view) {
        Intent intent = new Intent(this, ZigzagActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_left);
    }
    public void geeAct(View view) {
        Intent intent = new Intent(this, GeeActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_left);
    }
    public void ceeAct(View view) {
        Intent intent = new Intent(this, CeeActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_left);
    }

    @Override
    public void onBackPressed() {
        // The up-named pair differs from the right-named pair the calculator screens use on Back.
        finish();
        overridePendingTransition(R.anim.pull_in_up, R.anim.push_out_up);
    }
}
