import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Rewrites, in place, the res/ folders of unpacked AARs (compiled by AGP for aapt2) so that Debian's aapt 10
 * (aapt1) linking against the API-29 framework-res.apk accepts them. Run with: java AarResFix.java FW_ATTRS RESDIR...
 *   FW_ATTRS: file with the attr names that framework-res.apk defines, one a line.
 * Rewrites:
 *   <id name="x"/>                      -> <item type="id" name="x"/>           (aapt1 knows no <id> tag)
 *   <dimen name="x">30%</dimen>          -> <item type="dimen" format="fraction"> (aapt1 rejects it otherwise)
 *   res/*-vNN/ with NN > 29               -> deleted (they name framework resources API 29 lacks)
 *   every "int id" of R.txt               -> declared in values/aapt1_ids.xml (aapt1 rejects forward @id/)
 *   <macro name="m">v</macro> + @macro/m -> v inlined, the macro dropped       (aapt2 macros, material 1.7+)
 *   <attr name="android:x" format="..."> -> format dropped                      ("already been defined")
 *   <attr name="android:x"/> where x is newer than API 29 (lStar, ...) -> <attr name="android_x" format=...>
 *        so that R.styleable.Foo_android_x still exists for the library code (it reads it only on API >= 31);
 *   <item name="android:x"> / android:x="..." in xml files, x newer than API 29 -> removed.
 */
public class AarResFix {
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
    static final Pattern DECLARED_ID = Pattern.compile("<item\\s+type=\"id\"\\s+name=\"([^\"]+)\"|<item\\s+name=\"([^\"]+)\"\\s+type=\"id\"");
    static final Pattern ATTR_TAG = Pattern.compile("<attr\\b([^>]*?)(/?)>");
    static final Pattern NAME = Pattern.compile("\\bname=\"android:([A-Za-z0-9_]+)\"");
    static final Pattern FORMAT = Pattern.compile("\\s*\\bformat=\"[^\"]*\"");
    static final Pattern ITEM_ANDROID = Pattern.compile("\\s*<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*?(/>|>.*?</item>)", Pattern.DOTALL);
    static final Pattern XML_ATTR_ANDROID = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"");
    static final String ANY_FORMAT = "reference|string|integer|boolean|color|float|dimension|fraction";

    public static void main(String[] args) throws IOException {
        Set<String> fw = new HashSet<>(Files.readAllLines(Path.of(args[0])));
        for (int i = 1; i < args.length; i++) {
            fix(Path.of(args[i]), fw);
        }
    }

    static final int MAX_API = 29;  // API level of Debian's framework-res.apk
    static final Pattern API_QUALIFIER = Pattern.compile("-v(\\d+)(-|$)");

    static void fix(Path res, Set<String> fw) throws IOException {
        // 1. resource folders for API > 29 (values-v31, color-v31, ...) name framework resources that API 29
        //    lacks (@android:color/system_neutral1_600, ...): drop them, the unqualified ones remain.
        try (Stream<Path> dirs = Files.list(res)) {
            for (Path d : dirs.collect(Collectors.toList())) {
                Matcher q = API_QUALIFIER.matcher(d.getFileName().toString());
                if (q.find() && Integer.parseInt(q.group(1)) > MAX_API) deleteTree(d);
            }
        }
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) {
            xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        Map<String, String> macros = new HashMap<>();
        for (Path p : xmls) {
            if (!isValues(p)) continue;
            Matcher m = MACRO.matcher(read(p));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path p : xmls) {
            String in = read(p);
            String out = in;
            if (!macros.isEmpty() && out.contains("macro")) {
                out = MACRO.matcher(out).replaceAll("");
                for (int round = 0; round < 5 && out.contains("@macro/"); round++) {
                    for (Map.Entry<String, String> e : macros.entrySet()) {
                        out = out.replace("@macro/" + e.getKey() + "<", e.getValue() + "<")
                                 .replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"");
                    }
                }
            }
            if (isValues(p)) {
                out = ID_TAG.matcher(out).replaceAll("<item type=\"id\" name=\"$1\"/>");
                // aapt2 takes <dimen>30%</dimen>, aapt1 only as an item with format fraction
                out = DIMEN_FRACTION.matcher(out).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                out = replace(ATTR_TAG, out, m -> {
                    String attrs = m.group(1);
                    Matcher n = NAME.matcher(attrs);
                    if (!n.find()) return m.group();
                    if (fw.contains(n.group(1))) {
                        return "<attr" + FORMAT.matcher(attrs).replaceAll("") + m.group(2) + ">";
                    }
                    String a = n.replaceFirst("name=\"android_" + n.group(1) + "\"");
                    if (!a.contains("format=")) a = a + " format=\"" + ANY_FORMAT + "\"";
                    return "<attr" + a + m.group(2) + ">";
                });
                out = replace(ITEM_ANDROID, out, m -> fw.contains(m.group(1)) ? m.group() : "");
            } else {
                out = replace(XML_ATTR_ANDROID, out, m -> fw.contains(m.group(1)) ? m.group() : "");
            }
            if (!out.equals(in)) Files.writeString(p, out, StandardCharsets.UTF_8);
        }
        // 3. declare every id of the library's R.txt: aapt1 rejects @id/x used before the @+id/x that defines it
        Path rtxt = res.resolveSibling("R.txt");
        if (Files.exists(rtxt)) {
            Set<String> declared = new HashSet<>();
            for (Path p : xmls) {
                if (!isValues(p) || !Files.exists(p)) continue;
                Matcher m = DECLARED_ID.matcher(read(p));
                while (m.find()) declared.add(m.group(1) != null ? m.group(1) : m.group(2));
            }
            StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String line : Files.readAllLines(rtxt)) {
                String[] f = line.split(" ");
                if (f.length >= 3 && f[0].equals("int") && f[1].equals("id") && declared.add(f[2])) {
                    ids.append("    <item type=\"id\" name=\"").append(f[2]).append("\"/>\n");
                }
            }
            Files.createDirectories(res.resolve("values"));
            Files.writeString(res.resolve("values/aapt1_ids.xml"), ids.append("</resources>\n"));
        }
    }

    static void deleteTree(Path d) throws IOException {
        try (Stream<Path> s = Files.walk(d)) {
            for (Path p : s.sorted(java.util.Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    static boolean isValues(Path p) {
        return p.getParent().getFileName().toString().startsWith("values");
    }

    static String read(Path p) throws IOException {
        return Files.readString(p, StandardCharsets.UTF_8);
    }

    interface Fn { String apply(Matcher m); }

    static String replace(Pattern pat, String s, Fn fn) {
        Matcher m = pat.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(fn.apply(m)));
        m.appendTail(sb);
        return sb.toString();
    }
}
