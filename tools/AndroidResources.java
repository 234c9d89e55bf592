// Android resource step of the Maven build (Java 17 single-file program, JDK only).
// Usage: java tools/AndroidResources.java <runtimeAarList> <testAarList> <targetDir> <projectDir>
//  - puts the classes of runtime AARs into target/classes, of test-only AARs into target/test-classes;
//  - copies and sanitizes each AAR's res/ for Debian aapt v1 (API-29 framework), merges assets;
//  - runs aapt -> target/android/resources.ap_ and target/generated-sources/aapt (R.java + R stubs);
//  - writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
// See shared/notes/build-recipe.md sections 2-5.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Runs as one pass through main. The paths and the written/unchanged counters are static fields
 * that main fills in before any helper runs, so the helpers work only inside a run of main.
 */
public class AndroidResources {
    static final String AAPT = "aapt";
    /**
     * Passed to aapt with -I and dumped by frameworkAttrs for its attribute names; FRAMEWORK_API
     * is the level above which resource dirs qualified vN are dropped.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final int FRAMEWORK_API = 29;
    /**
     * Format given to a locally defined attr whose library declaration has no enum or flag body,
     * so that values of any of these kinds are accepted.
     */
    static final String BROAD_FORMAT = "reference|string|integer|float|boolean|color|dimension|fraction";
    // Own packages whose code reads R although they are not library packages.
    static final List<String> EXTRA_R_PACKAGES =
            List.of("os.imlive.framework", "com.misalia.gamelibrary");

    /**
     * All paths are absolute and derived from the target and project arguments; android holds this
     * tool's work files.
     */
    static Path target, project, android, classesDir, testClassesDir, genDir, manifest, ap, testConfig;
    /**
     * Bumped by writeIfChanged during jar extraction and source generation; syncTree takes the
     * difference in written to count its own writes.
     */
    static int written, unchanged;

    /**
     * name is the AAR's directory under target/android/aar; testOnly sends its classes to
     * test-classes and tags them "T " in the extracted list.
     */
    record Aar(Path file, String name, boolean testOnly) {}

