// Build step for a Maven-only Android build (no Android SDK, no Gradle), run by exec-maven-plugin as a
// single-file Java program:  java tools/AndroidResources.java key=value ...
//  1. explodes every AAR listed in mainAars / testAars (written by dependency:build-classpath):
//     classes.jar + libs/*.jar -> unpacked into classes / testClasses, so kotlinc, javac and surefire see them;
//     res/, assets/, AndroidManifest.xml, R.txt -> out/aar/<artifact>/
//  2. out/android-framework.apk = AndroidManifest.xml + resources.arsc of android-all, the arsc rewritten
//     into the older layout that Debian's aapt2 (Android 10) can read (class Arsc below), for `aapt2 link -I`
//  3. merges the app manifest with the libraries' manifests (components, permissions, ${applicationId})
//  4. aapt2: inlines <macro>s (unknown to Android 10's aapt2), compiles app res and every AAR's res,
//     links them as overlays -> out/resources.ap_ (+ assets), gen/<package>/R.java, out/R.txt
//  5. writes an R class for every library package with the entries of its R.txt and the final ids
// Does nothing when no input changed since the last run (out/stamp.txt).
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.MessageDigest;
import java.util.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * main runs the steps in a fixed order: the AARs must be exploded before manifest merging, macro
 * expansion, compiling and the library R classes, because all of these read the files that explode
 * copies out, and aapt2 link needs the framework APK and the merged manifest to exist first.
 */
public class AndroidResources {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String TOOLS_NS = "http://schemas.android.com/tools";

    /**
     * One exploded main-scope AAR: name is its file name without ".aar", dir holds its copied res,
     * assets, AndroidManifest.xml and R.txt, and pkg is the manifest's package attribute, or null
     * when that attribute is missing or empty.
     */
    record Lib(String name, Path dir, String pkg) {}

    public static void main(String[] args) throws Exception {
        Map<String, String> o = new HashMap<>();
        // Each argument is split at its first '=', so a value may itself contain '='; a later
        // argument with the same key overwrites an earlier one, and an argument with no '=' makes
        // substring throw.
        for (String a : args) { int i = a.indexOf('='); o.put(a.substring(0, i), a.substring(i + 1)); }
        Path out = Paths.get(o.get("out")), gen = Paths.get(o.get("gen"));
        Path classes = Paths.get(o.get("classes")), testClasses = Paths.get(o.get("testClasses"));
        Path manifest = Paths.get(o.get("manifest")), res = Paths.get(o.get("res")), assets = Paths.get(o.get("assets"));
        Path frameworkDir = Paths.get(o.get("framework"));
        String appPackage = o.get("package");
        // Library manifests are merged unless the option is given and is anything other than
        // "true" (case-insensitive).
        boolean mergeLibManifests = Boolean.parseBoolean(o.getOrDefault("mergeLibraryManifests", "true"));
        // readPathList returns an empty list when the list file does not exist, so a missing test
        // list simply means no test AARs.
        List<Path> mainAars = readPathList(Paths.get(o.get("mainAars")));
        List<Path> testAars = readPathList(Paths.get(o.get("testAars")));

        // ---- up-to-date check
        String stamp = fingerprint(o, mainAars, testAars, List.of(manifest, res, assets, frameworkDir));
        Path stampFile = out.resolve("stamp.txt");
        // Work is skipped only when the fingerprint matches and the three outputs of a full run
        // still exist, so deleting resources.ap_ or a classes directory forces a rebuild even with
        // unchanged inputs.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)
                && Files.exists(out.resolve("resources.ap_")) && Files.exists(classes.resolve(".aar-classes"))
                && Files.exists(testClasses.resolve(".aar-classes"))) {
            System.out.println("[android] resources up to date");
            return;
        }
        long t0 = System.nanoTime();
        deleteTree(out.resolve("aar")); deleteTree(out.resolve("assets")); deleteTree(gen);
        Files.createDirectories(gen); Files.createDirectories(classes); Files.createDirectories(testClasses);

