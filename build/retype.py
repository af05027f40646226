"""aapt 1 insists that attr be the first resource type (0x7f01....), while the code's numbers put attr at another
type id (0x7f04....) and anim at 0x7f01. So build/aapt.sh links with the two type ids swapped in public.xml
(swap_public), and this puts them back in what aapt wrote: in resources.arsc (the type ids of its chunks, the
order of its type names, and every reference and attribute key in its values) and in each compiled XML file of
the apk (its resource map and the references in its attributes), and in R.txt (swap_rtxt).
Usage: retype.py public IN OUT | retype.py apk APK | retype.py rtxt R.TXT; the type pair comes from public.xml."""
import re, struct, sys, zipfile

REF_TYPES = {0x01, 0x02, 0x07, 0x08}   # reference, attribute, dynamic reference, dynamic attribute

def pair_from(public_xml):
    m = re.search(r'<public[^>]*type="attr"[^>]*id="0x7f([0-9a-fA-F]{2})', open(public_xml).read())
    if not m:
        m = re.search(r'<public[^>]*id="0x7f([0-9a-fA-F]{2})[^>]*type="attr"', open(public_xml).read())
    return (1, int(m.group(1), 16)) if m and int(m.group(1), 16) != 1 else None

def swap_id(v, a, b):
    if v >> 24 != 0x7f:
        return v
    t = (v >> 16) & 0xff
    if t == a:
        return (v & 0xff00ffff) | (b << 16)
    if t == b:
        return (v & 0xff00ffff) | (a << 16)
    return v

def swap_value(buf, off, a, b):        # a Res_value: size(2) res0(1) dataType(1) data(4)
    if buf[off + 3] in REF_TYPES:
        struct.pack_into("<I", buf, off + 4, swap_id(struct.unpack_from("<I", buf, off + 4)[0], a, b))

def swap_arsc(data, a, b):
    buf = bytearray(data)
    _, header_size, _ = struct.unpack_from("<HHI", buf, 0)
    pos = header_size
    while pos < len(buf):
        ctype, chead, csize = struct.unpack_from("<HHI", buf, pos)
        if ctype == 0x0200:
            swap_package(buf, pos, chead, csize, a, b)
        pos += csize
    return bytes(buf)

def swap_package(buf, start, head, size, a, b):
    type_strings = struct.unpack_from("<I", buf, start + 268)[0]
    # the type names: swap the offsets of names a and b, so that name i stays the name of type id i + 1
    sp = start + type_strings
    _, sp_head, _, count, _, flags = struct.unpack_from("<HHIIII", buf, sp)
    if max(a, b) <= count:
        offs = sp + sp_head
        oa, ob = (struct.unpack_from("<I", buf, offs + 4 * (t - 1))[0] for t in (a, b))
        struct.pack_into("<I", buf, offs + 4 * (a - 1), ob)
        struct.pack_into("<I", buf, offs + 4 * (b - 1), oa)
        struct.pack_into("<I", buf, sp + 16, flags & ~0x1)       # no longer sorted
    pos = start + head
    while pos < start + size:
        ctype, chead, csize = struct.unpack_from("<HHI", buf, pos)
        if ctype in (0x0201, 0x0202):
            tid = buf[pos + 8]
            buf[pos + 8] = b if tid == a else a if tid == b else tid
        if ctype == 0x0201:
            count, entries_start = struct.unpack_from("<II", buf, pos + 12)
            offsets = pos + chead
            for i in range(count):
                eo = struct.unpack_from("<I", buf, offsets + 4 * i)[0]
                if eo == 0xffffffff:
                    continue
                e = pos + entries_start + eo
                esize, eflags = struct.unpack_from("<HH", buf, e)
                if eflags & 0x0001:                               # a bag: parent, then (key, value) pairs
                    parent, n = struct.unpack_from("<II", buf, e + 8)
                    struct.pack_into("<I", buf, e + 8, swap_id(parent, a, b))
                    m = e + esize
                    for _ in range(n):
                        struct.pack_into("<I", buf, m, swap_id(struct.unpack_from("<I", buf, m)[0], a, b))
                        swap_value(buf, m + 4, a, b)
                        m += 12
                else:
                    swap_value(buf, e + esize, a, b)
        pos += csize

def swap_xml(data, a, b):
    buf = bytearray(data)
    pos = struct.unpack_from("<H", buf, 2)[0]
    while pos < len(buf):
        ctype, chead, csize = struct.unpack_from("<HHI", buf, pos)
        if ctype == 0x0180:                                       # resource map
            for o in range(pos + chead, pos + csize, 4):
                struct.pack_into("<I", buf, o, swap_id(struct.unpack_from("<I", buf, o)[0], a, b))
        elif ctype == 0x0102:                                     # start element
            ext = pos + chead
            astart, asize, acount = struct.unpack_from("<HHH", buf, ext + 8)
            for i in range(acount):
                swap_value(buf, ext + astart + i * asize + 12, a, b)
        pos += csize
    return bytes(buf)

def swap_apk(path, a, b):
    with zipfile.ZipFile(path) as z:
        items = [(i, z.read(i.filename)) for i in z.infolist()]
    with zipfile.ZipFile(path, "w") as z:
        for info, data in items:
            if info.filename == "resources.arsc":
                data = swap_arsc(data, a, b)
            elif info.filename.endswith(".xml") and data[:2] == b"\x03\x00":
                data = swap_xml(data, a, b)
            z.writestr(info, data)

def swap_rtxt(path, a, b):
    text = re.sub(r"0x7f[0-9a-fA-F]{6}", lambda m: "0x%08x" % swap_id(int(m.group(0), 16), a, b), open(path).read())
    open(path, "w").write(text)

if __name__ == "__main__":
    mode, args = sys.argv[1], sys.argv[2:]
    if mode == "public":
        src, dst = args
        pair = pair_from(src)
        text = open(src).read()
        if pair:
            text = re.sub(r'id="(0x7f[0-9a-fA-F]{6})"', lambda m: 'id="0x%08x"' % swap_id(int(m.group(1), 16), *pair), text)
        open(dst, "w").write(text)
    else:
        public, target = args
        pair = pair_from(public)
        if pair:
            (swap_apk if mode == "apk" else swap_rtxt)(target, *pair)
