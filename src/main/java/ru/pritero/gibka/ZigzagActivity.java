/*
 * Computes a set of lengths from three typed lengths A, B and C and two values picked in the S and
 * R spinners, then shows them rounded to three decimals. countShow reads all five inputs and picks
 * a coefficient X from the ratio Rr/S. It derives a total L and the segments a, b, Li, La, Lb and
 * Lc from them. Missing input, or any result that is not positive, raises a toast and hides both
 * result layouts. The options menu opens two other activities, and Back closes this one with a
 * slide animation.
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

public class ZigzagActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zigzag);
		
		Spinner mdS = (Spinner) findViewById(R.id.spS);
		ArrayAdapter<?>  adapter = ArrayAdapter.createFromResource(this, R.array.sp_s, R.layout.spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mdS.setAdapter(adapter);
        // Index 7 makes the eighth array entry the default. countShow parses the selected entry
        // with Float.parseFloat, so every entry in both arrays must be a numeric string.
        mdS.setSelection(7);
		
        Spinner mdR = (Spinner) findViewById(R.id.spR);
		ArrayAdapter<?>  adapter1 = ArrayAdapter.createFromResource(this, R.array.sp_r, R.layout.spinner_item);
        adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mdR.setAdapter(adapter1);
        // Same default as the S spinner, so the array behind spR needs at least eight entries.
        mdR.setSelection(7);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.zigzag, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		int id = item.getItemId();

		// Neither branch returns early, so the method still returns super's result after starting
		// an activity.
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
	 * Views are looked up again on every call rather than cached. The View parameter is not used.
	 */
	public void countShow(View view) {
		Spinner mdS = (Spinner) findViewById(R.id.spS);
		Spinner mdR = (Spinner) findViewById(R.id.spR);
		
		EditText mdA = (EditText) findViewById(R.id.dataTextA);
		EditText mdB = (EditText) findViewById(R.id.dataTextB);
		EditText mdC = (EditText) findViewById(R.id.dataTextC);
		
		String sS = mdS.getSelectedItem().toString();
		String sR = mdR.getSelectedItem().toString();
		
		String sA = mdA.getText().toString();	
		String sB = mdB.getText().toString();	
		String sC = mdC.getText().toString();	
		
		// A field that holds no number, such as a lone point, is refused as an empty one is.
		// Any empty field shows the hint toast and hides both result blocks, so stale results
		// never stay visible.
		if (!Numbers.all(sA, sB, sC)) {	
			Toast toast = Toast.makeText(getApplicationContext(), R.string.check_shv_zig, Toast.LENGTH_LONG);		    
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				LinearLayout resultLayout = (LinearLayout) findViewById(R.id.resultLayout);
				resultLayout.setVisibility(View.GONE);
				LinearLayout resultLayout1 = (LinearLayout) findViewById(R.id.resultLayout1);
				resultLayout1.setVisibility(View.GONE);
			} else { 
				float A = Float.parseFloat(sA);
				float B = Float.parseFloat(sB);
				float C = Float.parseFloat(sC);
				float S = Float.parseFloat(sS);
				float Rr = Float.parseFloat(sR);

				double X;

				// The ratio picks X from four bands: below 0.5, from 0.5 up to 1.5, from 1.5
				// through 10 inclusive, and above 10. For example, Rr=2 and S=1 give a ratio of 2,
				// so X=0.47. A ratio of exactly 10 still gets 0.47.
				if ((Rr/S) < 0.5)
					X = 0.33;
				else if (((Rr/S) >= 0.5) && ((Rr/S) < 1.5))
					X = 0.408;
				else if (((Rr/S) >= 1.5) && ((Rr/S) <= 10))
					X = 0.47;
				else
					X = 0.5;

				// With k = Rr + S*X, the terms in k cancel, so La = A - Rr - S, Lb = B - Rr - S
				// and Lc = C - 2(Rr + S). For A=50, B=40, C=30, Rr=2 and S=1: k=2.47, L≈115.76,
				// a≈48.94, b≈38.94, Li≈3.88, La=47, Lb=37 and Lc=24.
				float L = (float) (A + B + C - 4 * (Rr + S) + Math.PI * (Rr + S * X));
				float a = (float) (A - Rr - S + Math.PI / 4 * (Rr + S * X));
				float b = (float) (B - Rr - S + Math.PI / 4 * (Rr + S * X));
				float Li = (float) (Math.PI / 2 * (Rr + S * X));
				float La = (float) (a - Math.PI / 4 * (Rr + S * X));
				float Lb = (float) (b - Math.PI / 4 * (Rr + S * X));
				float Lc = L - (a + b + Li);

				// With Rr=2 and S=1, a C of 5 gives Lc = 5 - 6 = -1, so it is rejected here.
				if ((L <= 0) || (a <= 0) || (b <= 0) || (La <= 0) || (Lb <= 0) || (Lc <= 0)) {
					Toast toast = Toast.makeText(getApplicationContext(), R.string.check_date, Toast.LENGTH_LONG);    		
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					LinearLayout resultLayout = (LinearLayout)findViewById(R.id.resultLayout);
					resultLayout.setVisibility(View.GONE);
					LinearLayout resultLayout1 = (LinearLayout)findViewById(R.id.resultLayout1);
					resultLayout1.setVisibility(View.GONE);
				} else {

					// new BigDecimal(float) takes the float's exact binary value, not its printed
					// decimal form. Rounding HALF_UP at that value can therefore go either way on
					// a printed trailing 5.
					double Lr = (new BigDecimal(L).setScale(3, RoundingMode.HALF_UP)).doubleValue();
					double ar = (new BigDecimal(a).setScale(3, RoundingMode.HALF_UP)).doubleValue();
					double br = (new BigDecimal(b).setScale(3, RoundingMode.HALF_UP)).doubleValue();
					double Lir = (new BigDecimal(Li).setScale(3, RoundingMode.HALF_UP)).doubleValue();
					double Lar = (new BigDecimal(La).setScale(3, RoundingMode.HALF_UP)).doubleValue();
					double Lbr = (new BigDecimal(Lb).setScale(3, RoundingMode.HALF_UP)).doubleValue();
					double Lcr = (new BigDecimal(Lc).setScale(3, RoundingMode.HALF_UP)).doubleValue();

					TextView resL = (TextView)findViewById(R.id.resL);
					TextView resA = (TextView)findViewById(R.id.resA);
					TextView resB = (TextView)findViewById(R.id.resB);

					TextView resLi = (TextView)findViewById(R.id.resLi);
					TextView resLa = (TextView)findViewById(R.id.resLa);
					TextView resLb = (TextView)findViewById(R.id.resLb);
					TextView resLc = (TextView)findViewById(R.id.resLc);

					// Concatenation uses Double.toString, so trailing zeros are dropped and 24.000
					// shows as 24.0.
					resL.setText("" + Lr);
					resA.setText("" + ar);
					resB.setText("" + br);

					resLi.setText("" + Lir);
					resLa.setText("" + Lar);
					resLb.setText("" + Lbr);
					resLc.setText("" + Lcr);

					// Both layouts become visible only on this path, after every text view has
					// been filled.
					LinearLayout resultLayout = (LinearLayout)findViewById(R.id.resultLayout);
					resultLayout.setVisibility(View.VISIBLE);
					LinearLayout resultLayout1 = (LinearLayout)findViewById(R.id.resultLayout1);
					resultLayout1.setVisibility(View.VISIBLE);
				}
			}
		}

	@Override
	public void onBackPressed() {
		finish();
		// The transition override is called right after finish, so the closing uses these slide
		// animations in place of the default.
		overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_right);
	}
}
