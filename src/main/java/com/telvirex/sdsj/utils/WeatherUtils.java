/*
 * Maps a Chinese weather description to a drawable resource ID by testing it against keyword
 * regexes. Each public method keeps only the text before the first "转", then tries the patterns in
 * one fixed order and takes the first one that finds a match, so the order of the branches settles
 * every overlap between patterns. The three methods differ only in the drawable set they return
 * (full size, small, selector) and in their default image. Some branches pick a night variant when
 * isDaytime is false.
 */
package com.telvirex.sdsj.utils;

import com.telvirex.sdsj.R;

import java.util.regex.Pattern;

public class WeatherUtils {
	/**
	 * The patterns are compiled once and shared by all calls; each check creates its own Matcher,
	 * so the static fields carry no per-call state.
	 */
	private static final Pattern sIconChanceOfSnow = Pattern.compile(
            "(可能有雪)", Pattern.CASE_INSENSITIVE);
	private static final Pattern sIconCloudy = Pattern.compile("(多云)",
			Pattern.CASE_INSENSITIVE);
	private static final Pattern sIconHeavyRain = Pattern.compile(
			"(大雨|暴雨|大暴雨)", Pattern.CASE_INSENSITIVE);
	private static final Pattern sIconLightRain = Pattern.compile(
			"(小雨|中雨|小到中雨)", Pattern.CASE_INSENSITIVE);
	private static final Pattern sIconDust = Pattern.compile("(粉尘|尘土|灰尘|尘)",
			Pattern.CASE_INSENSITIVE);
	private static final Pattern sIconFog = Pattern.compile("(雾气|烟雾|雾|雾霭|尘雾)",
			Pattern.CASE_INSENSITIVE);
	private static final Pattern sIconHeavySnow = Pattern.compile(
            "(大雪|暴雪|大暴雪)", Pattern.CASE_INSENSITIVE);
	private static final Pattern sIconIcy = Pattern.compile("(结冰|冰雹)",
			Pattern.CASE_INSENSITIVE);
	private static final Pattern sIconOvercast = Pattern.compile("(阴天|阴)",
            Pattern.CASE_INSENSITIVE);
	/**
	 * This pattern finds any text containing the rain character, so it has to come after the more
	 * specific rain checks such as thunderstorm, showers, heavy rain and sleet.
	 */
	private static final Pattern sIconRain = Pattern.compile("(雨)",
			Pattern.CASE_INSENSITIVE);
	private static final Pattern sIconShowers = Pattern.compile("(阵雨)", Pattern.CASE_INSENSITIVE);
	private static final Pattern sIconSleet = Pattern.compile("(雨夹雪|冻雨)",
            Pattern.CASE_INSENSITIVE);
	/**
	 * This pattern finds any snow mention; chance of snow, sleet and heavy snow are tried before
	 * it so that they win when their text also contains this character.
	 */
	private static final Pattern sIconSnow = Pattern.compile("(雪|小雪)",
            Pattern.CASE_INSENSITIVE);
	private static final Pattern sIconSnowRain = Pattern.compile("(雪雨)",
            Pattern.CASE_INSENSITIVE);
	private static final Pattern sIconStom = Pattern.compile("(风暴|暴风雨)",
            Pattern.CASE_INSENSITIVE);
	private static final Pattern sIconSunny = Pattern.compile("(晴天|晴)",
            Pattern.CASE_INSENSITIVE);
	private static final Pattern sIconThunderStorm = Pattern.compile(
			"(雷阵雨|雷雨)", Pattern.CASE_INSENSITIVE);
	/**
	 * Every alternative contains "风", and wind is the last pattern tried, so a storm text
	 * containing "风暴" is classified as storm first.
	 */
	private static final Pattern sIconWind = Pattern.compile("(风|大风|有风|微风)",
			Pattern.CASE_INSENSITIVE);
	/**
	 * Returns a one-element array holding the full-size drawable; weather must not be null, since
	 * contains is called on it. Example: "晴转多云" is cut to "晴", none of the earlier patterns finds
	 * it, and sunny does, giving wip_sunny by day or wip_sunny_n by night.
	 */
	public static int[] getImageWeather(String weather, boolean isDaytime) {
		int[] weatherImages = new int[1];
		// This image is used only when no pattern finds a match.
		int defaultImage = R.drawable.vo;
		
		int sunnyImage = R.drawable.wip_sunny;
		
		// Text with "转" describes a change of weather; only the part before the first "转" is
		// classified.
		if (weather.contains("转")) {
			String[] weathers = weather.split("转");
			weather = weathers[0];
		}
		
		// Chance of snow is tried first because its text also contains the snow character; this
		// branch returns a new array directly instead of filling weatherImages.
		if (sIconChanceOfSnow.matcher(weather).find()) {
	        return new int[] { isDaytime ? R.drawable.wip_chance_of_snow : R.drawable.wip_chance_of_snow_n,  };

	    } else if (sIconSleet.matcher(weather).find()) {
	        // Sleet is checked before rain and snow because "雨夹雪" contains both characters.
	        weatherImages[0] = R.drawable.wip_sleet;

	    } else if (sIconCloudy.matcher(weather).find()) {
	        weatherImages[0] = isDaytime ? R.drawable.wip_cloudy : R.drawable.wip_cloudy_n;

	    } else if (sIconThunderStorm.matcher(weather).find()) {
	        // Thunderstorm is checked before showers because "雷阵雨" also contains "阵雨".
	        weatherImages[0] = R.drawable.wip_thunderstorm;

	    } else if (sIconShowers.matcher(weather).find()) {
	        weatherImages[0] = isDaytime ? R.drawable.wip_showers : R.drawable.wip_showers_n;

	    } else if (sIconStom.matcher(weather).find()) {
	        // Storm comes before heavy rain, rain and wind because "暴风雨" contains both "风" and
	        // "雨".
	        weatherImages[0] = R.drawable.wip_storm;

	    } else if (sIconHeavyRain.matcher(weather).find()) {
	        weatherImages[0] = R.drawable.wip_cn_heavyrain;

	    } else if (sIconLightRain.matcher(weather).find()) {
	        weatherImages[0] = R.drawable.wip_cn_lightrain;

	    } else if (sIconDust.matcher(weather).find()) {
	        // By day, dust shows sunnyImage; by night it shows the dust night icon.
	        weatherImages[0] = isDaytime ? sunnyImage : R.drawable.wip_dust_n;

	    } else if (sIconFog.matcher(weather).find()) {
	        weatherImages[0] = isDaytime ? R.drawable.wip_fog : R.drawable.wip_fog_n;

	    } else if (sIconHeavySnow.matcher(weather).find()) {
	        // Heavy snow is checked before plain snow so that "大雪" and "暴雪" get this image rather
	        // than wip_snow.
	        weatherImages[0] = R.drawable.wip_heavysnow;

	    } else if (sIconIcy.matcher(weather).find()) {
	        // Icy text shares the heavy-snow drawable.
	        weatherImages[0] = R.drawable.wip_heavysnow;

	    } else if (sIconOvercast.matcher(weather).find()) {
	        // Overcast comes before rain, so text containing both "阴" and "雨" gets the overcast
	        // image.
	        weatherImages[0] = R.drawable.wip_overcast;

	    } else if (sIconRain.matcher(weather).find()) {
	        weatherImages[0] = R.drawable.wip_rain;

	    } else if (sIconSnowRain.matcher(weather).find()) {
	        weatherImages[0] = R.drawable.wip_snow_rain;

	    } else if (sIconSnow.matcher(weather).find()) {
	        weatherImages[0] = R.drawable.wip_snow;

	    } else if (sIconSunny.matcher(weather).find()) {
	        weatherImages[0] = isDaytime ? sunnyImage : R.drawable.wip_sunny_n;

	    } else if (sIconWind.matcher(weather).find()) {
	        weatherImages[0] = R.drawable.wip_wind;

	    } else {
	        // Reached when all seventeen checks fail.
	        weatherImages[0] = defaultImage;
	    }

	    return weatherImages;
	}
	
