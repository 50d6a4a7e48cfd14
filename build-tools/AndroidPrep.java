import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build helper for an Android app built by Maven without the Android Gradle plugin.
 * Run by exec-maven-plugin as a JDK single-file program: java AndroidPrep.java key=value...
 *
 * 1. unpacks every AAR (lists written by dependency:build-classpath, in Maven's dependency order)
 *    into work/NAME/, rewrites the few aapt2-only constructs of its res/values for aapt v1, and
 *    expands its classes.jar and libs/*.jar into the main (or, for test-only AARs, the test)
 *    output directory, so that javac, kotlinc and surefire see them;
 * 2. runs aapt (v1) over the app's res/ plus every AAR's res/ (app first: the first -S wins),
 *    which writes the resource APK, the app's R.java and its R.txt;
 * 3. writes an R.java for each AAR package: the symbols of the AAR's R.txt with the app's ids;
 * 4. writes com/android/tools/test_config.properties (on the test class path), which tells
 *    Robolectric where the manifest and the binary resource APK are.
 *
 * Arguments (key=value): aapt, framework, manifest, res, assets, mainAars, allAars, work,
 * classes, testClasses, gen, apk, extraPackages (more packages that get the app's R); add verbose=1 to print the aapt command line.
 */
public class AndroidPrep {
    public static void main(String[] argv) throws Exception {
        Map<String, String> a = new LinkedHashMap<>();
        for (String s : argv) {
            int eq = s.indexOf('=');
            if (eq < 0) throw new IllegalArgumentException("expected key=value: " + s);
            a.put(s.substring(0, eq), s.substring(eq + 1));
        }
        Path work = Paths.get(req(a, "work"));
        Path classes = Paths.get(req(a, "classes"));
        Path testClasses = Paths.get(req(a, "testClasses"));
        Path manifest = Paths.get(req(a, "manifest")).toAbsolutePath();
        Path res = Paths.get(req(a, "res"));
        Path assets = Paths.get(a.getOrDefault("assets", "src/main/assets")).toAbsolutePath();
        Path gen = Paths.get(req(a, "gen"));
        Path apk = Paths.get(req(a, "apk")).toAbsolutePath();
        String aapt = a.getOrDefault("aapt", "aapt");
        String framework = req(a, "framework");

        List<Path> mainAars = readList(Paths.get(req(a, "mainAars")));
        // test scope lists every AAR; the test-only ones are those not in the runtime list
        List<Path> testAars = readList(Paths.get(req(a, "allAars")));
        testAars.removeAll(mainAars);

        List<Path> libRes = new ArrayList<>();
        Map<String, List<Path>> libSymbols = new LinkedHashMap<>(); // package -> R.txt files
        for (Path aar : mainAars) {
            Path dir = unpackAar(aar, work);
            expandJars(dir, classes);
            Path r = dir.resolve("res");
            if (Files.isDirectory(r) && !isEmptyDir(r)) libRes.add(r);
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            Path rTxt = dir.resolve("R.txt");
            if (pkg != null && Files.exists(rTxt) && Files.size(rTxt) > 0) {
                libSymbols.computeIfAbsent(pkg, k -> new ArrayList<>()).add(rTxt);
            }
        }
        for (Path aar : testAars) {
            expandJars(unpackAar(aar, work), testClasses);
        }

        String appPackage = manifestPackage(manifest);
        libSymbols.remove(appPackage);

        // aapt v1 resolves @id/x only after it has seen @+id/x (aapt2 collects them first):
        // declare every @+id of the app and the AARs up front, in an extra res dir.
        Path idsRes = work.resolve("ids-res");
        writeIds(idsRes, res, libRes);

        // ---- aapt ----
        Files.createDirectories(gen);
        Files.createDirectories(apk.getParent());
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m",
                "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(),
                "-I", framework,
                "-J", gen.toString(),
                "-F", apk.toString()));
        if (Files.isDirectory(res)) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        for (Path r : libRes) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        cmd.add("-S");
        cmd.add(idsRes.toString());
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        if (a.containsKey("extraPackages")) {
            cmd.add("--extra-packages");
            cmd.add(a.get("extraPackages"));
        }
        cmd.add("--output-text-symbols");
        cmd.add(work.toString());
        if (a.containsKey("verbose")) System.out.println(String.join(" ", cmd));
        Process p;
        try {
            p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        } catch (IOException e) {
            throw new IllegalStateException("cannot run '" + aapt
                    + "' (Debian: apt-get install aapt android-framework-res)", e);
        }
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println(out);
            System.err.println(String.join(" ", cmd));
            System.exit(rc);
        }

        // ---- R classes of the libraries: their own symbols (AAR R.txt), the app's ids ----
        // (aapt --extra-packages would do it too, but puts every symbol into every package:
        // 40 copies of a 2 MB R.java, which cost javac 9 s)
        Map<String, String> ids = readSymbols(work.resolve("R.txt"));
        int missing = 0;
        for (Map.Entry<String, List<Path>> lib : libSymbols.entrySet()) {
            missing += writeLibraryR(gen, lib.getKey(), lib.getValue(), ids);
        }

        // ---- Robolectric: com/android/tools/test_config.properties ----
        Properties props = new Properties();
        props.setProperty("android_merged_manifest", manifest.toString());
        props.setProperty("android_resource_apk", apk.toString());
        if (Files.isDirectory(assets)) props.setProperty("android_merged_assets", assets.toString());
        if (appPackage != null) props.setProperty("android_custom_package", appPackage);
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        try (OutputStream os = Files.newOutputStream(cfg)) {
            props.store(os, "written by AndroidPrep");
        }
        System.out.println("AndroidPrep: " + mainAars.size() + " AARs (+" + testAars.size()
                + " test-only), " + libRes.size() + " res dirs, R for " + appPackage
                + " and " + libSymbols.size() + " library packages"
                + (missing > 0 ? " (" + missing + " symbols of older dependency versions left out)" : ""));
    }

    private static String req(Map<String, String> a, String key) {
        String v = a.get(key);
        if (v == null) throw new IllegalArgumentException("missing " + key + "=...");
        return v;
    }

    /** dependency:build-classpath output: one line, entries separated by the path separator. */
    private static List<Path> readList(Path file) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.exists(file)) return out;
        String text = Files.readString(file).trim();
        if (text.isEmpty()) return out;
        for (String s : text.split(Pattern.quote(java.io.File.pathSeparator))) {
            if (!s.isBlank()) out.add(Paths.get(s.trim()));
        }
        return out;
    }

    private static Path unpackAar(Path aar, Path work) throws Exception {
        String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
        Path dir = work.resolve(name);
        Path marker = dir.resolve(".unpacked");
        if (Files.exists(marker)
                && Files.getLastModifiedTime(marker).compareTo(Files.getLastModifiedTime(aar)) >= 0) {
            return dir;
        }
        try (InputStream in = Files.newInputStream(aar)) {
            unzip(in, dir, false);
        }
        fixValuesForAapt1(dir.resolve("res"));
        Files.writeString(marker, aar.toString());
        return dir;
    }

    private static void expandJars(Path aarDir, Path dest) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
        Path libs = aarDir.resolve("libs");
        if (Files.isDirectory(libs)) {
            try (Stream<Path> s = Files.list(libs)) {
                s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add);
            }
        }
        for (Path jar : jars) {
            try (InputStream in = Files.newInputStream(jar)) {
                unzip(in, dest, true);
            }
        }
    }

    private static void unzip(InputStream in, Path dest, boolean classesOnly) throws IOException {
        Path root = dest.toAbsolutePath().normalize();
        try (ZipInputStream zin = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                String n = e.getName();
                if (classesOnly && n.equals("module-info.class")) continue;
                // keep META-INF/*.kotlin_module (kotlinc needs it for top-level functions such
                // as viewModelScope) and META-INF/services; drop the rest (MANIFEST.MF, ...)
                boolean service = n.startsWith("META-INF/services/") && !e.isDirectory();
                if (classesOnly && n.startsWith("META-INF/") && !n.endsWith(".kotlin_module") && !service) continue;
                Path target = root.resolve(n).normalize();
                if (!target.startsWith(root)) throw new IOException("bad zip entry " + n);
                if (e.isDirectory()) {
                    Files.createDirectories(target);
                } else if (classesOnly && service && Files.exists(target)) {
                    // several jars may register services of one type: merge the lists
                    Set<String> lines = new LinkedHashSet<>(Files.readAllLines(target));
                    lines.addAll(List.of(new String(zin.readAllBytes(), StandardCharsets.UTF_8).split("\\R")));
                    Files.write(target, lines);
                } else {
                    Files.createDirectories(target.getParent());
                    Files.copy(zin, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * AARs are built for aapt2, which accepts a few things aapt v1 rejects. Rewrite them in the
     * unpacked copy: {@code <id name="x"/>} becomes {@code <item type="id" name="x"/>}; in a
     * declare-styleable an attr listed twice is kept once, and a framework attr
     * ({@code android:...}) loses the format or enum/flag values that aapt v1 would take as a
     * redefinition.
     */
    private static void fixValuesForAapt1(Path res) throws Exception {
        if (!Files.isDirectory(res)) return;
        List<Path> files;
        try (Stream<Path> s = Files.list(res)) {
            files = s.filter(d -> d.getFileName().toString().startsWith("values"))
                    .flatMap(d -> {
                        try { return Files.list(d); } catch (IOException e) { throw new RuntimeException(e); }
                    })
                    .filter(f -> f.toString().endsWith(".xml"))
                    .collect(java.util.stream.Collectors.toList());
        }
        javax.xml.parsers.DocumentBuilderFactory f = javax.xml.parsers.DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        for (Path file : files) {
            org.w3c.dom.Document doc = f.newDocumentBuilder().parse(file.toFile());
            org.w3c.dom.Element root = doc.getDocumentElement();
            boolean changed = false;
            for (org.w3c.dom.Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (!(n instanceof org.w3c.dom.Element)) continue;
                org.w3c.dom.Element e = (org.w3c.dom.Element) n;
                if (e.getTagName().equals("id")) {
                    org.w3c.dom.Element item = doc.createElement("item");
                    item.setAttribute("type", "id");
                    item.setAttribute("name", e.getAttribute("name"));
                    root.replaceChild(item, e);
                    n = item;
                    changed = true;
                } else if (e.getTagName().equals("declare-styleable")) {
                    Set<String> seen = new java.util.HashSet<>();
                    List<org.w3c.dom.Node> dupes = new ArrayList<>();
                    for (org.w3c.dom.Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
                        if (!(c instanceof org.w3c.dom.Element)
                                || !((org.w3c.dom.Element) c).getTagName().equals("attr")) continue;
                        org.w3c.dom.Element attr = (org.w3c.dom.Element) c;
                        String name = attr.getAttribute("name");
                        if (!seen.add(name)) {
                            dupes.add(c);
                        } else if (name.startsWith("android:")
                                && (attr.hasAttribute("format") || attr.hasChildNodes())) {
                            // a framework attr is only referenced here; aapt v1 takes a format
                            // (or enum/flag values) as a second definition of it
                            attr.removeAttribute("format");
                            while (attr.getFirstChild() != null) attr.removeChild(attr.getFirstChild());
                            changed = true;
                        }
                    }
                    for (org.w3c.dom.Node d : dupes) e.removeChild(d);
                    changed |= !dupes.isEmpty();
                }
            }
            if (changed) {
                javax.xml.transform.Transformer t =
                        javax.xml.transform.TransformerFactory.newInstance().newTransformer();
                t.setOutputProperty(javax.xml.transform.OutputKeys.ENCODING, "UTF-8");
                t.transform(new javax.xml.transform.dom.DOMSource(doc),
                        new javax.xml.transform.stream.StreamResult(file.toFile()));
            }
        }
    }

    /** R.txt: "int TYPE NAME VALUE" or "int[] styleable NAME { V, ... }" -> "TYPE NAME" -> line. */
    private static Map<String, String> readSymbols(Path rTxt) throws IOException {
        Map<String, String> out = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] f = line.trim().split("\\s+", 4);
            if (f.length == 4) out.put(f[1] + " " + f[2], line.trim());
        }
        return out;
    }

    private static int writeLibraryR(Path gen, String pkg, List<Path> rTxts, Map<String, String> ids)
            throws IOException {
        Map<String, Set<String>> byType = new java.util.TreeMap<>();
        int missing = 0;
        for (Path rTxt : rTxts) {
            for (String key : readSymbols(rTxt).keySet()) {
                String line = ids.get(key);
                if (line == null) { missing++; continue; }
                String[] f = line.split("\\s+", 4);
                byType.computeIfAbsent(f[1], k -> new LinkedHashSet<>()).add(
                        f[0].equals("int[]")
                                ? "public static final int[] " + f[2] + " = " + f[3] + ";"
                                : "public static final int " + f[2] + " = " + f[3] + ";");
            }
        }
        StringBuilder sb = new StringBuilder("/* generated by AndroidPrep from the AAR's R.txt */\n");
        sb.append("package ").append(pkg).append(";\n\npublic final class R {\n    private R() {}\n");
        for (Map.Entry<String, Set<String>> t : byType.entrySet()) {
            sb.append("    public static final class ").append(t.getKey()).append(" {\n");
            sb.append("        private ").append(t.getKey()).append("() {}\n");
            for (String field : t.getValue()) sb.append("        ").append(field).append("\n");
            sb.append("    }\n");
        }
        sb.append("}\n");
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, sb.toString());
        return missing;
    }

    private static final Pattern NEW_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");

    private static void writeIds(Path idsRes, Path appRes, List<Path> libRes) throws IOException {
        Set<String> ids = new java.util.TreeSet<>();
        List<Path> dirs = new ArrayList<>();
        dirs.add(appRes);
        dirs.addAll(libRes);
        for (Path dir : dirs) {
            if (!Files.isDirectory(dir)) continue;
            try (Stream<Path> s = Files.walk(dir)) {
                for (Path f : (Iterable<Path>) s::iterator) {
                    if (!f.toString().endsWith(".xml")) continue;
                    if (f.getParent().getFileName().toString().startsWith("values")) continue;
                    Matcher m = NEW_ID.matcher(Files.readString(f));
                    while (m.find()) ids.add(m.group(1));
                }
            }
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) sb.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        sb.append("</resources>\n");
        Path file = idsRes.resolve("values/ids.xml");
        Files.createDirectories(file.getParent());
        Files.writeString(file, sb.toString());
    }

    private static boolean isEmptyDir(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.noneMatch(Files::isRegularFile);
        }
    }

    private static final Pattern PACKAGE = Pattern.compile("<manifest\\b[^>]*?\\bpackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

    private static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = PACKAGE.matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }
}
