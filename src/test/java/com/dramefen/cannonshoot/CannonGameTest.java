/*
 * Robolectric tests that play CannonGame both through its real entry path and directly. The
 * helpers start Myservis or set its fields, open the game, send taps to its view, and advance the
 * looper clock in TICK_MS steps so the game's own tick drives play. The tests check the score,
 * both stores, the Forward1 relay, the pause behaviour and the end toasts.
 */
package com.dramefen.cannonshoot;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CannonGameTest {
	final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Creates and starts Myservis with the intent, so its static fields hold that intent's extras,
	 * as they would on a device.
	 */
	void runService(Intent intent) {
		Robolectric.buildService(Myservis.class, intent).create().startCommand(0, 0);
	}

	ActivityController<CannonGame> open(Intent intent) {
		ActivityController<CannonGame> game = Robolectric.buildActivity(CannonGame.class, intent).setup();
		shadowOf(getMainLooper()).idle();
		return game;
	}

	/**
	 * Sets Myservis's fields directly, skipping the service; the game then opens with no intent.
	 */
	ActivityController<CannonGame> openLevel(String level) {
		Myservis.msg = level;
		Myservis.score1 = "0";
		return open(null);
	}

	void tap(CannonGame game, float x, float y) {
		game.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	/**
	 * Advances the clock by ticks × TICK_MS, so the self-reposting tick runs about that many
	 * steps.
	 */
	void tick(int ticks) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(CannonGame.TICK_MS * ticks));
	}

	/** Taps at the first target whenever the cannon may fire, until the game screen finishes. */
	void playByTaps(CannonGame game) {
		// The 1000-pass cap ends the loop even if the game never finishes.
		for (int i = 0; i < 1000 && !game.isFinishing(); i++) {
			if (!game.ballFlying) {
				tap(game, game.targets.get(0)[0], game.targets.get(0)[1]);
			}
			tick(1);
		}
	}

	@Test
	public void clearingLevel1UnlocksLevel2KeepsTheHighScoreAndRelaysTheScore() throws Exception {
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		menu.findViewById(R.id.bt1).performClick();
		runService(shadowOf(app).getNextStartedService());
		CannonGame game = open(MenuTest.await(shadowOf(app)::getNextStartedActivity)).get();
		assertEquals(3, game.targets.size());
		playByTaps(game);
		// This expects every shot to hit: 3 × 10 + 7 unused × 5 = 65.
		int score = 3 * CannonGame.HIT_POINTS + (CannonGame.BALLS - 3) * CannonGame.BALL_BONUS;
		assertEquals(score, game.score);
		assertEquals("1", new DBHelp(app).getLevelValue(1));
		assertEquals(String.valueOf(score), new Database_helper(app).getHighScore(1));

		Intent relay = shadowOf(app).getNextStartedActivity();
		assertEquals(Forward1.class.getName(), MenuTest.className(relay));
		// Forward1 passes the relay on to Myservis, which the test then starts itself.
		ActivityController<Forward1> forward = Robolectric.buildActivity(Forward1.class, relay).setup();
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals("2", service.getStringExtra("msg"));
		assertEquals(Menu.chk_levels, service.getStringExtra("chk_levels"));
		runService(service);
		CannonGame next = open(MenuTest.await(shadowOf(app)::getNextStartedActivity)).get();
		assertEquals(2, next.level);
		assertEquals(score, next.score);
		assertEquals(4, next.targets.size());
		forward.pause();
		assertTrue(forward.get().isFinishing());

		// Level 2 is now unlocked, so its button opens the game rather than a toast.
		menu.findViewById(R.id.bt2).performClick();
		assertEquals(CannonGame.class.getName(), MenuTest.className(shadowOf(app).getNextStartedActivity()));
	}

	@Test
	public void aMissLosesTheBallAndTheTimerRunsOnlyWhileResumed() {
		ActivityController<CannonGame> controller = openLevel("1");
		CannonGame game = controller.get();
		// This shot goes straight up from the cannon, away from the right-hand targets. The second
		// tap lands while that ball is flying and is ignored, so only one ball is spent.
		tap(game, game.unit, 0);
		tap(game, game.targets.get(0)[0], game.targets.get(0)[1]);
		assertEquals(CannonGame.BALLS - 1, game.ballsLeft);
		controller.pause();
		float y = game.ballY;
		tick(20);
		// No steps run while paused, so the ball does not move.
		assertEquals(y, game.ballY, 0);
		controller.resume();
		tick(20);
		// After resuming, the ball leaves through the top and is lost without a hit.
		assertFalse(game.ballFlying);
		assertEquals(3, game.targets.size());
		assertEquals(0, game.score);
	}

	@Test
	public void aLostLevelUnlocksNothingAndKeepsAHigherStoredScore() {
		new Database_helper(app).insertscore(1, "Level 1", 500);
		CannonGame game = openLevel("1").get();
		for (int i = 0; i < 1000 && !game.isFinishing(); i++) {
			// Ten shots straight up all miss, which ends the level as lost.
			tap(game, game.unit, 0);
			tick(1);
		}
		assertTrue(game.isFinishing());
		assertEquals(0, game.ballsLeft);
		assertEquals("Game over", ShadowToast.getTextOfLatestToast());
		assertEquals("", new DBHelp(app).getLevelValue(1));
		assertEquals("500", new Database_helper(app).getHighScore(1));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void clearingLevel7EndsTheGameWithoutARelay() {
		CannonGame game = openLevel("7").get();
		assertEquals(9, game.targets.size());
		// Emptying the targets makes the next step clear the level with all ten balls unused: 10 ×
		// 5 = 50.
		game.targets.clear();
		tick(1);
		assertTrue(game.isFinishing());
		assertEquals("All levels cleared!", ShadowToast.getTextOfLatestToast());
		assertEquals("1", new DBHelp(app).getLevelValue(7));
		assertEquals(String.valueOf(CannonGame.BALLS * CannonGame.BALL_BONUS), new Database_helper(app).getHighScore(7));
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
