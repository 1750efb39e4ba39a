/*
 * Empty SwipeBackActivity subclass with no behaviour beyond its parent's.
 */
package com.fenbelix.app.weather;

import com.fenbelix.ajjj.swipeback.SwipeBackActivity;

public class WeatherActivityOld extends SwipeBackActivity {
}
