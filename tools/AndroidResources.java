/*
 * Turns AAR dependencies and app resources into what the JVM tests need, in steps that main runs
 * in a fixed order. main parses key=value arguments into OPT, and each step feeds the next.
 * explode yields one directory per AAR, which copyClasses, rewriteRes and writeLibraryR all use.
 * rewriteRes and rewriteManifestRefs fill one set of framework references, which buildSupplement
 * turns into an extra -I package, and the aapt run writes the R.txt that writeLibraryR reads.
 * Unpacked AARs, copied classes and the framework listing are reused when their markers show no
 * change; rewritten resources, the supplement and generated sources are rebuilt on every run.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The Android part of the Maven build (no Android SDK, no Gradle), run by exec-maven-plugin as
 * {@code java tools/AndroidResources.java key=value ...} in generate-sources.
 *
 * <ol>
 *   <li>unpacks the AARs that maven-dependency-plugin listed (build-classpath, in pom order) and
 *       copies the classes of their classes.jar and libs/*.jar into target/classes (main AARs) or
 *       target/test-classes (AARs only the tests use, e.g. androidx.test:monitor), because Maven
 *       puts no AAR on a class path;
 *   <li>copies app res/ and every AAR res/ to target/android/res/, rewriting what Debian's aapt
 *       (v1, API 29) cannot read: aapt2 macros, bare {@code <id>} tags, percent {@code <dimen>}s,
 *       android: attrs re-declared with a format, forward {@code @id/} references;
 *   <li>builds a tiny "framework supplement" package (package android, id 0x01) with the public
 *       framework resources newer than API 29 that the libraries reference (android:lStar,
 *       @android:color/system_*, ...), with their real ids read from the android-all jar, so that
 *       aapt links against framework-res.apk (API 29) plus the supplement;
 *   <li>runs aapt once: R.java of the app package (every symbol) and resources.ap_ (merged
 *       resources, assets, compiled manifest); then an R.java for each AAR package with the
 *       symbols of the AAR's R.txt and the app's final ids (what the Android Gradle plugin does);
 *   <li>writes com/android/tools/test_config.properties into target/test-classes, which
 *       Robolectric reads to find the manifest, the resource apk and the package.
 * </ol>
 */
public class AndroidResources {
  /**
   * Filled by main from the command line in argument order; a repeated key overwrites the earlier
   * value. Required keys are read through opt, and optional ones through containsKey or
   * getOrDefault.
   */
  private static final Map<String, String> OPT = new LinkedHashMap<>();

  /**
   * Only an absent key fails, with an IllegalArgumentException that names it; "key=" passes and
   * yields the empty string.
   */
  private static String opt(String key) {
    String v = OPT.get(key);
    if (v == null) throw new IllegalArgumentException("missing argument " + key + "=...");
    return v;
  }

  /** Copies the source tree less the files the list names (paths relative to it; # comments). */
  private static void copySources(Path src, Path list, Path out) throws IOException {
    // Entries are exact relative paths with forward slashes, matched as whole strings; there are
    // no patterns or directory prefixes.
    Set<String> skip = new TreeSet<>();
    for (String line : Files.readAllLines(list)) {
      line = line.trim();
      if (!line.isEmpty() && !line.startsWith("#")) skip.add(line);
    }
    // The output is wiped first, so files deleted from the source or newly listed as skipped do
    // not linger from a previous run.
    deleteTree(out);
    List<Path> files;
    try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
    for (Path f : files) {
      // Separators are normalised to '/' so that Windows paths compare equal to the list entries.
      String rel = src.relativize(f).toString().replace('\\', '/');
      if (skip.contains(rel)) continue;
      Path to = out.resolve(rel);
      Files.createDirectories(to.getParent());
      // There is no REPLACE_EXISTING, which works only because out was deleted just above.
      Files.copy(f, to);
    }
  }

