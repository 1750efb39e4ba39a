/*
 * Maps a weather code string to a drawable resource id by exact string comparison against codes 0
 * through 31, with several codes sharing one icon. Any other value returns weather_no.
 */
package com.fenbelix.app.weather;

import com.fenbelix.ajjj.R;

public class WeatherIconMapper {

	public static int iconForCode(String code) {
		// This start value is always replaced, because the final else covers every code not
		// matched above.
		int imgId = R.drawable.weather_lightrain;

		// Matching is exact on the whole string, so "05" or " 5" fall through to weather_no. A
		// null code throws NullPointerException from equals.
		if (code.equals("0"))
			imgId = R.drawable.weather_sunny;
		else if (code.equals("1"))
			imgId = R.drawable.weather_mostlycloudy;
		else if (code.equals("2"))
			imgId = R.drawable.weather_cloudy;
		else if (code.equals("3"))
			imgId = R.drawable.weather_lightrain;
		else if (code.equals("4"))
			imgId = R.drawable.weather_chancestorm;
		else if (code.equals("5"))
			imgId = R.drawable.weather_chancestorm;
		else if (code.equals("6"))
			imgId = R.drawable.weather_icyrain;
		else if (code.equals("7"))
			imgId = R.drawable.weather_lightrain;
		else if (code.equals("8"))
			imgId = R.drawable.weather_lightrain;
		else if (code.equals("9"))
			imgId = R.drawable.weather_middlerain;
		else if (code.equals("10"))
			imgId = R.drawable.weather_middlerain;
		else if (code.equals("11"))
			imgId = R.drawable.weather_rain;
		else if (code.equals("12"))
			imgId = R.drawable.weather_rain;
		else if (code.equals("13"))
			imgId = R.drawable.weather_lightsnow;
		else if (code.equals("14"))
			imgId = R.drawable.weather_lightsnow;
		else if (code.equals("15"))
			imgId = R.drawable.weather_middlesnow;
		else if (code.equals("16"))
			imgId = R.drawable.weather_middlesnow;
		else if (code.equals("17"))
			imgId = R.drawable.weather_snow;
		else if (code.equals("18"))
			imgId = R.drawable.weather_fog;
		else if (code.equals("19"))
			imgId = R.drawable.weather_lightrain;
		else if (code.equals("20"))
			imgId = R.drawable.weather_dust;
		else if (code.equals("21"))
			imgId = R.drawable.weather_lightrain;
		else if (code.equals("22"))
			imgId = R.drawable.weather_middlerain;
		else if (code.equals("23"))
			imgId = R.drawable.weather_middlerain;
		else if (code.equals("24"))
			imgId = R.drawable.weather_rain;
		else if (code.equals("25"))
			imgId = R.drawable.weather_rain;
		else if (code.equals("26"))
			imgId = R.drawable.weather_lightsnow;
		else if (code.equals("27"))
			imgId = R.drawable.weather_middlesnow;
		else if (code.equals("28"))
			imgId = R.drawable.weather_snow;
		else if (code.equals("29"))
			imgId = R.drawable.a_29;
		else if (code.equals("30"))
			imgId = R.drawable.a_30;
		else if (code.equals("31"))
			imgId = R.drawable.a_31;
		else
			imgId = R.drawable.weather_no;

		return imgId;
	}

	/**
	 * Public and static, so a single value is shared by every caller in the process.
	 */
	public static String lastCode = "";
	
}