	/**
	 * Uses the same checks in the same order as getImageWeather, returning the _small drawables
	 * with vo_small_normal_na as the default. The three methods give matching icons only while
	 * their branch orders stay the same.
	 */
	public static int[] getSmallImageWeather(String weather, boolean isDaytime) {
		int[] weatherImages = new int[1];
		int defaultImage = R.drawable.vo_small_normal_na;
		
		int sunnyImage = R.drawable.wip_sunny_small;
		
		// As in getImageWeather, only the text before the first "转" is matched.
		if (weather.contains("转")) {
			String[] weathers = weather.split("转");
			weather = weathers[0];
		}
				
		// This early return also yields a one-element array, so callers see the same shape in
		// every branch.
		if (sIconChanceOfSnow.matcher(weather).find()) {
	        return new int[] { isDaytime ? R.drawable.wip_chance_of_snow_small : R.drawable.wip_chance_of_snow_n_small,  };

	    } else if (sIconSleet.matcher(weather).find()) {
	        weatherImages[0] = R.drawable.wip_sleet_small;

	    } else if (sIconCloudy.matcher(weather).find()) {
	        weatherImages[0] = isDaytime ? R.drawable.wip_cloudy_small : R.drawable.wip_cloudy_n_small;

	    } else if (sIconThunderStorm.matcher(weather).find()) {
	        weatherImages[0] = R.drawable.wip_thunderstorm_small;

	    } else if (sIconShowers.matcher(weather).find()) {
	        weatherImages[0] = isDaytime ? R.drawable.wip_showers_small : R.drawable.wip_showers_n_small;

	    } else if (sIconStom.matcher(weather).find()) {
	        weatherImages[0] = R.drawable.wip_storm_small;

	    } else if (sIconHeavyRain.matcher(weather).find()) {
	        weatherImages[0] = R.drawable.wip_cn_heavyrain_small;

	    } else if (sIconLightRain.matcher(weather).find()) {
	        weatherImages[0] = R.drawable.wip_cn_lightrain_small;

	    } else if (sIconDust.matcher(weather).find()) {
	        // By day, dust shows wip_sunny_small through sunnyImage.
	        weatherImages[0] = isDaytime ? sunnyImage : R.drawable.wip_dust_n_small;

	    } else if (sIconFog.matcher(weather).find()) {
	        weatherImages[0] = isDaytime ? R.drawable.wip_fog_small : R.drawable.wip_fog_n_small;

	    } else if (sIconHeavySnow.matcher(weather).find()) {
	        weatherImages[0] = R.drawable.wip_heavysnow_small;

	    } else if (sIconIcy.matcher(weather).find()) {
	        weatherImages[0] = R.drawable.wip_heavysnow_small;

	    } else if (sIconOvercast.matcher(weather).find()) {
	        weatherImages[0] = R.drawable.wip_overcast_small;

	    } else if (sIconRain.matcher(weather).find()) {
	        weatherImages[0] = R.drawable.wip_rain_small;

	    } else if (sIconSnowRain.matcher(weather).find()) {
	        weatherImages[0] = R.drawable.wip_snow_rain_small;

	    } else if (sIconSnow.matcher(weather).find()) {
	        weatherImages[0] = R.drawable.wip_snow_small;

	    } else if (sIconSunny.matcher(weather).find()) {
	        // Sunny is reached only after every precipitation, fog, dust and overcast pattern has
	        // failed.
	        weatherImages[0] = isDaytime ? sunnyImage : R.drawable.wip_sunny_n_small;

	    } else if (sIconWind.matcher(weather).find()) {
	        weatherImages[0] = R.drawable.wip_wind_small;

	    } else {
	        // This small default is used when no pattern finds a match.
	        weatherImages[0] = defaultImage;
	    }

	    return weatherImages;
	}
	
