/*
 * Works out the flat blank for a single bend whose arc is a quarter turn (π/2), from a thickness
 * and an inner radius picked in two spinners and two flange lengths typed by the user. onCreate
 * fills the spinners and sets up a checkbox that mirrors flange A into field B. countShow reads
 * every widget afresh, checks the input, and computes the developed length, the two halves up to
 * the middle of the bend, the arc length and the straight part of each flange. It then shows both
 * result panels, or hides them and shows a message. The options menu opens AngsActivity or
 * AboutActivity.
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

public class AngleActivity extends ActionBarActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_angle);
		
		final Spinner mdS = (Spinner) findViewById(R.id.spS);
	    ArrayAdapter<?> adapter = ArrayAdapter.createFromResource(this,
	            R.array.sp_s, R.layout.spinner_item);
	    adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
	    mdS.setAdapter(adapter);
	    // Index 7 of sp_s is the starting thickness. countShow parses the selected item with
	    // Float.parseFloat, so every entry of the array must be a plain number, or a press throws
	    // NumberFormatException.
	    mdS.setSelection(7);
	    
	    final Spinner mdR = (Spinner) findViewById(R.id.spR);
	    ArrayAdapter<?> adapter1 = ArrayAdapter.createFromResource(this,
	            R.array.sp_r, R.layout.spinner_item);
	    adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
	    mdR.setAdapter(adapter1);
	    // Uses the same starting index for the radius list sp_r, which has the same need for
	    // numeric entries.
	    mdR.setSelection(7);
		
	    final CheckBox checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
	    final EditText mdB = (EditText) findViewById(R.id.dataTextB);
	    final EditText mdA = (EditText) findViewById(R.id.dataTextA);
	    
	    // Brings field B in line with the checkbox's starting state from the layout, because the
	    // listener below fires only on later changes.
	    if (checkBox1.isChecked()) {
	    	mdB.setFocusable(false);
        	mdB.setText(mdA.getText());
	    } else {
	    	// setFocusableInTouchMode(true) also makes the view focusable, which undoes
	    	// setFocusable(false) from the checked branch.
	    	mdB.setFocusableInTouchMode(true);
	    }
	    
	    checkBox1.setOnCheckedChangeListener(
	            new CompoundButton.OnCheckedChangeListener() {
	        @Override
	        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	            // Checking the box copies A's text once, so B does not follow later edits to A.
	            // Unchecking empties B, so B must be typed again before the next calculation
	            // passes.
	            if(buttonView.isChecked()) {
	            	mdB.setFocusable(false);
		        	mdB.setText(mdA.getText());
	            } else {
	                mdB.setFocusableInTouchMode(true);
	                mdB.setText("");
	            }
	        }
	    });
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.angle, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		
		
		// Both ids are tested separately. Every item then reaches the superclass call, and its
		// result is returned.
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
	 * The View argument is not used. Every widget is looked up on each press, so no state is kept
	 * between calls.
	 */
	public void countShow (View view) {
		
		final Spinner mdS = (Spinner) findViewById(R.id.spS);
		final Spinner mdR = (Spinner) findViewById(R.id.spR);
		
		final EditText mdA = (EditText) findViewById(R.id.dataTextA);
		final EditText mdB = (EditText) findViewById(R.id.dataTextB);
		
		final CheckBox checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
	    
	    // Copies A into B again while mirroring is on, so an edit to A made after checking the box
	    // still reaches the calculation.
	    if (checkBox1.isChecked()) {
	    	mdB.setFocusable(false);
        	mdB.setText(mdA.getText());
	    }
		
		String sS = mdS.getSelectedItem().toString();
		String sR = mdR.getSelectedItem().toString();
		
		String sA = mdA.getText().toString();
		String sB = mdB.getText().toString();

		// Empty text, or a field that holds no number such as a lone point, is screened here. Both
		// result panels are hidden so an earlier answer is not left beside the message.
		if (!Numbers.all(sA, sB)) {
			Toast toast = Toast.makeText(getApplicationContext(),
			        R.string.check_angle, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			
			final LinearLayout resultLayout = (LinearLayout) findViewById(R.id.resultLayout);
			resultLayout.setVisibility(View.GONE);
			final LinearLayout resultLayout1 = (LinearLayout) findViewById(R.id.resultLayout1);
			resultLayout1.setVisibility(View.GONE);
		} else {
			// Only A and B were screened. S and Rr come straight from the spinner items.
			float A = Float.parseFloat(sA);
			float B = Float.parseFloat(sB);
			float S = Float.parseFloat(sS);
			float Rr = Float.parseFloat(sR);
			float L, a, b, Li, La, Lb;
			// X is 0.33 for a ratio below 0.5, 0.408 from 0.5 up to but not including 1.5, 0.47
			// from 1.5 through 10, and 0.50 above that. For example, Rr 2 and S 1 give a ratio of
			// 2, so X is 0.47. If S is 0, the float division gives Infinity, or NaN when Rr is
			// also 0, and either value falls through to 0.50.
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
					
			// Rr + S*X is the radius to the neutral layer. A quarter arc of it replaces the 2(Rr +
			// S) of outside length at the corner. Example: A 50, B 50, Rr 2, S 1, X 0.47 give 100
			// − 6 + 3.880, so L is 97.880, a and b are 48.940, and Li is 3.880.
			L = (float) (A + B - 2 * (Rr + S) + (Math.PI / 2) * (Rr + S * X));
			a = (float) (A - Rr - S + (Math.PI / 4) * (Rr + S * X));
			b = (float) (B - Rr - S + (Math.PI / 4) * (Rr + S * X));
			Li = (float) ((Math.PI / 2) * (Rr + S * X));
			// La and Lb take the half arc back out, leaving A − Rr − S and B − Rr − S, which is 47
			// each in the example.
			La = (float) (a - (Math.PI / 4) * (Rr + S * X));
			Lb = (float) (b - (Math.PI / 4) * (Rr + S * X));
			
			// A result of zero or less means the radius and thickness use up a flange. This case
			// shows a different message from the empty-field case and hides the panels the same
			// way. Li is not tested.
			if ((L <= 0) | (a <= 0) | (b <= 0) | (La <= 0) | (Lb <= 0)) {
				Toast toast = Toast.makeText(getApplicationContext(),
				        R.string.check_date, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				final LinearLayout resultLayout = (LinearLayout) findViewById(R.id.resultLayout);
				resultLayout.setVisibility(View.GONE);
				final LinearLayout resultLayout1 = (LinearLayout) findViewById(R.id.resultLayout1);
				resultLayout1.setVisibility(View.GONE);
			} else {
				// new BigDecimal(float) rounds HALF_UP on the float's exact binary value.
				// doubleValue drops trailing zeros when the number is shown, so 97.880 appears as
				// 97.88 and 47.000 as 47.0.
				double Lr = new BigDecimal(L).setScale(3, RoundingMode.HALF_UP).doubleValue();
				double ar = new BigDecimal(a).setScale(3, RoundingMode.HALF_UP).doubleValue();
				double br = new BigDecimal(b).setScale(3, RoundingMode.HALF_UP).doubleValue();
				double Lir = new BigDecimal(Li).setScale(3, RoundingMode.HALF_UP).doubleValue();
				double Lar = new BigDecimal(La).setScale(3, RoundingMode.HALF_UP).doubleValue();
				double Lbr = new BigDecimal(Lb).setScale(3, RoundingMode.HALF_UP).doubleValue();
				
				TextView resL = (TextView)findViewById(R.id.resL);
				TextView resA = (TextView)findViewById(R.id.resA);
				TextView resB = (TextView)findViewById(R.id.resB);
				TextView resLi = (TextView)findViewById(R.id.resLi);
				TextView resLa = (TextView)findViewById(R.id.resLa);
				TextView resLb = (TextView)findViewById(R.id.resLb);
		    	
				resL.setText(Lr + "");
				resA.setText(ar + "");
				resB.setText(br + "");
				resLi.setText(Lir + "");
				resLa.setText(Lar + "");
				resLb.setText(Lbr + "");
				
				// The panels are made visible only after all six texts are set.
				final LinearLayout resultLayout = (LinearLayout) findViewById(R.id.resultLayout);
				resultLayout.setVisibility(View.VISIBLE);
				final LinearLayout resultLayout1 = (LinearLayout) findViewById(R.id.resultLayout1);
				resultLayout1.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * super.onBackPressed is not called. Calling overridePendingTransition right after finish()
	 * sets the exit animation for this close.
	 */
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_right);
	}
}
