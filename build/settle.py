"""Finds the files of src/main/java that compile with what the build has: compiles the tree less
build/excluded.txt, adds each file that the Kotlin or Java compiler names in an error to the list, and again,
until the compile passes. Files that compile and stand on the list are found with --all, which starts from an
empty list. Usage: python3 build/settle.py [--all]"""
import re, subprocess, sys, os

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
listfile = os.path.join(root, "build", "excluded.txt")
staged = "/build/app/target/src/"
error = re.compile(r"(?:^e: |\[ERROR\] )(?:file://)?(\S+?\.(?:kt|java))(?::|\[| \()")

def read():
    return [l.strip() for l in open(listfile) if l.strip()] if os.path.exists(listfile) else []

def save(rows):
    header = [r for r in rows if r.startswith("#")]
    body = sorted(set(r for r in rows if not r.startswith("#")))
    open(listfile, "w").write("\n".join(header + body) + "\n")

rows = [r for r in read() if r.startswith("#")] if "--all" in sys.argv else read()
save(rows)
for round in range(1, 60):
    run = subprocess.run(["mvn", "-B", "-o", "-q", "compile"], cwd=root, capture_output=True, text=True)
    out = run.stdout + run.stderr
    bad = set()
    for m in error.finditer(out):
        path = m.group(1)
        if staged in path:
            bad.add(path.split(staged, 1)[1])
    print(f"round {round}: exit {run.returncode}, {len(bad)} files with errors", flush=True)
    if run.returncode == 0:
        break
    if not bad:
        print(out[-5000:])
        sys.exit(1)
    save(read() + sorted(bad))
