/*
 * First step of passcode setup: the user types up to four digits on a ten-key pad shown as four
 * dots, and Next hands a complete code to SetCPasscode as the "Passcode" extra and closes this
 * screen. Nothing is saved here; the code is stored only after the confirm step matches. Each key
 * listener appends to the passcode field, FeelDot redraws the dots from its length, and Clear
 * empties it. The background comes from the "imageid" entry of the "pref" preferences file.
 */
package com.zaldeto.lockscreeniphone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class SetPasscode extends Activity {

    RelativeLayout lout_num1,lout_num2,lout_num3,lout_num4,lout_num5,lout_num6,lout_num7,lout_num8,lout_num9,lout_num0;
    TextView  txt_next,txt_clear;

    ImageView img_dot1,img_dot2,img_dot3,img_dot4,img_lock_bg;
    /**
     * Digits typed so far. The key listeners keep it between 0 and 4 characters.
     */
    String passcode="";

    /**
     * Changes only the dot matching the current length, so it must be called after every
     * single-digit append. For example, "123" fills dot 3 on the call made when the length becomes
     * 3. Length 0 resets all four dots to open.
     */
    private void FeelDot(String passcode)
    {
        if(passcode.length()==0)
        {
            Bitmap open=((BitmapDrawable) getResources().getDrawable(R.drawable.open_dot)).getBitmap();
            img_dot1.setImageBitmap(open);
            img_dot2.setImageBitmap(open);
            img_dot3.setImageBitmap(open);
            img_dot4.setImageBitmap(open);
        }
        if(passcode.length()==1)
        {
            Bitmap filled=((BitmapDrawable) getResources().getDrawable(R.drawable.feelpass)).getBitmap();
            img_dot1.setImageBitmap(filled);
        }
        if(passcode.length()==2)
        {
            Bitmap filled=((BitmapDrawable) getResources().getDrawable(R.drawable.feelpass)).getBitmap();
            img_dot2.setImageBitmap(filled);
        }
        if(passcode.length()==3)
        {
            Bitmap filled=((BitmapDrawable) getResources().getDrawable(R.drawable.feelpass)).getBitmap();
            img_dot3.setImageBitmap(filled);
        }
        if(passcode.length()==4)
        {
            Bitmap filled=((BitmapDrawable) getResources().getDrawable(R.drawable.feelpass)).getBitmap();
            img_dot4.setImageBitmap(filled);
        }
    }

    private void SavePreferences(String key, String value) {
        SharedPreferences sharedPreferences = getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
    /**
     * Returns the stored string, or "0" when the key is absent. "0" is read as no background
     * chosen.
     */
    private String getpreferences(String key)
    {
        SharedPreferences sharedPreferences = getSharedPreferences("pref", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "0");
    }


    /**
     * Binds the views, sets the background and installs the listeners. It must follow
     * setContentView, or findViewById has no views to find.
     */
    private void setcontent()
    {
        txt_next=(TextView)findViewById(R.id.txt_password_next);
        txt_clear=(TextView)findViewById(R.id.txt_password_clear);

        lout_num1=(RelativeLayout)findViewById(R.id.lout_num1);
        lout_num2=(RelativeLayout)findViewById(R.id.lout_num2);
        lout_num3=(RelativeLayout)findViewById(R.id.lout_num3);
        lout_num4=(RelativeLayout)findViewById(R.id.lout_num4);
        lout_num5=(RelativeLayout)findViewById(R.id.lout_num5);
        lout_num6=(RelativeLayout)findViewById(R.id.lout_num6);
        lout_num7=(RelativeLayout)findViewById(R.id.lout_num7);
        lout_num8=(RelativeLayout)findViewById(R.id.lout_num8);
        lout_num9=(RelativeLayout)findViewById(R.id.lout_num9);
        lout_num0=(RelativeLayout)findViewById(R.id.lout_num0);

        img_lock_bg=(ImageView)findViewById(R.id.img_lock_bg);

        img_dot1=(ImageView)findViewById(R.id.img_dot1);
        img_dot2=(ImageView)findViewById(R.id.img_dot2);
        img_dot3=(ImageView)findViewById(R.id.img_dot3);
        img_dot4=(ImageView)findViewById(R.id.img_dot4);
        //*******Loading Set Background from preferences****
        String imageid=getpreferences("imageid");
        // Any value other than "0" is parsed as a drawable resource id stored as decimal text.
        // Non-numeric text makes parseInt throw NumberFormatException.
        if(!imageid.equalsIgnoreCase("0")) {
            int drawableId=Integer.parseInt(getpreferences("imageid"));
            Bitmap set=((BitmapDrawable) getResources().getDrawable(drawableId)).getBitmap();
            img_lock_bg.setImageBitmap(set);

        }
        else
        {
            // Default background, used when no imageid is stored.
            Bitmap set=((BitmapDrawable) getResources().getDrawable(R.drawable.a1)).getBitmap();
            img_lock_bg.setImageBitmap(set);

        }
        txt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Next needs a full code. Because the key guards stop the length at 4, only length
                // 4 goes on; "123" just shows a toast and keeps the digits.
                if(passcode.length()<4)
                {
                    Toast.makeText(SetPasscode.this,"4 Digit Please",Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // The code travels to the confirm screen only in the intent extra. finish()
                    // removes this screen, so the typed digits are not kept here.
                    Intent confirmIntent=new Intent(SetPasscode.this,SetCPasscode.class);
                    confirmIntent.putExtra("Passcode",passcode);
                    startActivity(confirmIntent);
                    finish();
                }
            }
        });

        txt_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing sets the length to 0, which makes FeelDot reopen all four dots.
                passcode="";
                FeelDot(passcode);
            }
        });

        lout_num1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Caps entry at four digits: at length 4 a press only shows a toast and leaves the
                // code unchanged. The other nine keys repeat this with their own digit.
                if(passcode.length()>3)
                {
                    Toast.makeText(SetPasscode.this,"4 Digit Only",Toast.LENGTH_SHORT).show();
                }
                else {
                    passcode = passcode + "1";
                    FeelDot(passcode);
                }
            }
        });

        lout_num2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(passcode.length()>3)
                {
                    Toast.makeText(SetPasscode.this,"4 Digit Only",Toast.LENGTH_SHORT).show();
                }
                else {
                    passcode = passcode + "2";
                    FeelDot(passcode);
                }
            }
        });

        lout_num3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(passcode.length()>3)
                {
                    Toast.makeText(SetPasscode.this,"4 Digit Only",Toast.LENGTH_SHORT).show();
                }
                else {
                    passcode = passcode + "3";
                    FeelDot(passcode);
                }
            }
        });

        lout_num4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(passcode.length()>3)
                {
                    Toast.makeText(SetPasscode.this,"4 Digit Only",Toast.LENGTH_SHORT).show();
                }
                else {
                    passcode = passcode + "4";
                    FeelDot(passcode);
                }
            }
        });

        lout_num5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(passcode.length()>3)
                {
                    Toast.makeText(SetPasscode.this,"4 Digit Only",Toast.LENGTH_SHORT).show();
                }
                else {
                    passcode = passcode + "5";
                    FeelDot(passcode);
                }
            }
        });

        lout_num6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(passcode.length()>3)
                {
                    Toast.makeText(SetPasscode.this,"4 Digit Only",Toast.LENGTH_SHORT).show();
                }
                else {
                    passcode = passcode + "6";
                    FeelDot(passcode);
                }
            }
        });

        lout_num7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(passcode.length()>3)
                {
                    Toast.makeText(SetPasscode.this,"4 Digit Only",Toast.LENGTH_SHORT).show();
                }
                else {
                    passcode = passcode + "7";
                    FeelDot(passcode);
                }
            }
        });

        lout_num8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(passcode.length()>3)
                {
                    Toast.makeText(SetPasscode.this,"4 Digit Only",Toast.LENGTH_SHORT).show();
                }
                else {
                    passcode = passcode + "8";
                    FeelDot(passcode);
                }
            }
        });

        lout_num9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(passcode.length()>3)
                {
                    Toast.makeText(SetPasscode.this,"4 Digit Only",Toast.LENGTH_SHORT).show();
                }
                else {
                    passcode = passcode + "9";
                    FeelDot(passcode);
                }
            }
        });

        lout_num0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(passcode.length()>3)
                {
                    Toast.makeText(SetPasscode.this,"4 Digit Only",Toast.LENGTH_SHORT).show();
                }
                else {
                    passcode = passcode + "0";
                    FeelDot(passcode);
                }
            }
        });

    }


    /**
     * Default back handling finishes the screen without passing any code on, then a fixed debug
     * line is logged under the tag "AD".
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Log.d("AD", "Interstitial ad was not ready to be shown.");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates the layout before setcontent looks up views in it.
        setContentView(R.layout.activity_set_passcode);
        setcontent();
    }
}
