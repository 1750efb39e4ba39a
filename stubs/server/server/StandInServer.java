/*
 * Stand-in for the app's back end, which can't be had: a small JDK HttpServer on 127.0.0.1 that
 * serves the files under its data folder (the version file, the APK, pages). Tests and the start
 * command run it in-process and point the app's ajjj.server setting at it.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class StandInServer {

	private static StandInServer shared;

	private final HttpServer http;
	private final File dataDir;

	public StandInServer(File dataDir) throws IOException {
		this.dataDir = dataDir;
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::serveFile);
		http.start();
	}

	/** The one server of this process, started on first use; it sets ajjj.server to itself. */
	public static synchronized StandInServer shared() throws IOException {
		if (shared == null) {
			shared = new StandInServer(new File("stubs/server/data"));
			System.setProperty("ajjj.server", shared.baseUrl());
		}
		return shared;
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	public void stop() {
		http.stop(0);
	}

	private void serveFile(HttpExchange exchange) throws IOException {
		File file = new File(dataDir, exchange.getRequestURI().getPath());
		if (!file.isFile() || !file.getCanonicalPath().startsWith(dataDir.getCanonicalPath())) {
			send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
			return;
		}
		String name = file.getName();
		String type = name.endsWith(".xml") ? "text/xml; charset=utf-8"
				: name.endsWith(".html") || name.endsWith(".aspx") ? "text/html; charset=utf-8"
				: "application/octet-stream";
		send(exchange, 200, type, Files.readAllBytes(file.toPath()));
	}

	static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
