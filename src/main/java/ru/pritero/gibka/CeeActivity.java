/*
 * Works out the flat blank for a profile of five sides, A to E, joined by four bends of a quarter
 * turn each, from a thickness and an inner radius chosen in spinners. countShow refuses the input
 * when any side is missing and picks the neutral-layer coefficient from the radius-to-thickness
 * ratio. It then derives the total length, the five segments measured to the middles of the bends,
 * the arc length and the straight part of each side. The results go into two panels, or both
 * panels are hidden and a message is shown. There is no mirror checkbox here, so every side is
 * typed. The menu opens AngsActivity or AboutActivity.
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

public class CeeActivity extends ActionBarActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cee);
		final Spinner mdS = (Spinner) findViewById(R.id.spS);
	    ArrayAdapter<?> adapter = ArrayAdapter.createFromResource(this,
	            R.array.sp_s, R.layout.spinner_item);
	    adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
	    mdS.setAdapter(adapter);
	    // Index 7 is the starting thickness. Every sp_s entry must parse as a float in countShow.
	    mdS.setSelection(7);
	    
	    final Spinner mdR = (Spinner) findViewById(R.id.spR);
	    ArrayAdapter<?> adapter1 = ArrayAdapter.createFromResource(this,
	            R.array.sp_r, R.layout.spinner_item);
	    adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
	    mdR.setAdapter(adapter1);
	    // The radius list starts at the same index and has the same numeric requirement.
	    mdR.setSelection(7);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.cee, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		
		// Both ids are tested separately. Every item then reaches the superclass, whose result is
		// returned.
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
	 * The View argument is unused. All seven widgets are looked up fresh on each press.
	 */
	public void countShow (View view) {
		
		final Spinner mdS = (Spinner) findViewById(R.id.spS);
		final Spinner mdR = (Spinner) findViewById(R.id.spR);
		
		final EditText mdA = (EditText) findViewById(R.id.dataTextA);
		final EditText mdB = (EditText) findViewById(R.id.dataTextB);
		final EditText mdC = (EditText) findViewById(R.id.dataTextC);
		final EditText mdD = (EditText) findViewById(R.id.dataTextD);
		final EditText mdE = (EditText) findViewById(R.id.dataTextE);
			
		String sS = mdS.getSelectedItem().toString();
		String sR = mdR.getSelectedItem().toString();
		
		String sA = mdA.getText().toString();
		String sB = mdB.getText().toString();
		String sC = mdC.getText().toString();
		String sD = mdD.getText().toString();
		String sE = mdE.getText().toString();

		// A field that holds no number, such as a lone point, is refused as an empty one is.
		// All five sides are required. Any empty field hides both result panels.
		if (!Numbers.all(sA, sB, sC, sD, sE)) {
			Toast toast = Toast.makeText(getApplicationContext(),
			        R.string.check_cee, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			final LinearLayout resultLayout = (LinearLayout) findViewById(R.id.resultLayout);
			resultLayout.setVisibility(View.GONE);
			final LinearLayout resultLayout1 = (LinearLayout) findViewById(R.id.resultLayout1);
			resultLayout1.setVisibility(View.GONE);
		} else {
			// S and Rr below are parsed from spinner items without screening, so a non-numeric
			// entry throws NumberFormatException.
			float A = Float.parseFloat(sA);
			float B = Float.parseFloat(sB);
			float C = Float.parseFloat(sC);
			float D = Float.parseFloat(sD);
			float E = Float.parseFloat(sE);
			float S = Float.parseFloat(sS);
			float Rr = Float.parseFloat(sR);
			float L, a, b, c, d, e, Li, La, Lb, Lc, Ld, Le;
			// X thresholds by Rr/S: below 0.5 gives 0.33, 0.5 to under 1.5 gives 0.408, 1.5
			// through 10 gives 0.47, and above gives 0.50. Rr 2 and S 1 give a ratio of 2, so X is
			// 0.47. An S of 0 gives Infinity or NaN, which falls to 0.50.
			double X;
			// Neutral layer coefficient chosen by the radius-to-thickness ratio
			if ((Rr / S) < 0.5) {
				X = 0.33;
			} else {
				if (((Rr / S) >= 0.5) & ((Rr / S) < 1.5)) {
					X = 0.408;
				} else {
					if (((Rr / S) >= 1.5) & ((Rr / S) <= 10)) {
						X = 0.47;
					} else {
						X = 0.50;
					}
				}
			}
			
			// For four bends, 8(Rr + S) is the outside length removed and 2π(Rr + S*X) is four
			// quarter arcs. Example with every side 50, Rr 2, S 1, X 0.47: 250 − 24 + 15.519 gives
			// L 241.519.
			L = (float) (A + B + C + D + E - 8 * (Rr + S) + (2*Math.PI)*(Rr + S*X));
			// The end sides a and e get one half arc each. The inner sides b and d sit between two
			// bends and get two half arcs. In the example, a and e are 48.940 and b and d are
			// 47.880.
			a = (float) (A - Rr - S + (Math.PI / 4)*(Rr + S*X));
			e = (float) (E - Rr - S + (Math.PI / 4)*(Rr + S*X));
			d = (float) (D - 2 * (Rr + S) + (Math.PI / 2)*(Rr + S*X));
			b = (float) (B - 2 * (Rr + S) + (Math.PI / 2)*(Rr + S*X));
			// c is the remainder of L rather than a value computed from C, so the five segments
			// add up to L. Algebraically it equals C − 2(Rr + S) + (π/2)(Rr + S*X), which is
			// 47.880 in the example up to float rounding.
			c = L - a - b - d - e;
			Li = (float) ((Math.PI / 2)*(Rr + S*X));
			// The L-prefixed values remove each side's arc share, leaving its straight run: 47 for
			// La and Le and 44 for Lb and Ld in the example.
			La = (float) (a - (Math.PI / 4)*(Rr + S*X));
			Le = (float) (e - (Math.PI / 4)*(Rr + S*X));
			Ld = (float) (d - (Math.PI / 2)*(Rr + S*X));
			Lb = (float) (b - (Math.PI / 2)*(Rr + S*X));
			// Lc works out to c − Li, which is 44 in the example.
			Lc = L - (a + b + d + e) - Li;
			
			// Every segment and every straight run must be positive. Li is not tested. A radius
			// too large for a short side fails here and shows the check_date message.
			if ((L <= 0) | (a <= 0) | (b <= 0) | (c <= 0) | (d <= 0) | (e <= 0) | (La <= 0) | (Lb <= 0) | (Lc <= 0) | (Ld <= 0) | (Le <= 0)) {
				Toast toast = Toast.makeText(getApplicationContext(),
				        R.string.check_date, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				final LinearLayout resultLayout = (LinearLayout) findViewById(R.id.resultLayout);
				resultLayout.setVisibility(View.GONE);
				final LinearLayout resultLayout1 = (LinearLayout) findViewById(R.id.resultLayout1);
				resultLayout1.setVisibility(View.GONE);
			} else {
				// Each value is rounded HALF_UP to three places from the float's exact binary
				// value. It is shown without trailing zeros.
				double Lr = new BigDecimal(L).setScale(3, RoundingMode.HALF_UP).doubleValue();
				double ar = new BigDecimal(a).setScale(3, RoundingMode.HALF_UP).doubleValue();
				double br = new BigDecimal(b).setScale(3, RoundingMode.HALF_UP).doubleValue();
				double cr = new BigDecimal(c).setScale(3, RoundingMode.HALF_UP).doubleValue();
				double dr = new BigDecimal(d).setScale(3, RoundingMode.HALF_UP).doubleValue();
				double er = new BigDecimal(e).setScale(3, RoundingMode.HALF_UP).doubleValue();
				double Lir = new BigDecimal(Li).setScale(3, RoundingMode.HALF_UP).doubleValue();
				double Lar = new BigDecimal(La).setScale(3, RoundingMode.HALF_UP).doubleValue();
				double Lbr = new BigDecimal(Lb).setScale(3, RoundingMode.HALF_UP).doubleValue();
				double Ldr = new BigDecimal(Ld).setScale(3, RoundingMode.HALF_UP).doubleValue();
				double Ler = new BigDecimal(Le).setScale(3, RoundingMode.HALF_UP).doubleValue();
				double Lcr = new BigDecimal(Lc).setScale(3, RoundingMode.HALF_UP).doubleValue();
				
				TextView resL = (TextView)findViewById(R.id.resL);
				TextView resA = (TextView)findViewById(R.id.resA);
				TextView resB = (TextView)findViewById(R.id.resB);
				TextView resC = (TextView)findViewById(R.id.resC);
				TextView resD = (TextView)findViewById(R.id.resD);
				TextView resE = (TextView)findViewById(R.id.resE);
				TextView resLi = (TextView)findViewById(R.id.resLi);
				TextView resLa = (TextView)findViewById(R.id.resLa);
				TextView resLb = (TextView)findViewById(R.id.resLb);
				TextView resLd = (TextView)findViewById(R.id.resLd);
				TextView resLe = (TextView)findViewById(R.id.resLe);
				TextView resLc = (TextView)findViewById(R.id.resLc);
		    	
				resL.setText(Lr + "");
				resA.setText(ar + "");
				resB.setText(br + "");
				resC.setText(cr + "");
				resD.setText(dr + "");
				resE.setText(er + "");
				resLi.setText(Lir + "");
				resLa.setText(Lar + "");
				resLb.setText(Lbr + "");
				resLd.setText(Ldr + "");
				resLe.setText(Ler + "");
				resLc.setText(Lcr + "");
				
				// The panels become visible only after all twelve texts are filled.
				final LinearLayout resultLayout = (LinearLayout) findViewById(R.id.resultLayout);
				resultLayout.setVisibility(View.VISIBLE);
				final LinearLayout resultLayout1 = (LinearLayout) findViewById(R.id.resultLayout1);
				resultLayout1.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * super.onBackPressed is not called. The right-side animations apply because
	 * overridePendingTransition follows finish() directly.
	 */
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_right);
	}
}
