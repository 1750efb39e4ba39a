/*
 * Part of the back-end stand-in: the weather service. getWeatherbyCityName answers the 23 strings
 * of the city named in the request from data/weather.txt (one city a line, 23 fields split by |,
 * field 1 the city); a city it doesn't know gets 23 empty strings.
 */
package server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

class WeatherService implements StandInServer.Service {

	private final File data;

	WeatherService(File dataDir) {
		data = new File(dataDir, "weather.txt");
	}

	@Override
	public String answer(String method, Map<String, String> params) throws IOException {
		if (!method.equals("getWeatherbyCityName")) {
			throw new IllegalArgumentException("no method " + method);
		}
		String city = params.get("theCityName");
		for (String line : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
			String[] fields = line.split("\\|", -1);
			if (fields.length == 23 && fields[1].equals(city)) {
				return StandInServer.elements("string", fields);
			}
		}
		String[] none = new String[23];
		Arrays.fill(none, "");
		return StandInServer.elements("string", none);
	}
}