        // ---- 1. explode AARs (first remove what the previous run unpacked, so a version bump leaves no stale classes)
        Path unpackedList = out.resolve("unpacked-classes.txt");
        // Deletes each file that the previous run recorded as unpacked, so classes from a removed
        // or replaced AAR do not linger; files that other tools put into the same directories are
        // not listed and stay.
        if (Files.exists(unpackedList)) for (String f : Files.readAllLines(unpackedList)) Files.deleteIfExists(Paths.get(f));
        // UNPACKED is static state filled by unzipClasses; clearing it makes the list written
        // below hold only this run's files.
        UNPACKED.clear();
        List<Lib> libs = new ArrayList<>();
        for (Path aar : mainAars) libs.add(explode(aar, out.resolve("aar"), classes, true));
        // Test AARs contribute classes only (keepResources is false), so their Lib results are
        // dropped.
        for (Path aar : testAars) explode(aar, out.resolve("aar-test"), testClasses, false);
        Files.writeString(classes.resolve(".aar-classes"), String.join("\n", mainAars.stream().map(Path::toString).toList()));
        Files.writeString(testClasses.resolve(".aar-classes"), String.join("\n", testAars.stream().map(Path::toString).toList()));
        Files.createDirectories(out);
        // Written after both explosions, so the next run's cleanup covers main and test classes
        // alike.
        Files.write(unpackedList, UNPACKED);

        // ---- 2. framework package for aapt -I
        Path framework = out.resolve("android-framework.apk");
        try (ZipOutputStream zo = new ZipOutputStream(Files.newOutputStream(framework))) {
            for (String n : List.of("AndroidManifest.xml", "resources.arsc")) {
                byte[] b = Files.readAllBytes(frameworkDir.resolve(n));
                if (n.equals("resources.arsc")) b = Arsc.downgrade(b);
                ZipEntry e = new ZipEntry(n);                  // stored, as in a real APK
                // A STORED entry needs its size, compressed size and CRC set before putNextEntry,
                // otherwise ZipOutputStream rejects it.
                e.setMethod(ZipEntry.STORED); e.setSize(b.length); e.setCompressedSize(b.length);
                CRC32 crc = new CRC32(); crc.update(b); e.setCrc(crc.getValue());
                zo.putNextEntry(e); zo.write(b); zo.closeEntry();
            }
        }

        // ---- 3. manifest
        Path mergedManifest = out.resolve("AndroidManifest.xml");
        // With merging disabled, the app manifest still goes through package filling, tools
        // stripping and ${applicationId} substitution.
        mergeManifests(manifest, mergeLibManifests ? libs : List.of(), appPackage, mergedManifest);

        // ---- merged assets: app first, then libraries (first one wins)
        Path mergedAssets = out.resolve("assets");
        Files.createDirectories(mergedAssets);
        // copyTree never overwrites, so app assets copied first take precedence, then libraries in
        // mainAars order.
        copyTree(assets, mergedAssets);
        for (Lib l : libs) copyTree(l.dir.resolve("assets"), mergedAssets);

