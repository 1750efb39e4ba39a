/*
 * Part of the back-end stand-in: the driver service. Drivers come from data/drivers.txt (ID
 * number, archive number) and their records from data/driver_records.txt (ID number, then the six
 * fields the app reads); a driver is known when both numbers match.
 */
package server;

import java.io.File;
import java.io.IOException;
import java.util.Map;

class DriverService implements StandInServer.Service {

	private static final String[] FIELDS = { "confirmNo", "action", "scores", "wfTime", "retrieveUnit", "status" };

	private final File dataDir;

	DriverService(File dataDir) {
		this.dataDir = dataDir;
	}

	private boolean known(Map<String, String> p) throws IOException {
		for (String[] driver : CarService.rows(new File(dataDir, "drivers.txt"))) {
			if (driver[0].equalsIgnoreCase(p.get("driverIdentity")) && driver[1].equals(p.get("daNo"))) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String answer(String method, Map<String, String> p) throws IOException {
		switch (method) {
		case "isDriverInfoValid":
			return String.valueOf(known(p));
		case "searchWF2":
			StringBuilder xml = new StringBuilder();
			if (known(p)) {
				for (String[] record : CarService.rows(new File(dataDir, "driver_records.txt"))) {
					if (record[0].equalsIgnoreCase(p.get("driverIdentity"))) {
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
