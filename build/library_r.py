"""Writes an R class for each library package (from its AAR's R.txt) and for extra packages
(all symbols), with the values that aapt gave the app."""
import os, re, sys

app_txt, gen, aar_dir, *extra = sys.argv[1:]

def parse(path):
    syms = {}
    for line in open(path):
        m = re.match(r'(int\[\]|int) (\w+) (\w+) (.*)', line.strip())
        if m:
            syms[(m.group(2), m.group(3))] = (m.group(1), m.group(4))
    return syms

app = parse(app_txt)

def write(pkg, keys):
    by_type = {}
    for (t, n) in keys:
        if (t, n) in app:
            by_type.setdefault(t, []).append(n)
    out = [f"package {pkg};", "", "public final class R {"]
    for t in sorted(by_type):
        out.append(f"  public static final class {t} {{")
        for n in sorted(by_type[t]):
            kind, val = app[(t, n)]
            if kind == "int[]":
                out.append(f"    public static final int[] {n} = {val};")
            else:
                out.append(f"    public static final int {n} = {val};")
        out.append("  }")
    out.append("}")
    d = os.path.join(gen, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "R.java"), "w").write("\n".join(out) + "\n")

done = set()
for name in sorted(os.listdir(aar_dir)):
    d = os.path.join(aar_dir, name)
    rtxt, man = os.path.join(d, "R.txt"), os.path.join(d, "AndroidManifest.xml")
    if not (os.path.isfile(rtxt) and os.path.isfile(man)):
        continue
    m = re.search(r'package="([^"]+)"', open(man, errors="replace").read())
    if not m or m.group(1) in done or m.group(1) == "com.galvatro":
        continue
    done.add(m.group(1))
    write(m.group(1), parse(rtxt).keys())
for pkg in extra:
    write(pkg, app.keys())
