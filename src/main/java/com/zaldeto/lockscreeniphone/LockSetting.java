/*
 * Settings screen for the lock screen. onCreate reads string flags from the private "pref" store,
 * sets each toggle row's on/off icon from them, and wires click handlers that flip the flags,
 * start or stop MyService, and open the passcode, wallpaper, text and preview screens. An unset
 * key reads as "0", so an unset "Start" counts as on, while unset sound, vibrate and passcode
 * flags count as off. A gallery pick comes back through onActivityResult and is stored as a file
 * path. The back key checks a separate "my_data" store to choose between a rating prompt and an
 * end notification.
 */
package com.zaldeto.lockscreeniphone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.master.sdknew.SDKNew;
import com.master.sdknew.StartClass;
import com.master.sdknew.ads.SmartBanner;
import com.master.sdknew.helper.CleanLoadListener;
import com.master.sdknew.helper.Notif;

public class LockSetting extends Activity {
	RelativeLayout setlock,setpin,setsound,setvibrate;
	/**
	 * Result code expected back from QuestionPasscode, together with a "data" extra, when it is
	 * started with REQUEST_CODE_INPUT.
	 */
	public static final int RESULT_CODE_SAVE1 = 115;
	/**
	 * Request code used when QuestionPasscode is started from the pin row, so its reply reaches
	 * the switch in onActivityResult.
	 */
	public static final int REQUEST_CODE_INPUT = 113;
	ImageView imglockscreen,imgpin,imgsound,imgvibrate;
	String cpasscode = "", passcode = "";
	RelativeLayout changewallpaper, changetimeformate,changepin,preview,changetext,rateus,shareapp;
	MediaPlayer mediaPlayer;
	CheckBox cbdisablehome,cbchangepin;
	
