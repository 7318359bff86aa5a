// Stand-in for the weatherapi.com forecast server (api.weatherapi.com/v1/forecast.json), which runs and tests cannot
// reach: a small HTTP server on a free loopback port. It answers GET <base>forecast.json?key=…&q=<lat>,<lon>&days=<n>
// with the fields WeatherModel reads, built from the request: `days` days from today in the place's solar time zone,
// temperatures, wind, rain and conditions derived from the coordinates and the clock. Any key is accepted; a q that
// is not "lat,lon" gets 400. WeatherServer's setting (launcher.weather.baseUrl) points the launcher at baseUrl().
package com.weatherapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class ForecastServer {
    private static final int[] CODES = {1000, 1003, 1006, 1009, 1030, 1063, 1183, 1195, 1066, 1114, 1087};
    private static final String[] TEXTS = {"Sunny", "Partly cloudy", "Cloudy", "Overcast", "Mist",
            "Patchy rain possible", "Light rain", "Heavy rain", "Patchy snow possible", "Blowing snow",
            "Thundery outbreaks possible"};
    private static final String[] DIRS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};

    private final HttpServer server;

    private ForecastServer(HttpServer server) {
        this.server = server;
    }

    /** Starts a server on a free port of the loopback address. */
    public static ForecastServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/v1/forecast.json", ForecastServer::answer);
        http.start();
        return new ForecastServer(http);
    }

    /** The base URL for launcher.weather.baseUrl, ending in "/". */
    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/v1/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The key parameter is never read, so a request with any key or none gets a forecast, unlike
     * weatherapi.com, which answers a missing or invalid key with an HTTP 401 error.
     */
    private static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        int status = 200;
        JsonObject body;
        try {
            // Only "lat,lon" parses here. weatherapi.com also resolves q given as a place name,
            // postcode or IP address, but such values fail here, either through the number parse
            // or through the missing second element, and get the 400 error with code 1006.
            String[] q = query.getOrDefault("q", "").split(",");
            double lat = Double.parseDouble(q[0].trim());
            double lon = Double.parseDouble(q[1].trim());
            if (q.length != 2 || Math.abs(lat) > 90 || Math.abs(lon) > 180) throw new NumberFormatException();
            int days = Math.max(1, Math.min(14, Integer.parseInt(query.getOrDefault("days", "1"))));
            body = forecast(lat, lon, days, System.currentTimeMillis() / 1000);
        } catch (RuntimeException e) {
            status = 400;
            body = new JsonObject();
            JsonObject error = new JsonObject();
            error.addProperty("code", 1006);
            error.addProperty("message", "No matching location found.");
            body.add("error", error);
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject forecast(double lat, double lon, int days, long now) {
        ZoneOffset zone = ZoneOffset.ofHours((int) Math.round(lon / 15));
        ZonedDateTime local = ZonedDateTime.ofInstant(java.time.Instant.ofEpochSecond(now), zone);
        JsonObject root = new JsonObject();

        JsonObject location = new JsonObject();
        // The name is built from the coordinates, and region and country stay empty, whereas
        // weatherapi.com reports the matched named place with its region and country.
        location.addProperty("name", String.format(Locale.US, "%.2f°%s %.2f°%s",
                Math.abs(lat), lat < 0 ? "S" : "N", Math.abs(lon), lon < 0 ? "W" : "E"));
        location.addProperty("region", "");
        location.addProperty("country", "");
        location.addProperty("lat", lat);
        location.addProperty("lon", lon);
        int offset = zone.getTotalSeconds() / 3600;
        // tz_id is an Etc/GMT zone from the solar offset, not the IANA zone of the place that
        // weatherapi.com returns. Etc/GMT names carry the inverted sign, so lon 30 gives offset 2
        // and "Etc/GMT-2".
        location.addProperty("tz_id", offset == 0 ? "Etc/GMT" : "Etc/GMT" + (offset > 0 ? "-" : "+") + Math.abs(offset));
        location.addProperty("localtime_epoch", now);
        location.addProperty("localtime", local.format(DateTimeFormatter.ofPattern("yyyy-MM-dd H:mm")));
        root.add("location", location);

        JsonArray forecastDays = new JsonArray();
        JsonObject current = null;
        JsonObject firstDay = null;
        for (int d = 0; d < days; d++) {
            LocalDate date = local.toLocalDate().plusDays(d);
            double[] sun = sunHours(lat, date);
            int kind = kind(lat, lon, date.toEpochDay());
            JsonArray hours = new JsonArray();
            double min = Double.MAX_VALUE, max = -Double.MAX_VALUE, sum = 0, rain = 0, snow = 0, wind = 0;
            for (int h = 0; h < 24; h++) {
                long epoch = date.atStartOfDay(zone).plusHours(h).toEpochSecond();
                JsonObject hour = weather(lat, lon, epoch, h, sun, kind);
                hour.addProperty("time_epoch", epoch);
                hour.addProperty("time", date + " " + String.format(Locale.US, "%02d:00", h));
                hours.add(hour);
                double temp = hour.get("temp_c").getAsDouble();
                min = Math.min(min, temp);
                max = Math.max(max, temp);
                sum += temp;
                rain += hour.get("precip_mm").getAsDouble();
                snow += hour.get("snow_cm").getAsDouble();
                wind = Math.max(wind, hour.get("wind_kph").getAsDouble());
                if (d == 0 && epoch <= now && now < epoch + 3600) {
                    current = weather(lat, lon, now, local.getHour() + local.getMinute() / 60.0, sun, kind);
                    current.addProperty("last_updated_epoch", now - now % 900);
                }
            }
            JsonObject day = new JsonObject();
            day.addProperty("maxtemp_c", round(max));
            day.addProperty("mintemp_c", round(min));
            day.addProperty("avgtemp_c", round(sum / 24));
            day.addProperty("maxwind_kph", round(wind));
            day.addProperty("totalprecip_mm", round(rain));
            day.addProperty("totalsnow_cm", round(snow));
            day.addProperty("avgvis_km", kind == 4 ? 2.0 : 10.0);
            day.addProperty("avghumidity", 50 + 5 * kind);
            day.addProperty("daily_will_it_rain", rain > 0 && snow == 0 ? 1 : 0);
            day.addProperty("daily_chance_of_rain", rain > 0 && snow == 0 ? 40 + 5 * kind : 0);
            day.addProperty("daily_will_it_snow", snow > 0 ? 1 : 0);
            day.addProperty("daily_chance_of_snow", snow > 0 ? 60 : 0);
            day.addProperty("uv", round(Math.max(0, 9 - Math.abs(lat) / 10 - kind / 2.0)));
            day.add("condition", condition(kind, true));
            // air_quality is always filled, for each day and each hour, while weatherapi.com
            // includes it only when the request asks for it with aqi=yes.
            day.add("air_quality", airQuality(lat, lon, date.toEpochDay()));

            JsonObject astro = new JsonObject();
            astro.addProperty("sunrise", clock(sun[0]));
            astro.addProperty("sunset", clock(sun[1]));
            astro.addProperty("moonrise", clock((sun[0] + 0.8 * (date.toEpochDay() % 30)) % 24));
            astro.addProperty("moonset", clock((sun[1] + 0.8 * (date.toEpochDay() % 30)) % 24));
            astro.addProperty("moon_phase", date.toEpochDay() % 30 < 15 ? "Waxing" : "Waning");
            astro.addProperty("moon_illumination", Math.abs(15 - date.toEpochDay() % 30) * 100 / 15);
            double hourNow = local.getHour() + local.getMinute() / 60.0;
            astro.addProperty("is_moon_up", d == 0 && (hourNow < sun[0] || hourNow >= sun[1]) ? 1 : 0);
            astro.addProperty("is_sun_up", d == 0 && hourNow >= sun[0] && hourNow < sun[1] ? 1 : 0);

            JsonObject forecastDay = new JsonObject();
            forecastDay.addProperty("date", date.toString());
            forecastDay.addProperty("date_epoch", date.atStartOfDay(ZoneOffset.UTC).toEpochSecond());
            forecastDay.add("day", day);
            forecastDay.add("astro", astro);
            forecastDay.add("hour", hours);
            forecastDays.add(forecastDay);
            if (d == 0) firstDay = day;
        }
        root.add("current", current);
        JsonObject forecast = new JsonObject();
        forecast.add("forecastday", forecastDays);
        root.add("forecast", forecast);

        // WeatherModel reads the alerts under "Alerts": one alert on a day of thunder.
        JsonArray alerts = new JsonArray();
        if (firstDay.getAsJsonObject("condition").get("code").getAsInt() == 1087) {
            JsonObject alert = new JsonObject();
            alert.addProperty("headline", "Thunderstorm warning");
            alert.addProperty("msgtype", "Alert");
            alert.addProperty("severity", "Moderate");
            alert.addProperty("urgency", "Expected");
            alert.addProperty("areas", location.get("name").getAsString());
            alert.addProperty("category", "Met");
            alert.addProperty("certainty", "Likely");
            alert.addProperty("event", "Thunderstorms");
            alert.addProperty("note", "");
            alert.addProperty("effective", local.toOffsetDateTime().toString());
            alert.addProperty("expires", local.plusHours(12).toOffsetDateTime().toString());
            alert.addProperty("desc", "Thunderstorms with heavy rain are expected today.");
            alert.addProperty("instruction", "Stay indoors during the storm.");
            alerts.add(alert);
        }
        // The Alerts object is always present, holding one alert only when the first day's
        // condition code is the thunder entry of CODES. weatherapi.com sends alerts only when the
        // request has alerts=yes, and takes them from warnings actually issued.
        JsonObject alertHolder = new JsonObject();
        alertHolder.add("alert", alerts);
        root.add("Alerts", alertHolder);
        return root;
    }

    /** The weather at one moment: hourOfDay is the local solar hour, kind the day's condition. */
    private static JsonObject weather(double lat, double lon, long epoch, double hourOfDay, double[] sun, int kind) {
        long dayOfYear = (epoch / 86400) % 365;
        double seasonal = (lat >= 0 ? 1 : -1) * 10 * Math.cos(2 * Math.PI * (dayOfYear - 200) / 365.0);
        double daily = 5 * Math.sin(2 * Math.PI * (hourOfDay - 9) / 24);
        double temp = round(28 - 0.45 * Math.abs(lat) + seasonal * Math.abs(lat) / 60 + daily - kind * 0.6);
        if (kind == 8 || kind == 9) temp = Math.min(temp, round(-1 - Math.abs(daily) / 5));
        boolean day = hourOfDay >= sun[0] && hourOfDay < sun[1];
        double windKph = round(5 + Math.abs(lon * 7 + lat * 3 + hourOfDay * 2) % 25);
        int windDegree = (int) Math.abs(lon * 11 + lat * 5 + hourOfDay * 3) % 360;
        boolean wet = kind >= 5 && kind != 9;
        double precip = wet ? round((kind == 7 || kind == 10 ? 1.5 : 0.3) * (1 + Math.sin(hourOfDay))) : 0;
        int humidity = (int) Math.min(100, 45 + 5 * kind - daily * 2);
        int cloud = Math.min(100, kind * 12);
        JsonObject w = new JsonObject();
        w.addProperty("temp_c", temp);
        w.addProperty("is_day", day ? 1 : 0);
        w.add("condition", condition(kind, day));
        w.addProperty("wind_kph", windKph);
        w.addProperty("wind_degree", windDegree);
        w.addProperty("wind_dir", DIRS[(int) Math.round(windDegree / 45.0) % 8]);
        w.addProperty("pressure_mb", round(1013 + 10 * Math.sin(lat + lon + epoch / 86400.0) - kind));
        w.addProperty("precip_mm", kind == 8 || kind == 9 ? 0 : precip);
        w.addProperty("snow_cm", kind == 8 || kind == 9 ? round(0.2 * (1 + Math.cos(hourOfDay))) : 0);
        w.addProperty("humidity", humidity);
        w.addProperty("cloud", cloud);
        w.addProperty("feelslike_c", round(temp - windKph / 10));
        w.addProperty("windchill_c", round(temp - windKph / 8));
        w.addProperty("dewpoint_c", round(temp - (100 - humidity) / 5.0));
        w.addProperty("will_it_rain", wet && kind != 8 ? 1 : 0);
        w.addProperty("chance_of_rain", wet && kind != 8 ? 40 + 5 * kind : 0);
        w.addProperty("will_it_snow", kind == 8 || kind == 9 ? 1 : 0);
        w.addProperty("chance_of_snow", kind == 8 || kind == 9 ? 60 : 0);
        w.addProperty("vis_km", kind == 4 ? 2.0 : 10.0);
        w.addProperty("gust_kph", round(windKph * 1.4));
        w.addProperty("uv", day ? round(Math.max(0, 9 - Math.abs(lat) / 10 - kind / 2.0)) : 0);
        w.add("air_quality", airQuality(lat, lon, epoch / 3600));
        return w;
    }

    /** The day's kind of weather (an index into CODES): cold places snow, the rest follow the place and date. */
    private static int kind(double lat, double lon, long epochDay) {
        int mix = (int) Math.abs((Math.round(lat * 7) * 31 + Math.round(lon * 3) * 17 + epochDay * 13) % 11);
        if (Math.abs(lat) > 60 && mix >= 5) return 8 + mix % 2;
        return mix == 8 || mix == 9 ? mix - 4 : mix;
    }

    private static JsonObject condition(int kind, boolean day) {
        JsonObject condition = new JsonObject();
        condition.addProperty("text", kind == 0 && !day ? "Clear" : TEXTS[kind]);
        condition.addProperty("code", CODES[kind]);
        return condition;
    }

    private static JsonObject airQuality(double lat, double lon, long time) {
        double base = 5 + Math.abs((lat * 13 + lon * 7 + time) % 30);
        JsonObject air = new JsonObject();
        air.addProperty("co", round(200 + base * 10));
        air.addProperty("no2", round(base));
        air.addProperty("o3", round(40 + base));
        air.addProperty("so2", round(base / 3));
        air.addProperty("pm2_5", round(base / 2));
        air.addProperty("pm10", round(base));
        air.addProperty("us-epa-index", 1 + (int) base / 10);
        air.addProperty("gb-defra-index", 1 + (int) base / 5);
        return air;
    }

    /** Local solar hours of sunrise and sunset: the day is longer towards the pole in summer. */
    private static double[] sunHours(double lat, LocalDate date) {
        double season = Math.cos(2 * Math.PI * (date.getDayOfYear() - 172) / 365.0);
        double length = Math.max(3, Math.min(21, 12 + 8 * (lat / 66) * season));
        return new double[]{12 - length / 2, 12 + length / 2};
    }

    private static String clock(double hours) {
        int minutes = (int) Math.round(hours * 60) % (24 * 60);
        int h = minutes / 60;
        return String.format(Locale.US, "%02d:%02d %s", h % 12 == 0 ? 12 : h % 12, minutes % 60, h < 12 ? "AM" : "PM");
    }

    private static double round(double value) {
        return Math.round(value * 10) / 10.0;
    }
}