  public static void main(String[] args) throws Exception {
    for (String a : args) {
      // The split is at the first '=', and only the value is trimmed; for example "res = x" gives
      // the key "res " (with a trailing space) and the value "x". An argument without '=' makes
      // substring throw.
      int i = a.indexOf('=');
      OPT.put(a.substring(0, i), a.substring(i + 1).trim());
    }
    long t0 = System.currentTimeMillis();
    // The source copy runs only when "sources" is given, and then notCompiling and sourcesOut
    // become required.
    if (OPT.containsKey("sources")) copySources(Paths.get(opt("sources")), Paths.get(opt("notCompiling")), Paths.get(opt("sourcesOut")));
    Path work = Paths.get(opt("work"));
    Path classes = Paths.get(opt("classes"));
    Path testClasses = Paths.get(opt("testClasses"));
    Path gen = Paths.get(opt("gen"));
    Path manifest = Paths.get(opt("manifest"));
    Path appRes = Paths.get(opt("res"));
    Path appAssets = Paths.get(opt("assets"));
    // aapt is the only optional tool path; a bare "aapt" is looked up on PATH when ProcessBuilder
    // starts it.
    String aapt = OPT.getOrDefault("aapt", "aapt");
    Path framework = Paths.get(opt("framework"));
    Path androidJar = Paths.get(opt("androidJar"));
    // Checked before any work, because both the public-resource listing and the final aapt link
    // read this file.
    if (!Files.exists(framework)) {
      throw new IllegalStateException(framework + " is missing (Debian: apt-get install -y aapt android-framework-res)");
    }

    List<Path> mainAars = readList(Paths.get(opt("mainAars")));
    List<Path> testAars = readList(Paths.get(opt("testAars")));
    // An AAR on both lists is unpacked once, as a main AAR; the comparison is Path equality, so
    // identical path strings from both lists are needed.
    testAars.removeAll(mainAars);

    Files.createDirectories(work);
    // 1. unpack AARs, classes onto the class path
    List<Path> exploded = new ArrayList<>();
    // The index becomes a 001-, 002-… prefix, so directory names keep pom order and two AARs with
    // the same file name do not collide.
    for (int i = 0; i < mainAars.size(); i++) exploded.add(explode(mainAars.get(i), work.resolve("aar"), i));
    List<Path> explodedTest = new ArrayList<>();
    for (int i = 0; i < testAars.size(); i++) explodedTest.add(explode(testAars.get(i), work.resolve("aar-test"), i));
    // Main AAR classes go to the main output and test-only ones to the test output, so the latter
    // never reach the main class path.
    copyClasses(exploded, classes, work.resolve("classes.stamp"));
    copyClasses(explodedTest, testClasses, work.resolve("test-classes.stamp"));

    // 2. resources, rewritten for aapt v1; app first (it wins), then AARs in pom order
    String appPackage = packageOf(manifest);
    List<Path> resSources = new ArrayList<>();
    List<String> resNames = new ArrayList<>();
    // "000-app" cannot clash with AAR directory names, which start at 001, and it keeps the app
    // first in resDirs and so first among the -S options.
    if (Files.isDirectory(appRes)) { resSources.add(appRes); resNames.add("000-app"); }
    List<Path> assetDirs = new ArrayList<>();
    if (Files.isDirectory(appAssets)) assetDirs.add(appAssets);
    for (Path dir : exploded) {
      if (Files.isDirectory(dir.resolve("res"))) {
        resSources.add(dir.resolve("res"));
        resNames.add(dir.getFileName().toString());
      }
      if (Files.isDirectory(dir.resolve("assets"))) assetDirs.add(dir.resolve("assets"));
    }
    Path resOut = work.resolve("res");
    // Wiped every run because rewriteRes copies non-XML files without REPLACE_EXISTING and because
    // resources of removed AARs must not remain.
    deleteTree(resOut);
    // Macros are gathered from all directories before any rewriting, so a file can expand a macro
    // defined in another library. With putIfAbsent and the app first, the app's definition wins
    // for a duplicate name.
    Map<String, String> macros = collectMacros(resSources);
    // Gathers "type/name" strings from every rewritten file and from the manifest; buildSupplement
    // consumes them.
    Set<String> androidRefs = new TreeSet<>();
    List<Path> resDirs = new ArrayList<>();
    for (int i = 0; i < resSources.size(); i++) {
      Path out = resOut.resolve(resNames.get(i));
      rewriteRes(resSources.get(i), out, macros, androidRefs);
      resDirs.add(out);
    }
    // Only collects references; the manifest file itself is passed to aapt unchanged. It must run
    // before buildSupplement so that manifest references count.
    rewriteManifestRefs(manifest, androidRefs);

    // 3. framework supplement for public framework resources newer than framework-res.apk
    Path supplement = buildSupplement(work, aapt, framework, androidJar, androidRefs);

    // 4. aapt: R.java of the app package and resources.ap_; then R of each AAR package from its
    //    R.txt (the symbols the library uses) with the app's final values, as the Android Gradle
    //    plugin does. (aapt --extra-packages would write every symbol into every package: 300 MB
    //    of R.java for this dependency set, ~20 s in aapt and ~20 s in javac.)
    deleteTree(gen);
    Files.createDirectories(gen);
    Path apk = work.resolve("resources.ap_");
    // -J receives the app R.java, and --output-text-symbols puts R.txt into the work directory,
    // where writeLibraryR reads it after this run.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", framework.toString()));
    if (supplement != null) { cmd.add("-I"); cmd.add(supplement.toString()); }
    for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
    for (Path d : assetDirs) { cmd.add("-A"); cmd.add(d.toString()); }
    cmd.addAll(List.of("-J", gen.toString(), "--output-text-symbols", work.toString(),
        "-F", apk.toString()));
    // The first five elements form the head line, and the rest are printed one flag and its value
    // per line. This works because every later element comes as a flag/value pair, for example
    // "-S" followed by a directory, so i + 1 stays in range.
    StringBuilder shown = new StringBuilder(String.join(" ", cmd.subList(0, 5)));
    for (int i = 5; i < cmd.size(); i += 2) shown.append(" \\\n  ").append(cmd.get(i)).append(' ').append(cmd.get(i + 1));
    Files.writeString(work.resolve("aapt-command.txt"), shown + "\n");
    run(cmd, work.resolve("aapt.log"));
    // The count excludes the app package, which is why the summary prints libraryR + 1.
    int libraryR = writeLibraryR(work.resolve("R.txt"), exploded, appPackage, gen);

    // 5. tell Robolectric where the resources are
    Path props = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(props.getParent());
    // Without an app assets directory, an empty one under the work directory is created so that
    // the property names a directory that exists.
    Path assets = Files.isDirectory(appAssets) ? appAssets : work.resolve("assets");
    Files.createDirectories(assets);
    Files.write(props, List.of(
        "# written by tools/AndroidResources.java; read by Robolectric's DefaultManifestFactory",
        "android_merged_manifest=" + manifest.toAbsolutePath(),
        "android_resource_apk=" + apk.toAbsolutePath(),
        "android_merged_assets=" + assets.toAbsolutePath(),
        "android_custom_package=" + appPackage));
    // supplementCount is the static field that buildSupplement set earlier in this run.
    System.out.printf("[android] %d AARs (%d for tests), %d res dirs, %d R packages, %d framework "
            + "resources supplemented, %s (%.1f s)%n", mainAars.size(), testAars.size(), resDirs.size(),
        libraryR + 1, supplementCount, apk, (System.currentTimeMillis() - t0) / 1000.0);
  }

