import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step for a plain-JVM (Maven + Robolectric) build of an Android app that uses AAR libraries.
 *
 * <p>Run by exec-maven-plugin in the generate-sources phase with the JDK's single-file source launcher
 * ({@code java PrepareAndroid.java --key=value ...}); needs JDK 11+ and nothing else.
 *
 * <ol>
 *   <li>Unzips every AAR named in the lists written by {@code dependency:build-classpath}
 *       (includeTypes=aar) into {@code --work}/&lt;group&gt;.&lt;artifact&gt;/.
 *   <li>Extracts each AAR's classes.jar (and libs/*.jar) into {@code --classes} (main AARs) or
 *       {@code --test-classes} (AARs that only the test scope brings, e.g. androidx.test:monitor), so
 *       they are on javac's and Surefire's class path.
 *   <li>Runs aapt over the app's res plus every AAR's res (app first, then AARs in Maven's order, so
 *       the app overrides libraries), generating R.java for the app and, via --extra-packages, for
 *       every AAR package that has resources (non-empty R.txt), plus a resource APK (resources.arsc,
 *       compiled manifest, assets) for Robolectric's binary-resource mode. aapt is skipped when none
 *       of its inputs changed, so an unchanged build recompiles nothing.
 * </ol>
 */
public class PrepareAndroid {

