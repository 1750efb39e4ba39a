/*
 * Part of the back-end stand-in: the case desk. It takes the accident and move-car uploads
 * (multipart: photos pic0.., the text parts the app sends), stores each case with its photos under
 * target/standin-cases, answers the new case number as the bare body, and serves a case's status
 * page for the phone and number it was reported with.
 */
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class Cases {

	static class Case {
		final String number;
		final boolean moveCar;
		final Map<String, String> fields;
		final List<File> photos;

		Case(String number, boolean moveCar, Map<String, String> fields, List<File> photos) {
			this.number = number;
			this.moveCar = moveCar;
			this.fields = fields;
			this.photos = photos;
		}
	}

	private final File storeDir;
	private final Map<String, Case> cases = new ConcurrentHashMap<>();
	private int sequence;

	Cases(File storeDir) {
		this.storeDir = storeDir;
	}

	/** The upload: a case needs its photo(s) and the reporter's phone, else 400 and no number. */
	void upload(HttpExchange exchange, boolean moveCar) throws IOException {
		Map<String, String> fields = new LinkedHashMap<>();
		Map<String, byte[]> files = new LinkedHashMap<>();
		Map<String, String> names = new LinkedHashMap<>();
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		int at = type == null ? -1 : type.indexOf("boundary=");
		if (at >= 0) {
			parseMultipart(readAll(exchange.getRequestBody()), type.substring(at + 9).replace("\"", ""),
					fields, files, names);
		}
		String phone = fields.getOrDefault("userName1", "");
		if (!files.containsKey("pic0") || phone.isEmpty()
				|| (moveCar && fields.getOrDefault("carNo", "").isEmpty())) {
			StandInServer.send(exchange, 400, "text/plain", "missing photo or phone".getBytes("UTF-8"));
			return;
		}
		for (String encoded : new String[] { "addr", "carNo" }) {
			if (fields.containsKey(encoded)) {
				fields.put(encoded, URLDecoder.decode(fields.get(encoded), "UTF-8"));
			}
		}
		String number;
		synchronized (this) {
			number = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", ++sequence);
		}
		File dir = new File(storeDir, number);
		dir.mkdirs();
		List<File> photos = new ArrayList<>();
		for (Map.Entry<String, byte[]> file : files.entrySet()) {
			File photo = new File(dir, file.getKey() + "_" + new File(names.get(file.getKey())).getName());
			Files.write(photo.toPath(), file.getValue());
			photos.add(photo);
		}
		cases.put(number, new Case(number, moveCar, fields, photos));
		System.out.println("[stand-in server] case " + number + " from " + phone + ": " + photos.size() + " photo(s)");
		StandInServer.send(exchange, 200, "text/plain", number.getBytes("UTF-8"));
	}

	/** The status page: only for the phone the case was reported with. */
	void page(HttpExchange exchange, boolean moveCar) throws IOException {
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		Case c = cases.get(query.getOrDefault("ywId", ""));
		StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>");
		if (c == null || c.moveCar != moveCar || !c.fields.get("userName1").equals(query.get("userName"))) {
			html.append("未找到</title></head><body><p>未找到该编号的记录。</p>");
		} else {
			html.append(c.number).append("</title></head><body><h3>编号 ").append(c.number).append("</h3>")
					.append("<p>状态：已接收，等待处理中心审核</p><p>手机：").append(StandInServer.esc(c.fields.get("userName1")));
			if (moveCar) {
				html.append("</p><p>车牌：").append(StandInServer.esc(c.fields.get("carNo")));
			} else {
				html.append("</p><p>对方手机：").append(StandInServer.esc(c.fields.getOrDefault("userName2", "")));
			}
			html.append("</p><p>位置：纬度 ").append(StandInServer.esc(c.fields.getOrDefault("lat", "")))
					.append("，经度 ").append(StandInServer.esc(c.fields.getOrDefault("lng", ""))).append(" ")
					.append(StandInServer.esc(c.fields.getOrDefault("addr", ""))).append("</p><p>照片：")
					.append(c.photos.size()).append(" 张</p>");
			for (File photo : c.photos) {
				html.append("<p>").append(StandInServer.esc(photo.getName())).append(" (").append(photo.length())
						.append(" 字节)</p>");
			}
		}
		StandInServer.send(exchange, 200, "text/html; charset=utf-8",
				html.append("</body></html>").toString().getBytes("UTF-8"));
	}

	static Map<String, String> query(String raw) throws IOException {
		Map<String, String> query = new LinkedHashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return query;
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	/** Splits a multipart/form-data body: text parts into fields, file parts into files and names. */
	static void parseMultipart(byte[] body, String boundary, Map<String, String> fields, Map<String, byte[]> files,
			Map<String, String> names) {
		byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), 0);
		while (start >= 0) {
			int headersStart = start + delimiter.length;
			if (headersStart > body.length || body[headersStart - 2] == '-') {
				return;
			}
			int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
			int end = indexOf(body, delimiter, headersEnd);
			if (headersEnd < 0 || end < 0) {
				return;
			}
			String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
			byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, end);
			String name = attribute(headers, "name");
			String filename = attribute(headers, "filename");
			if (filename != null) {
				files.put(name, content);
				names.put(name, filename);
			} else if (name != null) {
				fields.put(name, new String(content, StandardCharsets.ISO_8859_1));
			}
			start = end + 2;
		}
	}

	private static String attribute(String headers, String key) {
		int at = headers.indexOf("; " + key + "=\"");
		if (at < 0) {
			return null;
		}
		int from = at + key.length() + 4;
		return headers.substring(from, headers.indexOf('"', from));
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
