/*
 * Tests roll call, per-child records, the parent's read-only view and leave requests against the
 * stub backend. The call helper sets a child's state for today directly through
 * CallStudentAttendanceRequester. The backend keeps state across tests, so tests that depend on a
 * state set it first for 3001 (李小明) and 3002 (张小红). Grid helpers find a cell by its name text,
 * read or wait for its state label, and tap it as an item click. choose taps a popup button,
 * returnTo resumes a screen, and pickToday confirms the date dialog's default.
 */
package com.example.wisekindergarten.activity;

import static com.example.wisekindergarten.App.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.wisekindergarten.App;
import com.example.wisekindergarten.Backend;
import com.example.wisekindergarten.R;
import com.example.wisekindergarten.http.AppApi.Action;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.logic.CallStudentAttendanceRequester;
import com.example.wisekindergarten.model.CallStudentAttendance;
import com.example.wisekindergarten.model.CommonResult;
import com.example.wisekindergarten.util.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

	@Before
	public void startBackend() {
		Backend.start();
	}

	/** Sets a child's state for today as the app sends it ("-1" takes back a call). */
	private static void call(int userId, String state, String summary) {
		CallStudentAttendance entry = new CallStudentAttendance();
		entry.setUserId(String.valueOf(userId));
		entry.setState(state);
		entry.setSummary(summary);
		// A one-element array, because the anonymous callback can capture only effectively final
		// locals.
		Object[] answer = {null};
		// Success and error share one body, so whichever fires sets the answer. The assert below
		// requires a CommonResult either way.
		CallStudentAttendanceRequester.callStudentAttendance(RuntimeEnvironment.getApplication(), new ResultCallback() {
			public void onSuccess(Action action, Object result) {
				answer[0] = result;
			}

			public void onError(Action action, Object result) {
				answer[0] = result;
			}
		}, new ArrayList<CallStudentAttendance>(List.of(entry)));
		Backend.waitFor(() -> answer[0] != null);
		assertTrue(answer[0] instanceof CommonResult);
	}

	/** 李小明 not called today, 张小红 present. */
	private static void liNotCalled() {
		// Leaves exactly one of the two children not called, which the banner count of 1 relies
		// on.
		call(3001, "-1", "");
		call(3002, "2", "");
	}

	private static Activity parentView(String name, String password) {
		return StartTest.tile(name, password, R.id.home_attendance_text);
	}

	private static Activity teacherGrid() {
		Activity grid = StartTest.tile("teacher", "teacher123", R.id.iv_teacher_attendance);
		// Waits until 张小红's cell is drawn, which means the grid has loaded.
		Backend.waitFor(() -> state(grid, R.id.attendance_grid, "张小红") != null);
		return grid;
	}

	/** The grid cell that shows the child's name, or null. */
	private static View cell(Activity screen, int gridId, String name) {
		GridView grid = screen.findViewById(gridId);
		// Searches only cells currently laid out as children; a child scrolled off screen gives
		// null.
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (name.contentEquals(((TextView) grid.getChildAt(i).findViewById(R.id.attendance_item_name)).getText())) {
				return grid.getChildAt(i);
			}
		}
		return null;
	}

	private static String state(Activity screen, int gridId, String name) {
		View cell = cell(screen, gridId, name);
		return cell == null ? null : ((TextView) cell.findViewById(R.id.attendance_item_state)).getText().toString();
	}

	private static void assertState(String expected, Activity screen, int gridId, String name) {
		Backend.waitFor(() -> expected.equals(state(screen, gridId, name)));
		assertEquals(name, expected, state(screen, gridId, name));
	}

	private static void tap(Activity screen, int gridId, String name) {
		GridView grid = screen.findViewById(gridId);
		View cell = cell(screen, gridId, name);
		// Goes through the grid's item listener as a tap would. It returns false when no listener
		// is set, which fails the assert.
		assertTrue(grid.performItemClick(cell, grid.getPositionForView(cell), 0));
	}

	/** Taps a button of the popup just shown. */
	private static void choose(int button) {
		// The latest popup shown in the application, which must still be showing.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(button).performClick();
		// Each button is expected to dismiss its popup.
		assertFalse(popup.isShowing());
	}

	/** The screen comes back to the front, as when the one it started closes. */
	private static void returnTo(Activity screen) {
		// A bare Instrumentation calls pause then resume, so the screen's onResume runs again,
		// which the tests rely on to show changes made elsewhere.
		Instrumentation instrumentation = new Instrumentation();
		instrumentation.callActivityOnPause(screen);
		instrumentation.callActivityOnResume(screen);
	}

	private static String banner(Activity grid) {
		// "hidden" unless the banner is VISIBLE; otherwise the banner's count text.
		return grid.findViewById(R.id.attendance_unCall_layout).getVisibility() == View.VISIBLE
				? ((TextView) grid.findViewById(R.id.attendance_unCall_count)).getText().toString() : "hidden";
	}

	@Test
	public void theGridShowsEachChildsStateAndHowManyAreNotCalled() {
		liNotCalled();
		Activity grid = teacherGrid();
		// 未点名 shows for state -1 and 出勤 for state 2.
		assertState("未点名", grid, R.id.attendance_grid, "李小明");
		assertState("出勤", grid, R.id.attendance_grid, "张小红");
		assertEquals("1", banner(grid));
		// The close button hides the banner for good (GONE).
		grid.findViewById(R.id.attendance_unCall_close).performClick();
		assertEquals(View.GONE, grid.findViewById(R.id.attendance_unCall_layout).getVisibility());
		grid.findViewById(R.id.title_leftImageView).performClick();
		assertTrue(grid.isFinishing());
	}

	@Test
	public void rollCallSendsTheChosenStatesAndTheGridShowsThem() {
		liNotCalled();
		Activity grid = teacherGrid();
		Activity roll = open(grid, R.id.title_rightTextView2);
		View hint = roll.findViewById(R.id.attendance_call_layout_hint);
		// The hint shows on a first entry; tapping it hides it and stores false under
		// KEY_CALL_HINT, which the second entry checks.
		assertEquals(View.VISIBLE, hint.getVisibility());
		hint.performClick();
		assertEquals(View.INVISIBLE, hint.getVisibility());
		assertState("未点名", roll, R.id.attendance_call_grid, "李小明");
		tap(roll, R.id.attendance_call_grid, "李小明");
		// The leave button gives 事假 in the cell before anything is sent.
		choose(R.id.attendance_detail_popup_leave);
		assertState("事假", roll, R.id.attendance_call_grid, "李小明");
		roll.findViewById(R.id.title_rightTextView1).performClick();
		// Submitting sends the states and closes the screen once the reply arrives.
		Backend.waitFor(roll::isFinishing);
		assertTrue(roll.isFinishing());

		returnTo(grid);
		assertState("事假", grid, R.id.attendance_grid, "李小明");
		assertState("出勤", grid, R.id.attendance_grid, "张小红");
		// With 李小明 now on leave, no child is not called, so the banner is hidden.
		assertEquals("hidden", banner(grid));
		Activity again = open(grid, R.id.title_rightTextView2);
		assertEquals(View.INVISIBLE, again.findViewById(R.id.attendance_call_layout_hint).getVisibility());
		// The default true applies only if the key was never written.
		assertFalse(PreferenceHelper.getInstance(again).getBoolean(PreferenceHelper.KEY_CALL_HINT, true));
		again.findViewById(R.id.title_leftTextView1).performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void aChildsRecordIsChangedAndSaved() {
		Activity grid = teacherGrid();
		tap(grid, R.id.attendance_grid, "张小红");
		Activity record = App.follow(grid);
		// The class and child names appear together once the record has loaded.
		Backend.waitFor(() -> App.texts(record).contains("大一班张小红"));
		assertTrue(App.texts(record), App.texts(record).contains("张爸爸"));
		record.findViewById(R.id.attendance_detail_state_layout).performClick();
		// The sick button sets 病假, which the grid shows after returning.
		choose(R.id.attendance_detail_popup_sick);
		((EditText) record.findViewById(R.id.attendance_detail_summary)).setText("发烧");
		record.findViewById(R.id.title_rightTextView1).performClick();
		Backend.waitFor(record::isFinishing);
		// The record closes only after the save succeeds, with this toast.
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

		returnTo(grid);
		assertState("病假", grid, R.id.attendance_grid, "张小红");
	}

	@Test
	public void aRecordNeedsAStateAndASummary() {
		// Makes sure 李小明's record opens with no state.
		liNotCalled();
		Activity grid = teacherGrid();
		tap(grid, R.id.attendance_grid, "李小明");
		Activity record = App.follow(grid);
		Backend.waitFor(() -> App.texts(record).contains("李妈妈"));
		TextView state = record.findViewById(R.id.attendance_detail_state);
		assertEquals("", state.getText().toString());
		record.findViewById(R.id.title_rightTextView1).performClick();
		// The checks run locally in order, state then summary, and need no reply, so no wait is
		// needed.
		assertEquals("请选择出勤状态", ShadowToast.getTextOfLatestToast());
		record.findViewById(R.id.attendance_detail_state_layout).performClick();
		choose(R.id.attendance_detail_popup_attend);
		assertEquals("出勤", state.getText().toString());
		record.findViewById(R.id.title_rightTextView1).performClick();
		assertEquals("请输入备注", ShadowToast.getTextOfLatestToast());
		assertFalse(record.isFinishing());
	}

	@Test
	public void theParentSeesTodaysRecordReadOnly() {
		// State 0 with summary 咳嗽 shows as 病假 on parent1's screen, whose child is 李小明.
		call(3001, "0", "咳嗽");
		Activity view = parentView("parent1", "parent123");
		Backend.waitFor(() -> App.texts(view).contains("咳嗽"));
		String texts = App.texts(view);
		assertTrue(texts, texts.contains("大一班李小明") && texts.contains("李妈妈") && texts.contains("病假"));
		// The disabled summary field makes the record read-only for the parent.
		assertFalse(view.findViewById(R.id.attendance_detail_summary).isEnabled());

		// Changed behind the open screen; returnTo makes it load again.
		call(3001, "2", "已痊愈");
		returnTo(view);
		Backend.waitFor(() -> App.texts(view).contains("已痊愈"));
		assertTrue(App.texts(view), App.texts(view).contains("出勤"));
	}

	private static void pickToday(Activity leave) {
		leave.findViewById(R.id.leave_date_layout).performClick();
		((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aLeaveRequestShowsForItsDay() {
		Activity view = parentView("parent2", "parent234");
		Activity leave = open(view, R.id.title_rightTextView2);
		pickToday(leave);
		leave.findViewById(R.id.leave_time_layout).performClick();
		choose(R.id.time_half_day);
		leave.findViewById(R.id.leave_type_layout).performClick();
		choose(R.id.al_absense);
		((EditText) leave.findViewById(R.id.summary_input)).setText("回老家");
		// Formatted in the default locale to match the yyyy-MM-dd text on screen.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// In layout order: the date, the length label with 半天, then the type label with 事假.
		assertTrue(App.texts(leave), App.texts(leave).contains(today + "\n请假时长\n半天\n请假类型\n事假"));
		leave.findViewById(R.id.title_rightTextView1).performClick();
		Backend.waitFor(leave::isFinishing);
		assertTrue(leave.isFinishing());

		returnTo(view);
		Backend.waitFor(() -> App.texts(view).contains("回老家"));
		assertTrue(App.texts(view), App.texts(view).contains("事假"));
		Activity grid = teacherGrid();
		// Today's leave for parent2's child shows on the teacher's grid as 事假.
		assertState("事假", grid, R.id.attendance_grid, "张小红");
	}

	@Test
	public void aLeaveNeedsADateALengthAndAType() {
		Activity leave = open(parentView("parent2", "parent234"), R.id.title_rightTextView2);
		View submit = leave.findViewById(R.id.title_rightTextView1);
		// Submit checks date, then length, then type, with one toast per missing item.
		submit.performClick();
		assertEquals("请选择请假日期", ShadowToast.getTextOfLatestToast());
		pickToday(leave);
		submit.performClick();
		assertEquals("请选择请假时间", ShadowToast.getTextOfLatestToast());
		leave.findViewById(R.id.leave_time_layout).performClick();
		// Cancelling the length popup leaves no length chosen, so the same toast comes back.
		choose(R.id.btn_cancel);
		submit.performClick();
		assertEquals("请选择请假时间", ShadowToast.getTextOfLatestToast());
		leave.findViewById(R.id.leave_time_layout).performClick();
		choose(R.id.time_hours);
		submit.performClick();
		assertEquals("请选择请假类型", ShadowToast.getTextOfLatestToast());
		// No refusal closed the leave screen.
		assertFalse(leave.isFinishing());
	}
}
