/*
 * Works out the flat blank for one bend through a user-given angle Y in degrees, where the arc
 * turns through 180 − Y, so Y 180 means no bend and Y 90 a quarter turn. Thickness and inner
 * radius come from spinners, and flange lengths A and B from text fields, with the same A-to-B
 * mirror checkbox as AngleActivity. countShow screens the fields, requires Y from 0 to 180, and
 * computes the length, the two halves and the arc. It then shows both result panels, or hides them
 * with a message. The menu here opens only AboutActivity.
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

public class AngsActivity extends ActionBarActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_angs);
		final Spinner mdS = (Spinner) findViewById(R.id.spS);
	    ArrayAdapter<?> adapter = ArrayAdapter.createFromResource(this,
	            R.array.sp_s, R.layout.spinner_item);
	    adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
	    mdS.setAdapter(adapter);
	    // Starting index 7, as in AngleActivity. Entries of sp_s and sp_r must parse as floats in
	    // countShow.
	    mdS.setSelection(7);
	    
	    final Spinner mdR = (Spinner) findViewById(R.id.spR);
	    ArrayAdapter<?> adapter1 = ArrayAdapter.createFromResource(this,
	            R.array.sp_r, R.layout.spinner_item);
	    adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
	    mdR.setAdapter(adapter1);
	    // The radius spinner starts at the same index.
	    mdR.setSelection(7);
		
	    final CheckBox checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
	    final EditText mdB = (EditText) findViewById(R.id.dataTextB);
	    final EditText mdA = (EditText) findViewById(R.id.dataTextA);
	    
	    // Matches field B to the checkbox's layout state, because the listener reacts only to
	    // later changes.
	    if (checkBox1.isChecked()) {
	    	mdB.setFocusable(false);
        	mdB.setText(mdA.getText());
	    } else {
	    	// Turning on focus in touch mode also restores plain focusability removed in the
	    	// checked branch.
	    	mdB.setFocusableInTouchMode(true);
	    }
	    
	    checkBox1.setOnCheckedChangeListener(
	            new CompoundButton.OnCheckedChangeListener() {
	        @Override
	        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	            // A is copied once when the box is checked, and B is emptied when it is unchecked.
	            // countShow copies A again before reading.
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
		getMenuInflater().inflate(R.menu.angs, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		
		// Only the about item is handled. Every item still reaches the superclass, whose result is
		// returned.
		if (id == R.id.about) {
			Intent intent = new Intent(this, AboutActivity.class);
            startActivity(intent);
		}

		
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * The View argument is unused. Each press reads all widgets fresh and shares no state with
	 * other calls.
	 */
	public void countShow (View view) {
		
		final Spinner mdS = (Spinner) findViewById(R.id.spS);
		final Spinner mdR = (Spinner) findViewById(R.id.spR);
		
		final EditText mdA = (EditText) findViewById(R.id.dataTextA);
		final EditText mdB = (EditText) findViewById(R.id.dataTextB);
		final EditText mdY = (EditText) findViewById(R.id.dataAngY);
		
		final CheckBox checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
	    
	    // Refreshes B from A so that an edit to A made after checking the box is used.
	    if (checkBox1.isChecked()) {
	    	mdB.setFocusable(false);
        	mdB.setText(mdA.getText());
	    }
		
		String sS = mdS.getSelectedItem().toString();
		String sR = mdR.getSelectedItem().toString();
		
		String sA = mdA.getText().toString();
		String sB = mdB.getText().toString();
		String sY = mdY.getText().toString();

		// A field that holds no number, such as a lone point, is refused as an empty one is.
		// The angle is required along with both flanges.
		if (!Numbers.all(sA, sB, sY)) {
			Toast toast = Toast.makeText(getApplicationContext(),
			        R.string.check_angle1, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			final LinearLayout resultLayout = (LinearLayout) findViewById(R.id.resultLayout);
			resultLayout.setVisibility(View.GONE);
			final LinearLayout resultLayout1 = (LinearLayout) findViewById(R.id.resultLayout1);
			resultLayout1.setVisibility(View.GONE);
		} else {
			// S and Rr below are parsed from spinner items without screening.
			float A = Float.parseFloat(sA);
			float B = Float.parseFloat(sB);
			float Y = Float.parseFloat(sY);
			float S = Float.parseFloat(sS);
			float Rr = Float.parseFloat(sR);
			float L, a, b, Li;
			// X thresholds by Rr/S: below 0.5 gives 0.33, 0.5 to under 1.5 gives 0.408, 1.5
			// through 10 gives 0.47, and above gives 0.50. Rr 3 and S 2 give exactly 1.5, so X is
			// 0.47. An S of 0 yields Infinity or NaN, which lands on 0.50.
			double X;
			// Y is checked before anything is computed. Both 0 and 180 pass. A number outside that
			// range gets its own message and the panels are hidden.
			if ((Y > 180) | (Y < 0)) {
				Toast toast = Toast.makeText(getApplicationContext(),
				        R.string.check_angle2, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				
				final LinearLayout resultLayout = (LinearLayout) findViewById(R.id.resultLayout);
				resultLayout.setVisibility(View.GONE);
				final LinearLayout resultLayout1 = (LinearLayout) findViewById(R.id.resultLayout1);
				resultLayout1.setVisibility(View.GONE);
			} else {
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
						
				// The arc is π(180 − Y)/180 × (Rr + S*X). Unlike AngleActivity, A and B are not
				// cut back by Rr + S, so L is A + B plus the whole arc, and a and b are each a
				// flange plus half the arc. Example: A 50, B 50, Y 90, Rr 2, S 1, X 0.47 give an
				// arc of 3.880, L of 103.880, and a and b of 51.940.
				L = (float) (A + B + (Math.PI * (180 - Y) / 180) * ((Rr + S * X)));
				a = (float) (A + (Math.PI * (180 - Y) / 180) * ((Rr + S * X))/2);
				b = (float) (B + (Math.PI * (180 - Y) / 180) * ((Rr + S * X))/2);
				Li = (float) ((Math.PI * (180 - Y) / 180) * ((Rr + S * X)));
				
				// Li uses a strict test, so Y 180, with an arc of 0, still passes, while L, a or b
				// at zero do not.
				if ((L <= 0) | (a <= 0) | (b <= 0) | (Li < 0)) {
					Toast toast = Toast.makeText(getApplicationContext(),
					        R.string.check_date, Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					final LinearLayout resultLayout = (LinearLayout) findViewById(R.id.resultLayout);
					resultLayout.setVisibility(View.GONE);
					final LinearLayout resultLayout1 = (LinearLayout) findViewById(R.id.resultLayout1);
					resultLayout1.setVisibility(View.GONE);
				} else {
					// HALF_UP to three places applies to the float's exact binary value. The text
					// then shows the double without trailing zeros.
					double Lr = new BigDecimal(L).setScale(3, RoundingMode.HALF_UP).doubleValue();
					double ar = new BigDecimal(a).setScale(3, RoundingMode.HALF_UP).doubleValue();
					double br = new BigDecimal(b).setScale(3, RoundingMode.HALF_UP).doubleValue();
					double Lir = new BigDecimal(Li).setScale(3, RoundingMode.HALF_UP).doubleValue();
					
					TextView resL = (TextView)findViewById(R.id.resL);
					TextView resA = (TextView)findViewById(R.id.resA);
					TextView resB = (TextView)findViewById(R.id.resB);
					TextView resLi = (TextView)findViewById(R.id.resLi);
			    	
					resL.setText(Lr + "");
					resA.setText(ar + "");
					resB.setText(br + "");
					resLi.setText(Lir + "");
					
					// The panels appear only after all four texts are set.
					final LinearLayout resultLayout = (LinearLayout) findViewById(R.id.resultLayout);
					resultLayout.setVisibility(View.VISIBLE);
					final LinearLayout resultLayout1 = (LinearLayout) findViewById(R.id.resultLayout1);
					resultLayout1.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	/**
	 * Closes without calling the superclass. The transition call must follow finish() for this
	 * exit animation to apply.
	 */
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_right);
	}
}
