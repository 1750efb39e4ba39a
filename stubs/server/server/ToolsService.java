/*
 * Part of the back-end stand-in: the tools service. chat stores a message sent to the service desk
 * and answers its new id (> 0); an empty message, or one over 500 characters, is refused with 0.
 * feedback stores what it is sent and answers true. getSchools answers the driving schools of
 * data/schools.txt. getTopSlider answers the banner items of data/slides.txt (id, image,
 * news item), each linking to its news detail page; getNewsIntro answers a news item's id, title
 * and text.
 */
package server;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ToolsService implements StandInServer.Service {

	private final File dataDir;
	private final String base;
	final NewsPages news;

	ToolsService(File dataDir, String base) {
		this.dataDir = dataDir;
		this.base = base;
		news = new NewsPages(dataDir);
	}

	public final List<Map<String, String>> chats = new CopyOnWriteArrayList<>();
	public final List<Map<String, String>> feedback = new CopyOnWriteArrayList<>();

	@Override
	public String answer(String method, Map<String, String> params) throws IOException {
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
		case "getSchools":
			StringBuilder xml = new StringBuilder();
			int id = 0;
			for (String[] s : CarService.rows(new File(dataDir, "schools.txt"))) {
				xml.append("<School>").append(StandInServer.elements("id", String.valueOf(++id)))
						.append(StandInServer.elements("schoolName", s[0])).append(StandInServer.elements("schoolAddress", s[1]))
						.append(StandInServer.elements("schoolTelephone", s[2])).append(StandInServer.elements("schoolEmail", s[3]))
						.append(StandInServer.elements("schoolFoundDate", s[4]))
						.append(StandInServer.elements("schoolWeixinNumber", s[5]))
						.append(StandInServer.elements("schoolRemark", s[6])).append(StandInServer.elements("schoolStatus", "1"))
						.append(StandInServer.elements("schoolSupport", "0")).append("</School>");
			}
			return xml.toString();
		case "getTopSlider":
			StringBuilder slides = new StringBuilder();
			for (String[] slide : CarService.rows(new File(dataDir, "slides.txt"))) {
				slides.append("<TopSlider>").append(StandInServer.elements("id", slide[0]))
						.append(StandInServer.elements("picUrl", base + "mobile/images/" + slide[1]))
						.append(StandInServer.elements("requestUrl", base + "mobile/newsDetail.aspx?guid=" + slide[2]))
						.append(StandInServer.elements("cstatus", "1")).append("</TopSlider>");
			}
			return slides.toString();
		case "getNewsIntro":
			String[] item = news.item(params.getOrDefault("newsId", ""));
			return item == null ? StandInServer.elements("string", "", "", "")
					: StandInServer.elements("string", item[0], item[2], item[3]);
		default:
			throw new IllegalArgumentException("no method " + method);
		}
	}
}