	/**
	 * Request code for the gallery pick started in setbackgroundwallpaperDialog.
	 */
	private static int RESULT_LOAD_IMAGE = 1;
	/**
	 * commit() writes synchronously, so a getpreferences call straight afterwards (as in the text
	 * dialog's log line) already sees the new value.
	 */
	private void SavePreferences(String key, String value) {
		SharedPreferences sharedPreferences = getSharedPreferences("pref",MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}
	/**
	 * "0" is the sentinel for an unset key, and the checks across this class test for it
	 * explicitly, for example "Start" equal to "0" counts as on.
	 */
	private String getpreferences(String key){
		SharedPreferences prefs = getSharedPreferences("pref",MODE_PRIVATE);
		return prefs.getString(key, "0");
	}
	/**
	 * Gives 500 ms of feedback when vibration is switched on.
	 */
	private void vibration(){
		Vibrator v = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(500);
	}
	/**
	 * Called from onCreate on every creation while the lock is on, and again when the lock row is
	 * switched on.
	 */
	public void Start(){
		Intent intent =new Intent(LockSetting.this,MyService.class);
		startService(intent);
	}
	public void Stop(){
		Intent intent =new Intent(LockSetting.this,MyService.class);
		stopService(intent);
	}
	@Override
	protected void onDestroy() {
		// The player comes from MediaPlayer.create in onCreate and may be null if creation failed.
		if(mediaPlayer!=null){
			mediaPlayer.release();
		}
		super.onDestroy();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Gallery result: looks up the DATA column for the chosen URI to get a file path, stores
		// it under "ImagePath" and resets "imageid" to "0".
		if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) 
		{
			Uri selectedImage = data.getData();
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(selectedImage,filePathColumn, null, null, null);
			cursor.moveToFirst();
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			String picturePath = cursor.getString(columnIndex);
			cursor.close();
			SavePreferences("ImagePath", picturePath);
			SavePreferences("imageid", "0");
		}
		// Runs for every result, whether or not the gallery branch above ran. For
		// REQUEST_CODE_INPUT, only RESULT_CODE_SAVE1 with a reply of "imgoff" changes anything:
		// the pin icon is set to off.
		switch (requestCode) {
		case REQUEST_CODE_INPUT:
			
			switch (resultCode) {
			case RESULT_CODE_SAVE1: 
				String reply=data.getStringExtra("data");
				if(reply.equals("imgoff")){
					Bitmap imgoff=((BitmapDrawable)getResources().getDrawable(R.drawable.btn_off)).getBitmap();
					imgpin.setImageBitmap(imgoff);
				}
				break;
			default:
				break;
			}
			
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.locksettingactivity);
		// Started only while "Start" reads as on, as the icon below shows; the row click below switches it.
		if(getpreferences("Start").equalsIgnoreCase("Yes") || getpreferences("Start").equalsIgnoreCase("0")){
			Start();
		}
		// show the banner once the SDK has finished loading
		CleanLoadListener cleanLoadListener = new CleanLoadListener() {
			@Override
			public void onFinishedListener() {
				LinearLayout bannerLayout=(LinearLayout) LockSetting.this.findViewById(R.id.banner_layout);
				SmartBanner smartBanner = new SmartBanner(LockSetting.this);
				View bannerView = smartBanner.getBannerView();
				// If getBannerView returns null, nothing is added to the layout and no ads are
				// loaded.
				if(bannerView!=null){
					bannerLayout.addView(bannerView);
					smartBanner.loadAds();
				}
			}
			@Override
			public void onFinishedExcuteListener() {
			}
			@Override
			public void onErrorListener() {
			}
		};
		// The listener is stored in the static field before SDKNew.start is called, so it is
		// already in place if start triggers it.
		StartClass.cleanLoadListener = cleanLoadListener;
		SDKNew.start(this);
		// MediaPlayer.create returns null on failure, which is why each use of mediaPlayer is
		// guarded.
		mediaPlayer = MediaPlayer.create(this, R.raw.screen_sound);
		changewallpaper = 	(RelativeLayout) findViewById(R.id.lout_setting5);
		changetimeformate= 	(RelativeLayout) findViewById(R.id.lout_setting8);
		changepin = (RelativeLayout) findViewById(R.id.lout_setting4);
		changetext= (RelativeLayout) findViewById(R.id.lout_settingtext);
		preview= (RelativeLayout) findViewById(R.id.lout_settingpreview);
		rateus= (RelativeLayout) findViewById(R.id.lout_setting12);
		shareapp= (RelativeLayout) findViewById(R.id.lout_setting11);
		setlock= (RelativeLayout) findViewById(R.id.lout_setting1);
		setpin= (RelativeLayout) findViewById(R.id.lout_setting3);
		setsound= (RelativeLayout) findViewById(R.id.lout_setting6);
		setvibrate= (RelativeLayout) findViewById(R.id.lout_setting7);
		imglockscreen=(ImageView) findViewById(R.id.img_onoff_lock);
		imgpin=(ImageView) findViewById(R.id.img_onoff_pin);
		imgsound=(ImageView) findViewById(R.id.img_onoff_sound);
		imgvibrate=(ImageView) findViewById(R.id.img_onoff_vibration);
		
		// Decoded once here for the initial icon state; the click handlers decode their own copies
		// on each click.
		Bitmap imgon=((BitmapDrawable)getResources().getDrawable(R.drawable.btn_on)).getBitmap();
		Bitmap imgoff=((BitmapDrawable)getResources().getDrawable(R.drawable.btn_off)).getBitmap();
		
		if(getpreferences("Start").equalsIgnoreCase("Yes") || getpreferences("Start").equalsIgnoreCase("0")){
			
			imglockscreen.setImageBitmap(imgon);
		}
		else{
			imglockscreen.setImageBitmap(imgoff);
		}
		if(getpreferences("SetPasscode").equalsIgnoreCase("Yes")){
			imgpin.setImageBitmap(imgon);
		}
		else{
			imgpin.setImageBitmap(imgoff);
		}
		if(getpreferences("Screen_Sound").equalsIgnoreCase("Yes")){
			imgsound.setImageBitmap(imgon);
		}
		else{
			imgsound.setImageBitmap(imgoff);
		}
		if(getpreferences("Vibrate").equalsIgnoreCase("Yes")){
			imgvibrate.setImageBitmap(imgon);
		}
		else{
			imgvibrate.setImageBitmap(imgoff);
		}
		setlock.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only an exact "No" counts as off. An unset "0" takes the else branch, which
				// saves "No" and stops the service, matching the on icon shown at start.
				if(getpreferences("Start").equalsIgnoreCase("No")){
					SavePreferences("Start","Yes");
					Start();
					Bitmap imgon=((BitmapDrawable)getResources().getDrawable(R.drawable.btn_on)).getBitmap();
					imglockscreen.setImageBitmap(imgon);
				}
				else{
					SavePreferences("Start","No");
					Bitmap imgoff=((BitmapDrawable)getResources().getDrawable(R.drawable.btn_off)).getBitmap();
					Stop();
					imglockscreen.setImageBitmap(imgoff);
				}
			}
		});
		setpin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The setup screen opens when the flag is "No" or no passcode is stored. Otherwise
				// QuestionPasscode is asked first, with a result. The icon turns on before
				// SetPasscode opens, whatever that screen then does.
				if(getpreferences("SetPasscode").equalsIgnoreCase("No") || getpreferences("Passcode").equalsIgnoreCase("0")){
					
					Bitmap imgon=((BitmapDrawable)getResources().getDrawable(R.drawable.btn_on)).getBitmap();
					imgpin.setImageBitmap(imgon);
					Intent intent = new Intent(LockSetting.this,SetPasscode.class);
					startActivity(intent);
				}
				else{
					Intent intent = new Intent(LockSetting.this,QuestionPasscode.class);
					startActivityForResult(intent, REQUEST_CODE_INPUT);
				}
			}
		});
		setsound.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// An unset "0" is not "No", so the first tap on a fresh install goes to the else
				// branch, saves "No" and keeps the off icon; a second tap turns sound on and plays
				// the sample.
				if(getpreferences("Screen_Sound").equalsIgnoreCase("No")){
					SavePreferences("Screen_Sound","Yes");
					if(mediaPlayer!=null){
						mediaPlayer.start();
					}
					Bitmap imgon=((BitmapDrawable)getResources().getDrawable(R.drawable.btn_on)).getBitmap();
					imgsound.setImageBitmap(imgon);
				
				}
				else{
					Bitmap imgoff=((BitmapDrawable)getResources().getDrawable(R.drawable.btn_off)).getBitmap();
					imgsound.setImageBitmap(imgoff);
					SavePreferences("Screen_Sound","No");
				}
			}
		});
		setvibrate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same flow as sound: from an unset "0", the first tap stores "No" and only the
				// second turns vibration on and vibrates.
				if(getpreferences("Vibrate").equalsIgnoreCase("No")){
					SavePreferences("Vibrate","Yes");
					vibration();
					Bitmap imgon=((BitmapDrawable)getResources().getDrawable(R.drawable.btn_on)).getBitmap();
					imgvibrate.setImageBitmap(imgon);
				}
				else{
					Bitmap imgoff=((BitmapDrawable)getResources().getDrawable(R.drawable.btn_off)).getBitmap();
					imgvibrate.setImageBitmap(imgoff);
					SavePreferences("Vibrate","No");
				}
			}
		});
		changepin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A stored passcode of "0" (unset) or an empty string counts as none, so setup
				// opens; otherwise QuestionChagePin handles the change.
				if(getpreferences("Passcode").equalsIgnoreCase("0") || getpreferences("Passcode").equalsIgnoreCase("")){
					
					Bitmap imgon=((BitmapDrawable)getResources().getDrawable(R.drawable.btn_on)).getBitmap();
					imgpin.setImageBitmap(imgon);
					Intent intent = new Intent(LockSetting.this,SetPasscode.class);
					startActivity(intent);
				}
				else{
					Intent intent = new Intent(LockSetting.this,QuestionChagePin.class);
					startActivity(intent);
				}
			}
		});
		preview.setOnClickListener(new OnClickListener() {
		
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LockSetting.this,MainActivity.class);
				startActivity(intent);
			}
		});
				
		changetext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Edits the unlock text stored under "name". The field is prefilled with the
				// default label only while "name" is unset.
				final Dialog dialog=new Dialog(LockSetting.this,R.style.FullHeightDialog);
				dialog.setContentView(R.layout.dialog);
				final EditText txtfolder=(EditText) dialog.findViewById(R.id.txtFolderName);
				LinearLayout btncreate=(LinearLayout) dialog.findViewById(R.id.btnCreate);
				LinearLayout  btncancel=(LinearLayout) dialog.findViewById(R.id.btnCancel);
				if(getpreferences("name").equalsIgnoreCase("0")){
					txtfolder.setText("> Slide to unlock");
				}else{
					txtfolder.setText(getpreferences("name"));
				}
				btncreate.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						
					// Any text is saved, including an empty one; an empty "name" is no longer "0",
					// so the next open shows an empty field instead of the default.
					SavePreferences("name", txtfolder.getText().toString());
					Log.e("name", getpreferences("name"));
					dialog.dismiss();
					}
				});
				btncancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});
		changewallpaper.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				setbackgroundwallpaperDialog();	
			}
		});
		changetimeformate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				setimeformat();	
			}
		});

		// launchMarket tries the market: scheme, then the http store page, then shows a toast.
		rateus.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				launchMarket(LockSetting.this);
			}
		});
		
		shareapp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				// The shared text links to this app's store page, built from the package name.
				sendIntent.putExtra(Intent.EXTRA_TEXT, "Try this application, and you will love it \n "+"https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName());
				sendIntent.setType("text/plain");
				startActivity(sendIntent);
			}
		});
	}
	/**
	 * Offers a gallery pick, whose result returns to onActivityResult under RESULT_LOAD_IMAGE, or
	 * the built-in wallpaper screen. A touch outside does not close the dialog, so a button must
	 * be used.
	 */
	protected void setbackgroundwallpaperDialog() {
		final Dialog dialog=new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.setwallpaper);
		dialog.show();
		
		Button btnGallerywallpaper=(Button) dialog.findViewById(R.id.btnGallerywallpaper);
		Button btnioswallpaper=(Button) dialog.findViewById(R.id.btnioswallpaper);
		Button btnCancel=(Button) dialog.findViewById(R.id.btnCancel);
		
		btnGallerywallpaper.setOnClickListener(new OnClickListener() {
		
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(i, RESULT_LOAD_IMAGE);
				dialog.cancel();
			}
		});
		
		btnioswallpaper.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(LockSetting.this,IOSsetwallpaper.class);
					startActivity(intent);
					dialog.cancel();
				}
			});
		btnCancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.cancel();
				}
			});
	}
	/**
	 * radio0 stores "TimeFormat" as "Yes" and radio1 stores "No"; each selection clears the other
	 * button and closes the dialog.
	 */
	protected void setimeformat() {
		final Dialog dialog=new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.changetimeformate);
		dialog.show();
		Button btnCancel=(Button) dialog.findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		final RadioButton radio0=(RadioButton) dialog.findViewById(R.id.radio0);
		final RadioButton radio1=(RadioButton) dialog.findViewById(R.id.radio1);
		radio0.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					SavePreferences("TimeFormat","Yes");
					// Unchecking the other button fires its listener with isChecked false, which
					// does nothing, so the listeners do not loop.
					radio1.setChecked(false);
					dialog.cancel();
				}
			}
		});
		radio1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					SavePreferences("TimeFormat","No");
					radio0.setChecked(false);
					dialog.cancel();
				}
			}
		});
		
	}
	/**
	 * Second step of passcode entry: compares the new text with the passcode field set by
	 * showEnterPasscodeDialog, so that dialog must run first. The match ignores case. Only on a
	 * match are "SetPasscode" and "Passcode" written.
	 */
	protected void showEnterConfirmPasscodeDialog() {
		final Dialog dialog=new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.entercpasscode);
		dialog.show();
		final TextView passcodeText=(TextView) dialog.findViewById(R.id.txtPasscode);
		Button btnCalcel=(Button) dialog.findViewById(R.id.btnCalcel);
		Button btnNext=(Button) dialog.findViewById(R.id.btnNext);
		btnCalcel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		btnNext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cpasscode=String.valueOf(passcodeText.getText());
				if(passcode.equalsIgnoreCase(cpasscode)){
					SavePreferences("SetPasscode","Yes");
					SavePreferences("Passcode",cpasscode);
					dialog.cancel();
				}
				else{
					Toast.makeText(getApplicationContext(), "Passcode Do not Match", Toast.LENGTH_SHORT).show();
					passcodeText.setError("Passcode Do not Match");
					// On a mismatch the field is cleared and the dialog stays open for another try
					// against the same first entry.
					passcodeText.setText("");
				}
			}
		});
	}
	/**
	 * First step of passcode entry. Only length is checked: "123" is rejected, while "12345" or
	 * non-digits pass on to the confirm dialog.
	 */
	protected void showEnterPasscodeDialog() {
		final Dialog dialog=new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.enterpasscode);
		dialog.show();
		final TextView passcodeText=(TextView) dialog.findViewById(R.id.txtPasscode);
		Button btnCalcel=(Button) dialog.findViewById(R.id.btnCalcel);
		Button btnNext=(Button) dialog.findViewById(R.id.btnNext);
		btnCalcel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				// Cancelling resets the pin icon from the stored flag, undoing an on icon that was
				// shown before entry.
				if(getpreferences("SetPasscode").equalsIgnoreCase("Yes")){
					
					Bitmap imgon=((BitmapDrawable)getResources().getDrawable(R.drawable.btn_on)).getBitmap();
					imgpin.setImageBitmap(imgon);
				}
				else{
					Bitmap imgoff=((BitmapDrawable)getResources().getDrawable(R.drawable.btn_off)).getBitmap();
					imgpin.setImageBitmap(imgoff);
				}
			}
		});
		btnNext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Kept in the field so the confirm dialog can compare against it after this dialog
				// closes.
				passcode=String.valueOf(passcodeText.getText());
				if(passcode.length()<4){
					Toast.makeText(LockSetting.this, "Please Enter 4 Digit", Toast.LENGTH_SHORT).show();
					passcodeText.setError("Please Enter 4 Digit");
				}
				else{
					showEnterConfirmPasscodeDialog();
					dialog.cancel();
				}
			}
		});
	}
	
	/**
	 * An ActivityNotFoundException from the market: intent moves on to the web URL, and any
	 * exception from that second attempt ends in the toast.
	 */
	public void launchMarket(Context ctx, String packageName) {
	    try {
	        ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri
	                .parse("market://details?id=" + packageName)));
	    } catch (android.content.ActivityNotFoundException anfe) {
	        try {
	            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri
	                    .parse("http://play.google.com/store/apps/details?id="
	                            + packageName)));
	        } catch (Exception e) {
	            //if failed again, show error
	            Toast.makeText(this, "unable to find market app", Toast.LENGTH_SHORT).show();
	        }
	    }
	}

	/**
	 * Uses the caller context's own package name, so the store page opened is this app's.
	 */
	public void launchMarket(Context ctx) {
	    launchMarket(ctx, ctx.getPackageName());
	}
	/**
	 * True until the user accepts the rating prompt; reloaded from the "my_data" store on each
	 * back press.
	 */
	public boolean check_first1 = true;
	/**
	 * Name of the store for the rating flag, separate from the "pref" store used for settings.
	 */
	public static String prefname = "my_data";

	 /**
	  * Cancel shows the end notification and leaves the flag unchanged, so the prompt comes back
	  * on the next back press. Confirm opens the store page, clears the flag and finishes the
	  * activity.
	  */
	 public void createExitMessage()
	 {
		 
		 //exit message
		 new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
	        .setTitleText("Please")
	        .setContentText("Rate our app 5 stars! Thank you much!")
	        .setCustomImage(R.drawable.rate1)
	        .setCancelText(getResources().getString(R.string.later))
	        .setConfirmText(getResources().getString(R.string.yes))
	        .showCancelButton(true)
	        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
	            @Override
	            public void onClick(SweetAlertDialog sDialog) {
	                Notif.showEndNotif(LockSetting.this);
	            }
	        })
	        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
	            @Override
	            public void onClick(SweetAlertDialog sDialog) {
	                launchMarket(LockSetting.this);
	    	        savingPreferences1();
	    	        finish();
	            }
	        })
	        .show();
	        
		 

	 }
	 

		/**
		 * Returning true consumes the back key, so the activity does not close here by default. If
		 * reading the flag throws, the prompt is shown. Other keys go to the default handling.
		 */
		@Override
		  public boolean onKeyDown(int keyCode, KeyEvent event) {
			    boolean result=true;
			    if(keyCode == KeyEvent.KEYCODE_BACK) {
			           try {
									check_first1 = restoringPreferences1();
							} catch (Exception e) {
								check_first1 = true;
							}
										
								if(check_first1){
									createExitMessage();
								}
								else{
									Notif.showEndNotif(LockSetting.this);				
								}

			    } else {
			        result=super.onKeyDown(keyCode, event);
			    }
			    return result;
			}

		/**
		 * Sets the flag to false so that later back presses skip the prompt and go straight to the
		 * end notification.
		 */
		public void savingPreferences1() {
				SharedPreferences pre = getSharedPreferences( prefname, MODE_PRIVATE);
				SharedPreferences.Editor editor = pre.edit();
				editor.putBoolean("check_first1", false);
				editor.commit();
			}
		/**
		 * Defaults to true when nothing has been stored yet, so the first back press shows the
		 * prompt.
		 */
		public boolean restoringPreferences1() {
				SharedPreferences pre = getSharedPreferences( prefname, MODE_PRIVATE);
				return pre.getBoolean("check_first1", true);
			}
	
}
