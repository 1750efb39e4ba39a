/*
 * Part of the back-end stand-in: news. Items come from data/news.txt (id, column 1-4, title,
 * text). A column's list page (mobile/news.aspx?typeId=) links to each item's detail page
 * (mobile/newsDetail.aspx?guid=); getNewsIntro and the home banner (data/slides.txt) read the
 * same items.
 */
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.util.Map;

class NewsPages {

	private final File dataDir;

	NewsPages(File dataDir) {
		this.dataDir = dataDir;
	}

	/** id, column, title and text of the item, or null. */
	String[] item(String id) throws IOException {
		for (String[] news : CarService.rows(new File(dataDir, "news.txt"))) {
			if (news[0].equals(id)) {
				return news;
			}
		}
		return null;
	}

	void list(HttpExchange exchange) throws IOException {
		String type = Cases.query(exchange.getRequestURI().getRawQuery()).getOrDefault("typeId", "");
		StringBuilder html = page("新闻").append("<ul>");
		for (String[] news : CarService.rows(new File(dataDir, "news.txt"))) {
			if (news[1].equals(type)) {
				html.append("<li><a href=\"newsDetail.aspx?guid=").append(news[0]).append("\">")
						.append(StandInServer.esc(news[2])).append("</a></li>");
			}
		}
		send(exchange, html.append("</ul>"));
	}

	void detail(HttpExchange exchange) throws IOException {
		Map<String, String> query = Cases.query(exchange.getRequestURI().getRawQuery());
		String[] news = item(query.getOrDefault("guid", ""));
		if (news == null) {
			send(exchange, page("未找到").append("<p>未找到该新闻。</p>"));
		} else {
			send(exchange, page(news[2]).append("<h3>").append(StandInServer.esc(news[2])).append("</h3><p>")
					.append(StandInServer.esc(news[3])).append("</p>"));
		}
	}

	private static StringBuilder page(String title) {
		return new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
				.append(StandInServer.esc(title)).append("</title></head><body>");
	}

	private static void send(HttpExchange exchange, StringBuilder html) throws IOException {
		StandInServer.send(exchange, 200, "text/html; charset=utf-8",
				html.append("</body></html>").toString().getBytes("UTF-8"));
	}
}