    public static void main(String[] args) throws Exception {
        // die ends the JVM, so none of the code after a failed check runs.
        if (args.length != 4) die("usage: AndroidResources <runtimeAarList> <testAarList> <targetDir> <projectDir>");
        long t0 = System.currentTimeMillis();
        target = Paths.get(args[2]).toAbsolutePath().normalize();
        project = Paths.get(args[3]).toAbsolutePath().normalize();
        android = target.resolve("android");
        classesDir = target.resolve("classes");
        testClassesDir = target.resolve("test-classes");
        genDir = target.resolve("generated-sources/aapt");
        manifest = project.resolve("src/main/AndroidManifest.xml");
        ap = android.resolve("resources.ap_");
        testConfig = testClassesDir.resolve("com/android/tools/test_config.properties");
        if (!Files.isRegularFile(manifest)) die("missing " + manifest);
        // attr takes the first package="..." in the manifest text by regex, not by XML parsing.
        String appPkg = attr(read(manifest), "package");
        if (appPkg == null) die("no package= in " + manifest);

        List<Path> runtime = readList(args[0]), test = readList(args[1]);
        List<Aar> aars = new ArrayList<>();
        Set<String> names = new HashSet<>();
        Set<Path> runtimeSet = new HashSet<>(runtime);
        // Runtime AARs go first, so an AAR in both lists counts as runtime, and runtimeSet also
        // drops repeats within the test list. uniqueName keeps directory names apart: two files
        // both named core.aar get core and core_2.
        for (Path p : runtime) aars.add(new Aar(p, uniqueName(p, names), false));
        for (Path p : test) if (!runtimeSet.contains(p)) { runtimeSet.add(p); aars.add(new Aar(p, uniqueName(p, names), true)); }

        // ---- up-to-date check (recipe §2)
        String hash = fingerprint(args, aars);
        Path stamp = android.resolve("stamp"), classesStamp = classesDir.resolve("META-INF/android-aar-classes.stamp");
        Path rJava = genDir.resolve(appPkg.replace('.', '/') + "/R.java");
        // Skips only when both stamps hold this hash and all three outputs exist; the classes
        // stamp lives inside target/classes, so cleaning that dir alone forces a full run.
        if (hash.equals(readOr(stamp)) && hash.equals(readOr(classesStamp))
                && Files.isRegularFile(ap) && Files.isRegularFile(rJava) && Files.isRegularFile(testConfig)) {
            System.out.println("[android] up to date");
            return;
        }
        // Removed before any work, so a run that dies midway leaves no stamp and the next run does
        // not see itself as up to date.
        Files.deleteIfExists(stamp);
        long nTest = aars.stream().filter(Aar::testOnly).count();
        System.out.println("[android] app package " + appPkg + ", " + (aars.size() - nTest) + " runtime AARs, " + nTest + " test-only AARs");

        // ---- 1. extract classes, res-raw, manifests, assets
        Path aarRoot = android.resolve("aar");
        // The aar and assets trees are rebuilt from scratch each run, while class dirs are updated
        // in place through writeIfChanged.
        deleteTree(aarRoot);
        Path assets = android.resolve("assets");
        deleteTree(assets);
        Files.createDirectories(assets);
        // Holds entries "C path" or "T path", sorted, for this run; written below so the next
        // run's removeStale can find what disappeared.
        Set<String> newExtracted = new TreeSet<>();
        Map<Aar, String> pkgOf = new LinkedHashMap<>();
        for (Aar a : aars) {
            Path dir = aarRoot.resolve(a.name());
            try (ZipFile z = new ZipFile(a.file().toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    // Names containing ".." are skipped so that resolve() cannot climb out of the
                    // output dirs.
                    if (e.isDirectory() || n.contains("..")) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        Path out = a.testOnly() ? testClassesDir : classesDir;
                        extractJar(z.getInputStream(e).readAllBytes(), out, (a.testOnly() ? "T " : "C ") , newExtracted);
                    } else if (n.startsWith("res/")) {
                        // substring(4) strips "res/"; files land in res-raw and are only turned
                        // into res by the sanitizing step below.
                        copy(z.getInputStream(e), dir.resolve("res-raw").resolve(n.substring(4)));
                    } else if (n.startsWith("assets/")) {
                        // All AARs share one assets dir; copy replaces existing files, so a later
                        // AAR with the same asset path wins over an earlier one.
                        copy(z.getInputStream(e), assets.resolve(n.substring(7)));
                    } else if (n.equals("AndroidManifest.xml")) {
                        String m = new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                        Files.createDirectories(dir);
                        Files.writeString(dir.resolve("AndroidManifest.xml"), m);
                        String p = attr(m, "package");
                        // An AAR whose manifest has no package attribute gets no R stub in step 5.
                        if (p != null) pkgOf.put(a, p);
                    }
                }
            } catch (IOException ex) { die("cannot read " + a.file() + ": " + ex); }
        }
        // Must run before the list is rewritten on the next line, because it reads the previous
        // run's list.
        removeStale(newExtracted);
        Files.writeString(android.resolve("extracted-classes.txt"), String.join("\n", newExtracted) + "\n");
        System.out.println("[android] classes: " + written + " files written, " + unchanged + " unchanged");