        // ---- 4. aapt2: expand <macro> (newer than Debian's aapt2), compile every res dir, link with overlays
        String aapt2 = o.getOrDefault("aapt2", "aapt2");
        // Must run before compiling, because it rewrites the libraries' res files in place.
        expandMacros(libs);
        Path flat = out.resolve("flat");
        // Cleared so the compiled .zip files and their logs come from this run only.
        deleteTree(flat); Files.createDirectories(flat);
        List<Path> overlays = new ArrayList<>();              // link order = priority order, last one wins
        List<List<String>> compiles = new ArrayList<>();
        List<Lib> withRes = libs.stream().filter(l -> Files.isDirectory(l.dir.resolve("res"))).collect(Collectors.toList());
        // Overlays passed later override earlier ones, so reversing gives earlier libraries
        // priority: with libs [A, B] the overlays become [B, A, app], so A overrides B and the app
        // overrides both.
        Collections.reverse(withRes);                          // earlier-declared libraries win over later ones
        for (Lib l : withRes) {
            Path z = flat.resolve(l.name + ".zip");
            compiles.add(List.of(aapt2, "compile", "--legacy", "--no-crunch", "--dir", l.dir.resolve("res").toString(), "-o", z.toString()));
            overlays.add(z);
        }
        Path appFlat = flat.resolve("app.zip");
        compiles.add(List.of(aapt2, "compile", "--legacy", "--no-crunch", "--dir", res.toString(), "-o", appFlat.toString()));
        overlays.add(appFlat);                                 // the app's own resources win over every library
        // The compiles run in parallel and link starts only after all of them succeed; any failure
        // aborts here.
        runAll(compiles, out);
        List<String> cmd = new ArrayList<>(List.of(aapt2, "link",
                "-o", out.resolve("resources.ap_").toString(),
                "-I", framework.toString(),
                "--manifest", mergedManifest.toString(),
                "-A", mergedAssets.toString(),
                "--java", gen.toString(),
                "--output-text-symbols", out.resolve("R.txt").toString(),
                "--auto-add-overlay", "--no-version-vectors", "--no-resource-removal"));
        if (o.containsKey("customPackage")) { cmd.add("--custom-package"); cmd.add(o.get("customPackage")); }
        for (Path z : overlays) { cmd.add("-R"); cmd.add(z.toString()); }
        // The exact link command is saved next to its log so it can be rerun by hand.
        Files.writeString(out.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        run(cmd, out.resolve("aapt-link-output.txt"));

        // ---- 5. library R classes
        Map<String, String> finalIds = readRTxt(out.resolve("R.txt"));
        Map<String, TreeSet<String>> perPackage = new TreeMap<>();
        for (Lib l : libs) {
            Path rtxt = l.dir.resolve("R.txt");
            // Libraries without a package or without an R.txt get no R class, and a library
            // sharing the app's package is left to aapt2's own R output.
            if (l.pkg == null || l.pkg.equals(appPackage) || !Files.exists(rtxt)) continue;
            // Several AARs with the same package merge their symbols into one sorted,
            // duplicate-free set, so each package gets exactly one R class.
            perPackage.computeIfAbsent(l.pkg, k -> new TreeSet<>()).addAll(readRTxt(rtxt).keySet());
        }
        int missing = 0;
        List<String> unresolved = new ArrayList<>();
        for (var e : perPackage.entrySet()) missing += writeR(gen, e.getKey(), e.getValue(), finalIds, unresolved);
        Files.write(out.resolve("unresolved-symbols.txt"), unresolved);   // in a library's R.txt, absent from the final table
        // The stamp is written last, so a run that throws before this point is fully repeated next
        // time.
        Files.writeString(stampFile, stamp);
        System.out.printf("[android] %d AARs (%d test), %d library R classes, %d unresolved R.txt symbols, %.1fs%n",
                mainAars.size() + testAars.size(), testAars.size(), perPackage.size(), missing, (System.nanoTime() - t0) / 1e9);
    }

