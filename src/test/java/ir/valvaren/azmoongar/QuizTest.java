/*
 * Robolectric tests drive MainActivity through its real layout: they pick answers by index into
 * OPTIONS, press Next, then check the "Answer" file, the click sound, the warning dialog and the
 * started intents. The helpers chain: submitSevenRight builds and submits a quiz, and openResult
 * passes that quiz's started intent to AnswerActivity. This way the result test covers the score
 * hand-off through the file end to end. registerClick runs before each test and fills players from
 * a create listener.
 */
package ir.valvaren.azmoongar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.Button;
import android.widget.RadioGroup;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	/**
	 * answer pairs GROUPS[i] with picks[i] in this order, so every picks array needs at least ten
	 * entries.
	 */
	static final int[] GROUPS = { R.id.rg1, R.id.rg2, R.id.rg3, R.id.rg4, R.id.rg5, R.id.rg6,
			R.id.rg7, R.id.rg8, R.id.rg9, R.id.rg10 };
	/**
	 * Indices 0 to 3 in a picks array map to these ids; for example, pick 3 checks R.id.r3.
	 */
	static final int[] OPTIONS = { R.id.r0, R.id.r1, R.id.r2, R.id.r3 };
	/** The first seven follow the key r0, r1, r0, r0, r3, r1, r2; the last three miss it. */
	static final int[] SEVEN_RIGHT = { 0, 1, 0, 0, 3, 1, 2, 1, 0, 3 };

	/**
	 * JUnit makes a new test instance for each method, so this list holds only the players created
	 * during the current test.
	 */
	final List<MediaPlayer> players = new ArrayList<>();

	@Before
	public void registerClick() {
		// Robolectric's shadow player must know a data source before it can prepare and play it,
		// so the click resource is given a 40 ms duration and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://ir.valvaren.azmoongar/"
				+ R.raw.click), new ShadowMediaPlayer.MediaInfo(40, 0));
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			@Override
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				players.add(player);
			}
		});
	}

	/**
	 * A pick outside 0 to 3 throws ArrayIndexOutOfBoundsException instead of leaving the group
	 * blank.
	 */
	static void answer(Activity quiz, int[] picks) {
		for (int i = 0; i < GROUPS.length; i++) {
			((RadioGroup) quiz.findViewById(GROUPS[i])).check(OPTIONS[picks[i]]);
		}
	}

	/** Starts the quiz as the launcher does, answers it with SEVEN_RIGHT and presses Next. */
	static MainActivity submitSevenRight() {
		MainActivity quiz = Robolectric.buildActivity(MainActivity.class).setup().get();
		answer(quiz, SEVEN_RIGHT);
		quiz.findViewById(R.id.btnnext).performClick();
		return quiz;
	}

	/** Opens the result screen from the intent that the submitted quiz started. */
	static AnswerActivity openResult() {
		// getNextStartedActivity removes the intent it returns, so a later call on the same quiz
		// returns null.
		Intent next = shadowOf(submitSevenRight()).getNextStartedActivity();
		return Robolectric.buildActivity(AnswerActivity.class, next).setup().get();
	}

	static File answerFile(Activity activity) {
		return activity.getFileStreamPath("Answer");
	}

	@Test
	public void quizScreenShowsTenGroupsOfFourAndNext() {
		MainActivity quiz = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (int group : GROUPS) {
			RadioGroup options = (RadioGroup) quiz.findViewById(group);
			assertEquals(4, options.getChildCount());
			for (int i = 0; i < 4; i++) {
				assertEquals(OPTIONS[i], options.getChildAt(i).getId());
			}
		}
		assertTrue(quiz.findViewById(R.id.btnnext) instanceof Button);
		assertFalse(quiz.isFinishing());
	}

	@Test
	public void fullQuizSavesScorePlaysClickAndOpensResult() throws Exception {
		MainActivity quiz = submitSevenRight();

		// SEVEN_RIGHT matches the key on seven questions, stored as the bare text "7" with no
		// newline.
		assertEquals("7", new String(Files.readAllBytes(answerFile(quiz).toPath())));
		// Exactly one created player shows that a single click sound comes from one press.
		assertEquals(1, players.size());
		assertTrue(players.get(0).isPlaying());
		Intent next = shadowOf(quiz).getNextStartedActivity();
		assertEquals(AnswerActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void blankQuestionWarnsAndKeepsChoices() {
		MainActivity quiz = Robolectric.buildActivity(MainActivity.class).setup().get();
		answer(quiz, SEVEN_RIGHT);
		RadioGroup last = (RadioGroup) quiz.findViewById(R.id.rg10);
		// Only the tenth question is left blank, so the checks below can show that the nine other
		// choices survive the warning.
		last.clearCheck();
		quiz.findViewById(R.id.btnnext).performClick();

		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("اخطار", shadowOf(dialog).getTitle().toString());
		assertEquals("تایید", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// No file and no intent prove that a blank question stops the submit before scoring.
		assertFalse(answerFile(quiz).exists());
		assertNull(shadowOf(quiz).getNextStartedActivity());
		assertEquals(R.id.r0, ((RadioGroup) quiz.findViewById(R.id.rg1)).getCheckedRadioButtonId());
		assertEquals(R.id.r1, ((RadioGroup) quiz.findViewById(R.id.rg8)).getCheckedRadioButtonId());
	}

	@Test
	public void flagsResetOnEveryPress() {
		MainActivity quiz = submitSevenRight();
		// Drains the first result intent so the null check below sees only what the second press
		// started.
		shadowOf(quiz).getNextStartedActivity();
		((RadioGroup) quiz.findViewById(R.id.rg4)).clearCheck();
		quiz.findViewById(R.id.btnnext).performClick();

		assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(quiz).getNextStartedActivity());
	}

	@Test
	public void exitExtraFinishesQuiz() {
		// A bare intent carrying EXIT=true, like the one AnswerActivity sends, must make
		// MainActivity finish during setup.
		Intent exit = new Intent().putExtra("EXIT", true);
		assertTrue(Robolectric.buildActivity(MainActivity.class, exit).setup().get().isFinishing());
	}

	@Test
	public void resultScreenShowsSavedScore() {
		AnswerActivity result = openResult();
		String shown = ((Button) result.findViewById(R.id.button1)).getText().toString();
		// The shown text is passed as the message so a failure reports what the button really
		// says.
		assertTrue(shown, shown.contains("7 از 10"));
	}

	@Test
	public void exitButtonSendsExitToQuiz() {
		AnswerActivity result = openResult();
		result.findViewById(R.id.button2).performClick();

		Intent exit = shadowOf(result).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), exit.getComponent().getClassName());
		assertTrue(exit.getBooleanExtra("EXIT", false));
		// Masking checks that CLEAR_TOP is set without demanding that every other flag is clear.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}
}
