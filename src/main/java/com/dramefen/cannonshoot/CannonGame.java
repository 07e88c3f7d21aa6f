/*
 * Runs one level of a tap-to-fire cannon game. onCreate takes the level and the carried score from
 * Myservis's static fields, and onSizeChanged places the targets and sets started. A main-thread
 * Handler then calls step every TICK_MS while the activity is resumed. step moves the targets and
 * the single ball, scores hits, and calls end when the targets are gone or the last ball is spent.
 * end saves progress, relays to the next level or shows a toast, then finishes, which stops the
 * tick loop.
 */
package com.dramefen.cannonshoot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * The cannon game. Plays level N (1 to 7) with the score handed over by Myservis: N+2 targets move
 * up and down near the right edge, faster as N grows, and each tap fires one of BALLS cannonballs
 * at the tapped point. Clearing the level unlocks the next one in DBHelp, keeps the high score in
 * Database_helper and relays to the next level through Forward1.
 */
public class CannonGame extends Activity {
	static final int BALLS = 10;
	static final int TICK_MS = 30;
	/**
	 * Points per hit are multiplied by the level, so a hit on level 3 is worth 30.
	 */
	static final int HIT_POINTS = 10;
	static final int BALL_BONUS = 5;

	int level;
	int score;
	int high;
	int ballsLeft = BALLS;
	// Each target is {x, y, direction}; direction is 1 when moving down and -1 when moving up.
	final ArrayList<float[]> targets = new ArrayList<float[]>();
	boolean started;
	float unit; // target radius in pixels, set from the view's height
	float aimX = 1, aimY = 0;
	float ballX, ballY, ballDX, ballDY;
	boolean ballFlying;
	GameView view;
	Database_helper scores;

	final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Reposts itself until the activity is finishing, and onPause removes it, so steps run only
	 * while the activity is resumed.
	 */
	final Runnable tick = new Runnable() {
		public void run() {
			step();
			if (!isFinishing()) {
				handler.postDelayed(this, TICK_MS);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		level = Integer.parseInt(Myservis.msg);
		score = Integer.parseInt(Myservis.score1);
		scores = new Database_helper(this);
		String stored = scores.getHighScore(level);
		high = stored.equals("") ? 0 : Integer.parseInt(stored);
		view = new GameView(this);
		setContentView(view);
	}

	@Override
	protected void onResume() {
		super.onResume();
		handler.postDelayed(tick, TICK_MS);
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacks(tick);
	}

	void fire(float x, float y) {
		float cy = view.getHeight() / 2f;
		// Distance from the cannon centre (unit, cy) to the tap; a distance of zero is rejected
		// below, which avoids a divide by zero. E.g. with unit 40, cy 400 and a tap at (340, 0): d
		// is 500, aim is (0.6, -0.8), and the ball moves (28.8, -38.4) per tick.
		float d = (float) Math.hypot(x - unit, y - cy);
		// Only one ball flies at a time, and an ignored tap costs no ball.
		if (!started || ballFlying || ballsLeft == 0 || d == 0) {
			return;
		}
		aimX = (x - unit) / d;
		aimY = (y - cy) / d;
		ballX = unit;
		ballY = cy;
		ballDX = aimX * unit * 1.2f;
		ballDY = aimY * unit * 1.2f;
		ballFlying = true;
		ballsLeft--;
	}

	void step() {
		if (!started) {
			return;
		}
		int w = view.getWidth(), h = view.getHeight();
		// Pixels per tick grow with the level: unit 40 gives 4 at level 1 and 28 at level 7.
		float speed = level * unit / 10;
		for (float[] t : targets) {
			t[1] += t[2] * speed;
			if (t[1] < unit) t[2] = 1;
			if (t[1] > h - unit) t[2] = -1;
		}
		if (ballFlying) {
			ballX += ballDX;
			ballY += ballDY;
			for (int i = 0; i < targets.size(); i++) {
				float[] t = targets.get(i);
				// The hit distance is the target radius plus the ball radius (unit + unit/3), and
				// a ball removes at most one target.
				if (Math.hypot(t[0] - ballX, t[1] - ballY) < unit * 4 / 3) {
					targets.remove(i);
					score += HIT_POINTS * level;
					ballFlying = false;
					break;
				}
			}
			if (ballX < 0 || ballX > w || ballY < 0 || ballY > h) {
				ballFlying = false;
			}
		}
		// Clearing is checked before losing, so a last ball that hits the last target counts as a
		// clear.
		if (targets.isEmpty()) {
			end(true);
		} else if (!ballFlying && ballsLeft == 0) {
			end(false);
		}
		view.invalidate();
	}

	void end(boolean cleared) {
		if (cleared) {
			// Level 1 cleared with three balls scores 3 × 10 + 7 × 5 = 65.
			score += ballsLeft * BALL_BONUS;
			DBHelp mydb = new DBHelp(this);
			// The picker may never have made row N, so create it before setting it.
			mydb.insertLevel(level, 1);
			mydb.updateLevel(level, 1);
		}
		// This runs on a loss too, and an existing score is replaced only by a strictly higher
		// one.
		String stored = scores.getHighScore(level);
		if (stored.equals("")) {
			scores.insertscore(level, "Level " + level, score);
		} else if (score > Integer.parseInt(stored)) {
			scores.updatescore(level, "Level " + level, score);
		}
		if (!cleared) {
			Toast.makeText(this, "Game over", Toast.LENGTH_LONG).show();
		} else if (level < 7) {
			Intent k = new Intent(CannonGame.this, Forward1.class);
			k.putExtra("level1", String.valueOf(level + 1));
			k.putExtra("score1", String.valueOf(score));
			k.putExtra("chk_levels", Myservis.chk_levels);
			startActivity(k);
		} else {
			Toast.makeText(this, "All levels cleared!", Toast.LENGTH_LONG).show();
		}
		finish();
	}

	class GameView extends View {
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		GameView(Context context) {
			super(context);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			// Targets are built only once, on the first size with a non-zero height; later size
			// changes keep them and unit.
			if (started || h == 0) {
				return;
			}
			unit = h / 20f;
			for (int i = 0; i < level + 2; i++) {
				// Places level + 2 targets, evenly spaced at h·(i+1)/(level+3), alternating
				// between columns 2 and 5 units from the right and between moving down and moving
				// up. Level 1 puts them at h/4, h/2 and 3h/4.
				targets.add(new float[] {w - unit * (2 + 3 * (i % 2)), h * (i + 1f) / (level + 3), i % 2 == 0 ? 1 : -1});
			}
			started = true;
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				fire(event.getX(), event.getY());
			}
			return true;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			float cy = getHeight() / 2f;
			canvas.drawColor(Color.rgb(170, 220, 255));
			paint.setColor(Color.DKGRAY);
			paint.setStrokeWidth(unit * 0.6f);
			canvas.drawLine(unit, cy, unit + aimX * unit * 2.5f, cy + aimY * unit * 2.5f, paint);
			canvas.drawCircle(unit, cy, unit, paint);
			paint.setColor(Color.RED);
			for (float[] t : targets) {
				canvas.drawCircle(t[0], t[1], unit, paint);
			}
			paint.setColor(Color.BLACK);
			if (ballFlying) {
				canvas.drawCircle(ballX, ballY, unit / 3, paint);
			}
			paint.setTextSize(unit * 0.8f);
			canvas.drawText("Level " + level + "  Score " + score + "  High " + high + "  Balls " + ballsLeft, unit / 2, unit, paint);
		}
	}
}
