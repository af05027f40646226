"""Writes the R classes from aapt's R.txt of the whole link: each package named on the command line gets every
symbol (the app's own packages), and each library gets only the symbols of its own R.txt, as Android's build
gives a library. Usage: rjava.py R.txt OUT_DIR full_pkg... -- lib_pkg=lib/R.txt..."""
import os, sys
from collections import defaultdict

def read(path):
    rows = []
    for line in open(path, encoding="utf-8"):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) == 4:
            rows.append(parts)
    return rows

def write(out, pkg, rows, wanted=None):
    by_type, found = defaultdict(list), set()
    for kind, rtype, name, value in rows:
        if wanted is None or (rtype, name) in wanted:
            by_type[rtype].append((kind, name, value))
            found.add((rtype, name))
    # a library symbol that the link left out (its resource is qualified for API 30 and up) stays, as 0
    for rtype, name in sorted((wanted or {}).keys() - found):
        kind = wanted[(rtype, name)]
        by_type[rtype].append((kind, name, "{ }" if kind == "int[]" else "0"))
    d = os.path.join(out, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w", encoding="utf-8") as f:
        f.write(f"/* Written by build/rjava.py from aapt's R.txt. */\npackage {pkg};\n\npublic final class R {{\n")
        for rtype in sorted(by_type):
            f.write(f"  public static final class {rtype} {{\n")
            for kind, name, value in by_type[rtype]:
                v = "new int[] " + value if kind == "int[]" else value
                f.write(f"    public static final {kind} {name} = {v};\n")
            f.write("  }\n")
        f.write("}\n")

args = sys.argv[1:]
rows, out = read(args[0]), args[1]
sep = args.index("--") if "--" in args else len(args)
for pkg in args[2:sep]:
    write(out, pkg, rows)
libs = defaultdict(dict)
for spec in args[sep + 1:]:
    pkg, path = spec.split("=", 1)
    libs[pkg].update({(t, n): k for k, t, n, _ in read(path)})
for pkg, wanted in libs.items():
    write(out, pkg, rows, wanted)
