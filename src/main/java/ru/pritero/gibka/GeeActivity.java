/*
 * Computes, from four lengths A, B, C, D and two spinner values S and Rr, a total L, parts a to d
 * and values Li, La, Lb, Ld, Lc. countShow reads every input afresh, picks a coefficient X from
 * the ratio Rr/S, and derives the results from quarter and half arcs of π·(Rr+S·X). It then either
 * rejects any non-positive result or shows all of them rounded to three places. onCreate has to
 * fill both spinners first, because countShow parses their selected text. The menu opens
 * AngsActivity or AboutActivity, and Back finishes the screen with a custom animation.
 */
package ru.pritero.gibka;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class GeeActivity extends ActionBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gee);

        // The sp_s entries are parsed as S in countShow, so each entry's text has to be a number
        // or Float.parseFloat throws; setSelection(7) preselects the eighth entry.
        Spinner mdS = (Spinner)findViewById(R.id.spS);
        ArrayAdapter<?> adapter = ArrayAdapter.createFromResource(this, R.array.sp_s, R.layout.spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mdS.setAdapter(adapter);
        mdS.setSelection(7);

        // Same setup for Rr from sp_r, also preselected at index 7.
        Spinner mdR = (Spinner)findViewById(R.id.spR);
        ArrayAdapter<?> adapter1 = ArrayAdapter.createFromResource(this, R.array.sp_r, R.layout.spinner_item);
        adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mdR.setAdapter(adapter1);
        mdR.setSelection(7);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the gee menu, whose angs and about items are handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.gee, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both ids are tested separately and super is called in every case, so the return value is
        // the superclass result even after an activity was started.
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
     * Looks up every view again on each call; the View argument is never read and only gives the
     * method the public void (View) shape of a click handler.
     */
    public void countShow(View view) {
        Spinner mdS = (Spinner)findViewById(R.id.spS);
        Spinner mdR = (Spinner)findViewById(R.id.spR);
        EditText mdA = (EditText) findViewById(R.id.dataTextA);
        EditText mdB = (EditText) findViewById(R.id.dataTextB);
        EditText mdC = (EditText) findViewById(R.id.dataTextC);
        EditText mdD = (EditText) findViewById(R.id.dataTextD);

        // The selected spinner label is the value parsed below, so the labels serve as the numbers
        // themselves.
        String sS= mdS.getSelectedItem().toString();
        String sR= mdR.getSelectedItem().toString();
        String sA= mdA.getText().toString();
        String sB= mdB.getText().toString();
        String sC= mdC.getText().toString();
        String sD= mdD.getText().toString();

        // An empty field, or one that holds no number, shows check_gee and hides the old
        // results.
        if(Numbers.all(sA, sB, sC, sD)) {
            float A = Float.parseFloat(sA);
            float B = Float.parseFloat(sB);
            float C = Float.parseFloat(sC);
            float D = Float.parseFloat(sD);
            float S = Float.parseFloat(sS);
            float Rr = Float.parseFloat(sR);

            // X follows Rr/S: below 0.5 gives 0.33, from 0.5 up to but not including 1.5 gives
            // 0.408, from 1.5 through 10 gives 0.47, and above 10 gives 0.5. With S=1 and Rr=2 the
            // ratio is 2, so X=0.47 and Rr+S·X=2.47.
            double X;
            if (Rr / S < 0.5)
                X = 0.33;
            else if ((Rr / S >= 0.5) && (Rr / S < 1.5))
                X = 0.408;
            else if ((Rr / S >= 1.5) && (Rr / S <= 10))
                X = 0.47;
            else X = 0.5;

            // Each of three turns adds a half arc 0.5·π·(Rr+S·X) and takes away 2·(Rr+S), hence
            // the 1.5·π and the 6. For A=B=C=D=50, S=1 and Rr=2: L=200-18+1.5·π·2.47≈193.640.
            float L =  (float) ((A + B + C + D - 6 * (Rr + S) + 1.5 * Math.PI * (Rr + S * X)));
            // The end parts a and d each carry a quarter arc and lose Rr+S once, while b sits
            // between two turns, so it carries a half arc and loses 2·(Rr+S). In the example
            // a=d≈48.940 and b≈47.880.
            float a = (float) ((A - Rr - S + 0.25 * Math.PI * (Rr + S * X)));
            float d = (float) ((D - Rr - S + 0.25 * Math.PI * (Rr + S * X)));
            float b = (float) ((B - 2 * (Rr + S) + 0.5 * Math.PI * (Rr + S * X)));
            // c takes whatever is left, so a+b+c+d adds back to L; algebraically
            // c=C-2·(Rr+S)+0.5·π·(Rr+S·X), which is 47.880 in the example.
            float c =  L - a - b - d ;

            float Li = (float) ((0.5 * Math.PI * (Rr + S * X))); //роекция трубы на горизонталь
            // La, Ld and Lb remove the arc shares from a, d and b again, which leaves A-(Rr+S),
            // D-(Rr+S) and B-2·(Rr+S).
            float La = (float) ((a - 0.25 * Math.PI * (Rr + S * X)));
            float Ld = (float) ((d - 0.25 * Math.PI * (Rr + S * X)));
            float Lb = (float) ((b - 0.5 * Math.PI * (Rr + S * X)));
            // In the same example Li=3.880, La=Ld=47.000, Lb=44.000 and Lc=44.000.
            float Lc = L - (a + b + d) - Li;

            // A non-positive value appears, for example, when A is at most Rr+S, which makes La ≤
            // 0. check_date is then shown and both result panels are hidden, so no earlier numbers
            // stay on screen.
            if (L <= 0 || a <= 0 || b <= 0 || d <= 0 || c <= 0 || La <= 0 || Lb <= 0 || Ld <= 0 || Lc <= 0) {
                Toast toast = Toast.makeText(getApplicationContext(),
                        R.string.check_date, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

                LinearLayout resultLayout = (LinearLayout) findViewById(R.id.resultLayout);
                resultLayout.setVisibility(View.GONE);

                LinearLayout resultLayout1 = (LinearLayout) findViewById(R.id.resultLayout1);
                resultLayout1.setVisibility(View.GONE);
            } else{
                // new BigDecimal(float) takes the float's exact binary value, HALF_UP rounds it to
                // three decimals, and the double's text drops trailing zeros, so 193.6396 is
                // displayed as 193.64.
                double Lr = new BigDecimal(L).setScale(3, RoundingMode.HALF_UP).doubleValue();
                double ar = new BigDecimal(a).setScale(3, RoundingMode.HALF_UP).doubleValue();
                double br = new BigDecimal(b).setScale(3, RoundingMode.HALF_UP).doubleValue();
                double cr = new BigDecimal(c).setScale(3, RoundingMode.HALF_UP).doubleValue();
                double dr = new BigDecimal(d).setScale(3, RoundingMode.HALF_UP).doubleValue();
                double Lir = new BigDecimal(Li).setScale(3, RoundingMode.HALF_UP).doubleValue();
                double Lar = new BigDecimal(La).setScale(3, RoundingMode.HALF_UP).doubleValue();
                double Lbr = new BigDecimal(Lb).setScale(3, RoundingMode.HALF_UP).doubleValue();
                double Ldr = new BigDecimal(Ld).setScale(3, RoundingMode.HALF_UP).doubleValue();
                double Lcr = new BigDecimal(Lc).setScale(3, RoundingMode.HALF_UP).doubleValue();

                TextView resL = (TextView) findViewById(R.id.resL);
                TextView resA = (TextView) findViewById(R.id.resA);
                TextView resB = (TextView) findViewById(R.id.resB);
                TextView resC = (TextView) findViewById(R.id.resC);
                TextView resD = (TextView) findViewById(R.id.resD);
                TextView resLi = (TextView) findViewById(R.id.resLi);
                TextView resLa = (TextView) findViewById(R.id.resLa);
                TextView resLb = (TextView) findViewById(R.id.resLb);
                TextView resLd = (TextView) findViewById(R.id.resLd);
                TextView resLc = (TextView) findViewById(R.id.resLc);

                resL.setText(Lr + "");
                resA.setText(ar + "");
                resB.setText(br + "");
                resC.setText(cr + "");
                resD.setText(dr + "");
                resLi.setText(Lir + "");
                resLa.setText(Lar + "");
                resLb.setText(Lbr + "");
                resLd.setText(Ldr + "");
                resLc.setText(Lcr + "");

                // The panels become visible only after all ten texts are set.
                LinearLayout resultLayout = (LinearLayout) findViewById(R.id.resultLayout);
                resultLayout.setVisibility(View.VISIBLE);

                LinearLayout resultLayout1 = (LinearLayout) findViewById(R.id.resultLayout1);
                resultLayout1.setVisibility(View.VISIBLE);
            }
        } else {
            Toast toast = Toast.makeText(getApplicationContext(),
                    R.string.check_gee, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            LinearLayout resultLayout = (LinearLayout) findViewById(R.id.resultLayout);
            resultLayout.setVisibility(View.GONE);

            LinearLayout resultLayout1 = (LinearLayout) findViewById(R.id.resultLayout1);
            resultLayout1.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // finish() comes first, and the pull_in_right/push_out_right pair set right after it
        // replaces the default exit animation; MainActivity opens this screen with the left-named
        // pair.
        finish();
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_right);
    }
}