    // ------------------------------------------------------------------ AARs
    static Lib explode(Path aar, Path aarRoot, Path classesDir, boolean keepResources) throws Exception {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = aarRoot.resolve(name);
        String pkg = null;
        try (ZipFile z = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                // Classes are unpacked for both scopes; resources, assets, manifest and R.txt are
                // copied only when keepResources is set.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream is = z.getInputStream(e)) { unzipClasses(is, classesDir); }
                } else if (keepResources && (n.startsWith("res/") || n.startsWith("assets/") || n.equals("AndroidManifest.xml") || n.equals("R.txt"))) {
                    Path t = dir.resolve(n);
                    Files.createDirectories(t.getParent());
                    try (InputStream is = z.getInputStream(e)) { Files.copy(is, t, StandardCopyOption.REPLACE_EXISTING); }
                }
            }
        }
        Path m = dir.resolve("AndroidManifest.xml");
        // getAttribute yields an empty string when the attribute is missing, which the next line
        // maps to null.
        if (Files.exists(m)) pkg = parse(m).getDocumentElement().getAttribute("package");
        return new Lib(name, dir, pkg == null || pkg.isEmpty() ? null : pkg);
    }

    static void unzipClasses(InputStream jar, Path dest) throws IOException {
        ZipInputStream zi = new ZipInputStream(jar);
        for (ZipEntry e; (e = zi.getNextEntry()) != null; ) {
            String n = e.getName();
            // Skips entries that belong to the single jar rather than to the shared class tree:
            // its manifest, module descriptors, multi-release variants and signature files.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
                    || n.startsWith("META-INF/versions/") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
            Path t = dest.resolve(n).normalize();
            // The normalized target must stay inside dest, so an entry whose name climbs out with
            // ".." is skipped.
            if (!t.startsWith(dest)) continue;
            if (Files.exists(t)) {                                  // first one wins, except service registrations: merged
                // Two jars that both register META-INF/services/X end up with the second jar's
                // lines appended to the first one's file.
                if (n.startsWith("META-INF/services/")) Files.write(t, zi.readAllBytes(), StandardOpenOption.APPEND);
                continue;
            }
            Files.createDirectories(t.getParent());
            Files.copy(zi, t);
            // Only newly created files are recorded, so the next run deletes exactly what this run
            // unpacked.
            UNPACKED.add(t.toString());
        }
    }

    static final List<String> UNPACKED = new ArrayList<>();

    // ------------------------------------------------------------------ manifest
    static void mergeManifests(Path appManifest, List<Lib> libs, String appPackage, Path dest) throws Exception {
        Document doc = parse(appManifest);
        Element root = doc.getDocumentElement();
        // The package option fills the package attribute only when the app manifest has none.
        if (root.getAttribute("package").isEmpty()) root.setAttribute("package", appPackage);
        Element app = firstChild(root, "application");
        // Keyed by key(); the map also receives newly imported components, so a third declaration
        // of the same component merges into the first copy.
        Map<String, Element> appItems = new LinkedHashMap<>();
        Set<String> topItems = new HashSet<>();
        // Keys of the app's top-level elements other than application, used so each library
        // permission or feature is added once.
        for (Element c : children(root)) if (!c.getTagName().equals("application")) topItems.add(key(c));
        // Without an application element in the app manifest, no library components are merged.
        if (app != null) for (Element c : children(app)) appItems.put(key(c), c);
        for (Lib l : libs) {
            Path m = l.dir.resolve("AndroidManifest.xml");
            if (!Files.exists(m)) continue;
            Element lr = parse(m).getDocumentElement();
            for (Element c : children(lr)) {
                String tag = c.getTagName();
                // Library elements marked tools:node="remove" are never imported.
                if (isRemoved(c)) continue;
                if (tag.equals("uses-permission") || tag.equals("permission") || tag.equals("uses-feature") || tag.equals("queries")) {
                    // A queries element is always copied, while other top-level elements are
                    // copied only for a new key; each goes before application, or at the end when
                    // app is null.
                    if (tag.equals("queries") || topItems.add(key(c))) root.insertBefore(doc.importNode(c, true), app);
                } else if (tag.equals("application") && app != null) {
                    for (Element ac : children(c)) {
                        if (isRemoved(ac)) continue;
                        Element existing = appItems.get(key(ac));
                        if (existing == null) {
                            Element copy = (Element) doc.importNode(ac, true);
                            app.appendChild(copy);
                            appItems.put(key(ac), copy);
                        } else {     // same component declared twice (androidx.startup provider): merge children
                            Set<String> have = new HashSet<>();
                            for (Element x : children(existing)) have.add(key(x));
                            for (Element x : children(ac)) if (!isRemoved(x) && have.add(key(x))) existing.appendChild(doc.importNode(x, true));
                        }
                    }
                }
            }
        }
        // Runs after merging, so ${applicationId} placeholders and tools attributes from library
        // manifests are handled too.
        stripTools(root, appPackage);
        // With INDENT on, the original whitespace text nodes would be kept next to the new
        // indentation and produce blank lines.
        removeBlankText(root);
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        Files.createDirectories(dest.getParent());
        t.transform(new DOMSource(doc), new StreamResult(dest.toFile()));
    }

    static void removeBlankText(Node n) {
        for (Node c = n.getFirstChild(); c != null; ) {
            // The next sibling is read before a possible removal, because a removed node no longer
            // links to its siblings.
            Node next = c.getNextSibling();
            if (c.getNodeType() == Node.TEXT_NODE && c.getTextContent().isBlank()) n.removeChild(c);
            else removeBlankText(c);
            c = next;
        }
    }

    static boolean isRemoved(Element e) { return "remove".equals(e.getAttributeNS(TOOLS_NS, "node")); }

    static void stripTools(Element e, String pkg) {
        NamedNodeMap attrs = e.getAttributes();
        // Iterates backwards because removing an attribute shifts the indices of the ones after it
        // in the NamedNodeMap.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            // The xmlns:tools declaration belongs to the xmlns namespace, not TOOLS_NS, so it is
            // matched by its name.
            if (TOOLS_NS.equals(a.getNamespaceURI()) || ("xmlns:tools".equals(a.getName()))) e.removeAttributeNode(a);
            else if (a.getValue().contains("${applicationId}")) a.setValue(a.getValue().replace("${applicationId}", pkg));
        }
        // children() returns a snapshot list, so removing tools:node="remove" elements during the
        // loop is allowed.
        for (Element c : children(e)) if (isRemoved(c)) e.removeChild(c); else stripTools(c, pkg);
    }

    static String key(Element e) {
        String n = e.getAttributeNS(ANDROID_NS, "name");
        // Falls back to android:authorities when there is no android:name; elements with neither
        // share the key "tag:" and so count as duplicates of each other.
        return e.getTagName() + ":" + (n.isEmpty() ? e.getAttributeNS(ANDROID_NS, "authorities") : n);
    }

    // ------------------------------------------------------------------ aapt2 helpers
    static void run(List<String> cmd, Path log) throws Exception {
        Process p;
        try {
            // Failure to start the process is reported as a missing executable.
            p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        } catch (IOException e) {
            throw new IllegalStateException(cmd.get(0) + " not found: apt-get install -y aapt (Debian's package brings aapt2)", e);
        }
        // All output is read before waitFor, so the child cannot block on a full pipe.
        String text = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        // The log is written on success and on failure alike.
        Files.writeString(log, String.join(" ", cmd) + "\n" + text);
        if (rc != 0) {
            System.err.println(text);
            throw new IllegalStateException("failed (exit " + rc + "): " + String.join(" ", cmd));
        }
    }

    static void runAll(List<List<String>> cmds, Path out) throws Exception {
        var pool = java.util.concurrent.Executors.newFixedThreadPool(Math.max(1, Runtime.getRuntime().availableProcessors()));
        try {
            List<java.util.concurrent.Future<?>> fs = new ArrayList<>();
            for (List<String> c : cmds) {
                // The log is named after the command's last argument, the -o target, e.g.
                // flat/app.zip.log.
                Path log = out.resolve("flat").resolve(Paths.get(c.get(c.size() - 1)).getFileName() + ".log");
                fs.add(pool.submit(() -> { run(c, log); return null; }));
            }
            // get() rethrows the first failure in submission order, wrapped in an
            // ExecutionException; the remaining tasks still run until shutdown lets the pool end.
            for (var f : fs) f.get();
        } finally { pool.shutdown(); }
    }

    static final java.util.regex.Pattern MACRO = java.util.regex.Pattern.compile(
            "<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", java.util.regex.Pattern.DOTALL);
    static final java.util.regex.Pattern MACRO_REF = java.util.regex.Pattern.compile("@macro/([A-Za-z0-9_.]+)");

    /** Debian's aapt2 (Android 10) predates <macro>: inline every @macro/x reference and drop the definitions. */
    static void expandMacros(List<Lib> libs) throws IOException {
        Map<String, String> macros = new HashMap<>();
        List<Path> xmls = new ArrayList<>();
        for (Lib l : libs) {
            Path r = l.dir.resolve("res");
            if (!Files.isDirectory(r)) continue;
            try (Stream<Path> s = Files.walk(r)) { s.filter(f -> f.toString().endsWith(".xml")).forEach(xmls::add); }
        }
        for (Path f : xmls) {
            // Macro definitions are read only from files in values* directories, but references
            // are replaced in every XML file.
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            String t = Files.readString(f);
            if (!t.contains("<macro")) continue;
            var m = MACRO.matcher(t);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            Files.writeString(f, MACRO.matcher(t).replaceAll(""));
        }
        if (macros.isEmpty()) return;
        for (Path f : xmls) {
            String t = Files.readString(f);
            if (!t.contains("@macro/")) continue;
            // Up to ten passes resolve macros that refer to other macros; unknown names are kept
            // verbatim, which would keep the loop going without this bound.
            for (int depth = 0; depth < 10 && t.contains("@macro/"); depth++)
                t = MACRO_REF.matcher(t).replaceAll(mr -> java.util.regex.Matcher.quoteReplacement(
                        macros.getOrDefault(mr.group(1), mr.group())));
            Files.writeString(f, t);
        }
    }

    // ------------------------------------------------------------------ R classes
    /** "type name" -> value text ("0x7f01..." or "{ 0x.., .. }" or an index) */
    static Map<String, String> readRTxt(Path p) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        for (String line : Files.readAllLines(p)) {
            // The limit of 4 keeps a styleable array whole: "int[] styleable Foo { 0x1, 0x2 }"
            // gives the key "int[] styleable Foo" and the value "{ 0x1, 0x2 }"; lines with fewer
            // fields are skipped.
            String[] f = line.trim().split(" ", 4);          // int[] styleable Foo { ... } | int attr foo 0x7f..
            if (f.length < 4) continue;
            m.put(f[0] + " " + f[1] + " " + f[2], f[3]);
        }
        return m;
    }

    static int writeR(Path gen, String pkg, Set<String> keys, Map<String, String> finalIds, List<String> unresolved) throws IOException {
        // Nested classes are written in alphabetical order of resource type; fields follow the
        // sorted order of keys.
        Map<String, StringBuilder> types = new TreeMap<>();
        int missing = 0;
        for (String k : keys) {
            String v = finalIds.get(k);
            // Symbols missing from the final table are counted and listed, and no field is written
            // for them.
            if (v == null) { missing++; unresolved.add(pkg + " " + k); continue; }
            String[] f = k.split(" ");   // javaType resType name
            types.computeIfAbsent(f[1], t -> new StringBuilder())
                 .append("    public static final ").append(f[0]).append(' ').append(f[2]).append(" = ")
                 .append(v.trim()).append(";\n");
        }
        StringBuilder sb = new StringBuilder("/* generated by tools/AndroidResources.java from R.txt */\npackage " + pkg + ";\n\npublic final class R {\n  private R() {}\n");
        for (var t : types.entrySet())
            sb.append("  public static final class ").append(t.getKey()).append(" {\n    private ").append(t.getKey()).append("() {}\n")
              .append(t.getValue()).append("  }\n");
        sb.append("}\n");
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb);
        return missing;
    }

    // ------------------------------------------------------------------ helpers
    static List<Path> readPathList(Path f) throws IOException {
        if (!Files.exists(f)) return List.of();
        // Entries are separated by the platform path separator; the trailing newline is trimmed
        // and blank entries are dropped.
        return Arrays.stream(Files.readString(f).trim().split(File.pathSeparator))
                .filter(s -> !s.isBlank()).map(Paths::get).collect(Collectors.toList());
    }

    static String fingerprint(Map<String, String> opts, List<Path> a, List<Path> b, List<Path> trees) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        // A sorted copy of the options gives the same text whatever the HashMap order.
        md.update(new TreeMap<>(opts).toString().getBytes(StandardCharsets.UTF_8));
        md.update((a + "|" + b).getBytes(StandardCharsets.UTF_8));
        List<Path> all = new ArrayList<>(trees);
        // The optional self option adds this script's own file, so editing it forces a rebuild.
        if (opts.containsKey("self")) all.add(Paths.get(opts.get("self")));
        for (Path t : all) {
            if (!Files.exists(t)) continue;
            try (Stream<Path> s = Files.walk(t)) {
                // Sorted so that the walk order cannot change the digest.
                for (Path f : s.sorted().toList()) {
                    BasicFileAttributes at = Files.readAttributes(f, BasicFileAttributes.class);
                    // Each file contributes path, size and modification time, not its content.
                    md.update((f + ":" + at.size() + ":" + at.lastModifiedTime().toMillis() + "\n").getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        return HexFormat.of().formatHex(md.digest());
    }

    static Document parse(Path p) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace awareness is required for getAttributeNS with ANDROID_NS and TOOLS_NS.
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(p.toFile());
    }

    static List<Element> children(Element e) {
        List<Element> l = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element el) l.add(el);
        return l;
    }

    static Element firstChild(Element e, String tag) {
        for (Element c : children(e)) if (c.getTagName().equals(tag)) return c;
        return null;
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.filter(Files::isRegularFile).toList()) {
                Path t = to.resolve(from.relativize(f).toString());
                // Existing files are kept, so the first tree copied into a destination wins.
                if (Files.exists(t)) continue;
                Files.createDirectories(t.getParent());
                Files.copy(f, t);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order deletes children before their parent directories.
            for (Path f : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(f);
        }
    }
}