        // ---- 2. sanitize library resources (recipe §4)
        Set<String> fwAttrs = frameworkAttrs();
        Map<String, String> macros = new HashMap<>();
        Map<String, String> localAttrs = new TreeMap<>(); // android_X -> definition body
        // Macros are gathered from every AAR before any file is rewritten, so one AAR can use a
        // macro defined in another; a later definition of the same name overwrites an earlier one.
        Pattern macroP = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
        List<Path> resDirs = new ArrayList<>();
        for (Aar a : aars) {
            Path raw = aarRoot.resolve(a.name()).resolve("res-raw");
            if (!Files.isDirectory(raw)) continue;
            for (Path f : files(raw)) if (isValues(raw, f)) {
                Matcher m = macroP.matcher(read(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        int droppedDirs = 0;
        for (Aar a : aars) {
            Path raw = aarRoot.resolve(a.name()).resolve("res-raw"), res = aarRoot.resolve(a.name()).resolve("res");
            if (!Files.isDirectory(raw)) continue;
            Set<String> dropped = new HashSet<>();
            for (Path f : files(raw)) {
                Path rel = raw.relativize(f);
                if (rel.getNameCount() != 2) continue;
                String dirName = rel.getName(0).toString();
                // For example values-v31 gives 31 and is dropped, while values-night-v23 gives 23
                // and is kept; the set counts each dropped dir once per AAR.
                if (apiOf(dirName) > FRAMEWORK_API) { if (dropped.add(dirName)) droppedDirs++; continue; } // rule 5
                Path out = res.resolve(rel);
                Files.createDirectories(out.getParent());
                // Non-XML files and everything under raw* are copied byte for byte, with no macro
                // or attribute rewriting.
                if (!f.toString().endsWith(".xml") || dirName.startsWith("raw")) { Files.copy(f, out); continue; }
                String s = inlineMacros(read(f), macros);                                      // rule 2
                // values* files get the declaration rewrites; layouts, drawables and other XML
                // only lose unknown android: attributes and get @+id.
                s = dirName.startsWith("values") ? rewriteValues(s, fwAttrs, localAttrs) : rewriteXml(s, fwAttrs);
                Files.writeString(out, s);
            }
            // res may not exist when every file of the AAR was dropped or skipped.
            if (Files.isDirectory(res)) resDirs.add(res);
        }
        if (!localAttrs.isEmpty()) { // local stand-ins for framework attrs newer than API 29 (rule 4), defined once
            Path compat = aarRoot.resolve("_compat/res/values/values.xml");
            Files.createDirectories(compat.getParent());
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            localAttrs.forEach((n, body) -> sb.append("    <attr name=\"").append(n).append('"').append(body).append('\n'));
            Files.writeString(compat, sb.append("</resources>\n").toString());
            // The _compat res dir is added after all library res dirs.
            resDirs.add(compat.getParent().getParent());
        }
        System.out.println("[android] res: " + resDirs.size() + " library res dirs, " + macros.size() + " macros inlined, "
                + droppedDirs + " dirs above v" + FRAMEWORK_API + " dropped, local attrs " + localAttrs.keySet());

        // ---- 3. assets: library assets are already in place; app assets win
        Path appAssets = project.resolve("src/main/assets");
        // REPLACE_EXISTING lets an app asset replace a library asset with the same relative path.
        if (Files.isDirectory(appAssets))
            for (Path f : files(appAssets)) {
                Path out = assets.resolve(appAssets.relativize(f).toString());
                Files.createDirectories(out.getParent());
                Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
            }
        // -A is only passed when at least one asset file exists.
        boolean haveAssets = !files(assets).isEmpty();

        // ---- 4. aapt
        Path tmpGen = android.resolve("gen");
        // Cleared each run so R files from an earlier aapt run never reach the gen map below.
        deleteTree(tmpGen);
        Files.createDirectories(tmpGen);
        // -m writes R.java into package dirs under -J, -f overwrites the output, and
        // --auto-add-overlay lets later -S dirs add resources the earlier ones lack. With several
        // -S dirs aapt takes the first match left to right, so app res, added first, wins over
        // library res.
        List<String> cmd = new ArrayList<>(List.of(AAPT, "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-J", tmpGen.toString(), "-F", ap.toString()));
        Path appRes = project.resolve("src/main/res");
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        if (haveAssets) { cmd.add("-A"); cmd.add(assets.toString()); }
        System.out.println("[android] aapt package: " + (Files.isDirectory(appRes) ? "app res + " : "") + resDirs.size()
                + " library res dirs" + (haveAssets ? " + assets" : ""));
        // Kept on disk so a failed aapt call can be rerun by hand.
        Files.writeString(android.resolve("aapt-command.txt"), String.join(" \\\n  ", cmd) + "\n");
        // stderr is merged and the output is read to the end before waitFor, so aapt cannot stall
        // on a full pipe.
        Process proc = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(proc.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = br.readLine()) != null; ) System.out.println(line);
        }
        int rc = proc.waitFor();
        if (rc != 0) die("aapt failed with exit code " + rc + " (command in " + android.resolve("aapt-command.txt") + ")");

        // ---- 5. R.java (nested classes non-final) + one R stub per library package (recipe §3 b)
        Map<String, String> gen = new TreeMap<>(); // relative path -> content
        for (Path f : files(tmpGen)) gen.put(tmpGen.relativize(f).toString(), read(f));
        String rRel = appPkg.replace('.', '/') + "/R.java";
        String r = gen.get(rRel);
        if (r == null) die("aapt wrote no " + rRel);
        // Only nested classes match (the outer class is public final class R); dropping final lets
        // the stubs below extend them, while their int fields stay as generated.
        r = r.replace("public static final class", "public static class");
        gen.put(rRel, r);
        List<String> nested = new ArrayList<>();
        // Collects the nested class names aapt wrote, such as attr, id or layout, so the stubs
        // mirror exactly those.
        Matcher nm = Pattern.compile("public static class (\\w+)").matcher(r);
        while (nm.find()) nested.add(nm.group(1));
        // Library manifest packages plus EXTRA_R_PACKAGES; the app package is removed because its
        // real R is generated above.
        Set<String> stubPkgs = new TreeSet<>(pkgOf.values());
        stubPkgs.addAll(EXTRA_R_PACKAGES);
        stubPkgs.remove(appPkg);
        // Each stub's nested classes extend the app's, so library code reading lib.R.layout.x gets
        // the app's inherited static field and both sides see the same ids.
        for (String p : stubPkgs) {
            StringBuilder sb = new StringBuilder("/* Generated by tools/AndroidResources.java: library R -> " + appPkg + ".R */\n")
                    .append("package ").append(p).append(";\n\npublic final class R {\n    private R() {}\n");
            for (String c : nested)
                sb.append("    public static final class ").append(c).append(" extends ").append(appPkg).append(".R.").append(c).append(" {}\n");
            gen.put(p.replace('.', '/') + "/R.java", sb.append("}\n").toString());
        }
        // ButterKnife's R2 (constant ids for annotations) resolves to the same ids as the app's R
        StringBuilder r2 = new StringBuilder("/* Generated by tools/AndroidResources.java: ButterKnife R2 -> " + appPkg + ".R */\n")
                .append("package ").append(appPkg).append(";\n\npublic final class R2 {\n    private R2() {}\n");
        // Same shape as the library stubs, put in the app package beside R.
        for (String c : nested)
            r2.append("    public static final class ").append(c).append(" extends ").append(appPkg).append(".R.").append(c).append(" {}\n");
        gen.put(appPkg.replace('.', '/') + "/R2.java", r2.append("}\n").toString());
        // Also deletes files generated earlier but not wanted now, such as the R stub of a removed
        // library.
        int changed = syncTree(gen, genDir);
        System.out.println("[android] generated sources: " + rRel + " + " + stubPkgs.size() + " R stubs (" + changed + " files changed) in " + genDir);

        // ---- 6. Robolectric config
        writeIfChanged(testConfig, "android_merged_manifest=" + esc(manifest) + "\nandroid_resource_apk=" + esc(ap)
                + "\nandroid_custom_package=" + appPkg + "\n");

        // ---- 7. stamps
        Files.createDirectories(classesStamp.getParent());
        Files.writeString(classesStamp, hash);
        Files.writeString(stamp, hash);
        System.out.println("[android] done in " + (System.currentTimeMillis() - t0) + " ms");
    }

    // ---------- resource rewriting
    static final Pattern ATTR_TAG = Pattern.compile("<attr\\b([^>]*?)(/>|>(.*?)</attr>)", Pattern.DOTALL);
    /**
     * Leading whitespace is part of the match so that removing an item leaves no blank line; group
     * 1 is the attr name after android:.
     */
    static final Pattern STYLE_ITEM = Pattern.compile("\\s*<item\\s+name=\"android:([\\w.]+)\"[^>]*?(/>|>.*?</item>)", Pattern.DOTALL);

    static String rewriteValues(String s, Set<String> fw, Map<String, String> localAttrs) {
        // <id name="x"/> and an empty <id name="x"></id> both become <item type="id" name="x"/>.
        s = s.replaceAll("<id(\\s[^>]*?)\\s*/>", "<item type=\"id\"$1/>")                                  // rule 1
             .replaceAll("<id(\\s[^>]*?)>\\s*</id>", "<item type=\"id\"$1/>");
        // Definitions are removed here; their bodies were already inlined into references by
        // inlineMacros before this call.
        s = s.replaceAll("(?s)\\s*<macro\\s[^>]*>.*?</macro>", "");                                       // rule 2
        // Names without android: stay as they are. A known framework attr loses only its format.
        // An unknown one becomes a reference to android_X, and its definition goes to localAttrs;
        // the merge keeps a body with children (starting with ">") over a bare format, whichever
        // AAR comes first.
        s = replace(ATTR_TAG, s, m -> {                                                                    // rules 3, 4
            String attrs = m.group(1), name = attr(attrs, "name");
            if (name == null || !name.startsWith("android:")) return m.group();
            // substring(8) strips "android:".
            String x = name.substring(8);
            if (fw.contains(x)) return "<attr" + attrs.replaceAll("\\s+format=\"[^\"]*\"", "") + m.group(2);
            // The library's own format attribute is not carried over: a declaration with children
            // keeps only the children, a bare one gets BROAD_FORMAT.
            String body = m.group(3) != null && !m.group(3).isBlank() ? ">" + m.group(3) + "</attr>" : " format=\"" + BROAD_FORMAT + "\"/>";
            localAttrs.merge("android_" + x, body, (o, n) -> o.startsWith(">") ? o : n);
            return "<attr name=\"android_" + x + "\"/>";
        });
        // Style items that set an attr unknown to the framework are removed entirely.
        s = replace(STYLE_ITEM, s, m -> fw.contains(m.group(1)) ? m.group() : "");                         // rule 4
        // The % is required, so only percentages match: <dimen name="w">50%</dimen> becomes <item
        // type="dimen" format="fraction" name="w">50%</item>, while 12dp or 0.5 stay as they are.
        return s.replaceAll("<dimen(\\s[^>]*)>\\s*(-?[\\d.]+%p?)\\s*</dimen>",                              // rule 7
                "<item type=\"dimen\" format=\"fraction\"$1>$2</item>");
    }

    static String rewriteXml(String s, Set<String> fw) {
        // @+id creates the id when nothing defines it instead of leaving an unresolved reference.
        s = s.replace("\"@id/", "\"@+id/");                                                                // rule 6
        // unknown framework attributes (API > 29) on elements: aapt v1 rejects them
        return replace(Pattern.compile("\\s+android:([\\w.]+)\\s*=\\s*\"[^\"]*\""), s,
                m -> fw.contains(m.group(1)) ? m.group() : "");
    }

    static String inlineMacros(String s, Map<String, String> macros) {
        if (macros.isEmpty() || !s.contains("@macro/")) return s;
        for (int i = 0; i < 10 && s.contains("@macro/"); i++)
            s = replace(Pattern.compile("@macro/([\\w.]+)"), s, m -> macros.getOrDefault(m.group(1), m.group()));
        return s;
    }

    /**
     * quoteReplacement keeps $ and \ in the produced text literal instead of being read as group
     * references.
     */
    static String replace(Pattern p, String s, java.util.function.Function<Matcher, String> f) {
        Matcher m = p.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m)));
        return m.appendTail(sb).toString();
    }

    /**
     * Returns the first qualifier of the form vN, e.g. drawable-hdpi-v21 gives 21; a dir without
     * one gives 0 and is always kept.
     */
    static int apiOf(String dirName) {
        for (String q : dirName.split("-")) if (q.matches("v\\d+")) return Integer.parseInt(q.substring(1));
        return 0;
    }

    static boolean isValues(Path root, Path f) {
        Path rel = root.relativize(f);
        return rel.getNameCount() == 2 && rel.getName(0).toString().startsWith("values") && f.toString().endsWith(".xml");
    }

    /**
     * Reads the whole dump before waitFor; lines carrying android:attr/NAME: give the names. A
     * non-zero exit or an empty set both end the run.
     */
    static Set<String> frameworkAttrs() throws Exception {
        Process p = new ProcessBuilder(AAPT, "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Set<String> set = new HashSet<>();
        Matcher m = Pattern.compile("android:attr/([\\w.]+):").matcher(new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        while (m.find()) set.add(m.group(1));
        if (p.waitFor() != 0 || set.isEmpty()) die("'aapt dump resources " + FRAMEWORK + "' failed (is aapt/android-framework-res installed?)");
        return set;
    }

    // ---------- classes
    static void extractJar(byte[] jar, Path out, String tag, Set<String> extracted) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                String n = e.getName();
                String upper = n.toUpperCase(Locale.ROOT);
                // Skips dirs, absolute or ".." names, the jar manifest, top-level META-INF
                // signature files and module-info.class.
                if (e.isDirectory() || n.contains("..") || n.startsWith("/") || upper.equals("META-INF/MANIFEST.MF")
                        || (upper.startsWith("META-INF/") && upper.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)"))
                        || n.endsWith("module-info.class")) continue;
                byte[] data = zin.readAllBytes();
                // Class files go through jetify; other entries are written as they are.
                writeIfChanged(out.resolve(n), n.endsWith(".class") ? jetify(data) : data);
                extracted.add(tag + n);
            }
        }
    }

    /** Support-library classes that some served AARs still name, and their AndroidX classes (what Jetifier does). */
    static final Pattern SUPPORT = Pattern.compile("android/support/(annotation/\\w+|design/widget/(AppBarLayout|CoordinatorLayout)"
            + "|v4/app/(FragmentActivity|FragmentManager|Fragment)|v4/content/ContextCompat|v4/util/LruCache"
            + "|v4/view/(NestedScrollingChildHelper|NestedScrollingChild|NestedScrollingParentHelper|NestedScrollingParent|ScrollingView|ViewCompat|ViewPager)"
            + "|v4/widget/NestedScrollView|v7/widget/RecyclerView)(?![\\w])");
    static final Map<String, String> ANDROIDX = Map.ofEntries(
            Map.entry("design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
            Map.entry("design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
            Map.entry("v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"),
            Map.entry("v4/app/FragmentManager", "androidx/fragment/app/FragmentManager"),
            Map.entry("v4/app/Fragment", "androidx/fragment/app/Fragment"),
            Map.entry("v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
            Map.entry("v4/util/LruCache", "androidx/collection/LruCache"),
            Map.entry("v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
            Map.entry("v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
            Map.entry("v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"));

    /** Rewrites the support-library names in a class file's constant pool to their AndroidX names. */
    static byte[] jetify(byte[] c) throws IOException {
        // ISO-8859-1 turns each byte into one char, so this finds the ASCII text in the raw bytes;
        // classes without it are returned untouched and never parsed.
        if (c.length < 10 || !new String(c, java.nio.charset.StandardCharsets.ISO_8859_1).contains("android/support/")) return c;
        java.io.DataInputStream in = new java.io.DataInputStream(new ByteArrayInputStream(c));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(c.length + 256);
        java.io.DataOutputStream out = new java.io.DataOutputStream(bytes);
        // The first eight bytes are magic, minor and major version, copied as one long.
        out.writeLong(in.readLong()); // magic, minor, major
        // Entries are numbered 1 to count-1, hence the loop starting at 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1 -> {
                    // Tag 1 is a Utf8 entry; readUTF and writeUTF use the same modified UTF-8 with
                    // a length prefix as class files. Entries are referenced by index, not offset,
                    // so a longer string shifts nothing.
                    String v = in.readUTF();
                    // The (?![\w]) in SUPPORT stops partial names: v4/app/Fragment does not match
                    // inside FragmentTransaction, but Fragment$SavedState matches and becomes
                    // androidx/fragment/app/Fragment$SavedState.
                    Matcher m = SUPPORT.matcher(v);
                    StringBuilder sb = new StringBuilder();
                    while (m.find()) {
                        String rest = m.group(1);
                        // For example android/support/annotation/NonNull becomes
                        // androidx/annotation/NonNull and android/support/v4/view/ViewCompat
                        // becomes androidx/core/view/ViewCompat.
                        String to = rest.startsWith("annotation/") ? "androidx/" + rest
                                : rest.startsWith("v4/view/") && !rest.equals("v4/view/ViewPager") ? "androidx/core/view/" + rest.substring(8)
                                : ANDROIDX.get(rest);
                        m.appendReplacement(sb, Matcher.quoteReplacement(to));
                    }
                    m.appendTail(sb);
                    out.writeUTF(sb.toString());
                }
                // Integer and Float: four bytes.
                case 3, 4 -> out.writeInt(in.readInt());
                // Long and Double take two pool slots, so the index is advanced past the unused
                // one.
                case 5, 6 -> { out.writeLong(in.readLong()); i++; }
                // Class, String, MethodType, Module and Package: one two-byte index.
                case 7, 8, 16, 19, 20 -> out.writeShort(in.readUnsignedShort());
                // Field, method and interface method refs, NameAndType, Dynamic and InvokeDynamic:
                // two two-byte indexes.
                case 9, 10, 11, 12, 17, 18 -> out.writeInt(in.readInt());
                // MethodHandle: a one-byte kind and a two-byte index.
                case 15 -> { out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); }
                // An unknown tag has no known length, so parsing cannot go on; the exception
                // leaves main and fails the run.
                default -> throw new IOException("unknown constant pool tag " + tag);
            }
        }
        // Everything after the constant pool is copied unchanged.
        in.transferTo(out);
        out.flush();
        return bytes.toByteArray();
    }

    /** Deletes classes that an earlier run extracted but this run did not (e.g. a removed dependency). */
    static void removeStale(Set<String> now) throws IOException {
        // Each line is "C path" or "T path"; the tag picks the dir, e.g. "T org/x/A.class" maps to
        // test-classes/org/x/A.class. The first run has no list and removes nothing.
        Path list = android.resolve("extracted-classes.txt");
        if (!Files.isRegularFile(list)) return;
        int n = 0;
        for (String l : Files.readAllLines(list)) {
            // Short lines are skipped, and files extracted again this run are kept.
            if (l.length() < 3 || now.contains(l)) continue;
            Path p = (l.startsWith("T ") ? testClassesDir : classesDir).resolve(l.substring(2));
            if (Files.deleteIfExists(p)) n++;
        }
        if (n > 0) System.out.println("[android] removed " + n + " stale library class files");
    }

    // ---------- fingerprint
    static String fingerprint(String[] args, List<Aar> aars) throws Exception {
        // The digest covers this script's bytes and a text block of the arguments, each AAR's
        // path, size and test flag, the framework size, and path, size and modification time of
        // every app res and asset file and the manifest.
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        StringBuilder sb = new StringBuilder(String.join("\n", args)).append('\n');
        Path self = project.resolve("tools/AndroidResources.java");
        if (Files.isRegularFile(self)) md.update(Files.readAllBytes(self));
        for (Aar a : aars) sb.append(a.file()).append(' ').append(size(a.file())).append(' ').append(a.testOnly()).append('\n');
        sb.append(FRAMEWORK).append(' ').append(size(Paths.get(FRAMEWORK))).append('\n');
        for (Path root : List.of(project.resolve("src/main/res"), project.resolve("src/main/assets"), manifest)) {
            if (!Files.exists(root)) continue;
            for (Path f : Files.isDirectory(root) ? files(root) : List.of(root))
                sb.append(f).append(' ').append(Files.size(f)).append(' ').append(Files.getLastModifiedTime(f).toMillis()).append('\n');
        }
        md.update(sb.toString().getBytes(StandardCharsets.UTF_8));
        return HexFormat.of().formatHex(md.digest());
    }

    // ---------- small helpers
    static List<Path> readList(String file) throws IOException {
        // A missing list file gives an empty list, so that side simply has no AARs.
        Path p = Paths.get(file);
        if (!Files.isRegularFile(p)) return List.of();
        // Splitting on ':' and line breaks accepts both classpath style and one path per line;
        // only .aar entries are kept, made absolute, with repeats removed in first-seen order.
        return Arrays.stream(Files.readString(p).split("[:\\r\\n]+")).map(String::trim).filter(s -> !s.isEmpty())
                .filter(s -> s.endsWith(".aar")).map(s -> Paths.get(s).toAbsolutePath().normalize()).distinct().toList();
    }

    static String uniqueName(Path aar, Set<String> used) {
        String base = aar.getFileName().toString().replaceFirst("\\.aar$", ""), n = base;
        // Set.add is false for a taken name, so suffixes _2, _3 and so on are tried until one is
        // free.
        for (int i = 2; !used.add(n); i++) n = base + "_" + i;
        return n;
    }

    static String attr(String xml, String name) {
        // The lookbehind stops a match inside a longer name, e.g. package does not match xpackage
        // or android:package; name is put into the regex as is and returns null when absent.
        Matcher m = Pattern.compile("(?<![\\w:])" + name + "\\s*=\\s*\"([^\"]*)\"").matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    static List<Path> files(Path root) throws IOException {
        if (!Files.isDirectory(root)) return List.of();
        // Recursive and sorted, so work order and the fingerprint text do not depend on directory
        // listing order; a missing dir gives an empty list.
        try (Stream<Path> s = Files.walk(root)) { return s.filter(Files::isRegularFile).sorted().toList(); }
    }

    /** Makes dir contain exactly the given files; only changed files are written (keeps mtimes for incremental compiles). */
    static int syncTree(Map<String, String> want, Path dir) throws IOException {
        // Keys must be the same relative-path strings that relativize produces, or a wanted file
        // is deleted and written again.
        for (Path f : files(dir)) if (!want.containsKey(dir.relativize(f).toString())) Files.delete(f);
        int before = written;
        for (Map.Entry<String, String> e : want.entrySet()) writeIfChanged(dir.resolve(e.getKey()), e.getValue());
        return written - before;
    }

    static void writeIfChanged(Path p, String s) throws IOException { writeIfChanged(p, s.getBytes(StandardCharsets.UTF_8)); }

    static void writeIfChanged(Path p, byte[] b) throws IOException {
        // Sizes are compared first, so the file is only read when its length matches.
        if (Files.isRegularFile(p) && Files.size(p) == b.length && Arrays.equals(Files.readAllBytes(p), b)) { unchanged++; return; }
        Files.createDirectories(p.getParent());
        Files.write(p, b);
        written++;
    }

    static void copy(InputStream in, Path out) throws IOException {
        Files.createDirectories(out.getParent());
        // try (in) closes the entry stream once it is copied.
        try (in) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order deletes children before their parent dirs.
            for (Path x : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(x);
        }
    }

    static String read(Path p) throws IOException { return new String(Files.readAllBytes(p), StandardCharsets.UTF_8); }
    /**
     * A missing stamp gives "", which never equals a hex hash, so the check fails.
     */
    static String readOr(Path p) throws IOException { return Files.isRegularFile(p) ? read(p).trim() : ""; }
    /**
     * -1 marks a missing file, so its later appearance changes the fingerprint.
     */
    static long size(Path p) throws IOException { return Files.exists(p) ? Files.size(p) : -1; }
    /**
     * Backslashes are doubled because the properties format reads \ as an escape.
     */
    static String esc(Path p) { return p.toString().replace("\\", "\\\\"); }

    static void die(String msg) {
        System.err.println("[android] ERROR: " + msg);
        System.exit(1);
    }
}
