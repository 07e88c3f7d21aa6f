/*
 * Robolectric tests for the entry screens: the launcher and its two buttons, the exit item, Menu's
 * level buttons with the Myservis start each one sends, the about item's fallback link, and the
 * Afinish start. The await and className helpers also serve CannonGameTest.
 */
package com.dramefen.cannonshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	final Application app = RuntimeEnvironment.getApplication();

	/** Menu and Forward1 start some intents from their own threads: waits up to 2 s for one. */
	static <T> T await(Supplier<T> next) throws InterruptedException {
		// Checks once before sleeping, then polls every 10 ms, and returns null if nothing arrives
		// in time.
		T found = next.get();
		for (int i = 0; found == null && i < 200; i++) {
			Thread.sleep(10);
			found = next.get();
		}
		return found;
	}

	static String className(Intent intent) {
		// This works only on explicit intents, which carry a component.
		return intent.getComponent().getClassName();
	}

	Menu openMenu() {
		return Robolectric.buildActivity(Menu.class).setup().get();
	}

	@Test
	public void launcherIsMenu1WhoseButtonsOpenThePickerAndTheProgressList() {
		// Resolves the launcher activity from the manifest.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(Menu1.class.getName(), className(launch));
		Menu1 main = Robolectric.buildActivity(Menu1.class, launch).setup().get();
		main.findViewById(R.id.play).performClick();
		assertEquals(Menu.class.getName(), className(shadowOf(app).getNextStartedActivity()));
		main.findViewById(R.id.progress).performClick();
		assertEquals(Mylist.class.getName(), className(shadowOf(app).getNextStartedActivity()));
	}

	@Test
	public void exitReopensMenu1WhichClosesAtOnce() {
		shadowOf(openMenu()).clickMenuItem(R.id.exit);
		Intent exit = shadowOf(app).getNextStartedActivity();
		assertEquals(Menu1.class.getName(), className(exit));
		// The exit intent carries exactly FLAG_ACTIVITY_CLEAR_TOP, and Menu1 finishing in onCreate
		// shows that it also carries EXIT=true.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, exit.getFlags());
		assertTrue(Robolectric.buildActivity(Menu1.class, exit).create().get().isFinishing());
	}

	@Test
	public void level1AlwaysOpensTheGameAfterStartingMyservis() throws Exception {
		// Level 1 needs no unlock, so it opens even with an empty store.
		openMenu().findViewById(R.id.bt1).performClick();
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals("1", service.getStringExtra("msg"));
		assertEquals("0", service.getStringExtra("score1"));
		assertEquals(Menu.chk_levels, service.getStringExtra("chk_levels"));
		assertEquals(CannonGame.class.getName(), className(await(shadowOf(app)::getNextStartedActivity)));
	}

	@Test
	public void lockedLevelShowsItsToastOpensNothingAndStillStartsMyservis() throws Exception {
		// With a fresh store, level 2 is locked.
		openMenu().findViewById(R.id.bt2).performClick();
		assertEquals("To Unlock Level-2 Clear previous Levels!", ShadowToast.getTextOfLatestToast());
		// The service start is awaited, since it may come after the click returns.
		assertEquals("2", await(shadowOf(app)::getNextStartedService).getStringExtra("msg"));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void aboutOpensTheCleanStoreLinkWhenTheQuotedOneHasNoHandler() {
		// Only this link gets a handler. With checkActivities(true), starting an activity that
		// resolves to no handler throws, so Menu's first, quoted link fails and Menu falls back to
		// this one.
		Intent clean = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=exampledev"));
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "store";
		store.activityInfo.name = "store.Search";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(clean, store);
		shadowOf(app).checkActivities(true);
		shadowOf(openMenu()).clickMenuItem(R.id.about_us);
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(clean.getData(), opened.getData());
		// Only the fallback counts as started.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void afinishSetsUpThePickerThenClosesIt() {
		Intent intent = new Intent(app, Menu.class).putExtra("Afinish", true);
		Menu menu = Robolectric.buildActivity(Menu.class, intent).create().get();
		// The listeners are set before Menu finishes, as level7 shows.
		assertTrue(menu.level7.hasOnClickListeners());
		assertTrue(menu.isFinishing());
	}
}
