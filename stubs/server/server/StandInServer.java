/*
 * Stand-in for the app's back end, which can't be had: a small JDK HttpServer on 127.0.0.1 that
 * serves the files under its data folder (the version file, the APK, pages) and the SOAP services
 * the app calls. Tests and the start command run it in-process and point the app's ajjj.server
 * setting at it.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class StandInServer {

	private static StandInServer shared;

	private final HttpServer http;
	private final File dataDir;
	public final ToolsService tools;
	public final UserService users = new UserService();

	public StandInServer(File dataDir) throws IOException {
		this.dataDir = dataDir;
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		tools = new ToolsService(dataDir, baseUrl());
		http.createContext("/", this::serveFile);
		soap("/WeatherWebService.asmx", new WeatherService(dataDir));
		soap("/ToolsService.asmx", tools);
		soap("/UserService.asmx", users);
		soap("/AutoService.asmx", new CarService(dataDir));
		soap("/DriverService.asmx", new DriverService(dataDir));
		Cases cases = new Cases(new File("target/standin-cases"));
		http.createContext("/mobile/upload.aspx", exchange -> cases.upload(exchange, false));
		http.createContext("/mobile/accident.aspx", exchange -> cases.page(exchange, false));
		http.createContext("/mobile/uploadMoveCar.aspx", exchange -> cases.upload(exchange, true));
		http.createContext("/mobile/moveCar.aspx", exchange -> cases.page(exchange, true));
		http.createContext("/mobile/news.aspx", tools.news::list);
		http.createContext("/mobile/newsDetail.aspx", tools.news::detail);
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
				: name.endsWith(".png") ? "image/png"
				: name.endsWith(".html") || name.endsWith(".aspx") ? "text/html; charset=utf-8"
				: "application/octet-stream";
		send(exchange, 200, type, Files.readAllBytes(file.toPath()));
	}

	/** A SOAP service: gives the content of the method's Result element. */
	interface Service {
		String answer(String method, Map<String, String> params) throws Exception;
	}

	private void soap(String path, Service service) {
		http.createContext(path, exchange -> {
			String reply;
			int status = 200;
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setNamespaceAware(true);
				Element envelope = factory.newDocumentBuilder().parse(exchange.getRequestBody())
						.getDocumentElement();
				Element call = firstElement(firstElement(envelope));
				Map<String, String> params = new LinkedHashMap<>();
				for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
					if (n instanceof Element) {
						params.put(n.getLocalName(), n.getTextContent());
					}
				}
				String m = call.getLocalName();
				reply = "<" + m + "Response xmlns=\"" + call.getNamespaceURI() + "\"><" + m + "Result>"
						+ service.answer(m, params) + "</" + m + "Result></" + m + "Response>";
			} catch (Exception e) {
				status = 500;
				reply = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + esc(String.valueOf(e))
						+ "</faultstring></soap:Fault>";
			}
			send(exchange, status, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
					+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
					+ reply + "</soap:Body></soap:Envelope>").getBytes("UTF-8"));
		});
	}

	private static Element firstElement(Element parent) {
		Node n = parent.getFirstChild();
		while (!(n instanceof Element)) {
			n = n.getNextSibling();
		}
		return (Element) n;
	}

	static String esc(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** One element per value, an empty value as an empty element. */
	static String elements(String name, String... values) {
		StringBuilder xml = new StringBuilder();
		for (String value : values) {
			xml.append(value.isEmpty() ? "<" + name + "/>" : "<" + name + ">" + esc(value) + "</" + name + ">");
		}
		return xml.toString();
	}

	static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
