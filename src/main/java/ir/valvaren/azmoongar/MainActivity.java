/*
 * Grades a ten-question multiple-choice quiz when the next button is tapped. Each tap reads radio
 * groups rg1 to rg10, setting a per-question flag when any option is checked and an answer string
 * of "1" when the keyed option is the one checked. Only when all ten flags are set does it count
 * the "1" answers, write that count as text to the private file "Answer", play a click and open
 * AnswerActivity. Otherwise it shows an alert and saves nothing. An intent carrying the boolean
 * extra EXIT set to true makes the activity finish right after setup.
 */
package ir.valvaren.azmoongar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MainActivity extends Activity {

	/**
	 * Per question, "1" if the keyed option was checked and "0" otherwise, including when nothing
	 * was checked; each click rewrites all ten.
	 */
	String ans1, ans2, ans3, ans4, ans5, ans6, ans7, ans8, ans9, ans10;
	/**
	 * Per question, "true" once its group has a checked option; each click first resets all ten to
	 * "false" so an earlier tap cannot count.
	 */
	String Notfoundnull1, Notfoundnull2, Notfoundnull3, Notfoundnull4,
			Notfoundnull5, Notfoundnull6, Notfoundnull7, Notfoundnull8,
			Notfoundnull9, Notfoundnull10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		final Button btn = (Button) findViewById(R.id.btnnext);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Flags start false on every click, and only a matched case below sets one, so an
				// unanswered group stays false.
				Notfoundnull1 = "false";
				Notfoundnull2 = "false";
				Notfoundnull3 = "false";
				Notfoundnull4 = "false";
				Notfoundnull5 = "false";
				Notfoundnull6 = "false";
				Notfoundnull7 = "false";
				Notfoundnull8 = "false";
				Notfoundnull9 = "false";
				Notfoundnull10 = "false";

				// The "0" default stands when the group has no selection, since the default branch
				// changes nothing.
				ans1 = "0";
				RadioGroup q1 = (RadioGroup) findViewById(R.id.rg1);
				// getCheckedRadioButtonId returns -1 when no option is checked, which lands in the
				// default branch. Every group's options are matched against the same ids r0 to r3,
				// so the key is a position; here the first option scores.
				switch (q1.getCheckedRadioButtonId()) {
				case R.id.r0:
					ans1 = "1";
					Notfoundnull1 = "true";
					break;
				case R.id.r1:
					ans1 = "0";
					Notfoundnull1 = "true";
					break;
				case R.id.r2:
					ans1 = "0";
					Notfoundnull1 = "true";
					break;
				case R.id.r3:
					ans1 = "0";
					Notfoundnull1 = "true";
					break;
				default:
					break;
				}

				ans2 = "0";
				RadioGroup q2 = (RadioGroup) findViewById(R.id.rg2);
				// Second option is keyed for this question.
				switch (q2.getCheckedRadioButtonId()) {
				case R.id.r0:
					ans2 = "0";
					Notfoundnull2 = "true";
					break;
				case R.id.r1:
					ans2 = "1";
					Notfoundnull2 = "true";
					break;
				case R.id.r2:
					ans2 = "0";
					Notfoundnull2 = "true";
					break;
				case R.id.r3:
					ans2 = "0";
					Notfoundnull2 = "true";
					break;
				default:
					break;
				}

				ans3 = "0";
				RadioGroup q3 = (RadioGroup) findViewById(R.id.rg3);
				switch (q3.getCheckedRadioButtonId()) {
				case R.id.r0:
					ans3 = "1";
					Notfoundnull3 = "true";
					break;
				case R.id.r1:
					ans3 = "0";
					Notfoundnull3 = "true";
					break;
				case R.id.r2:
					ans3 = "0";
					Notfoundnull3 = "true";
					break;
				case R.id.r3:
					ans3 = "0";
					Notfoundnull3 = "true";
					break;
				default:
					break;
				}

				ans4 = "0";
				RadioGroup q4 = (RadioGroup) findViewById(R.id.rg4);
				switch (q4.getCheckedRadioButtonId()) {
				case R.id.r0:
					ans4 = "1";
					Notfoundnull4 = "true";
					break;
				case R.id.r1:
					ans4 = "0";
					Notfoundnull4 = "true";
					break;
				case R.id.r2:
					ans4 = "0";
					Notfoundnull4 = "true";
					break;
				case R.id.r3:
					ans4 = "0";
					Notfoundnull4 = "true";
					break;
				default:
					break;
				}

				ans5 = "0";
				RadioGroup q5 = (RadioGroup) findViewById(R.id.rg5);
				// Fourth option is keyed here.
				switch (q5.getCheckedRadioButtonId()) {
				case R.id.r0:
					ans5 = "0";
					Notfoundnull5 = "true";
					break;
				case R.id.r1:
					ans5 = "0";
					Notfoundnull5 = "true";
					break;
				case R.id.r2:
					ans5 = "0";
					Notfoundnull5 = "true";
					break;
				case R.id.r3:
					ans5 = "1";
					Notfoundnull5 = "true";
					break;
				default:
					break;
				}

				ans6 = "0";
				RadioGroup q6 = (RadioGroup) findViewById(R.id.rg6);
				switch (q6.getCheckedRadioButtonId()) {
				case R.id.r0:
					ans6 = "0";
					Notfoundnull6 = "true";
					break;
				case R.id.r1:
					ans6 = "1";
					Notfoundnull6 = "true";
					break;
				case R.id.r2:
					ans6 = "0";
					Notfoundnull6 = "true";
					break;
				case R.id.r3:
					ans6 = "0";
					Notfoundnull6 = "true";
					break;
				default:
					break;
				}

				ans7 = "0";
				RadioGroup q7 = (RadioGroup) findViewById(R.id.rg7);
				// Third option is keyed here.
				switch (q7.getCheckedRadioButtonId()) {
				case R.id.r0:
					ans7 = "0";
					Notfoundnull7 = "true";
					break;
				case R.id.r1:
					ans7 = "0";
					Notfoundnull7 = "true";
					break;
				
				case R.id.r2:
					ans7 = "1";
					Notfoundnull7 = "true";
					break;
				case R.id.r3:
					ans7 = "0";
					Notfoundnull7 = "true";
					break;
				default:
					break;
				}

				ans8 = "0";
				RadioGroup q8 = (RadioGroup) findViewById(R.id.rg8);
				switch (q8.getCheckedRadioButtonId()) {
				case R.id.r0:
					ans8 = "1";
					Notfoundnull8 = "true";
					break;
				case R.id.r1:
					ans8 = "0";
					Notfoundnull8 = "true";
					break;
				case R.id.r2:
					ans8 = "0";
					Notfoundnull8 = "true";
					break;
				case R.id.r3:
					ans8 = "0";
					Notfoundnull8 = "true";
					break;
				default:
					break;
				}

				ans9 = "0";
				RadioGroup q9 = (RadioGroup) findViewById(R.id.rg9);
				switch (q9.getCheckedRadioButtonId()) {
				case R.id.r0:
					ans9 = "0";
					Notfoundnull9 = "true";
					break;
				case R.id.r1:
					ans9 = "0";
					Notfoundnull9 = "true";
					break;
				case R.id.r2:
					ans9 = "0";
					Notfoundnull9 = "true";
					break;
				case R.id.r3:
					ans9 = "1";
					Notfoundnull9 = "true";
					break;
				default:
					break;
				}

				ans10 = "0";
				RadioGroup q10 = (RadioGroup) findViewById(R.id.rg10);
				switch (q10.getCheckedRadioButtonId()) {
				case R.id.r0:
					ans10 = "1";
					Notfoundnull10 = "true";
					break;
				case R.id.r1:
					ans10 = "0";
					Notfoundnull10 = "true";
					break;
				case R.id.r2:
					ans10 = "0";
					Notfoundnull10 = "true";
					break;
				case R.id.r3:
					ans10 = "0";
					Notfoundnull10 = "true";
					break;
				default:
					break;
				}

				// Scoring runs only when every one of the ten flags was set above, so a single
				// blank question sends control to the alert branch.
				if (Notfoundnull1 == "true" && Notfoundnull2 == "true"
						&& Notfoundnull3 == "true" && Notfoundnull4 == "true"
						&& Notfoundnull5 == "true" && Notfoundnull6 == "true"
						&& Notfoundnull7 == "true" && Notfoundnull8 == "true"
						&& Notfoundnull9 == "true" && Notfoundnull10 == "true") {

					// Adds one per "1" answer. For example, if the keyed option is picked on
					// questions 1 to 9 and r1 on question 10, the count is 9.
					int CorrectNO = 0;
					if (ans1 == "1") {
						CorrectNO = CorrectNO + 1;
					}
					if (ans2 == "1") {
						CorrectNO = CorrectNO + 1;
					}
					if (ans3 == "1") {
						CorrectNO = CorrectNO + 1;
					}
					if (ans4 == "1") {
						CorrectNO = CorrectNO + 1;
					}
					if (ans5 == "1") {
						CorrectNO = CorrectNO + 1;
					}
					if (ans6 == "1") {
						CorrectNO = CorrectNO + 1;
					}
					if (ans7 == "1") {
						CorrectNO = CorrectNO + 1;
					}
					if (ans8 == "1") {
						CorrectNO = CorrectNO + 1;
					}
					if (ans9 == "1") {
						CorrectNO = CorrectNO + 1;
					}
					if (ans10 == "1") {
						CorrectNO = CorrectNO + 1;
					}

					// The score becomes decimal text, so a count of 9 is written as the single
					// character "9". MODE_PRIVATE replaces any earlier contents of "Answer" on
					// each graded attempt.
					String text = String.valueOf(CorrectNO);
					FileOutputStream fos = null;
					// Each file step catches its own exception, prints the stack trace and carries
					// on to the next step.
					try {
						fos = openFileOutput("Answer", MODE_PRIVATE);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
					try {
						fos.write(text.getBytes());
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						// The file is closed before the result screen is started.
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}

					// The click sound starts before the result screen opens; its player is
					// released once the click has played.
					MediaPlayer mymedia = MediaPlayer.create(
							getApplicationContext(), R.raw.click);
					mymedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							mp.release();
						}
					});
					mymedia.start();

					// Opens the result screen on top of this one without finishing this activity.
					Intent myintent = new Intent(MainActivity.this,
							AnswerActivity.class);
					startActivity(myintent);
				} else {

					// Reached when any group lacks a selection. No file is written, and the
					// current choices stay on screen for the user to complete.
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(
							MainActivity.this);
					alertDialog.setTitle("اخطار");
					alertDialog.setMessage("لطفا به تمامی سوالات پاسخ دهید");
					alertDialog.setPositiveButton("تایید",
							new DialogInterface.OnClickListener() {
								// Left empty, because the builder's positive button already
								// dismisses the dialog on tap.
								public void onClick(DialogInterface dialog,
										int whichButton) {
								}
							});
					alertDialog.show();
				}
			}
		});
		// Checked once at creation, after the listener is attached. A caller can send this
		// activity an intent with EXIT set to true to close it at once; without the extra, the
		// default of false keeps it open.
		boolean EXIT = getIntent().getBooleanExtra("EXIT", false);
		if (EXIT) {
			finish();
		}
	}
}
