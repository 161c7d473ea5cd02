/*
 * Robolectric tests of contacts and messaging between a teacher and two parents, all going through
 * the backend. Contacts are grouped by letter and reached through a side bar, and their rows fire
 * dial and SMS intents and open chats. Chats send and receive across logins and page in older
 * messages. Sessions can be cleared, and a group message must reach only the chosen parents. The
 * helpers wait on the backend: row waits for a row to be laid out, send waits for one's own
 * message to appear, and loaded waits for the loading dialog to close. Every step that talks to
 * the backend waits before asserting.
 */
package com.example.wisekindergarten.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.wisekindergarten.App;
import com.example.wisekindergarten.Backend;
import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.contacts.ContactsDetailActivity;
import com.example.wisekindergarten.activity.message.ChatActivity;
import com.example.wisekindergarten.activity.message.ChatMsgEntity;
import com.example.wisekindergarten.activity.message.MsgMembersActivity;
import com.example.wisekindergarten.activity.message.ParentChatActivity;
import com.example.wisekindergarten.activity.message.SelectContactsActivity;
import com.example.wisekindergarten.activity.message.SendGroupMsgActivity;
import com.example.wisekindergarten.model.MsgSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

	@Before
	public void startBackend() {
		Backend.start();
	}

	private static Activity home(String name, String password) {
		return App.follow(StartTest.login(name, password));
	}

	private static ListAdapter adapter(ListView list) {
		ListAdapter adapter = list.getAdapter();
		// Some lists have header rows and some don't, so the wrapped adapter is used only when
		// there is one.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	/** The shown row of the adapter's item (header rows skipped). */
	private static View row(ListView list, int position) {
		// The position counts adapter items. Headers come first, and children exist only for
		// visible rows, so the first visible position is subtracted. For example, with one header,
		// position 1 and the list at the top, this is child 2.
		Backend.waitFor(() -> list.getChildCount() > list.getHeaderViewsCount() + position);
		return list.getChildAt(list.getHeaderViewsCount() + position - list.getFirstVisiblePosition());
	}

	/** The chat's messages, oldest first: "<" before another's, ">" before one's own. */
	private static List<String> chat(Activity chat) {
		// The teacher's ChatActivity and the parent's chat screen use different list and input
		// ids.
		ListAdapter adapter = adapter(chat.findViewById(chat instanceof ChatActivity ? R.id.lv_message : R.id.listview));
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// View type 0 marks a message from the other side and any other type one's own, which
			// gives the "<" and ">" prefixes.
			out.add((adapter.getItemViewType(i) == 0 ? "<" : ">") + ((ChatMsgEntity) adapter.getItem(i)).getText());
		}
		return out;
	}

	private static void send(Activity chat, String text) {
		((EditText) chat.findViewById(chat instanceof ChatActivity ? R.id.et_sendmessage : R.id.ed_content)).setText(text);
		chat.findViewById(R.id.tv_send).performClick();
		Backend.waitFor(() -> chat(chat).contains(">" + text));
		// The check repeats after waiting, so a message that never arrived fails with the chat's
		// current contents as the message.
		assertTrue(chat(chat).toString(), chat(chat).contains(">" + text));
	}

	/** Waits until the latest answer has closed the loading dialog. */
	private static void loaded() {
		// This expects a dialog to have been shown; the latest dialog is the one whose closing is
		// awaited.
		Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	/** Shows the teacher's message tab and returns its sessions once loaded. */
	private static ListAdapter sessions(Activity home) {
		tab(home, R.id.tab_message);
		loaded();
		return adapter(home.findViewById(R.id.id_listview));
	}

	/** Teacher contacts -> the child -> the parent's row -> the chat with that parent. */
	private static Activity chatWith(Activity home, int child, int parent) {
		tab(home, R.id.tab_contacts);
		// The child is an adapter position in the teacher's contact list, and its item container
		// opens the detail screen.
		row(home.findViewById(R.id.contact_list), child).findViewById(R.id.rl_contact_item).performClick();
		Activity detail = App.follow(home);
		ListView parents = detail.findViewById(R.id.lv);
		// The parent's position doubles as its item id.
		parents.performItemClick(row(parents, parent), parent, parent);
		Activity chat = App.follow(detail);
		loaded();
		return chat;
	}

	private static void assertStarted(Activity from, String action, String uri) {
		// Each call takes the next queued intent, so the dial intent is read before the SMS one,
		// in the order the buttons were tapped.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(action, intent.getAction());
		assertEquals(uri, intent.getDataString());
	}

	/** Row 0's call and SMS buttons reach the host's dialer and SMS app; the row opens a chat, whose back closes it. */
	private static Activity callSmsAndChat(Activity screen, ListView list, String mobile) {
		row(list, 0).findViewById(R.id.call_button).performClick();
		assertStarted(screen, Intent.ACTION_DIAL, "tel:" + mobile);
		row(list, 0).findViewById(R.id.message_button).performClick();
		assertStarted(screen, Intent.ACTION_SENDTO, "smsto:" + mobile);
		list.performItemClick(row(list, 0), 0, 0);
		Activity chat = App.follow(screen);
		// The title's left image closes the chat, so the chat must then be finishing.
		chat.findViewById(R.id.title_leftImageView).performClick();
		assertTrue(chat.isFinishing());
		return chat;
	}

	@Test
	public void teacherContactsByPinyinWithLetterJumpAndParentDetail() {
		Activity home = home("teacher", "teacher123");
		tab(home, R.id.tab_contacts);
		ListView list = home.findViewById(R.id.contact_list);
		Backend.waitFor(() -> App.texts(home).contains("张小红"));
		assertTrue(App.texts(home), App.texts(home).contains("L\n李小明\nZ\n张小红\n"));

		View bar = home.findViewById(R.id.contact_side_bar);
		// A touch at 25.5/27 of the side bar's height selects one letter, which the test expects
		// to move the list's selection to position 1.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 25.5f / 27, 0));
		assertEquals(1, list.getSelectedItemPosition());

		row(list, 1).findViewById(R.id.rl_contact_item).performClick();
		Activity detail = App.follow(home);
		assertTrue(detail instanceof ContactsDetailActivity);
		// The detail screen shows the child, the account label, the parent's name and the parent's
		// mobile number, in that order.
		assertTrue(App.texts(detail), App.texts(detail).contains("张小红\n主账号\n张爸爸\n13800000003"));
		Activity chat = callSmsAndChat(detail, detail.findViewById(R.id.lv), "13800000003");
		assertTrue(chat instanceof ChatActivity);
		assertTrue(App.texts(chat).startsWith("张爸爸"));
	}

	@Test
	public void parentContactsCallSmsAndChatWithTheTeacher() {
		Activity home = home("parent1", "parent123");
		tab(home, R.id.tab_contacts);
		Backend.waitFor(() -> App.texts(home).contains("王老师\n13800000001"));
		assertTrue(callSmsAndChat(home, home.findViewById(R.id.contact_list), "13800000001") instanceof ParentChatActivity);
	}

	@Test
	public void parentChatReachesTheTeacherWhoRepliesAndPagesOlderOnes() {
		Activity parentChat = App.follow(tab(home("parent2", "parent234"), R.id.tab_message));
		// The nanoTime suffix makes the text unique, so the checks find this message and not any
		// other.
		String text = "老师好[微笑]" + System.nanoTime();
		send(parentChat, text);

		Activity home = home("teacher", "teacher123");
		ListAdapter sessions = sessions(home);
		MsgSession first = (MsgSession) sessions.getItem(0);
		assertEquals(text, first.getContent());
		assertTrue(first.getReceiveName().contains("张爸爸"));
		View firstRow = row(home.findViewById(R.id.id_listview), 0);
		assertTrue(App.texts(home).contains(first.getSendOutTime()));
		// The content holds one bracketed code, which must be drawn as exactly one image span.
		assertEquals(1, ((Spanned) ((TextView) firstRow.findViewById(R.id.msg_list_content)).getText())
				.getSpans(0, text.length(), ImageSpan.class).length);

		ListView list = home.findViewById(R.id.id_listview);
		// Data row 0 is clicked as list position 1, which places one header row ahead of it.
		list.performItemClick(firstRow, 1, 0);
		Activity chat = App.follow(home);
		Backend.waitFor(() -> chat(chat).contains("<" + text));
		for (int i = 1; i <= 10; i++) {
			send(chat, "收到" + i);
		}
		// Ten replies leave exactly ten entries, so the parent's earlier message has dropped out
		// of the shown page.
		assertEquals(10, chat(chat).size());
		ListView messages = chat.findViewById(R.id.lv_message);
		messages.setSelection(0);
		Backend.waitFor(() -> messages.getFirstVisiblePosition() == 0);
		// Pulling down at the top loads older messages. The parent's message must come back just
		// before the first reply.
		App.pullDown(messages);
		Backend.waitFor(() -> chat(chat).contains("<" + text));
		List<String> all = chat(chat);
		assertEquals(all.toString(), "<" + text, all.get(all.indexOf(">收到1") - 1));

		// Logging in again as the same parent must show the teacher's last reply as received.
		Activity parentAgain = App.follow(tab(home("parent2", "parent234"), R.id.tab_message));
		Backend.waitFor(() -> chat(parentAgain).contains("<收到10"));
		assertTrue(chat(parentAgain).toString(), chat(parentAgain).contains("<收到10"));
	}

	private static Activity tab(Activity home, int tab) {
		home.findViewById(tab).performClick();
		Backend.waitFor(() -> true);
		return home;
	}

	@Test
	public void clearingSessionsAfterTheDialogThenANewChatListsFirst() {
		Activity home = home("teacher", "teacher123");
		send(chatWith(home, 0, 0), "下午好");
		ListAdapter sessions = sessions(home);
		int count = sessions.getCount();
		assertTrue(count > 0);
		// Cancelling the dialog keeps every session. Deleting clears the list and shows the
		// success toast.
		home.findViewById(R.id.btn_more).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
		assertEquals(count, sessions(home).getCount());
		home.findViewById(R.id.btn_more).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_del).performClick();
		Backend.waitFor(() -> "清空列表成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, sessions(home).getCount());

		Activity chat = chatWith(home, 0, 0);
		// After the clear, a new chat with the same parent opens with no history.
		assertTrue(chat(chat).isEmpty());
		send(chat, "新的消息[大笑]");
		// The members screen lists the teacher and the parent of this chat.
		Activity members = App.open(chat, R.id.title_rightTextView2);
		assertTrue(members instanceof MsgMembersActivity);
		Backend.waitFor(() -> App.texts(members).contains("李妈妈"));
		assertTrue(App.texts(members).contains("王老师\n李妈妈"));
		assertEquals("新的消息[大笑]", ((MsgSession) sessions(home).getItem(0)).getContent());
	}

	@Test
	public void groupMessageReachesEveryChosenChildsParents() {
		Activity home = home("teacher", "teacher123");
		sessions(home);
		Activity group = App.open(home, R.id.btn_send_group);
		assertTrue(group instanceof SendGroupMsgActivity);
		((EditText) group.findViewById(R.id.et_content)).setText("明天春游");
		group.findViewById(R.id.title_rightTextView1).performClick();
		// Sending with no recipients shows this toast and keeps the screen open.
		assertEquals("发送人不能为空,请选择发送人", ShadowToast.getTextOfLatestToast());

		Activity select = chooseBoth(group);
		assertTrue(select instanceof SelectContactsActivity);
		assertTrue(App.texts(select).contains("李小明\n张小红"));
		// The group screen lists the chosen children's names joined together.
		assertTrue(App.texts(group).contains("李小明、张小红"));

		// The picker is reopened and left through its left title button. The send that follows
		// still works, so leaving this way keeps the earlier choice.
		Activity again = App.open(group, R.id.iv_add_contact);
		again.findViewById(R.id.title_leftTextView1).performClick();
		shadowOf(group).receiveResult(again.getIntent(), shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
		group.findViewById(R.id.title_rightTextView1).performClick();
		Backend.waitFor(group::isFinishing);
		assertTrue(group.isFinishing());

		MsgSession session = (MsgSession) sessions(home).getItem(0);
		assertEquals("明天春游", session.getContent());
		// The session's receivers are the parents of both chosen children.
		assertEquals("李妈妈、张爸爸", session.getReceiveName());
	}

	/** Picks both children in the group message's contact picker and hands the choice back. */
	private static Activity chooseBoth(Activity group) {
		Activity select = App.open(group, R.id.iv_add_contact);
		ListView list = select.findViewById(R.id.lstv_select_members);
		Backend.waitFor(() -> App.texts(select).contains("张小红"));
		((CheckBox) row(list, 0).findViewById(R.id.contact_item_check)).performClick();
		((CheckBox) row(list, 1).findViewById(R.id.contact_item_check)).performClick();
		select.findViewById(R.id.title_rightTextView1).performClick();
		// Robolectric does not deliver results on its own, so the picker's result code and intent
		// are handed to the group screen here.
		shadowOf(group).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		return select;
	}

	/** After a group message, what a parent writes to the teacher stays in their own conversation. */
	@Test
	public void aParentsChatWithTheTeacherStaysOutOfTheGroup() {
		Activity home = home("teacher", "teacher123");
		sessions(home);
		Activity group = App.open(home, R.id.btn_send_group);
		((EditText) group.findViewById(R.id.et_content)).setText("周五开家长会");
		chooseBoth(group);
		group.findViewById(R.id.title_rightTextView1).performClick();
		// The group screen finishes once the send has gone through.
		Backend.waitFor(group::isFinishing);

		String text = "只给老师" + System.nanoTime();
		Activity writer = App.follow(tab(home("parent2", "parent234"), R.id.tab_message));
		loaded();
		send(writer, text);
		Activity chat = App.follow(tab(home("parent1", "parent123"), R.id.tab_message));
		loaded();
		// Parent1 received the group message, but parent2's private message to the teacher must
		// not appear in parent1's chat.
		assertFalse(chat(chat).toString(), chat(chat).contains("<" + text));
	}
}
