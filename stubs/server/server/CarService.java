/*
 * Part of the back-end stand-in: the vehicle service. Cars come from data/cars.txt (type code,
 * plate, frame number) and violation records from data/violations.txt (plate, then the seven
 * fields the app reads); a car is known when its type, plate and the frame number's last six
 * characters match.
 */
package server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class CarService implements StandInServer.Service {

	private static final String[] FIELDS = { "dataFrom", "action", "speed", "wfTime", "wfAddress", "retrieveUnit",
			"status" };

	private final File dataDir;

	CarService(File dataDir) {
		this.dataDir = dataDir;
	}

	static List<String[]> rows(File file) throws IOException {
		List<String[]> rows = new ArrayList<>();
		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
			if (!line.isEmpty() && !line.startsWith("#")) {
				rows.add(line.split("\\|", -1));
			}
		}
		return rows;
	}

	private boolean known(Map<String, String> p) throws IOException {
		String serial = p.getOrDefault("carSerialNo", "");
		for (String[] car : rows(new File(dataDir, "cars.txt"))) {
			if (car[0].equals(p.get("carType")) && car[1].equalsIgnoreCase(p.get("carNo"))
					&& serial.length() == 6 && car[2].toUpperCase().endsWith(serial.toUpperCase())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String answer(String method, Map<String, String> p) throws IOException {
		switch (method) {
		case "isCarInfoValid":
			return String.valueOf(known(p));
		case "searchWF2":
			StringBuilder xml = new StringBuilder();
			if (known(p)) {
				boolean onlyNotDone = "1".equals(p.get("whetherOnlySearchNotDone"));
				for (String[] record : rows(new File(dataDir, "violations.txt"))) {
					if (record[0].equalsIgnoreCase(p.get("carNo")) && !(onlyNotDone && record[7].equals("已处理"))) {
						xml.append("<WFInfo>");
						for (int i = 0; i < FIELDS.length; i++) {
							xml.append(StandInServer.elements(FIELDS[i], record[i + 1]));
						}
						xml.append("</WFInfo>");
					}
				}
			}
			return xml.toString();
		default:
			throw new IllegalArgumentException("no method " + method);
		}
	}
}
