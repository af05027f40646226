"""The code also numbers resources of two feature modules of the app under their own package ids: 0x7d
(com/solnetro/base/im/R.java, emojicon/*Ids.java) and 0x7e (com/solnetro/base/callrtc/R.java). aapt 1 links
one package, 0x7f, so this adds a package to resources.arsc for each of those ids, whose every entry refers to
the 0x7f resource of the same type and name (a style is a bag whose parent is that style), so that a number
that the code gives finds its resource. The emoji keyboard also looks its views up by 0x7d ids: in the layouts that emojicon/LayoutIds names, each
view id is written as the 0x7d id of the same name. Usage: aliaspkg.py R.txt APK SRC_DIR"""
import os, re, struct, sys, zipfile
from collections import defaultdict

SOURCES = {  # file -> package name; the type of an entry comes from its nested class or file name
    "com/solnetro/base/im/R.java": "com.solnetro.base.im",
    "com/solnetro/base/callrtc/R.java": "com.solnetro.base.callrtc",
    "emojicon/AnimIds.java": "com.solnetro.base.im", "emojicon/DrawableIds.java": "com.solnetro.base.im",
    "emojicon/LayoutIds.java": "com.solnetro.base.im", "emojicon/ViewIds.java": "com.solnetro.base.im",
}
FILE_TYPES = {"AnimIds": "anim", "DrawableIds": "drawable", "LayoutIds": "layout", "ViewIds": "id"}

def numbered(src):
    """(package id, package name) -> {(type id, type name, entry, key name)} from the code's numbers."""
    found = defaultdict(set)
    for rel, pkg in SOURCES.items():
        path = os.path.join(src, rel)
        if not os.path.exists(path):
            continue
        rtype = FILE_TYPES.get(os.path.basename(rel)[:-5])
        for line in open(path, encoding="utf-8"):
            m = re.search(r"class (\w+)", line)
            if m and rel.endswith("/R.java") and m.group(1) != "R":
                rtype = "id" if m.group(1) == "ViewIds" else m.group(1)
                continue
            m = re.search(r"\b(\w+)\s*=\s*(0[xX][0-9a-fA-F]+|\d+)\s*;", line)
            if m and rtype:
                v = int(m.group(2), 0)
                if v >> 24 in (0x7d, 0x7e):
                    found[(v >> 24, pkg)].add(((v >> 16) & 0xff, rtype, v & 0xffff, m.group(1)))
    return found

def pool(strings):
    data, offsets = b"", []
    for s in strings:
        b = s.encode("utf-8")
        offsets.append(len(data))
        n = len(s)
        data += (bytes([n]) if n < 0x80 else bytes([0x80 | n >> 8, n & 0xff]))
        data += (bytes([len(b)]) if len(b) < 0x80 else bytes([0x80 | len(b) >> 8, len(b) & 0xff])) + b + b"\0"
    data += b"\0" * (-len(data) % 4)
    head = 28 + 4 * len(strings)
    return struct.pack("<HHIIIIII", 1, 28, head + len(data), len(strings), 0, 0x100, head, 0) + \
        b"".join(struct.pack("<I", o) for o in offsets) + data

def package(pid, name, entries, base):
    types = {}
    for tid, rtype, eid, key in entries:
        if (rtype, key) in base:
            types.setdefault(tid, (rtype, {}))[1][eid] = (key, base[(rtype, key)])
    if not types:
        return None
    ntypes = max(types)
    type_names = [types[t][0] if t in types else "unused%d" % t for t in range(1, ntypes + 1)]
    keys = sorted({k for _, (_, es) in types.items() for k, _ in es.values()})
    key_index = {k: i for i, k in enumerate(keys)}
    chunks = b""
    config = struct.pack("<I", 64) + b"\0" * 60
    for tid in sorted(types):
        rtype, es = types[tid]
        count = max(es) + 1
        chunks += struct.pack("<HHIBBHI", 0x0202, 16, 16 + 4 * count, tid, 0, 0, count) + b"\0" * 4 * count
        offsets, body = [], b""
        for e in range(count):
            if e not in es:
                offsets.append(0xFFFFFFFF)
                continue
            key, target = es[e]
            offsets.append(len(body))
            if rtype == "style":   # a bag with the 0x7f style as its parent and nothing of its own
                body += struct.pack("<HHIII", 16, 1, key_index[key], target, 0)
            else:                  # a reference to the 0x7f resource
                body += struct.pack("<HHIHBBI", 8, 0, key_index[key], 8, 0, 1, target)
        head = 20 + len(config)
        start = head + 4 * count
        chunks += struct.pack("<HHIBBHII", 0x0201, head, start + len(body), tid, 0, 0, count, start) + config + \
            b"".join(struct.pack("<I", o) for o in offsets) + body
    tpool, kpool = pool(type_names), pool(keys)
    name16 = name.encode("utf-16-le")[:254].ljust(256, b"\0")
    head = 288
    body = tpool + kpool + chunks
    return struct.pack("<HHII", 0x0200, head, head + len(body), pid) + name16 + \
        struct.pack("<IIIII", head, ntypes, head + len(tpool), len(keys), 0) + body

def emoji_ids(src, base):
    """0x7f id -> 0x7d id of the same name, and the layout files whose views carry them."""
    names = lambda f: re.findall(r"\b(\w+)\s*=\s*(0[xX][0-9a-fA-F]+)\s*;", open(os.path.join(src, f)).read())
    try:
        ids = {base[("id", n)]: int(v, 16) for n, v in names("emojicon/ViewIds.java") if ("id", n) in base}
        layouts = {"res/layout/%s.xml" % n for n, _ in names("emojicon/LayoutIds.java")}
    except FileNotFoundError:
        return {}, set()
    return ids, layouts

def reid_xml(data, ids):
    buf = bytearray(data)
    pos = struct.unpack_from("<H", buf, 2)[0]
    while pos < len(buf):
        ctype, chead, csize = struct.unpack_from("<HHI", buf, pos)
        if ctype == 0x0102:
            ext = pos + chead
            astart, asize, acount = struct.unpack_from("<HHH", buf, ext + 8)
            for i in range(acount):
                v = ext + astart + i * asize + 12
                if buf[v + 3] == 0x01 and struct.unpack_from("<I", buf, v + 4)[0] in ids:
                    struct.pack_into("<I", buf, v + 4, ids[struct.unpack_from("<I", buf, v + 4)[0]])
        pos += csize
    return bytes(buf)

def main(rtxt, apk, src):
    base = {}
    for line in open(rtxt):
        parts = line.split(" ", 3)
        if len(parts) == 4 and parts[0] == "int":
            base[(parts[1], parts[2])] = int(parts[3], 16)
    added = [p for (pid, name), es in sorted(numbered(src).items()) if (p := package(pid, name, es, base))]
    ids, layouts = emoji_ids(src, base)
    if not added:
        return
    with zipfile.ZipFile(apk) as z:
        items = [(i, z.read(i.filename)) for i in z.infolist()]
    with zipfile.ZipFile(apk, "w") as z:
        for info, data in items:
            if info.filename == "resources.arsc":
                ctype, head, size, count = struct.unpack_from("<HHII", data, 0)
                data = data + b"".join(added)
                data = struct.pack("<HHII", ctype, head, len(data), count + len(added)) + data[12:]
            elif info.filename in layouts:
                data = reid_xml(data, ids)
            z.writestr(info, data)

if __name__ == "__main__":
    main(*sys.argv[1:])
