// Writes src/main/assets/countries.json (the city list of ActivityPickCity: countries with their time zones)
// from Debian's tzdata tables (/usr/share/zoneinfo/zone.tab, iso3166.tab) and the JDK's ISO 3166 alpha-3 codes and
// standard offsets. Run: java tools/GenCountries.java src/main/assets/countries.json
import java.nio.file.*; import java.util.*;
public class GenCountries {
  /**
   * Escapes backslashes and double quotes for JSON string values.
   */
  static String esc(String s){ return s.replace("\\","\\\\").replace("\"","\\\""); }
  public static void main(String[] a) throws Exception {
    Map<String,String> names = new TreeMap<>();
    for (String l : Files.readAllLines(Paths.get("/usr/share/zoneinfo/iso3166.tab"))) {
      // iso3166.tab lines hold the two-letter code, a tab, and the country name.
      if (l.startsWith("#") || l.isBlank()) continue; String[] p = l.split("\t"); names.put(p[0], p[1]); }
    Map<String,List<String>> zones = new TreeMap<>();
    for (String l : Files.readAllLines(Paths.get("/usr/share/zoneinfo/zone.tab"))) {
      if (l.startsWith("#") || l.isBlank()) continue; String[] p = l.split("\t");
      // zone.tab's first column is the country code and its third the zone name; zones keep file
      // order, and countries are sorted by code.
      zones.computeIfAbsent(p[0], k -> new ArrayList<>()).add(p[2]); }
    StringBuilder sb = new StringBuilder("[\n"); boolean first = true;
    for (String cc : zones.keySet()) {
      // getISO3Country throws for codes without an alpha-3 value, and the alpha-2 code is then
      // reused.
      String a3; try { a3 = new Locale("", cc).getISO3Country(); } catch (Exception e) { a3 = cc; }
      if (!first) sb.append(",\n"); first = false;
      sb.append("{\"alpha2\":\"").append(cc).append("\",\"alpha3\":\"").append(a3).append("\",\"name\":\"").append(esc(names.getOrDefault(cc, cc))).append("\",\"timezones\":[");
      boolean f2 = true;
      for (String z : zones.get(cc)) {
        // The raw offset ignores daylight saving; -210 minutes gives sign "-", 03 hours and 30
        // minutes, so "-0330".
        int off = TimeZone.getTimeZone(z).getRawOffset() / 60000; String sign = off < 0 ? "-" : "+"; off = Math.abs(off);
        // The last path segment with spaces for underscores, e.g. "America/Argentina/Buenos_Aires"
        // becomes "Buenos Aires".
        String city = z.substring(z.lastIndexOf('/') + 1).replace('_', ' ');
        if (!f2) sb.append(","); f2 = false;
        sb.append(String.format("{\"name\":\"%s\",\"offset\":\"%s%02d%02d\",\"shortname\":\"%s\"}", z, sign, off / 60, off % 60, esc(city)));
      }
      sb.append("]}");
    }
    sb.append("\n]\n");
    Files.write(Paths.get(a[0]), sb.toString().getBytes("UTF-8"));
  }
}
