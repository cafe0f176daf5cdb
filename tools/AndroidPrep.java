/*
 * AndroidPrep: the Android part of a plain-Maven build (no Gradle, no Android SDK).
 * Run by exec-maven-plugin in generate-sources with the JDK's single-file source launcher:
 *     java tools/AndroidPrep.java --key value ...
 *
 * What it does:
 *  1. Reads the AAR files (and their POMs) that maven-dependency-plugin:copy-dependencies put
 *     into --aar-dir, orders them dependents-first (from the POM dependency graph) and unpacks
 *     each one into --work/aars/<name>/. An AAR whose code/XML still uses android.support.*
 *     and nothing of androidx is first run through Jetifier (jetifier-processor must then be on
 *     this program's class path: the exec plugin passes its own plugin dependencies).
 *  2. Copies the classes of every AAR (classes.jar + libs/*.jar) into --classes (main AARs)
 *     or --test-classes (test-only AARs from --test-aar-dir), so kotlinc, javac and surefire
 *     all see them: the output directories are on every class path Maven builds.
 *  3. Rewrites the few aapt2-only constructs in library values files that Debian's aapt (v1)
 *     rejects, and writes an ids overlay so forward @id references in library layouts link.
 *  4. Runs aapt v1 against the Android 10 framework-res.apk: app res first, then the
 *     libraries dependents-first, all with --auto-add-overlay (assets: the app's, then the
 *     libraries'). Output: the resource APK that Robolectric loads, plus R.txt.
 *  5. Generates R.java for the app package (all symbols) and for every library package
 *     (only the symbols in that library's R.txt, with the app's final ids) into --r-out.
 *  6. Writes com/android/tools/test_config.properties into --test-classes, which is how
 *     Robolectric (4.18: DefaultManifestFactory) finds the manifest, the resource APK and
 *     the R package outside Gradle.
 *
 * Options: --aar-dir --test-aar-dir --work --classes --test-classes --manifest --res --assets
 *   --r-out --aapt --framework --min-sdk --target-sdk [--package P] [--aapt-extra "args"]
 *   [--exclude-res "groupId:artifactId:res/path-prefix,..."] [--verbose true]
 * Removing an AAR from the POM leaves its classes in target/classes: run mvn clean then.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidPrep {

    static final Map<String, String> opt = new HashMap<>();
    static final List<String> excludes = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        for (int i = 0; i < args.length; i++) {
            String k = args[i];
            if (!k.startsWith("--")) throw new IllegalArgumentException("unexpected argument " + k);
            String v = i + 1 < args.length ? args[++i] : "";
            if (k.equals("--exclude-res")) {
                for (String e : v.split("[,\\s]+")) if (!e.isBlank()) excludes.add(e.trim());
            } else {
                opt.put(k.substring(2), v);
            }
        }
        long t0 = System.currentTimeMillis();
        if (opt.containsKey("src-out")) copySources();
        Path work = path("work");
        Path aarDir = path("aar-dir");
        Path classes = path("classes");
        Path testClasses = path("test-classes");
        Path manifest = path("manifest");
        Path appRes = path("res");
        Path rOut = path("r-out");
        Files.createDirectories(work);
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        // 1. main AARs, ordered dependents-first
        List<Aar> aars = readAars(aarDir);
        List<Aar> ordered = order(aars);
        for (Aar a : ordered) {
            a.dir = work.resolve("aars").resolve(a.name);
            unpackAar(a);
        }
        // 2. classes
        int nClasses = 0;
        for (Aar a : ordered) nClasses += copyClasses(a.dir, classes);
        String testAarDir = opt.get("test-aar-dir");
        int nTestClasses = 0;
        if (testAarDir != null && Files.isDirectory(Paths.get(testAarDir))) {
            Set<String> mainNames = aars.stream().map(x -> x.name).collect(Collectors.toSet());
            for (Aar t : readAars(Paths.get(testAarDir))) {
                if (mainNames.contains(t.name)) continue; // already on the main class path
                t.dir = work.resolve("test-aars").resolve(t.name);
                unpackAar(t);
                nTestClasses += copyClasses(t.dir, testClasses);
            }
        }

        // 3. ids overlay (forward @id references) from all R.txt files and the app's own res
        Set<String> ids = new TreeSet<>();
        for (Aar a : ordered) {
            Path rtxt = a.dir.resolve("R.txt");
            if (Files.isRegularFile(rtxt))
                for (String l : Files.readAllLines(rtxt, StandardCharsets.UTF_8)) {
                    String[] p = l.trim().split("\\s+");
                    if (p.length >= 3 && p[0].equals("int") && p[1].equals("id")) ids.add(p[2]);
                }
        }
        if (Files.isDirectory(appRes)) collectIds(appRes, ids);
        Path idsRes = work.resolve("ids-res");
        StringBuilder idsXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) idsXml.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        idsXml.append("</resources>\n");
        writeIfChanged(idsRes.resolve("values").resolve("aapt1_ids.xml"), idsXml.toString());

        // 4. aapt
        String appPackage = opt.containsKey("package") ? opt.get("package") : manifestPackage(manifest);
        if (manifestPackageOrNull(manifest) == null) { // aapt v1 needs the attribute: a copy gets --package
            Path withPackage = work.resolve("AndroidManifest.xml");
            writeIfChanged(withPackage, Files.readString(manifest, StandardCharsets.UTF_8)
                    .replaceFirst("<manifest\\b", "<manifest package=\"" + appPackage + "\""));
            manifest = withPackage;
        }
        Path apk = work.resolve("resources.ap_");
        Path aaptR = work.resolve("aapt-r");
        Files.createDirectories(aaptR);
        List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "-M", manifest.toString(),
                "-I", opt.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk"),
                "-F", apk.toString(), "-J", aaptR.toString(), "--output-text-symbols", work.toString()));
        if (opt.containsKey("min-sdk")) cmd.addAll(List.of("--min-sdk-version", opt.get("min-sdk")));
        if (opt.containsKey("target-sdk")) cmd.addAll(List.of("--target-sdk-version", opt.get("target-sdk")));
        if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", syncAppRes(appRes, work.resolve("app-res")).toString()));
        for (Aar a : ordered) {
            Path r = a.dir.resolve("res");
            if (Files.isDirectory(r) && hasFiles(r)) cmd.addAll(List.of("-S", r.toString()));
        }
        cmd.addAll(List.of("-S", idsRes.toString()));
        String assets = opt.get("assets");
        if (assets != null && Files.isDirectory(Paths.get(assets))) cmd.addAll(List.of("-A", assets));
        for (Aar a : ordered) { // library assets/ (aapt v1 takes several -A)
            Path as = a.dir.resolve("assets");
            if (Files.isDirectory(as) && hasFiles(as)) cmd.addAll(List.of("-A", as.toString()));
        }
        if (opt.containsKey("aapt-extra")) cmd.addAll(Arrays.asList(opt.get("aapt-extra").trim().split("\\s+")));
        if (opt.containsKey("verbose")) System.out.println("[AndroidPrep] " + String.join(" ", cmd));
        Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = pr.waitFor();
        if (rc != 0) {
            System.err.println(out);
            throw new IllegalStateException("aapt failed with exit code " + rc + " (command: " + String.join(" ", cmd) + ")");
        }
        if (!out.isBlank() && opt.containsKey("verbose")) System.out.println(out);

        // 5. R classes
        Map<String, String> symbols = new LinkedHashMap<>(); // "type name" -> full R.txt line
        for (String l : Files.readAllLines(work.resolve("R.txt"), StandardCharsets.UTF_8)) {
            String[] p = l.trim().split("\\s+", 4);
            if (p.length >= 4) symbols.put(p[1] + " " + p[2], l.trim());
        }
        int nR = 0;
        writeIfChanged(rOut.resolve(appPackage.replace('.', '/')).resolve("R.java"),
                rJava(appPackage, symbols.values()));
        nR++;
        Map<String, Set<String>> libSymbols = new TreeMap<>();
        for (Aar a : ordered) {
            Path rtxt = a.dir.resolve("R.txt");
            if (!Files.isRegularFile(rtxt) || a.pkg == null || a.pkg.equals(appPackage)) continue;
            Set<String> keys = libSymbols.computeIfAbsent(a.pkg, k -> new LinkedHashSet<>());
            for (String l : Files.readAllLines(rtxt, StandardCharsets.UTF_8)) {
                String[] p = l.trim().split("\\s+", 4);
                if (p.length >= 4) keys.add(p[1] + " " + p[2]);
            }
        }
        for (Map.Entry<String, Set<String>> e : libSymbols.entrySet()) {
            if (e.getValue().isEmpty()) continue;
            List<String> lines = new ArrayList<>();
            for (String k : e.getValue()) {
                String l = symbols.get(k);
                if (l != null) lines.add(l);
            }
            writeIfChanged(rOut.resolve(e.getKey().replace('.', '/')).resolve("R.java"), rJava(e.getKey(), lines));
            nR++;
        }

        // 6. Robolectric's build-system properties
        String props = "# written by tools/AndroidPrep.java\n"
                + "android_merged_manifest=" + esc(manifest.toAbsolutePath()) + "\n"
                + "android_resource_apk=" + esc(apk.toAbsolutePath()) + "\n"
                + "android_custom_package=" + appPackage + "\n";
        writeIfChanged(testClasses.resolve("com/android/tools/test_config.properties"), props);

        System.out.printf("[AndroidPrep] %d AARs (%d main classes, %d test classes), %d R classes, resource APK %s (%d bytes) in %d ms%n",
                ordered.size(), nClasses, nTestClasses, nR, apk, Files.size(apk), System.currentTimeMillis() - t0);
    }

    // ---------------------------------------------------------------- sources

    /** Copies every source of --src (comma list) into --src-out, less the files named in --left-out
     *  (one path a line, relative to the project, # for comments): both compilers read that copy. */
    static void copySources() throws IOException {
        Path out = path("src-out");
        Set<String> left = new HashSet<>();
        Path list = Paths.get(opt.getOrDefault("left-out", "tools/left-out.txt"));
        if (Files.isRegularFile(list))
            for (String l : Files.readAllLines(list, StandardCharsets.UTF_8)) {
                String s = l.replaceAll("#.*", "").trim();
                if (!s.isEmpty()) left.add(s);
            }
        deleteTree(out);
        int n = 0;
        Path base = list.toAbsolutePath().getParent().getParent();
        for (String dir : opt.get("src").split(",")) {
            Path root = Paths.get(dir);
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> s = Files.walk(root)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    String name = f.getFileName().toString();
                    if (!name.endsWith(".java") && !name.endsWith(".kt")) continue;
                    if (left.contains(base.relativize(f.toAbsolutePath()).toString())) continue;
                    Path dest = out.resolve(root.relativize(f).toString());
                    Files.createDirectories(dest.getParent());
                    Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
                    n++;
                }
            }
        }
        System.out.printf("[AndroidPrep] %d sources copied to %s (%d left out)%n", n, out, left.size());
    }

    // ---------------------------------------------------------------- AAR model

    static class Aar {
        String name, ga, pkg;
        Path file, dir;
        List<String> deps = new ArrayList<>();
    }

    static List<Aar> readAars(Path dir) throws IOException {
        List<Aar> list = new ArrayList<>();
        if (!Files.isDirectory(dir)) return list;
        try (Stream<Path> s = Files.list(dir)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList())) {
                Aar a = new Aar();
                a.file = f;
                String fn = f.getFileName().toString();
                a.name = fn.substring(0, fn.length() - 4);
                Path pom = dir.resolve(a.name + ".pom");
                if (Files.isRegularFile(pom)) readPom(pom, a);
                if (a.ga == null) a.ga = a.name;
                list.add(a);
            }
        }
        return list;
    }

    static final Pattern DEP = Pattern.compile("<dependency>(.*?)</dependency>", Pattern.DOTALL);

    static void readPom(Path pom, Aar a) throws IOException {
        String x = Files.readString(pom, StandardCharsets.UTF_8).replaceAll("(?s)<!--.*?-->", "");
        String noDeps = x.replaceAll("(?s)<dependencyManagement>.*?</dependencyManagement>", "")
                .replaceAll("(?s)<dependencies>.*?</dependencies>", "")
                .replaceAll("(?s)<build>.*?</build>", "");
        String parent = tag(noDeps, "parent");
        String g = tag(noDeps.replaceAll("(?s)<parent>.*?</parent>", ""), "groupId");
        if (g == null && parent != null) g = tag(parent, "groupId");
        String art = tag(noDeps.replaceAll("(?s)<parent>.*?</parent>", ""), "artifactId");
        if (g != null && art != null) a.ga = g.trim() + ":" + art.trim();
        Matcher dl = Pattern.compile("(?s)<dependencies>(.*?)</dependencies>")
                .matcher(x.replaceAll("(?s)<dependencyManagement>.*?</dependencyManagement>", ""));
        while (dl.find()) {
            Matcher m = DEP.matcher(dl.group(1));
            while (m.find()) {
                String d = m.group(1);
                String scope = tag(d, "scope");
                if (scope != null && (scope.trim().equals("test") || scope.trim().equals("provided"))) continue;
                String dg = tag(d, "groupId"), da = tag(d, "artifactId");
                if (dg != null && da != null) a.deps.add(dg.trim() + ":" + da.trim());
            }
        }
    }

    static String tag(String xml, String t) {
        Matcher m = Pattern.compile("(?s)<" + t + ">(.*?)</" + t + ">").matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    /** Dependents first: a library's resources override those of the libraries it depends on. */
    static List<Aar> order(List<Aar> aars) {
        Map<String, Aar> byGa = new HashMap<>();
        for (Aar a : aars) byGa.put(a.ga, a);
        List<Aar> post = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Aar a : aars) visit(a, byGa, seen, post);
        Collections.reverse(post);
        return post;
    }

    static void visit(Aar a, Map<String, Aar> byGa, Set<String> seen, List<Aar> post) {
        if (!seen.add(a.ga)) return;
        for (String d : a.deps) {
            Aar dep = byGa.get(d);
            if (dep != null) visit(dep, byGa, seen, post);
        }
        post.add(a);
    }

    // ---------------------------------------------------------------- unpacking

    static void unpackAar(Aar a) throws IOException {
        Path stamp = a.dir.resolve(".unpacked");
        String sig = "v4 " + a.file.toAbsolutePath() + " " + Files.size(a.file) + " " + Files.getLastModifiedTime(a.file).toMillis()
                + " " + String.join(",", excludes);
        if (Files.isRegularFile(stamp) && Files.readString(stamp).equals(sig)) {
            a.pkg = manifestPackageOrNull(a.dir.resolve("AndroidManifest.xml"));
            return;
        }
        deleteTree(a.dir);
        Files.createDirectories(a.dir);
        Path src = a.file;
        if (usesSupportLibrary(a.file)) {
            src = a.dir.getParent().getParent().resolve("jetified").resolve(a.name + ".aar");
            jetify(a.file, src);
            System.out.println("[AndroidPrep] jetified " + a.name + " (it referenced android.support.*)");
        }
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(src)))) {
            ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                if (e.isDirectory()) continue;
                String n = e.getName();
                if (n.startsWith("res/") && isExcluded(a, n)) continue;
                Path out = safeResolve(a.dir, n);
                Files.createDirectories(out.getParent());
                byte[] data = zin.readAllBytes();
                if (n.startsWith("res/values") && n.endsWith(".xml")) data = fixValuesXml(data);
                Files.write(out, data);
            }
        }
        a.pkg = manifestPackageOrNull(a.dir.resolve("AndroidManifest.xml"));
        Files.writeString(stamp, sig);
    }

    /** --exclude-res artifactId-or-groupId:artifactId:res/path-prefix (drops files aapt v1 can't compile). */
    static boolean isExcluded(Aar a, String entry) {
        for (String ex : excludes) {
            int i = ex.lastIndexOf(":res/");
            if (i < 0) continue;
            String who = ex.substring(0, i), prefix = ex.substring(i + 1);
            boolean match = a.ga.equals(who) || a.ga.endsWith(":" + who) || a.name.equals(who);
            if (match && entry.startsWith(prefix)) return true;
        }
        return false;
    }

    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    static final Pattern ATTR_TAG = Pattern.compile("<attr\\b([^>]*)>");

    /** aapt2-only syntax that aapt v1 rejects. */
    static byte[] fixValuesXml(byte[] data) {
        String s = new String(data, StandardCharsets.UTF_8);
        // <id name="x"/> (aapt2 shorthand) -> <item type="id" name="x"/>
        String r = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
        // <attr name="android:foo" format="..."/>: aapt v1 says 'Attribute "android:foo" has already been defined'
        Matcher m = ATTR_TAG.matcher(r);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String attrs = m.group(1);
            String rep = attrs.contains("name=\"android:") ? "<attr" + attrs.replaceAll("\\s+format=\"[^\"]*\"", "") + ">" : m.group(0);
            m.appendReplacement(sb, Matcher.quoteReplacement(rep));
        }
        m.appendTail(sb);
        r = sb.toString();
        return r.equals(s) ? data : r.getBytes(StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- Jetifier (old support-library AARs)

    static final byte[] SUPPORT = "android/support/".getBytes(StandardCharsets.US_ASCII);
    static final byte[] SUPPORT_DOTTED = "android.support.".getBytes(StandardCharsets.US_ASCII);

    static final byte[] ANDROIDX = "androidx/".getBytes(StandardCharsets.US_ASCII);

    /**
     * Does the AAR's code or XML still reference the pre-AndroidX support library, and nothing of
     * AndroidX? (AndroidX libraries themselves keep some android.support.* names on purpose, e.g.
     * android.support.v4.media.*, and must not be jetified - Gradle's Jetifier skips them too.)
     */
    static boolean usesSupportLibrary(Path aar) throws IOException {
        boolean support = false, androidx = false;
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
            ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                String n = e.getName();
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    ZipInputStream jin = new ZipInputStream(new ByteArrayInputStream(zin.readAllBytes()));
                    ZipEntry je;
                    while ((je = jin.getNextEntry()) != null) {
                        if (!je.getName().endsWith(".class")) continue;
                        byte[] b = jin.readAllBytes();
                        if (je.getName().startsWith("androidx/") || indexOf(b, ANDROIDX) >= 0) androidx = true;
                        if (indexOf(b, SUPPORT) >= 0) support = true;
                    }
                } else if (n.endsWith(".xml") && (n.startsWith("res/") || n.equals("AndroidManifest.xml"))) {
                    byte[] b = zin.readAllBytes();
                    if (indexOf(b, SUPPORT_DOTTED) >= 0) support = true;
                    if (indexOf(b, "androidx.".getBytes(StandardCharsets.US_ASCII)) >= 0) androidx = true;
                }
            }
        }
        return support && !androidx;
    }

    static int indexOf(byte[] hay, byte[] needle) {
        outer:
        for (int i = 0; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Runs Jetifier (com.android.tools.build.jetifier:jetifier-processor, a dependency of the exec plugin) by reflection. */
    static void jetify(Path in, Path out) throws IOException {
        Files.createDirectories(out.getParent());
        Files.deleteIfExists(out);
        try {
            Class<?> parserCls = Class.forName("com.android.tools.build.jetifier.core.config.ConfigParser");
            Object parser = parserCls.getField("INSTANCE").get(null);
            Object config = parserCls.getMethod("loadDefaultConfig").invoke(parser);
            Class<?> configCls = Class.forName("com.android.tools.build.jetifier.core.config.Config");
            Class<?> procCls = Class.forName("com.android.tools.build.jetifier.processor.Processor");
            Object companion = procCls.getField("Companion").get(null);
            // createProcessor3(config, reversedMode, rewritingSupportLib, useFallbackIfTypeIsMissing,
            //                  allowAmbiguousPackages, stripSignatures, dataBindingVersion)
            Object processor = companion.getClass().getMethod("createProcessor3", configCls, boolean.class, boolean.class,
                    boolean.class, boolean.class, boolean.class, String.class)
                    .invoke(companion, config, false, false, true, false, true, null);
            Class<?> mapCls = Class.forName("com.android.tools.build.jetifier.processor.FileMapping");
            Object mapping = mapCls.getConstructor(File.class, File.class).newInstance(in.toFile(), out.toFile());
            procCls.getMethod("transform2", Set.class, boolean.class, boolean.class)
                    .invoke(processor, Set.of(mapping), true, false);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(in.getFileName() + " uses the old android.support library: add "
                    + "com.android.tools.build.jetifier:jetifier-processor as a dependency of exec-maven-plugin "
                    + "(includePluginDependencies) so AndroidPrep can jetify it", e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Jetifier failed on " + in, e.getCause() != null ? e.getCause() : e);
        }
        if (!Files.isRegularFile(out)) throw new IllegalStateException("Jetifier wrote nothing for " + in);
    }

    static int copyClasses(Path aarDir, Path dest) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.isRegularFile(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
        Path libs = aarDir.resolve("libs");
        if (Files.isDirectory(libs))
            try (Stream<Path> s = Files.list(libs)) {
                s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
            }
        int n = 0;
        for (Path jar : jars) {
            try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
                ZipEntry e;
                while ((e = zin.getNextEntry()) != null) {
                    String name = e.getName();
                    if (e.isDirectory() || name.equals("META-INF/MANIFEST.MF") || name.endsWith("module-info.class")
                            || name.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
                    Path out = safeResolve(dest, name);
                    long t = e.getTime();
                    if (name.endsWith(".class")) n++;
                    if (Files.isRegularFile(out) && t > 0 && Files.getLastModifiedTime(out).toMillis() == t
                            && e.getSize() >= 0 && Files.size(out) == e.getSize()) {
                        continue; // unchanged since the last build
                    }
                    Files.createDirectories(out.getParent());
                    Files.write(out, zin.readAllBytes());
                    if (t > 0) Files.setLastModifiedTime(out, FileTime.fromMillis(t));
                }
            }
        }
        return n;
    }

    // ---------------------------------------------------------------- R.java

    static String rJava(String pkg, Collection<String> lines) {
        Map<String, StringBuilder> byType = new TreeMap<>();
        for (String l : lines) {
            String[] p = l.split("\\s+", 4);
            String jtype = p[0], type = p[1], name = p[2], value = p[3];
            StringBuilder sb = byType.computeIfAbsent(type, k -> new StringBuilder());
            sb.append("    public static final ").append(jtype).append(' ').append(name).append(" = ")
                    .append(value.trim()).append(";\n");
        }
        StringBuilder j = new StringBuilder("/* Generated by tools/AndroidPrep.java from aapt's R.txt. Do not edit. */\n");
        j.append("package ").append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
        for (Map.Entry<String, StringBuilder> e : byType.entrySet()) {
            j.append("  public static final class ").append(e.getKey()).append(" {\n    private ").append(e.getKey())
                    .append("() {}\n").append(e.getValue()).append("  }\n");
        }
        return j.append("}\n").toString();
    }

    // ---------------------------------------------------------------- helpers

    /** Copy of the app's res/ with the same aapt v1 fixes as the libraries get (kept in sync, written only on change). */
    static Path syncAppRes(Path src, Path dest) throws IOException {
        Set<Path> seen = new HashSet<>();
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path rel = src.relativize(f);
                seen.add(rel);
                byte[] data = Files.readAllBytes(f);
                String n = rel.toString().replace('\\', '/');
                if (n.startsWith("values") && n.endsWith(".xml")) data = fixValuesXml(data);
                Path out = dest.resolve(rel);
                if (Files.isRegularFile(out) && Arrays.equals(Files.readAllBytes(out), data)) continue;
                Files.createDirectories(out.getParent());
                Files.write(out, data);
            }
        }
        if (Files.isDirectory(dest))
            try (Stream<Path> s = Files.walk(dest)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList()))
                    if (!seen.contains(dest.relativize(f))) Files.delete(f);
            }
        return dest;
    }

    static final Pattern ID_REF = Pattern.compile("@\\+?id/([A-Za-z_][A-Za-z0-9_]*)");

    static void collectIds(Path res, Set<String> ids) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = ID_REF.matcher(Files.readString(f, StandardCharsets.UTF_8));
                while (m.find()) ids.add(m.group(1));
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        String p = manifestPackageOrNull(manifest);
        if (p == null) throw new IllegalStateException("no package attribute in " + manifest + " (or pass --package)");
        return p;
    }

    static String manifestPackageOrNull(Path manifest) throws IOException {
        if (!Files.isRegularFile(manifest)) return null;
        Matcher m = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL)
                .matcher(Files.readString(manifest, StandardCharsets.UTF_8));
        return m.find() ? m.group(1) : null;
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    static Path path(String key) {
        String v = opt.get(key);
        if (v == null || v.isBlank()) throw new IllegalArgumentException("missing --" + key);
        return Paths.get(v);
    }

    static Path safeResolve(Path dir, String entry) {
        Path out = dir.resolve(entry).normalize();
        if (!out.startsWith(dir.normalize())) throw new IllegalStateException("bad zip entry " + entry);
        return out;
    }

    static void writeIfChanged(Path f, String content) throws IOException {
        byte[] b = content.getBytes(StandardCharsets.UTF_8);
        if (Files.isRegularFile(f) && Arrays.equals(Files.readAllBytes(f), b)) return;
        Files.createDirectories(f.getParent());
        Files.write(f, b);
    }

    static String esc(Path p) {
        return p.toString().replace("\\", "\\\\").replace(":", "\\:");
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