/**
 * Rewrites a resources.arsc from Android 14/15 (android-all) into the layout that Debian's aapt2 (Android 10) reads:
 * type chunks with 16-bit offsets (FLAG_OFFSET16) or sparse offsets become dense 32-bit offset tables, and
 * compact entries (FLAG_COMPACT: key, type and value packed in 8 bytes) become full ResTable_entry + Res_value.
 * Staged-alias chunks (unknown to Android 10) are dropped. Everything else is copied byte for byte.
 */
final class Arsc {
    static final int TYPE = 0x0201, PACKAGE = 0x0200, STAGED_ALIAS = 0x0206;
    static final int FLAG_SPARSE = 0x01, FLAG_OFFSET16 = 0x02, ENTRY_COMPLEX = 0x0001, ENTRY_COMPACT = 0x0008;

    static byte[] downgrade(byte[] in) {
        java.nio.ByteBuffer b = le(in);
        // Header size is the u16 at byte 2; the header is copied as is, then each top-level chunk
        // (type at offset 0, size at offset 4) follows in order.
        int hs = b.getShort(2) & 0xffff;
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(in.length * 3);
        out.write(in, 0, hs);
        for (int o = hs; o < in.length; ) {
            int t = b.getShort(o) & 0xffff, sz = b.getInt(o + 4);
            byte[] c = java.util.Arrays.copyOfRange(in, o, o + sz);
            // Only package chunks are rewritten; other chunks such as the global string pool are
            // copied unchanged.
            out.writeBytes(t == PACKAGE ? pkg(c) : c);
            o += sz;
        }
        byte[] r = out.toByteArray();
        // The total size at offset 4 must match the new length after type chunks grow or shrink.
        le(r).putInt(4, r.length);
        return r;
    }

