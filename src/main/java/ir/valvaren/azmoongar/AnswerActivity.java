/*
 * Reads the score text from the private file "Answer" in onCreate, shows it on the first button
 * and wires the second button to send an EXIT intent to MainActivity.
 */
package ir.valvaren.azmoongar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Result screen: shows the score that MainActivity saved in the file "Answer" and closes the
 * app on exit.
 */
public class AnswerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_answer);
		String score = "";
		try {
			FileInputStream fis = openFileInput("Answer");
			// Only one read of at most 16 bytes is made, enough for a short score such as "7"; the
			// bytes are decoded with the platform default charset.
			byte[] buffer = new byte[16];
			int length = fis.read(buffer);
			fis.close();
			// An empty file makes read return -1, so the score stays "" and the button shows a
			// blank count. A missing file throws, is only logged, and gives the same text.
			if (length > 0) {
				score = new String(buffer, 0, length);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		Button result = (Button) findViewById(R.id.button1);
		result.setText("پاسخ درست: " + score + " از 10");

		Button exit = (Button) findViewById(R.id.button2);
		exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// MainActivity lies under this screen: CLEAR_TOP brings it back and EXIT=true
				// makes it finish, so the app closes.
				Intent intent = new Intent(AnswerActivity.this, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("EXIT", true);
				startActivity(intent);
			}
		});
	}
}
