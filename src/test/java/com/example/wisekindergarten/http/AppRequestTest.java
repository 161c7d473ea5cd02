/*
 * Checks how AppRequest's login travels to Backend, which is started before each test, and back. A
 * correct login reaches onSuccess with a LoginResult. A wrong password or an unreachable server
 * reaches onError with a ResponseErrorMessage, and a body that is not JSON parses to null. The
 * shared callback only records the result in success or error. login sends the request and then
 * waits through Backend.waitFor until one of the two is set.
 */
package com.example.wisekindergarten.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.wisekindergarten.Backend;
import com.example.wisekindergarten.model.LoginResult;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.util.Md5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AppRequestTest {

	/**
	 * JUnit 4 makes a new instance for each test, so success and error both start out null in
	 * every test.
	 */
	private Object success;
	private Object error;

	private final ResultCallback callback = new ResultCallback() {
		@Override
		public void onSuccess(AppApi.Action action, Object result) {
			success = result;
		}

		@Override
		public void onError(AppApi.Action action, Object result) {
			error = result;
		}
	};

	@Before
	public void startBackend() {
		Backend.start();
	}

	private void sendLogin(String name, String password) {
		HashMap<String, Object> request = new HashMap<String, Object>();
		request.put("appCode", "YOUR_APP_CODE");
		request.put("name", name);
		request.put("password", Md5Util.md5(password));
		// send() does not wait for the answer; tests that read the result go through login, which
		// waits for it.
		new AppRequest(RuntimeEnvironment.getApplication(), AppApi.Action.JSON_LOGIN, request, callback).send();
	}

	private void login(String name, String password) {
		sendLogin(name, password);
		Backend.waitFor(() -> success != null || error != null);
	}

	@Test
	public void teacherLogsIn() {
		login("teacher", "teacher123");
		UserData user = ((LoginResult) success).getData();
		assertEquals(4, user.getUserType());
		assertEquals(1, user.getTeacherClassId());
		assertEquals("大一班", user.getClassName());
	}

	@Test
	public void anAnswerWaitingForTheMainThreadOutlivesAGarbageCollection() throws InterruptedException {
		sendLogin("teacher", "teacher123");
		// No reference to the AppRequest is kept. After the pause, the collection shows that the
		// answer still reaches callback when only the pending delivery holds on to it.
		Thread.sleep(1000);
		System.gc();
		Backend.waitFor(() -> success != null);
		assertTrue(success instanceof LoginResult);
	}

	@Test
	public void wrongPasswordReachesOnErrorWithTheBackendsMessage() {
		login("teacher", "wrong-password");
		assertEquals("用户名或密码错误", ((ResponseErrorMessage) error).getMessage());
	}

	@Test
	public void anErrorWithoutDataIsAnErrorAndATextThatIsNotJsonIsNone() {
		// A body whose state is "error" and that has no data still gives a ResponseErrorMessage
		// carrying the backend's message, while an HTML error page gives null.
		Object error = ResponseParser.parseResponse(AppApi.Action.JSON_LOGIN, "{\"state\":\"error\",\"message\":\"用户名或密码错误\"}");
		assertEquals("用户名或密码错误", ((ResponseErrorMessage) error).getMessage());
		assertNull(ResponseParser.parseResponse(AppApi.Action.JSON_LOGIN, "<html>502 Bad Gateway</html>"));
	}

	@Test
	public void silentServerReachesOnErrorWithTheNetworkMessage() throws Exception {
		String url = AppApi.urls.get(AppApi.Action.JSON_LOGIN);
		int closedPort;
		// Port 0 takes a free port, and the socket closes at the end of the try, so nothing is
		// normally listening there when the login connects.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		// AppApi.urls is static and shared by all tests, so the finally block puts the address
		// back even if login throws.
		AppApi.urls.put(AppApi.Action.JSON_LOGIN, "http://127.0.0.1:" + closedPort + "/registerApp/login");
		try {
			login("teacher", "teacher123");
		} finally {
			AppApi.urls.put(AppApi.Action.JSON_LOGIN, url);
		}
		// A network failure is reported only through onError; success stays null.
		assertTrue(success == null);
		assertEquals("请求失败，请检测网络", ((ResponseErrorMessage) error).getMessage());
	}
}
