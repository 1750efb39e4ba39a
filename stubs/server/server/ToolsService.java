/*
 * Part of the back-end stand-in: the tools service. chat stores a message sent to the service desk
 * and answers its new id (> 0); an empty message, or one over 500 characters, is refused with 0.
 * feedback stores what it is sent and answers true.
 */
package server;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ToolsService implements StandInServer.Service {

	public final List<Map<String, String>> chats = new CopyOnWriteArrayList<>();
	public final List<Map<String, String>> feedback = new CopyOnWriteArrayList<>();

	@Override
	public String answer(String method, Map<String, String> params) {
		switch (method) {
		case "chat":
			String content = params.getOrDefault("chatContent", "");
			if (content.trim().isEmpty() || content.length() > 500 || params.getOrDefault("senderId", "").isEmpty()) {
				return "0";
			}
			synchronized (chats) {
				chats.add(params);
				return String.valueOf(chats.size());
			}
		case "feedback":
			feedback.add(params);
			return "true";
		default:
			throw new IllegalArgumentException("no method " + method);
		}
	}
}