	/**
	 * This variant returns the _selector drawables, with vo_small_selector as the default; its
	 * branch order matches the other two methods.
	 */
	public static int[] getSelectorImageWeather(String weather, boolean isDaytime) {
		int[] weatherImages = new int[1];
		int defaultImage = R.drawable.vo_small_selector;
		
		int sunnyImage = R.drawable.wip_sunny_selector;
		
		// This method keeps only the text before the first "转", the same as the other two methods.
		if (weather.contains("转")) {
			String[] weathers = weather.split("转");
			weather = weathers[0];
		}
				
		// Chance of snow is checked ahead of every snow pattern here too.
		if (sIconChanceOfSnow.matcher(weather).find()) {
	        return new int[] { isDaytime ? R.drawable.wip_chance_of_snow_selector : R.drawable.wip_chance_of_snow_n_selector,  };

	    } else if (sIconSleet.matcher(weather).find()) {
	        weatherImages[0] = R.drawable.wip_sleet_selector;

	    } else if (sIconCloudy.matcher(weather).find()) {
	        weatherImages[0] = isDaytime ? R.drawable.wip_cloudy_selector : R.drawable.wip_cloudy_n_selector;

	    } else if (sIconThunderStorm.matcher(weather).find()) {
	        weatherImages[0] = R.drawable.wip_thunderstorm_selector;

	    } else if (sIconShowers.matcher(weather).find()) {
	        weatherImages[0] = isDaytime ? R.drawable.wip_showers_selector : R.drawable.wip_showers_n_selector;

	    } else if (sIconStom.matcher(weather).find()) {
	        weatherImages[0] = R.drawable.wip_storm_selector;

	    } else if (sIconHeavyRain.matcher(weather).find()) {
	        weatherImages[0] = R.drawable.wip_cn_heavyrain_selector;

	    } else if (sIconLightRain.matcher(weather).find()) {
	        weatherImages[0] = R.drawable.wip_cn_lightrain_selector;

	    } else if (sIconDust.matcher(weather).find()) {
	        // By day, dust shows wip_sunny_selector.
	        weatherImages[0] = isDaytime ? sunnyImage : R.drawable.wip_dust_n_selector;

	    } else if (sIconFog.matcher(weather).find()) {
	        weatherImages[0] = isDaytime ? R.drawable.wip_fog_selector : R.drawable.wip_fog_n_selector;

	    } else if (sIconHeavySnow.matcher(weather).find()) {
	        weatherImages[0] = R.drawable.wip_heavysnow_selector;

	    } else if (sIconIcy.matcher(weather).find()) {
	        weatherImages[0] = R.drawable.wip_heavysnow_selector;

	    } else if (sIconOvercast.matcher(weather).find()) {
	        weatherImages[0] = R.drawable.wip_overcast_selector;

	    } else if (sIconRain.matcher(weather).find()) {
	        weatherImages[0] = R.drawable.wip_rain_selector;

	    } else if (sIconSnowRain.matcher(weather).find()) {
	        weatherImages[0] = R.drawable.wip_snow_rain_selector;

	    } else if (sIconSnow.matcher(weather).find()) {
	        weatherImages[0] = R.drawable.wip_snow_selector;

	    } else if (sIconSunny.matcher(weather).find()) {
	        // By night, sunny text maps to wip_sunny_n_selector.
	        weatherImages[0] = isDaytime ? sunnyImage : R.drawable.wip_sunny_n_selector;

	    } else if (sIconWind.matcher(weather).find()) {
	        weatherImages[0] = R.drawable.wip_wind_selector;

	    } else {
	        // This default applies when none of the patterns finds a match.
	        weatherImages[0] = defaultImage;
	    }

	    return weatherImages;
	}
}
