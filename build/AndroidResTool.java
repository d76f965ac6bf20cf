/*
 * Command-line helper for resource builds: main picks one of four commands from args[0], and each
 * reads the files named in args and writes files or stdout. Two parsers feed the commands:
 * readRJava splits a committed R.java into type to name to value, and readRTxt turns aapt's R.txt
 * into "type name" to value. Both store decimal ints or "{a,b}" arrays, so check can compare them
 * as plain strings. publicXml joins readRJava with the names that defined finds in res dirs, libR
 * takes names from each library's R.txt and values from the main table, and libRes edits a
 * library's values XML in place and adds a generated ids file.
 */
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Resource helpers for build/android-res.sh (run as `java build/AndroidResTool.java CMD ...`).
 *   public-xml R.java RESDIR...          public.xml pinning every R.java name the res dirs define to R.java's id
 *   lib-res DIR                          rewrites a library's res/ into what aapt v1 reads
 *   check R.java R.txt UNDEFINED_OUT     fails when an id of R.java differs from aapt's table
 *   lib-r R.txt OUTDIR AARDIR...         each library's R class from its R.txt, with the table's ids
 */
public class AndroidResTool {
    /**
     * Only decimal literals match, so a field written in hex is not captured; the optional minus
     * admits negative values.
     */
    static final Pattern FIELD = Pattern.compile("public static int (\\w+) = (-?\\d+);");
    /**
     * DOTALL lets the braces span lines; the body stops at the first closing brace, which is
     * enough for initialisers that hold only ints.
     */
    static final Pattern ARRAY = Pattern.compile("public static int\\[] (\\w+) = \\{([^}]*)}", Pattern.DOTALL);
    /**
     * Tags are matched as text rather than parsed as XML; group 2 is the rest of the start tag,
     * which is searched below for the name and type attributes.
     */
    static final Pattern VALUE = Pattern.compile("<(string|color|dimen|integer|bool|array|string-array|integer-array|style|attr|plurals|fraction|drawable|item)\\b([^>]*)>");
    /**
     * The leading word boundary keeps this from matching inside a longer attribute name that ends
     * in name, such as parentname=.
     */
    static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]+)\"");
    static final Pattern TYPE = Pattern.compile("\\btype=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        // A missing command throws ArrayIndexOutOfBoundsException and an unknown one throws
        // IllegalArgumentException carrying the command, so the calling script sees a non-zero
        // exit.
        switch (args[0]) {
            case "public-xml": publicXml(args); break;
            case "lib-res": libRes(Paths.get(args[1])); break;
            case "check": check(args); break;
            case "lib-r": libR(args); break;
            default: throw new IllegalArgumentException(args[0]);
        }
    }

    /** type -> name -> value (ints), from the committed R.java. */
    static Map<String, Map<String, String>> readRJava(Path p) throws IOException {
        // LinkedHashMap keeps R.java's class and field order, which publicXml reproduces in its
        // output.
        Map<String, Map<String, String>> r = new LinkedHashMap<>();
        String type = null;
        String src = Files.readString(p);
        Matcher classes = Pattern.compile("public static final class (\\w+) \\{").matcher(src);
        List<int[]> bounds = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Each header's end offset is recorded. The body of class i runs from there to the end of
        // the next header, so it also holds closing braces and the next header text, which FIELD
        // and ARRAY ignore. Example: headers ending at 130 and 535 give the first class the text
        // 130..535.
        while (classes.find()) { bounds.add(new int[]{classes.end()}); names.add(classes.group(1)); }
        for (int i = 0; i < names.size(); i++) {
            // The last class runs to the end of the file.
            int end = i + 1 < names.size() ? bounds.get(i + 1)[0] : src.length();
            String body = src.substring(bounds.get(i)[0], end);
            // A class name seen twice shares one map, and a later field with the same name
            // overwrites the earlier one.
            Map<String, String> m = r.computeIfAbsent(names.get(i), k -> new LinkedHashMap<>());
            Matcher f = FIELD.matcher(body);
            while (f.find()) m.put(f.group(1), f.group(2));
            Matcher a = ARRAY.matcher(body);
            while (a.find()) m.put(a.group(1), "{" + a.group(2).replaceAll("\\s+", "") + "}");
        }
        return r;
    }

    /** type -> (R name -> resource name) defined in the res dirs. */
    static Map<String, Map<String, String>> defined(List<Path> dirs) throws IOException {
        Map<String, Map<String, String>> d = new TreeMap<>();
        for (Path dir : dirs) {
            // A path that is not a directory is skipped without error.
            if (!Files.isDirectory(dir)) continue;
            try (Stream<Path> files = Files.walk(dir)) {
                // The stream is iterated with a for loop rather than forEach so that the
                // IOException from Files.readString below can propagate.
                for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    // The qualifier after the first dash is dropped, so drawable-hdpi gives
                    // drawable and values-v21 gives values.
                    String folder = f.getParent().getFileName().toString().split("-")[0];
                    String file = f.getFileName().toString();
                    if (!folder.equals("values")) {
                        // Outside values folders, each file defines one resource named after the
                        // file minus its extension and any .9. For example, btn.9.png gives btn
                        // and logo.xml gives logo, and the R name equals the resource name.
                        String name = file.replaceAll("(\\.9)?\\.[^.]+$", "");
                        d.computeIfAbsent(folder, k -> new TreeMap<>()).put(name, name);
                        continue;
                    }
                    Matcher v = VALUE.matcher(Files.readString(f));
                    while (v.find()) {
                        Matcher n = NAME.matcher(v.group(2));
                        // Tags without a name attribute are skipped, as are names in the android:
                        // namespace, which belong to the framework.
                        if (!n.find() || n.group(1).startsWith("android:")) continue;
                        String type = v.group(1);
                        // An item tag takes its type from its type attribute and is skipped if it
                        // has none.
                        if (type.equals("item")) {
                            Matcher t = TYPE.matcher(v.group(2));
                            if (!t.find()) continue;
                            type = t.group(1);
                        }
                        // A type ending in -array is filed under array.
                        if (type.endsWith("-array")) type = "array";
                        // The R name replaces dots and colons with underscores, so Theme.App is
                        // keyed as Theme_App, while the value keeps the original name that
                        // public.xml must use. A name repeated across files or folders is kept
                        // once.
                        d.computeIfAbsent(type, k -> new TreeMap<>()).put(n.group(1).replaceAll("[.:]", "_"), n.group(1));
                    }
                }
            }
        }
        return d;
    }

    static void publicXml(String[] args) throws IOException {
        // args[1] is R.java; every further argument is a res directory.
        Map<String, Map<String, String>> r = readRJava(Paths.get(args[1]));
        List<Path> dirs = new ArrayList<>();
        for (int i = 2; i < args.length; i++) dirs.add(Paths.get(args[i]));
        Map<String, Map<String, String>> d = defined(dirs);
        // The XML goes to stdout for the caller to redirect.
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Each R.java id is first declared as an id item, so the public entries for ids below name
        // ids defined in this same file.
        for (String id : r.getOrDefault("id", Map.of()).keySet())
            out.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        for (Map.Entry<String, Map<String, String>> type : r.entrySet()) {
            // styleable classes hold attribute arrays and index offsets rather than resources, so
            // they get no public entries.
            if (type.getKey().equals("styleable")) continue;
            // Ids need no lookup because they were just declared, which is why have is null for
            // them. Every other type keeps only the R names that the res dirs define, mapped back
            // to their resource names.
            Map<String, String> have = type.getKey().equals("id") ? null : d.getOrDefault(type.getKey(), Map.of());
            for (Map.Entry<String, String> e : type.getValue().entrySet()) {
                String name = have == null ? e.getKey() : have.get(e.getKey());
                // Names that R.java has but no res dir defines are left out, so public.xml pins
                // only resources the build will find.
                if (name == null) continue;
                // The decimal value is printed as eight hex digits, for example 2131230720 as
                // 0x7f080000.
                out.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n",
                        type.getKey(), name, Integer.parseInt(e.getValue())));
            }
        }
        System.out.print(out.append("</resources>\n"));
    }

    static void libRes(Path dir) throws IOException {
        Set<String> ids = new TreeSet<>();
        // Only @id/ references are collected, and @+id/ does not match because of the plus; dots
        // are allowed in the name.
        Pattern idRef = Pattern.compile("@id/([\\w.]+)");
        try (Stream<Path> files = Files.walk(dir)) {
            // Every .xml file under dir is scanned for references, layouts included.
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                String s = Files.readString(f);
                Matcher m = idRef.matcher(s);
                while (m.find()) ids.add(m.group(1));
                // Only files in folders whose name starts with values are rewritten.
                if (!f.getParent().getFileName().toString().startsWith("values")) continue;
                // Three textual rewrites are applied. <id name="x"/> becomes <item type="id"
                // name="x"/>, and an attr naming an android: attribute loses its format attribute,
                // whether format comes after or before name.
                String t = s.replaceAll("<id (name=\"[^\"]+\")\\s*/>", "<item type=\"id\" $1/>")
                        .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
                // The file is written back only when a rewrite changed it.
                if (!t.equals(s)) Files.writeString(f, t);
            }
        }
        Files.createDirectories(dir.resolve("values"));
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // The TreeSet gives each referenced id a single entry, in sorted order.
        for (String id : ids) out.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        // Rerunning replaces this file rather than appending to it.
        Files.writeString(dir.resolve("values/zz_lib_ids.xml"), out.append("</resources>\n"));
    }

    /** "type name" -> value, from aapt's R.txt. */
    static Map<String, String> readRTxt(Path p) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        for (String line : Files.readAllLines(p)) {
            // Splitting into at most four fields keeps an array's whole brace list in w[3]. "int
            // attr foo 0x7f010001" gives [int, attr, foo, 0x7f010001], and for "int[] styleable
            // Bar { 0x7f010001, 0x7f010002 }" w[3] is the full brace text.
            String[] w = line.split(" ", 4);
            // Lines with fewer than four fields, such as blank ones, are skipped.
            if (w.length < 4) continue;
            String v = w[3].trim();
            if (w[0].equals("int[]")) {
                StringBuilder ints = new StringBuilder("{");
                for (String x : v.replaceAll("[{}\\s]", "").split(","))
                    if (!x.isEmpty()) ints.append(ints.length() > 1 ? "," : "").append(Long.decode(x).intValue());
                v = ints.append("}").toString();
            } else {
                // Scalars are decoded the same way: 0x7f010001 becomes 2130771969, and a value
                // above 0x7fffffff wraps to a negative int.
                v = String.valueOf(Long.decode(v).intValue());
            }
            // Keys look like "attr foo"; a repeated key keeps the last value.
            m.put(w[1] + " " + w[2], v);
        }
        return m;
    }

    static void check(String[] args) throws IOException {
        // args[1] is R.java, args[2] is aapt's R.txt, and args[3] is the file that receives the
        // undefined keys.
        Map<String, Map<String, String>> r = readRJava(Paths.get(args[1]));
        Map<String, String> table = readRTxt(Paths.get(args[2]));
        int match = 0;
        List<String> differ = new ArrayList<>(), undefined = new ArrayList<>();
        for (Map.Entry<String, Map<String, String>> type : r.entrySet())
            for (Map.Entry<String, String> e : type.getValue().entrySet()) {
                String key = type.getKey() + " " + e.getKey();
                String v = table.get(key);
                // Each R.java entry lands in exactly one bucket: absent from the table, equal, or
                // different.
                if (v == null) undefined.add(key);
                else if (v.equals(e.getValue())) match++;
                else differ.add(key + ": R.java " + e.getValue() + ", aapt " + v);
            }
        // The undefined keys are written one per line, replacing any earlier file.
        Files.write(Paths.get(args[3]), undefined);
        System.out.println("R.java vs aapt: " + match + " match, " + differ.size() + " differ, "
                + undefined.size() + " not defined yet (" + args[3] + ")");
        differ.forEach(System.out::println);
        // Only differing values fail the run, with exit status 1; undefined names are reported but
        // allowed.
        if (!differ.isEmpty()) System.exit(1);
    }

    static void libR(String[] args) throws IOException {
        // args[1] is the full table, args[2] the output root, and args[3] onward are library
        // directories.
        Map<String, String> table = readRTxt(Paths.get(args[1]));
        Map<String, Map<String, Map<String, String>>> packages = new TreeMap<>();
        for (int i = 3; i < args.length; i++) {
            Path aar = Paths.get(args[i]);
            // Directories without an R.txt are skipped; one that has R.txt must also have
            // AndroidManifest.xml, or readString throws.
            if (!Files.isRegularFile(aar.resolve("R.txt"))) continue;
            Matcher pkg = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(aar.resolve("AndroidManifest.xml")));
            // A library with no package attribute, or one declaring the app's own package, gets no
            // R class.
            if (!pkg.find() || pkg.group(1).equals("com.fenvarix.massageenvy")) continue;
            // Two libraries with the same package merge into one R class.
            Map<String, Map<String, String>> types = packages.computeIfAbsent(pkg.group(1), k -> new TreeMap<>());
            // The library's R.txt supplies only the names; each value comes from the main table,
            // and names the table lacks are dropped.
            for (String key : readRTxt(aar.resolve("R.txt")).keySet()) {
                String v = table.get(key);
                if (v == null) continue;
                String[] w = key.split(" ");
                types.computeIfAbsent(w[0], k -> new TreeMap<>()).put(w[1], v);
            }
        }
        for (Map.Entry<String, Map<String, Map<String, String>>> p : packages.entrySet()) {
            // The package becomes nested folders, so a.b.c gives OUTDIR/a/b/c/R.java.
            Path dir = Paths.get(args[2], p.getKey().split("\\."));
            Files.createDirectories(dir);
            // Any existing R.java there is overwritten, and try-with-resources closes the writer
            // after each package.
            try (PrintWriter w = new PrintWriter(Files.newBufferedWriter(dir.resolve("R.java")))) {
                w.println("package " + p.getKey() + ";\n\npublic final class R {");
                for (Map.Entry<String, Map<String, String>> t : p.getValue().entrySet()) {
                    w.println("  public static final class " + t.getKey() + " {");
                    for (Map.Entry<String, String> f : t.getValue().entrySet())
                        w.println(f.getValue().startsWith("{")
                                ? "    public static int[] " + f.getKey() + " = " + f.getValue() + ";"
                                : "    public static int " + f.getKey() + " = " + f.getValue() + ";");
                    w.println("  }");
                }
                w.println("}");
            }
        }
    }
}