  // ---------------------------------------------------------------- AARs and classes

  static List<Path> readList(Path file) throws IOException {
    // A missing or blank file gives an empty list. Entries are split on the platform path
    // separator and only .aar paths are kept; for example "a.jar:b.aar" on Linux gives [b.aar].
    List<Path> out = new ArrayList<>();
    if (!Files.exists(file)) return out;
    String s = Files.readString(file).trim();
    if (s.isEmpty()) return out;
    for (String p : s.split(java.io.File.pathSeparator)) if (p.endsWith(".aar")) out.add(Paths.get(p));
    return out;
  }

  static Path explode(Path aar, Path into, int index) throws IOException {
    // For example, index 0 and core-1.0.aar give the directory 001-core-1.0.
    String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
    Path dir = into.resolve(String.format("%03d-%s", index + 1, name));
    Path done = dir.resolve(".exploded");
    // The unpacked copy is reused when its marker is at least as new as the AAR. The marker is
    // written only after a full unpack, so an interrupted one is redone.
    if (Files.exists(done) && Files.getLastModifiedTime(done).compareTo(Files.getLastModifiedTime(aar)) >= 0) {
      return dir;
    }
    deleteTree(dir);
    // jni/ entries are not extracted. The stream is closed by unzip's try-with-resources through
    // the ZipInputStream.
    unzip(Files.newInputStream(aar), dir, e -> !e.startsWith("jni/"));
    Files.writeString(done, aar.toString());
    return dir;
  }

  interface NameFilter { boolean accept(String name); }

