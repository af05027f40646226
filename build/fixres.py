"""Rewrites the libraries' res (copied by build/aapt.sh) into what Debian's aapt 1 reads: <id name=x/> as
<item type="id">, each @macro/NAME replaced by its value, an attribute named twice in one declare-styleable
kept once and
a percent dimen as a fraction, an attribute without a format where it is android's, ids
in layouts declared where they are first named, and attributes that API 29's framework-res lacks dropped."""
import os, re, sys

root = sys.argv[1]
files = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith(".xml")]
macros = {}
for path in files:
    if "/values" in path:
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding="utf-8").read()):
            macros[name] = value
newer = re.compile(r'\s*<[^<>]*android:(lStar|windowSplash\w*|windowLayoutInDisplayCutoutMode\w*)\b[^<>]*/>|\s+android:(lStar|windowSplash\w*)="[^"]*"')
for path in files:
    text = open(path, encoding="utf-8").read()
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)
    new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", new)
    new = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], new)
    new = newer.sub("", new)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
    new = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
    if "/layout" in path:
        new = new.replace('"@id/', '"@+id/')

    def once(block):
        seen, out = set(), []
        for line in block.group(0).split("\n"):
            m = re.match(r'\s*<attr name="([^"]+)"\s*/>\s*$', line)
            if m and m.group(1) in seen:
                continue
            if m:
                seen.add(m.group(1))
            out.append(line)
        return "\n".join(out)
    new = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', once, new, flags=re.S)
    if new != text:
        open(path, "w", encoding="utf-8").write(new)
