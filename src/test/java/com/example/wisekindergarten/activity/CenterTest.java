/*
 * Robolectric tests for the personal center each role opens from its home: the center's details,
 * the photo change, the settings and log-out rows, the points mall and family accounts.
 * changePhoto() plays the whole photo round trip by hand. Robolectric runs no other app, so it
 * takes each started intent and answers it with receiveResult: first the album or camera, then the
 * crop, and last the center's own result back to the home. The user session holder is the shared
 * state read before and after, to see that the home loaded a new photo URL. The backend is started
 * before each test.
 */
package com.example.wisekindergarten.activity;

import static com.example.wisekindergarten.activity.AccountTest.clickFor;
import static com.example.wisekindergarten.App.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.example.wisekindergarten.App;
import com.example.wisekindergarten.Backend;
import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.login.LaucherActivity;
import com.example.wisekindergarten.activity.message.ChatActivity;
import com.example.wisekindergarten.activity.setting.PointMgrActivity;
import com.example.wisekindergarten.activity.setting.SettingsActivity;
import com.example.wisekindergarten.logic.UserSessionHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The teacher's, parent's and visitor's centers, from their homes. */
@RunWith(RobolectricTestRunner.class)
public class CenterTest {

	@Before
	public void startBackend() {
		// Each test then finds the backend running before it logs in.
		Backend.start();
	}

	/**
	 * Opens the center from the home, checks it shows the texts, changes the photo through the
	 * popup's button (the album or camera, then the crop, answered here), goes back and checks that
	 * the home reloads the new photo's URL. Returns the action the popup's button started.
	 */
	static String changePhoto(Activity home, int avatar, int photoRow, int button, int photo, String... texts) {
		home.findViewById(avatar).performClick();
		// peek leaves the intent queued so App.follow can still open the center; it is kept to
		// hand the center's result back to the home later.
		Intent toCenter = shadowOf(home).peekNextStartedActivity();
		Activity center = App.follow(home);
		for (String text : texts) {
			assertTrue(text, App.texts(center).contains(text));
		}
		// Kept so the wait further on can tell when the home has loaded a different URL.
		String before = UserSessionHolder.getInstance().getUserData().getPhotoUrl();
		center.findViewById(photoRow).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(button).performClick();
		// get removes the intent, so the next call returns the crop request started once this
		// result comes in.
		Intent source = shadowOf(center).getNextStartedActivity();
		shadowOf(center).receiveResult(source, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = shadowOf(center).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The identity check below passes only if the center shows this exact bitmap from the
		// crop's "data" extra.
		Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		shadowOf(center).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		ImageView photoView = center.findViewById(photo);
		Backend.waitFor(() -> photoView.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) photoView.getDrawable()).getBitmap() == cropped);
		// Back finishes the center with its result, which Robolectric does not pass on by itself,
		// so the next line hands it to the home.
		center.onBackPressed();
		shadowOf(home).receiveResult(toCenter, shadowOf(center).getResultCode(), shadowOf(center).getResultIntent());
		// The home updates the session after its own request, so the new URL arrives
		// asynchronously.
		Backend.waitFor(() -> !UserSessionHolder.getInstance().getUserData().getPhotoUrl().equals(before));
		String after = UserSessionHolder.getInstance().getUserData().getPhotoUrl();
		assertNotEquals(before, after);
		// The new URL lies under the backend's images path, so the upload reached the backend.
		assertTrue(after, after.startsWith(Backend.start().address() + "/images/"));
		// Returned so the caller can check that the button it named started the album or the
		// camera.
		return source.getAction();
	}

	@Test
	public void eachCenterShowsItsUserAndChangesThePhoto() {
		assertEquals(Intent.ACTION_GET_CONTENT, changePhoto(App.follow(StartTest.login("teacher", "teacher123")),
				R.id.iv_teacher_center, R.id.mylogin_photo_layout, R.id.from_album, R.id.photo, "王老师", "阳光幼儿园", "大一班"));
		// Mounted before the parent's run, the one that uses the camera button instead of the
		// album.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, changePhoto(App.follow(StartTest.login("parent1", "parent123")),
				R.id.home_avatar, R.id.rl_change_photo, R.id.take_photo_btn, R.id.civ_icon_photo, "李妈妈", "小明妈妈", "大一班"));
		assertEquals(Intent.ACTION_GET_CONTENT, changePhoto(App.follow(StartTest.login("visitor", "visitor123")),
				R.id.visitor_avatar, R.id.mylogin_photo_layout, R.id.from_album, R.id.photo, "访客"));
	}

	@Test
	public void parentCenterSettingsAndLogOutRows() {
		// Here the tile is the parent's avatar, so the screen returned is the center.
		Activity center = StartTest.tile("parent2", "parent234", R.id.home_avatar);
		assertTrue(open(center, R.id.rl_settings) instanceof SettingsActivity);
		// Logging out returns to login.
		AccountTest.staysOnLogin(open(center, R.id.rl_log_out));
		// A fresh start of the launcher also ends on login, so the logout did not leave the user
		// signed in.
		AccountTest.staysOnLogin(App.follow(App.start(LaucherActivity.class)));
	}

	@Test
	public void pointsMallTabsAndExchange() {
		Activity points = open(StartTest.tile("visitor", "visitor123", R.id.visitor_avatar),
				R.id.layoutExtra);
		assertTrue(points instanceof PointMgrActivity);
		AdapterView<?> grid = points.findViewById(R.id.gv_pointList);
		assertEquals(12, grid.getAdapter().getCount());
		points.findViewById(R.id.ll_exchange_record).performClick();
		// The exchange-record tab is empty for this user; switching back restores the goods.
		assertEquals(0, grid.getAdapter().getCount());
		points.findViewById(R.id.ll_point_exchange).performClick();
		// A fresh view for position 0 is built, since the grid is not laid out here.
		Button exchange = grid.getAdapter().getView(0, null, grid).findViewById(R.id.shop_point_btn);
		clickFor(exchange, "恭喜你，已兑换成功");
		// The button's selected state marks the goods as exchanged.
		assertTrue(exchange.isSelected());
	}

	@Test
	public void familyAccountsListAddAndChat() {
		Activity accounts = open(StartTest.tile("parent1", "parent123", R.id.home_avatar),
				R.id.rl_account_mgr);
		AdapterView<?> list = accounts.findViewById(R.id.lv_accountList);
		assertEquals(3, list.getAdapter().getCount());
		accounts.findViewById(R.id.title_rightTextView2).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Empty name and phone are refused first, with that message.
		clickFor(dialog.findViewById(R.id.ok_btn), "称谓和手机号不能为空");
		((EditText) dialog.findViewById(R.id.et_new_account_name)).setText("小明爷爷");
		((EditText) dialog.findViewById(R.id.et_new_account_phone)).setText("13900001111");
		clickFor(dialog.findViewById(R.id.ok_btn), "添加亲情号成功");
		// Only the valid second attempt added a row: three become four.
		assertEquals(4, list.getAdapter().getCount());

		// The new account sits at index 3, the end of the list, and tapping it opens a chat titled
		// with its name.
		list.getAdapter().getView(3, null, list).findViewById(R.id.student_item_main).performClick();
		Activity chat = App.follow(accounts);
		assertSame(ChatActivity.class, chat.getClass());
		assertTrue(App.texts(chat).contains("小明爷爷"));
	}
}