    private static final Pattern PACKAGE = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Map<String, String> o = new LinkedHashMap<>();
        for (String a : args) {
            if (!a.startsWith("--") || !a.contains("=")) {
                throw new IllegalArgumentException("expected --key=value, got " + a);
            }
            o.put(a.substring(2, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
        }
        boolean verbose = Boolean.parseBoolean(o.getOrDefault("verbose", "false"));
        Path work = path(o, "work");
        Path classes = path(o, "classes");
        Path testClasses = path(o, "test-classes");
        Path manifest = path(o, "manifest");
        Path res = path(o, "res");
        Path assets = path(o, "assets");
        Path gen = path(o, "gen");
        Path apk = path(o, "apk");
        String aapt = o.getOrDefault("aapt", "aapt");
        String framework = o.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk");

        List<Path> mainAars = readList(path(o, "aars-main"));
        Set<Path> testOnly = new LinkedHashSet<>(readList(path(o, "aars-test")));
        testOnly.removeAll(mainAars);

        long t0 = System.nanoTime();
        List<Path> resDirs = new ArrayList<>();
        List<Path> assetDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        Set<String> names = new LinkedHashSet<>();
        List<Path> all = new ArrayList<>(mainAars);
        all.addAll(testOnly);
        for (Path aar : all) {
            boolean main = mainAars.contains(aar);
            String name = dirName(aar);
            if (!names.add(name)) {
                throw new IllegalStateException("two AARs map to the same folder name " + name + ": " + aar);
            }
            Path dir = work.resolve(name);
            unzipIfChanged(aar, dir);
            Path target = main ? classes : testClasses;
            List<Path> jars = new ArrayList<>();
            if (Files.isRegularFile(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) {
                    ds.forEach(jars::add);
                }
            }
            extractClassesIfChanged(dir, jars, target);
            if (!main) continue; // test-only AARs contribute classes, not app resources
            // androidx AARs (ImmersionBar's) repeat the support libraries' attributes in other formats:
            // their classes are kept, their res left to the support copies (same names, so R still has them).
            boolean androidx = aar.toString().contains("/androidx/");
            if (!androidx && hasFiles(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
            if (hasFiles(dir.resolve("assets"))) assetDirs.add(dir.resolve("assets"));
            Path rTxt = dir.resolve("R.txt");
            if (Files.isRegularFile(rTxt) && Files.size(rTxt) > 0) {
                packages.add(manifestPackage(dir.resolve("AndroidManifest.xml")));
            }
        }
        String appPackage = manifestPackage(manifest);
        // R classes of stand-in libraries whose ids the app names (e.g. com.luck.picture.lib.R.id.iv_photo)
        for (String extra : o.getOrDefault("extra-r", "").split(":")) {
            if (!extra.isEmpty()) packages.add(extra);
        }
        packages.remove(appPackage);
        if (verbose) {
            System.out.printf("[android] %d AARs unpacked/extracted in %d ms; %d res dirs; R packages %s%n",
                    all.size(), (System.nanoTime() - t0) / 1_000_000, resDirs.size(), packages);
        }

        // aapt: first -S wins, so app res first, then AARs in Maven's (dependent-before-dependency) order.
        long t1 = System.nanoTime();
        Files.createDirectories(gen);
        Files.createDirectories(apk.getParent());
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", framework, "-J", gen.toString(), "-F", apk.toString()));
        if (hasFiles(res)) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        for (Path r : resDirs) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        // -A may repeat; the first folder wins on a name clash (aapt warns "overwriting").
        if (hasFiles(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        for (Path a : assetDirs) {
            cmd.add("-A");
            cmd.add(a.toString());
        }
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        if (verbose) System.out.println("[android] " + String.join(" ", cmd));

        // Skip aapt when nothing it reads has changed, so R.java keeps its timestamp and javac stays
        // incremental. Inputs: the command line and every file under the manifest/res/assets inputs.
        List<Path> inputs = new ArrayList<>(List.of(manifest, res, assets));
        inputs.addAll(resDirs);
        inputs.addAll(assetDirs);
        String fingerprint = fingerprint(cmd, inputs);
        Path stamp = work.resolve("aapt.fingerprint");
        Path appR = gen.resolve(appPackage.replace('.', '/')).resolve("R.java");
        if (Files.isRegularFile(apk) && Files.isRegularFile(appR) && Files.isRegularFile(stamp)
                && new String(Files.readAllBytes(stamp), StandardCharsets.UTF_8).equals(fingerprint)) {
            if (verbose) System.out.println("[android] aapt outputs up to date");
            return;
        }
        Files.deleteIfExists(stamp);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) {
            System.out.println(out);
            throw new IllegalStateException("aapt failed with exit code " + rc + ": " + String.join(" ", cmd));
        }
        Files.write(stamp, fingerprint.getBytes(StandardCharsets.UTF_8));
        if (verbose) {
            System.out.print(out);
            System.out.printf("[android] aapt done in %d ms%n", (System.nanoTime() - t1) / 1_000_000);
        }
    }

    private static String fingerprint(List<String> cmd, List<Path> inputs) throws Exception {
        java.security.MessageDigest md = java.security.MessageDigest.getInstance("SHA-256");
        md.update(String.join("\0", cmd).getBytes(StandardCharsets.UTF_8));
        for (Path in : inputs) {
            if (!Files.exists(in)) continue;
            try (Stream<Path> s = Files.walk(in)) {
                for (Path f : (Iterable<Path>) s.sorted()::iterator) {
                    String line = f + "|" + (Files.isRegularFile(f) ? Files.size(f) : -1) + "|"
                            + Files.getLastModifiedTime(f).toMillis() + "\n";
                    md.update(line.getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : md.digest()) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private static Path path(Map<String, String> o, String key) {
        String v = o.get(key);
        if (v == null) throw new IllegalArgumentException("missing --" + key + "=...");
        return Paths.get(v).toAbsolutePath().normalize();
    }

    /** dependency:build-classpath output: one line, entries separated by the platform path separator. */
    private static List<Path> readList(Path file) throws IOException {
        List<Path> list = new ArrayList<>();
        if (!Files.exists(file)) return list;
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).trim();
        for (String s : text.split(Pattern.quote(java.io.File.pathSeparator))) {
            s = s.trim();
            if (!s.isEmpty()) list.add(Paths.get(s).toAbsolutePath().normalize());
        }
        return list;
    }

    /**
     * Local-repository layout .../group/path/artifactId/version/artifactId-version.aar gives
     * "&lt;last group segment&gt;.&lt;artifactId&gt;" (android.arch.core:runtime and
     * android.arch.lifecycle:runtime share artifactId and version).
     */
    private static String dirName(Path aar) {
        Path version = aar.getParent();
        Path artifact = version == null ? null : version.getParent();
        Path group = artifact == null ? null : artifact.getParent();
        if (group == null || group.getFileName() == null) {
            return aar.getFileName().toString().replaceFirst("\\.aar$", "");
        }
        return group.getFileName() + "." + artifact.getFileName();
    }

    private static void unzipIfChanged(Path aar, Path dir) throws IOException {
        Path stamp = dir.resolve(".unpacked-from");
        String id = aar + " " + Files.size(aar) + " " + Files.getLastModifiedTime(aar).toMillis();
        if (Files.isRegularFile(stamp)
                && new String(Files.readAllBytes(stamp), StandardCharsets.UTF_8).equals(id)) {
            return;
        }
        deleteTree(dir);
        unzip(Files.newInputStream(aar), dir, false);
        Files.write(stamp, id.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Copies the classes of an unpacked AAR into the output folder, unless the same AAR was already
     * copied there (stamp in the AAR's work folder) and its first class file is still present.
     */
    private static void extractClassesIfChanged(Path dir, List<Path> jars, Path target) throws IOException {
        Path stamp = dir.resolve(".extracted-to");
        String id = new String(Files.readAllBytes(dir.resolve(".unpacked-from")), StandardCharsets.UTF_8)
                + " -> " + target;
        if (Files.isRegularFile(stamp)) {
            String[] lines = new String(Files.readAllBytes(stamp), StandardCharsets.UTF_8).split("\n", 2);
            if (lines[0].equals(id) && (lines.length < 2 || Files.isRegularFile(target.resolve(lines[1])))) {
                return;
            }
        }
        String sample = null;
        for (Path jar : jars) {
            String first = unzip(Files.newInputStream(jar), target, true);
            if (sample == null) sample = first;
        }
        Files.write(stamp, (id + (sample == null ? "" : "\n" + sample)).getBytes(StandardCharsets.UTF_8));
    }

    /** Unzips everything; returns the name of the first file written (or null). */
    private static String unzip(InputStream raw, Path dest, boolean skipManifest) throws IOException {
        Files.createDirectories(dest);
        String first = null;
        try (ZipInputStream zin = new ZipInputStream(raw)) {
            ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (skipManifest && (n.equalsIgnoreCase("META-INF/MANIFEST.MF") || n.startsWith("META-INF/")
                        && (n.endsWith(".SF") || n.endsWith(".RSA") || n.endsWith(".DSA")))) {
                    continue;
                }
                Path out = dest.resolve(n).normalize();
                if (!out.startsWith(dest)) throw new IOException("zip entry outside target: " + n);
                Files.createDirectories(out.getParent());
                try (OutputStream os = Files.newOutputStream(out)) {
                    zin.transferTo(os);
                }
                if (first == null) first = n;
            }
        }
        return first;
    }

    private static String manifestPackage(Path manifest) throws IOException {
        String xml = new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8);
        xml = xml.replaceAll("(?s)<!--.*?-->", "");
        Matcher m = PACKAGE.matcher(xml);
        if (!m.find()) throw new IllegalStateException("no package attribute in " + manifest);
        return m.group(1);
    }

    private static boolean hasFiles(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return false;
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) {
                Files.delete(p);
            }
        }
    }
}
