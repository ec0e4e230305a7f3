/*
 * Computes, from three lengths A, B, C and spinner values S and Rr, a total L, parts a and b and
 * values Li, La, Lb, Lc. It uses the same X table as GeeActivity, but with two arcs instead of
 * three. A checkbox ties B to A: while it is checked, B cannot take focus and holds A's text, and
 * countShow copies A into B again before reading it. countShow rejects non-positive results with
 * check_date or shows them rounded to three places; the menu and Back behave as in GeeActivity.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ShvelActivity extends ActionBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shvel);

        // The sp_s entries are parsed as S in countShow, so their text has to be numeric; index 7
        // is preselected, as it is for Rr below.
        Spinner mdS = (Spinner)findViewById(R.id.spS);
        ArrayAdapter<?> adapter = ArrayAdapter.createFromResource(
                this, R.array.sp_s, R.layout.spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mdS.setAdapter(adapter);
        mdS.setSelection(7);

        Spinner mdR = (Spinner)findViewById(R.id.spR);
        ArrayAdapter<?> adapter1 = ArrayAdapter.createFromResource(
                this, R.array.sp_r, R.layout.spinner_item);
        adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mdR.setAdapter(adapter1);
        mdR.setSelection(7);

        // These views are final so that the anonymous listener below can refer to them.
        final CheckBox checkBox1 = (CheckBox) findViewById(R.id.checkBox1);

        final EditText mdB = (EditText)findViewById(R.id.dataTextB);
        final EditText mdA = (EditText)findViewById(R.id.dataTextA);

        // Applies the checkbox state once at startup; unlike the listener, the unchecked branch
        // here leaves B's text as it is.
        if (checkBox1.isChecked()==true){
            mdB.setFocusable(false);
            mdB.setText(mdA.getText());
        }
        else {
            mdB.setFocusableInTouchMode(true);
        }

        checkBox1.setOnCheckedChangeListener(new  CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking makes B unfocusable and fills it from A. Unchecking makes B focusable
                // again, since setFocusableInTouchMode(true) also sets focusable, and clears it so
                // no copied value is left behind.
                if (buttonView.isChecked()==true){
                    mdB.setFocusable(false);
                    mdB.setText(mdA.getText());
                }
                else {
                    mdB.setFocusableInTouchMode(true);
                    mdB.setText("");
                }

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.shvel, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both ids are tested separately, and the superclass result is returned in every case.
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

    public void countShow(View view) {
        Spinner mdS = (Spinner)findViewById(R.id.spS);
        Spinner mdR = (Spinner)findViewById(R.id.spR);
        EditText mdA = (EditText) findViewById(R.id.dataTextA);
        EditText mdB = (EditText) findViewById(R.id.dataTextB);
        EditText mdC = (EditText) findViewById(R.id.dataTextC);

        // Copying again here means that edits to A made after the box was ticked still reach B
        // before B is parsed.
        CheckBox checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
        if (checkBox1.isChecked()==true){
            mdB.setFocusable(false);
            mdB.setText(mdA.getText());
        }
        String sS= mdS.getSelectedItem().toString();
        String sR= mdR.getSelectedItem().toString();
        String sA= mdA.getText().toString();
        String sB= mdB.getText().toString();
        String sC= mdC.getText().toString();

        //проверяем введенные данные
        if(Numbers.all(sA, sB, sC)) {
            // Reached only when A, B and C all hold numbers. Otherwise check_shv_zig is shown and
            // the results are hidden.
            float A = Float.parseFloat(sA);
            float B = Float.parseFloat(sB);
            float C = Float.parseFloat(sC);
            // S and Rr come from the spinner labels; a label that is not a number makes parseFloat
            // throw.
            float S = Float.parseFloat(sS);
            float Rr = Float.parseFloat(sR);

            //исходные данные
            double X;
            // Same X table as GeeActivity; with S=1 and Rr=2, Rr/S=2 gives X=0.47 and Rr+S·X=2.47.
            if (Rr / S < 0.5)
                X = 0.33;
            else if ((Rr / S >= 0.5) && (Rr / S < 1.5))
                X = 0.408;
            else if ((Rr / S >= 1.5) && (Rr / S <= 10))
                X = 0.47;
            else X = 0.5;

			// Two turns, so the formula uses π·(Rr+S·X), which is two half arcs, and subtracts
			// 4·(Rr+S). For A=B=C=50, S=1 and Rr=2: L=150-12+π·2.47≈145.760.
			float L =  (float) ((A + B + C - 4 * (Rr + S) + Math.PI * (Rr + S * X)));
            // a and b each carry one quarter arc and lose Rr+S once, so both are about 48.940 in
            // the example; no separate c is computed here.
            float a = (float) ((A - Rr - S + 0.25 * Math.PI * (Rr + S * X)));
            float b = (float) ((B - Rr - S + 0.25 * Math.PI * (Rr + S * X)));

			// Li is the whole half arc, 3.880 in the example.
			float Li = (float) ((0.5 * Math.PI * (Rr + S * X)));  	//роекция трубы на горизонталь
            // La and Lb reduce to A-(Rr+S) and B-(Rr+S), 47.000 each in the example.
            float La = (float) ((a - 0.25 * Math.PI * (Rr + S * X)));
            float Lb = (float) ((b - 0.25 * Math.PI * (Rr + S * X)));
			// Lc is what is left of L; algebraically it equals C-2·(Rr+S), so it is 44.000 in the
			// example and drops to zero or below once C is at most 2·(Rr+S).
			float Lc = L - (a + b + Li);

            //проверка на правильность введенных данных
            if (L <= 0 || a <= 0 || b <= 0 || La <= 0 ||
                    Lb <= 0 || Lc<=0) {
                // Reached, for example, when A is at most Rr+S, which makes La ≤ 0. Both panels
                // are hidden so that earlier results do not stay visible.
                Toast toast = Toast.makeText(getApplicationContext(),
                        R.string.check_date, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

                LinearLayout resultLayout = (LinearLayout) findViewById(R.id.resultLayout);
                resultLayout.setVisibility(View.GONE);

                LinearLayout resultLayout1 = (LinearLayout) findViewById(R.id.resultLayout1);
                resultLayout1.setVisibility(View.GONE);
            } else {

                //результаты расчета
                double Lr = new BigDecimal(L).setScale(3, RoundingMode.HALF_UP).doubleValue();
                // Like Lr above, each value is rounded HALF_UP to three decimals through
                // BigDecimal, and the double's text drops trailing zeros, so 145.7597 is shown as
                // 145.76.
                double ar = new BigDecimal(a).setScale(3, RoundingMode.HALF_UP).doubleValue();
                double br = new BigDecimal(b).setScale(3, RoundingMode.HALF_UP).doubleValue();
                double Lir = new BigDecimal(Li).setScale(3, RoundingMode.HALF_UP).doubleValue();
                double Lar = new BigDecimal(La).setScale(3, RoundingMode.HALF_UP).doubleValue();
                double Lbr = new BigDecimal(Lb).setScale(3, RoundingMode.HALF_UP).doubleValue();
                double Lcr = new BigDecimal(Lc).setScale(3, RoundingMode.HALF_UP).doubleValue();

                //выводим данные
                TextView resL = (TextView) findViewById(R.id.resL);
                TextView resA = (TextView) findViewById(R.id.resA);
                TextView resB = (TextView) findViewById(R.id.resB);
                TextView resLi = (TextView) findViewById(R.id.resLi);
                TextView resLa = (TextView) findViewById(R.id.resLa);
                TextView resLb = (TextView) findViewById(R.id.resLb);
                TextView resLc = (TextView) findViewById(R.id.resLc);

                resL.setText(Lr + "");
                resA.setText(ar + "");
                resB.setText(br + "");
                resLi.setText(Lir + "");
                resLa.setText(Lar + "");
                resLb.setText(Lbr + "");
                resLc.setText(Lcr + "");

                // The panels become visible only after all seven texts are set.
                LinearLayout resultLayout = (LinearLayout) findViewById(R.id.resultLayout);
                resultLayout.setVisibility(View.VISIBLE);

                LinearLayout resultLayout1 = (LinearLayout) findViewById(R.id.resultLayout1);
                resultLayout1.setVisibility(View.VISIBLE);
            }
        } else {
            Toast toast = Toast.makeText(getApplicationContext(),
                    R.string.check_shv_zig, Toast.LENGTH_LONG);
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
        // finish() comes first, and the pull_in_right/push_out_right pair replaces the default
        // exit animation; MainActivity opens this screen with the left-named pair.
        finish();
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_right);
    }
}