    static byte[] pkg(byte[] c) {
        java.nio.ByteBuffer b = le(c);
        int hs = b.getShort(2) & 0xffff;
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(c.length * 3);
        out.write(c, 0, hs);
        for (int o = hs; o < c.length; ) {
            int t = b.getShort(o) & 0xffff, sz = b.getInt(o + 4);
            byte[] sub = java.util.Arrays.copyOfRange(c, o, o + sz);
            if (t == TYPE) out.writeBytes(type(sub));
            else if (t != STAGED_ALIAS) out.writeBytes(sub);
            o += sz;
        }
        byte[] r = out.toByteArray();
        // The package chunk's own size at offset 4 is updated to cover the rewritten type chunks.
        le(r).putInt(4, r.length);
        return r;
    }

    static byte[] type(byte[] c) {
        java.nio.ByteBuffer b = le(c);
        int hs = b.getShort(2) & 0xffff, flags = c[9] & 0xff, count = b.getInt(12), start = b.getInt(16);
        java.util.TreeMap<Integer, Integer> offs = new java.util.TreeMap<>();   // entry index -> offset from start
        for (int i = 0; i < count; i++) {
            // Sparse tables hold u16 index, u16 offset/4 pairs: the pair (5, 3) puts entry 5 at
            // start+12.
            if ((flags & FLAG_SPARSE) != 0) offs.put(b.getShort(hs + 4 * i) & 0xffff, (b.getShort(hs + 4 * i + 2) & 0xffff) * 4);
            else if ((flags & FLAG_OFFSET16) != 0) { int v = b.getShort(hs + 2 * i) & 0xffff; if (v != 0xffff) offs.put(i, v * 4); }
            else { int v = b.getInt(hs + 4 * i); if (v != -1) offs.put(i, v); }
        }
        // The dense table covers indices up to the highest one present: a sparse highest index of
        // 9 gives 10 slots, and the absent ones stay -1.
        int n = offs.isEmpty() ? 0 : offs.lastKey() + 1;
        int[] table = new int[n];
        java.util.Arrays.fill(table, -1);
        java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();
        // Maps an original offset to its new position, so indices sharing one entry keep sharing a
        // single copy.
        java.util.Map<Integer, Integer> seen = new java.util.HashMap<>();          // shared (deduplicated) entries
        for (var e : offs.entrySet()) {
            Integer done = seen.get(e.getValue());
            if (done != null) { table[e.getKey()] = done; continue; }
            int p = start + e.getValue();
            int size = b.getShort(p) & 0xffff, ef = b.getShort(p + 2) & 0xffff;
            byte[] ent;
            if ((ef & ENTRY_COMPACT) != 0) {          // {u16 key, u16 flags (type in high byte), u32 data}
                java.nio.ByteBuffer x = java.nio.ByteBuffer.allocate(16).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                // Builds an 8-byte entry header (size 8, flags without the compact bit or type
                // byte, key from the first u16) and an 8-byte value (size 8, zero, type from the
                // high flag byte, data), e.g. key 7 with flags 0x1008 becomes flags 0 and type
                // 0x10.
                x.putShort((short) 8).putShort((short) (ef & 0x00f7)).putInt(size)
                 .putShort((short) 8).put((byte) 0).put((byte) (ef >>> 8)).putInt(b.getInt(p + 4));
                ent = x.array();
            } else if ((ef & ENTRY_COMPLEX) != 0) {
                // A complex entry is its header plus a count (u32 at p+12) of 12-byte map items.
                ent = java.util.Arrays.copyOfRange(c, p, p + size + b.getInt(p + 12) * 12);
            } else {
                // A simple entry is its header followed by a value whose size is the u16 at
                // p+size.
                ent = java.util.Arrays.copyOfRange(c, p, p + size + (b.getShort(p + size) & 0xffff));
            }
            seen.put(e.getValue(), data.size());
            table[e.getKey()] = data.size();
            data.writeBytes(ent);
        }
        // The new chunk holds the header, 4 bytes per table slot, then the entry data.
        java.nio.ByteBuffer r = java.nio.ByteBuffer.allocate(hs + 4 * n + data.size()).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        r.put(c, 0, hs);
        // Clearing the flags byte declares the table dense with 32-bit offsets.
        r.put(9, (byte) 0);
        // Size, entry count and entriesStart are rewritten; the table's offsets count from
        // entriesStart.
        r.putInt(4, r.capacity()).putInt(12, n).putInt(16, hs + 4 * n);
        r.position(hs);
        for (int v : table) r.putInt(v);
        r.put(data.toByteArray());
        return r.array();
    }

    static java.nio.ByteBuffer le(byte[] a) { return java.nio.ByteBuffer.wrap(a).order(java.nio.ByteOrder.LITTLE_ENDIAN); }
}
