/*
 * Gates entry to SetPasscode behind the stored four-digit passcode. Each keypad tap appends one
 * digit to passcode, and FeelDot fills the matching dot. The next button compares the entry with
 * cpasscode, which setcontent reads once from the "pref" preferences. A match opens SetPasscode
 * and closes this screen; a miss shakes the entry area, vibrates and clears the digits. onCreate
 * must inflate the layout before setcontent looks up views and attaches listeners, since every
 * handler works on the fields setcontent fills.
 */
package com.zaldeto.lockscreeniphone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class QuestionChagePin extends Activity{

	TextView txt_next;
	TextView txt_clear;

	RelativeLayout lout_num1;
	RelativeLayout lout_num2;
	RelativeLayout lout_num3;
	RelativeLayout lout_num4;
	RelativeLayout lout_num5;
	RelativeLayout lout_num6;
	RelativeLayout lout_num7;
	RelativeLayout lout_num8;
	RelativeLayout lout_num9;
	RelativeLayout lout_num0;


	ImageView img_lock_bg;
	ImageView img_dot1;
	ImageView img_dot2;
	ImageView img_dot3;
	ImageView img_dot4;


	/**
	 * Digits typed so far, from 0 to 4 characters; the digit handlers refuse a fifth, and every
	 * reset sets it back to empty.
	 */
	String passcode = "";	

	/**
	 * Stored passcode read from the "Passcode" preference in setcontent; it is "0" when that key
	 * was never written, and a four-digit entry cannot equal that one-character value.
	 */
	String cpasscode = "";


	/**
	 * Updates only the dot for the newest digit, so it relies on entry growing one digit at a
	 * time: for "12" it fills img_dot2, img_dot1 having been filled when the length was 1. Length
	 * 0 is the only case that empties all four dots, which is why every reset calls it with an
	 * empty string.
	 */
	private void FeelDot(String mpass){
		if(mpass.length()==0){

			BitmapDrawable mbm = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.open_dot);
			Bitmap bs = mbm.getBitmap();
			img_dot1.setImageBitmap(bs);
			img_dot2.setImageBitmap(bs);
			img_dot3.setImageBitmap(bs);
			img_dot4.setImageBitmap(bs);

		}

		if(mpass.length()==1){

			BitmapDrawable mbm = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.feelpass);
			Bitmap bs = mbm.getBitmap();
			img_dot1.setImageBitmap(bs);
		}
		if(mpass.length()==2){
			BitmapDrawable mbm = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.feelpass);
			Bitmap bs = mbm.getBitmap();
			img_dot2.setImageBitmap(bs);


		}
		if(mpass.length()==3){
			BitmapDrawable mbm = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.feelpass);
			Bitmap bs = mbm.getBitmap();
			img_dot3.setImageBitmap(bs);


		}
		if(mpass.length()==4){
			BitmapDrawable mbm = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.feelpass);
			Bitmap bs = mbm.getBitmap();
			img_dot4.setImageBitmap(bs);

		}

	}

	private void SavePreferences(String key, String value){
		SharedPreferences sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Reads a string from the private "pref" file and returns "0" when the key is absent; callers
	 * here treat "0" as no value stored.
	 */
	private String getpreferences(String key){
		SharedPreferences prefs = getSharedPreferences("pref", MODE_PRIVATE); 
		return prefs.getString(key, "0");
	}


	private void setcontent() {

		txt_next = (TextView)findViewById(R.id.txt_password_next);
		txt_clear = (TextView)findViewById(R.id.txt_password_clear);

		lout_num1 = (RelativeLayout)findViewById(R.id.lout_num1);
		lout_num2 = (RelativeLayout)findViewById(R.id.lout_num2);
		lout_num3 = (RelativeLayout)findViewById(R.id.lout_num3);
		lout_num4 = (RelativeLayout)findViewById(R.id.lout_num4);
		lout_num5 = (RelativeLayout)findViewById(R.id.lout_num5);
		lout_num6 = (RelativeLayout)findViewById(R.id.lout_num6);
		lout_num7 = (RelativeLayout)findViewById(R.id.lout_num7);
		lout_num8 = (RelativeLayout)findViewById(R.id.lout_num8);
		lout_num9 = (RelativeLayout)findViewById(R.id.lout_num9);
		lout_num0 = (RelativeLayout)findViewById(R.id.lout_num0);

		img_lock_bg = (ImageView)findViewById(R.id.img_lock_bg);
		img_dot1 = (ImageView)findViewById(R.id.img_dot1);
		img_dot2 = (ImageView)findViewById(R.id.img_dot2);
		img_dot3 = (ImageView)findViewById(R.id.img_dot3);
		img_dot4 = (ImageView)findViewById(R.id.img_dot4);

		// A stored imageid is parsed as a drawable resource id and shown as the background;
		// without one the a1 drawable is used. The stored value must be a decimal integer or
		// parseInt throws.
		if(!getpreferences("imageid").equalsIgnoreCase("0")){
			int img_id = Integer.parseInt(getpreferences("imageid"));

			BitmapDrawable mbm = (BitmapDrawable) getResources()
					.getDrawable(img_id);
			Bitmap bs = mbm.getBitmap();
			img_lock_bg.setImageBitmap(bs);			}else{

				BitmapDrawable mbm = (BitmapDrawable) getResources()
						.getDrawable(R.drawable.a1);
				Bitmap bs = mbm.getBitmap();
				img_lock_bg.setImageBitmap(bs);			
					}

		// Read once here, so the comparison in the next button always uses the value present when
		// the screen was set up.
		cpasscode = getpreferences("Passcode");
		 
		txt_next.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The digit handlers cap the entry at four, so passing this check means exactly
				// four digits were typed.
				if(passcode.length()<4){

					Toast.makeText(QuestionChagePin.this,
							"4 Digit Please", Toast.LENGTH_SHORT).show();
				}else{
					if (passcode.equalsIgnoreCase(cpasscode)) {



						// finish() after starting SetPasscode removes this screen from the back
						// stack, so going back from SetPasscode does not return to the check.
						Intent i = new Intent(QuestionChagePin.this,SetPasscode.class);
						startActivity(i);
						finish();
						
					} else {
						// Wrong entry: the digits are discarded and the dots emptied so the user
						// starts over from the first dot.
						shake();
						passcode = "";
						FeelDot(passcode);
					}
				}
			}
		});

		txt_clear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				passcode = "";
				FeelDot(passcode);

			}
		});

		lout_num1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Length above 3 means four digits are already in. For "123" the check fails, "1"
				// is appended to give "1234", and FeelDot fills the fourth dot.
				if(passcode.length()>3){

					Toast.makeText(QuestionChagePin.this,
							"4 Digit Only", Toast.LENGTH_SHORT).show();
				}else{
					passcode+="1"; 
					FeelDot(passcode);
				}
			}
		});

		lout_num2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(passcode.length()>3){

					Toast.makeText(QuestionChagePin.this,
							"4 Digit Only", Toast.LENGTH_SHORT).show();
				}else{
					passcode+="2";	
					FeelDot(passcode);

				}
			}
		});

		lout_num3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(passcode.length()>3){
					Toast.makeText(QuestionChagePin.this,
							"4 Digit Only", Toast.LENGTH_SHORT).show();
				}else{
					passcode+="3"; 
					FeelDot(passcode);

				}
			}
		});

		lout_num4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if(passcode.length()>3){
					Toast.makeText(QuestionChagePin.this,
							"4 Digit Only", Toast.LENGTH_SHORT).show();
				}else{
					passcode+="4";	
					FeelDot(passcode);

				}
			}
		});

		lout_num5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(passcode.length()>3){
					Toast.makeText(QuestionChagePin.this,
							"4 Digit Only", Toast.LENGTH_SHORT).show();
				}else{
					passcode+="5";	
					FeelDot(passcode);

				}
			}
		});

		lout_num6.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(passcode.length()>3){
					Toast.makeText(QuestionChagePin.this,
							"4 Digit Only", Toast.LENGTH_SHORT).show();
				}else{
					passcode+="6";	
					FeelDot(passcode);

				}		
				}
		});
		
		lout_num7.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(passcode.length()>3){
					Toast.makeText(QuestionChagePin.this,
							"4 Digit Only", Toast.LENGTH_SHORT).show();
				}else{
					passcode+="7";	
					FeelDot(passcode);

				}

			}
		});

		lout_num8.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(passcode.length()>3){
					Toast.makeText(QuestionChagePin.this,
							"4 Digit Only", Toast.LENGTH_SHORT).show();
				}else{
					passcode+="8";	
					FeelDot(passcode);

				}

			}
		});
		lout_num9.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(passcode.length()>3){
					Toast.makeText(QuestionChagePin.this,
							"4 Digit Only", Toast.LENGTH_SHORT).show();
				}else{
					passcode+="9";	
					FeelDot(passcode);

				}
			}
		});
		// Same cap-then-append rule as the other nine keys, with "0" as the digit.
		lout_num0.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(passcode.length()>3){

					Toast.makeText(QuestionChagePin.this,
							"4 Digit Only", Toast.LENGTH_SHORT).show();
				}else{
					passcode+="0";	
					FeelDot(passcode);

				}
			}
		});

	}
	/**
	 * The questionpasscode layout must contain lout_cpass_shake, since the animation is started on
	 * whatever findViewById returns.
	 */
	private void shake() {
		Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);

		// shake the passcode area and vibrate for 500 ms
		View v = findViewById(R.id.lout_cpass_shake);
		v.startAnimation(shake);

		Vibrator vb = (Vibrator) getApplicationContext().getSystemService(
				Context.VIBRATOR_SERVICE);
		vb.vibrate(500L);
	}


	@Override
	public void onBackPressed() {

		super.onBackPressed();

		Log.d("AD", "Interstitial ad was not ready to be shown.");
	
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must run before setcontent, because every findViewById there searches the
		// inflated questionpasscode layout.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.questionpasscode);
		setcontent();
	}

}
