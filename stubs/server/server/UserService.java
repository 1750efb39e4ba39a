/*
 * Part of the back-end stand-in: the user service. Accounts live in memory, keyed by phone. A
 * validate code or a forgotten password goes to the phone as an SMS, which this stand-in writes to
 * its log (and to sms) instead. A clientKey other than the app's gets the wrong-key code.
 */
package server;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class UserService implements StandInServer.Service {

	static final String CLIENT_KEY = "ajjj-client-key";

	/** The SMS the service has sent, each "phone: text". */
	public final List<String> sms = new CopyOnWriteArrayList<>();

	private final Map<String, String[]> accounts = new ConcurrentHashMap<>();
	private final Map<String, String> codes = new ConcurrentHashMap<>();
	private final SecureRandom random = new SecureRandom();

	private static final int PWD = 0, FULL_NAME = 1, GENDER = 2, EMAIL = 3, CELLPHONE = 4, POINTS = 5;

	@Override
	public String answer(String method, Map<String, String> p) {
		boolean keyOk = CLIENT_KEY.equals(p.get("clientKey"));
		String phone = p.getOrDefault("userName", "");
		String[] account = accounts.get(phone);
		switch (method) {
		case "generateValidateCode":
			if (!keyOk || !phone.matches("1\\d{10}")) {
				return "1";
			}
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(phone, code);
			send(phone, "您的验证码是 " + code);
			return "0";
		case "register":
			if (!keyOk) {
				return "3";
			}
			if (account != null) {
				return "1";
			}
			if (!p.getOrDefault("validateCode", "").equals(codes.get(phone))) {
				return "2";
			}
			codes.remove(phone);
			accounts.put(phone, new String[] { p.get("pwd"), "", "", "", phone, "0" });
			return "0";
		case "login":
			return !keyOk ? "2" : account == null || !account[PWD].equals(p.get("pwd")) ? "1" : "0";
		case "getPwd":
			if (!keyOk) {
				return "2";
			}
			if (account == null) {
				return "1";
			}
			send(phone, "您的密码是 " + account[PWD]);
			return "0";
		case "resetPwd":
			if (!keyOk) {
				return "2";
			}
			if (account == null || !account[PWD].equals(p.get("oldPwd"))) {
				return "1";
			}
			account[PWD] = p.get("newPwd");
			return "0";
		case "editUser":
			if (!keyOk) {
				return "2";
			}
			if (account == null || !account[PWD].equals(p.get("userPwd"))) {
				return "1";
			}
			account[FULL_NAME] = p.getOrDefault("fullName", "");
			account[GENDER] = p.getOrDefault("gender", "");
			account[EMAIL] = p.getOrDefault("email", "");
			account[CELLPHONE] = p.getOrDefault("cellphone", "");
			return "0";
		case "getUserInfo":
			if (!keyOk || account == null) {
				return StandInServer.elements("string", "", "", "", "", "", "");
			}
			return StandInServer.elements("string", phone, account[FULL_NAME], account[GENDER], account[EMAIL],
					account[CELLPHONE], account[POINTS]);
		default:
			throw new IllegalArgumentException("no method " + method);
		}
	}

	private void send(String phone, String text) {
		sms.add(phone + ": " + text);
		System.out.println("[stand-in server] SMS to " + phone + ": " + text);
	}
}