  static void unzip(InputStream in, Path dir, NameFilter filter) throws IOException {
    try (ZipInputStream zip = new ZipInputStream(in)) {
      ZipEntry e;
      while ((e = zip.getNextEntry()) != null) {
        String n = e.getName();
        // Directory entries are skipped because parents are created per file. Any name containing
        // ".." is skipped, so no target resolves above dir.
        if (e.isDirectory() || !filter.accept(n) || n.contains("..")) continue;
        Path target = dir.resolve(n);
        Files.createDirectories(target.getParent());
        // Copies the current entry only, because ZipInputStream stops at the entry's end; a
        // repeated name overwrites the earlier file.
        Files.copy(zip, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /** classes.jar and libs/*.jar of each AAR into a class directory; META-INF/services merged. */
  static void copyClasses(List<Path> exploded, Path classesDir, Path stamp) throws IOException {
    // The key is the newline-joined list of unpacked directories. If the marker holds the same
    // list, the whole copy is skipped.
    String key = exploded.stream().map(Path::toString).collect(Collectors.joining("\n"));
    Path marker = classesDir.resolve("META-INF/aar-classes.list");
    if (Files.exists(marker) && Files.readString(marker).equals(key)) return;
    // Service files are merged across all jars and written after the classes, instead of one jar's
    // copy overwriting another's.
    Map<String, Set<String>> services = new TreeMap<>();
    for (Path dir : exploded) {
      List<Path> jars = new ArrayList<>();
      if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      if (Files.isDirectory(dir.resolve("libs"))) {
        try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
          // Within an AAR, classes.jar comes first and then libs jars in sorted order, so a later
          // jar deterministically overwrites an entry of the same name.
          s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
      }
      for (Path jar : jars) {
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(jar))) {
          ZipEntry e;
          while ((e = zip.getNextEntry()) != null) {
            String n = e.getName();
            if (e.isDirectory() || n.contains("..")) continue;
            String upper = n.toUpperCase();
            // Jar manifests and signature files (checked case-insensitively) and any
            // module-info.class, including versioned ones, are left out of the merged directory.
            if (upper.equals("META-INF/MANIFEST.MF") || upper.endsWith(".SF") || upper.endsWith(".RSA")
                || upper.endsWith(".DSA") || n.endsWith("module-info.class")) continue;
            if (n.startsWith("META-INF/services/")) {
              String text = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
              Set<String> lines = services.computeIfAbsent(n, k -> new LinkedHashSet<>());
              // Lines are trimmed; blank lines and # comments are dropped, and the LinkedHashSet
              // keeps the first-seen order while dropping duplicates.
              for (String l : text.split("\n")) if (!l.trim().isEmpty() && !l.trim().startsWith("#")) lines.add(l.trim());
              continue;
            }
            Path target = classesDir.resolve(n);
            Files.createDirectories(target.getParent());
            byte[] bytes = zip.readAllBytes();
            // flexible-adapter 5.1.0 (the only version served) is built with class file version 65
            // (Java 21) but uses nothing newer than Java 17, the JDK this build and its tests run
            // on: the version is marked down to 61 so that the JVM loads it.
            if (n.endsWith(".class") && bytes.length > 8 && (((bytes[6] & 0xff) << 8) | (bytes[7] & 0xff)) > 61) {
              bytes[6] = 0;
              bytes[7] = 61;
            }
            Files.write(target, bytes);
          }
        }
      }
    }
    for (Map.Entry<String, Set<String>> s : services.entrySet()) {
      Path target = classesDir.resolve(s.getKey());
      Files.createDirectories(target.getParent());
      Set<String> lines = new LinkedHashSet<>();
      // Lines already in the file come first and merged ones are appended without duplicates, so a
      // rerun does not repeat entries.
      if (Files.exists(target)) lines.addAll(Files.readAllLines(target));
      lines.addAll(s.getValue());
      Files.write(target, lines);
    }
    Files.createDirectories(marker.getParent());
    // The marker is written last, so a copy that fails halfway is repeated on the next run.
    Files.writeString(marker, key);
  }

  // ---------------------------------------------------------------- resources

  static final Pattern PACKAGE = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

  /**
   * Finds the first package attribute of the manifest tag, even across line breaks; returns null
   * when there is none.
   */
  static String packageOf(Path manifest) throws IOException {
    Matcher m = PACKAGE.matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  /**
   * Matches only when name is the first attribute; the body is matched lazily across lines, up to
   * the first </macro>.
   */
  static final Pattern MACRO_DEF = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/([\\w.]+)");

  /**
   * Reads only .xml files whose parent directory name starts with "values", for example
   * values-v21/macros.xml. A name keeps the trimmed body of its first definition, in res directory
   * order.
   */
  static Map<String, String> collectMacros(List<Path> resDirs) throws IOException {
    Map<String, String> macros = new TreeMap<>();
    for (Path res : resDirs) {
      try (Stream<Path> s = Files.walk(res)) {
        for (Path f : s.filter(p -> p.toString().endsWith(".xml") && p.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
          Matcher m = MACRO_DEF.matcher(Files.readString(f));
          while (m.find()) macros.putIfAbsent(m.group(1), m.group(2).trim());
        }
      }
    }
    return macros;
  }

  static String expandMacros(String s, Map<String, String> macros) {
    for (int depth = 0; depth < 10 && s.contains("@macro/"); depth++) {
      Matcher m = MACRO_REF.matcher(s);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        String v = macros.get(m.group(1));
        m.appendReplacement(sb, Matcher.quoteReplacement(v != null ? v : m.group()));
      }
      m.appendTail(sb);
      s = sb.toString();
    }
    return s;
  }

  // <id name="x"/> (aapt2) -> <item type="id" name="x"/> (aapt v1)
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
  // <attr name="android:foo" format="..."/> or with enum/flag children inside a declare-styleable:
  // aapt v1 rejects redefining a framework attribute; a plain reference is what is meant.
  static final Pattern ANDROID_ATTR_DECL = Pattern.compile(
      "<attr\\s+([^>]*?)name=\"android:([\\w]+)\"([^>]*?)(/>|>(.*?)</attr>)", Pattern.DOTALL);
  // <dimen name="x">30%</dimen> (aapt2) -> <item name="x" type="dimen">30%</item> (aapt v1)
  static final Pattern FRACTION_DIMEN = Pattern.compile(
      "<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-+\\d.]+%p?)\\s*</dimen>");
  static final Pattern OVERLAYABLE = Pattern.compile("<overlayable\\b.*?</overlayable>", Pattern.DOTALL);
  /**
   * The back-reference \1 requires the closing tag to match the opening one, so one group type
   * cannot end at another's tag.
   */
  static final Pattern PUBLIC_GROUPS = Pattern.compile(
      "<(staging-public-group|staging-public-group-final|public-group)\\b.*?</\\1>", Pattern.DOTALL);

  // references to framework resources: @android:type/name, ?android:attr/name, ?android:name,
  // attribute names android:name= in XML files, <item name="android:name"> in styles
  static final Pattern REF_TYPED = Pattern.compile("[@?]android:(\\w+)/([\\w.]+)");
  /**
   * "?android:attr/foo" also matches here, with group "attr", because the name stops at '/';
   * collectAndroidRefs drops that case since REF_TYPED already records it.
   */
  static final Pattern REF_ATTR_SHORT = Pattern.compile("\\?android:([\\w.]+)");
  /**
   * Requires whitespace before and '=' after, so ` android:layout_width="…"` gives
   * attr/layout_width.
   */
  static final Pattern REF_XML_ATTR = Pattern.compile("\\sandroid:(\\w+)\\s*=");
  /**
   * For example <item name="android:textColor"> in a style gives attr/textColor.
   */
  static final Pattern REF_ITEM = Pattern.compile("<(?:item|attr)\\s+[^>]*?name=\"android:([\\w.]+)\"");

  static void rewriteRes(Path src, Path out, Map<String, String> macros, Set<String> androidRefs) throws IOException {
    List<Path> files;
    try (Stream<Path> s = Files.walk(src)) {
      files = s.filter(Files::isRegularFile).collect(Collectors.toList());
    }
    for (Path f : files) {
      Path rel = src.relativize(f);
      Path target = out.resolve(rel.toString());
      Files.createDirectories(target.getParent());
      String name = f.getFileName().toString();
      if (!name.endsWith(".xml")) {
        Files.copy(f, target);
        continue;
      }
      // True only for a file below a first-level directory starting with "values":
      // values-night/colors.xml is true, layout/main.xml is false, and a file at the res root is
      // false.
      boolean values = rel.getNameCount() > 1 && rel.getName(0).toString().startsWith("values");
      String s = Files.readString(f, StandardCharsets.UTF_8);
      if (values) {
        // Definitions are removed here after collectMacros has read them, and every file, values
        // or not, is expanded further down.
        s = MACRO_DEF.matcher(s).replaceAll("");
        s = OVERLAYABLE.matcher(s).replaceAll("");
        s = PUBLIC_GROUPS.matcher(s).replaceAll("");
        s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
        // All other attributes and any enum or flag children are dropped, leaving only the name;
        // for example <attr name="android:gravity" format="enum">…</attr> becomes <attr
        // name="android:gravity"/>.
        s = ANDROID_ATTR_DECL.matcher(s).replaceAll("<attr name=\"android:$2\"/>");
        // For example <dimen name="w">30%</dimen> becomes <item name="w" type="dimen">30%</item>;
        // "50%p" is handled the same way.
        s = FRACTION_DIMEN.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>");
      } else {
        // aapt v1 wants an id defined before a plain @id/ reference in the same file
        s = s.replace("\"@id/", "\"@+id/");
      }
      s = expandMacros(s, macros);
      // References are collected after rewriting and expansion, so references inside macro bodies
      // count and removed declarations do not.
      collectAndroidRefs(s, androidRefs);
      Files.writeString(target, s, StandardCharsets.UTF_8);
    }
  }

  static void rewriteManifestRefs(Path manifest, Set<String> androidRefs) throws IOException {
    collectAndroidRefs(Files.readString(manifest), androidRefs);
  }

  static void collectAndroidRefs(String s, Set<String> refs) {
    Matcher m = REF_TYPED.matcher(s);
    while (m.find()) refs.add(m.group(1) + "/" + m.group(2));
    m = REF_ATTR_SHORT.matcher(s);
    while (m.find()) if (!m.group(1).equals("attr")) refs.add("attr/" + m.group(1));
    m = REF_XML_ATTR.matcher(s);
    while (m.find()) refs.add("attr/" + m.group(1));
    m = REF_ITEM.matcher(s);
    while (m.find()) refs.add("attr/" + m.group(1));
  }

  /**
   * Zero until buildSupplement runs; it holds the number of names the supplement declares.
   */
  static int supplementCount = 0;

  /**
   * framework-res.apk is API 29; the AARs reference public framework resources added later
   * (android:lStar, @android:color/system_neutral1_600, ...). Public ids never change between API
   * levels, so a small package "android" (aapt -x) that declares just those names with their real
   * ids (from android.R$* in the android-all jar) lets aapt resolve them; Robolectric then runs
   * against the real SDK 35 framework, where these ids exist.
   */
  static Path buildSupplement(Path work, String aapt, Path framework, Path androidJar, Set<String> refs) throws Exception {
    // One "type/name" per line: the framework listing cached from an earlier run, reused while it
    // is at least as new as framework-res.apk.
    Path cache = work.resolve("framework-public.txt");
    Set<String> known = new TreeSet<>();
    if (Files.exists(cache) && Files.getLastModifiedTime(cache).compareTo(Files.getLastModifiedTime(framework)) >= 0) {
      known.addAll(Files.readAllLines(cache));
    } else {
      Process p;
      try {
        // stderr is discarded, so the stdout read below is the only pipe and is drained to its end
        // before waitFor.
        p = new ProcessBuilder(aapt, "dump", "resources", framework.toString())
            .redirectError(ProcessBuilder.Redirect.DISCARD).start();
      } catch (IOException e) {
        throw new IllegalStateException("cannot run " + aapt + ": " + e.getMessage()
            + " (Debian: apt-get install -y aapt android-framework-res)", e);
      }
      // A line such as "spec resource 0x… android:color/white: flags=0x40000000" yields
      // color/white; only entries with bit 0x40000000 set in flags are kept.
      Pattern spec = Pattern.compile("spec resource 0x\\w+ android:(\\w+)/(\\S+): flags=0x(\\w+)");
      try (java.io.BufferedReader r = new java.io.BufferedReader(new java.io.InputStreamReader(p.getInputStream()))) {
        String line;
        while ((line = r.readLine()) != null) {
          Matcher m = spec.matcher(line);
          if (m.find() && (Long.parseLong(m.group(3), 16) & 0x40000000L) != 0) known.add(m.group(1) + "/" + m.group(2));
        }
      }
      // The exit code is not checked; an empty listing is what counts as failure, and only a
      // non-empty listing is cached.
      p.waitFor();
      if (known.isEmpty()) throw new IllegalStateException("could not list the public resources of " + framework);
      Files.write(cache, known);
    }
    Map<String, Map<String, Integer>> missing = new TreeMap<>();
    // With a null parent, android.R classes come only from androidJar and not from the class path
    // running this tool.
    try (URLClassLoader cl = new URLClassLoader(new URL[] {androidJar.toUri().toURL()}, null)) {
      for (String ref : refs) {
        if (known.contains(ref)) continue;
        String type = ref.substring(0, ref.indexOf('/'));
        String name = ref.substring(ref.indexOf('/') + 1);
        try {
          // The type picks the nested class, and dots in the name become underscores, so
          // style/Theme.Foo reads android.R$style.Theme_Foo. Without initialisation, getInt(null)
          // reads the static field.
          Class<?> r = Class.forName("android.R$" + type, false, cl);
          int id = r.getField(name.replace('.', '_')).getInt(null);
          missing.computeIfAbsent(type, k -> new TreeMap<>()).put(name, id);
        } catch (ClassNotFoundException | NoSuchFieldException e) {
          // not a public framework resource: leave it to aapt to report
        }
      }
    }
    Path dir = work.resolve("framework-supplement");
    deleteTree(dir);
    // Zero means no supplement. The old directory was deleted just above, so no stale apk is left
    // behind.
    supplementCount = missing.values().stream().mapToInt(Map::size).sum();
    if (supplementCount == 0) return null;
    StringBuilder values = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    StringBuilder publics = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (Map.Entry<String, Map<String, Integer>> t : missing.entrySet()) {
      for (Map.Entry<String, Integer> e : t.getValue().entrySet()) {
        String type = t.getKey(), name = e.getKey();
        // Each known type gets a placeholder value of a kind aapt accepts; the names and the ids
        // in public.xml are what linking against the supplement needs.
        switch (type) {
          case "attr": values.append("  <attr name=\"").append(name).append("\"/>\n"); break;
          case "color": values.append("  <color name=\"").append(name).append("\">#00000000</color>\n"); break;
          case "dimen": values.append("  <dimen name=\"").append(name).append("\">0dp</dimen>\n"); break;
          case "string": values.append("  <string name=\"").append(name).append("\">x</string>\n"); break;
          case "integer": values.append("  <integer name=\"").append(name).append("\">0</integer>\n"); break;
          case "bool": values.append("  <bool name=\"").append(name).append("\">false</bool>\n"); break;
          case "style": values.append("  <style name=\"").append(name).append("\"/>\n"); break;
          case "id": values.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n"); break;
          // Any other type, such as drawable or anim, is declared as an item with the value @null.
          default: values.append("  <item type=\"").append(type).append("\" name=\"").append(name).append("\">@null</item>\n");
        }
        // Pins each name to its id as eight zero-padded hex digits; for example an id of 26 would
        // be written as 0x0000001a.
        publics.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, e.getValue()));
      }
    }
    values.append("</resources>\n");
    publics.append("</resources>\n");
    Files.createDirectories(dir.resolve("res/values"));
    Files.writeString(dir.resolve("res/values/values.xml"), values);
    Files.writeString(dir.resolve("res/values/public.xml"), publics);
    // The package attribute is "android" so that the declared names resolve as android:type/name
    // when the supplement is used with -I.
    Files.writeString(dir.resolve("AndroidManifest.xml"),
        "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    Path apk = dir.resolve("framework-supplement.apk");
    // No -I is given: the supplement links against nothing, and its log goes into its own
    // directory.
    run(List.of(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
        "-S", dir.resolve("res").toString(), "-F", apk.toString()), dir.resolve("aapt.log"));
    return apk;
  }

  // ---------------------------------------------------------------- R classes of the libraries

  static final Pattern RTXT = Pattern.compile("^(int|int\\[\\]) (\\w+) (\\w+) (.*)$");

  /** type -> name -> "int" or "int[]" + value, as in an R.txt */
  static Map<String, Map<String, String[]>> readRtxt(Path file) throws IOException {
    // A line such as "int color foo 0x7f050001" gives color → foo → {"int", "0x7f050001"}. An
    // int[] line keeps its "{ … }" rest unchanged as the value. Other lines are ignored, and a
    // repeated name keeps the last value.
    Map<String, Map<String, String[]>> out = new TreeMap<>();
    for (String line : Files.readAllLines(file)) {
      Matcher m = RTXT.matcher(line.trim());
      if (m.matches()) out.computeIfAbsent(m.group(2), k -> new TreeMap<>()).put(m.group(3), new String[] {m.group(1), m.group(4)});
    }
    return out;
  }

  /**
   * Symbol names come from each library's R.txt and are unioned per package, because several AARs
   * can share one package. Values come from the app's R.txt, so the ids match those in
   * resources.ap_.
   */
  static int writeLibraryR(Path appRtxt, List<Path> exploded, String appPackage, Path gen) throws IOException {
    Map<String, Map<String, String[]>> app = readRtxt(appRtxt);
    Map<String, Map<String, Set<String>>> byPackage = new TreeMap<>();
    for (Path dir : exploded) {
      Path rtxt = dir.resolve("R.txt");
      Path manifest = dir.resolve("AndroidManifest.xml");
      if (!Files.exists(rtxt) || !Files.exists(manifest)) continue;
      String pkg = packageOf(manifest);
      // An AAR without a package, or with the app's own package, is skipped because aapt already
      // wrote that R.java.
      if (pkg == null || pkg.equals(appPackage)) continue;
      Map<String, Map<String, String[]>> lib = readRtxt(rtxt);
      if (lib.isEmpty()) continue;
      Map<String, Set<String>> symbols = byPackage.computeIfAbsent(pkg, k -> new TreeMap<>());
      for (Map.Entry<String, Map<String, String[]>> t : lib.entrySet()) {
        symbols.computeIfAbsent(t.getKey(), k -> new TreeSet<>()).addAll(t.getValue().keySet());
      }
    }
    int missing = 0;
    for (Map.Entry<String, Map<String, Set<String>>> p : byPackage.entrySet()) {
      StringBuilder java = new StringBuilder("/* generated by tools/AndroidResources.java from R.txt */\n");
      java.append("package ").append(p.getKey()).append(";\n\npublic final class R {\n  private R() {}\n");
      for (Map.Entry<String, Set<String>> t : p.getValue().entrySet()) {
        Map<String, String[]> values = app.get(t.getKey());
        // A type the app lacks entirely counts every one of its names as missing and emits no
        // nested class.
        if (values == null) { missing += t.getValue().size(); continue; }  // e.g. aapt2-only "macro"
        java.append("\n  public static final class ").append(t.getKey()).append(" {\n    private ")
            .append(t.getKey()).append("() {}\n");
        for (String name : t.getValue()) {
          String[] v = values.get(name);
          if (v == null) { missing++; continue; }
          // For example, int[] values are written as "int[] Foo = { 0x7f010000, … };", which is
          // valid as a Java array initialiser.
          java.append("    public static final ").append(v[0]).append(' ').append(name).append(" = ")
              .append(v[1]).append(";\n");
        }
        java.append("  }\n");
      }
      java.append("}\n");
      // For example, package com.example.lib is written to gen/com/example/lib/R.java.
      Path out = gen.resolve(p.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, java);
    }
    if (missing > 0) System.out.println("[android] note: " + missing + " R.txt symbols of libraries have no resource in the app (skipped)");
    // The number of library packages given an R class; the app's own R is not counted.
    return byPackage.size();
  }

  // ---------------------------------------------------------------- helpers

  static void run(List<String> cmd, Path log) throws Exception {
    // stdout and stderr are merged into one pipe, read to the end before waitFor, and the log is
    // written whether or not the command failed.
    Process p;
    try {
      p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    } catch (IOException e) {
      throw new IllegalStateException("cannot run " + cmd.get(0) + ": " + e.getMessage()
          + " (Debian: apt-get install -y aapt android-framework-res)", e);
    }
    byte[] out = p.getInputStream().readAllBytes();
    int rc = p.waitFor();
    Files.write(log, out);
    String text = new String(out, StandardCharsets.UTF_8);
    // aapt warns a lot about the supplement (same package id twice); keep the log, print errors
    String errors = text.lines().filter(l -> l.contains("error") || l.contains("ERROR")).limit(60)
        .collect(Collectors.joining("\n"));
    // Only a nonzero exit fails. Up to 60 lines containing "error" or "ERROR" are printed, or the
    // whole output when none match, and then an exception names the log.
    if (rc != 0) {
      System.err.println(errors.isEmpty() ? text : errors);
      throw new IllegalStateException(cmd.get(0) + " failed (exit " + rc + "), see " + log);
    }
  }

  /**
   * A missing path is a no-op. Sorting in reverse puts children ahead of their parents, for
   * example a/b/c before a/b before a, so each directory is empty when it is deleted.
   */
  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }
}
