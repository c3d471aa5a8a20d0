#!/usr/bin/env python3
"""Compile-time view of the Android API: Robolectric's android-all also carries the framework's hidden and
system members, which the public SDK the app is written against lacks. Context.getUser() (a system API)
clashes there with the app's own getUser(): User? in its activities, so this writes copies of
android.content.Context and ContextWrapper without it into the class output directory, which comes
first on the compilers' class path. Under Robolectric the real classes are loaded from android-all.
Usage: public_api.py <android-all.jar> <classes dir>"""
import struct, sys, zipfile, os

HIDDEN = {('getUser', '()Landroid/os/UserHandle;')}
CLASSES = ['android/content/Context.class', 'android/content/ContextWrapper.class']


def strip(data):
    pos = 10
    count = struct.unpack_from('>H', data, 8)[0]
    utf8 = {}
    i = 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack_from('>H', data, pos + 1)[0]
            utf8[i] = data[pos + 3:pos + 3 + n].decode('utf-8', 'replace')
            pos += 3 + n
        elif tag in (5, 6):
            pos += 9
            i += 1
        elif tag in (3, 4, 9, 10, 11, 12, 17, 18):
            pos += 5
        elif tag == 15:
            pos += 4
        else:  # 7, 8, 16, 19, 20
            pos += 3
        i += 1
    pos += 6
    n = struct.unpack_from('>H', data, pos)[0]
    pos += 2 + 2 * n

    def members(pos):
        n = struct.unpack_from('>H', data, pos)[0]
        start, pos, items = pos, pos + 2, []
        for _ in range(n):
            begin = pos
            _, name, desc, attrs = struct.unpack_from('>HHHH', data, pos)
            pos += 8
            for _ in range(attrs):
                pos += 6 + struct.unpack_from('>I', data, pos + 2)[0]
            items.append((utf8[name], utf8[desc], begin, pos))
        return start, pos, items

    _, pos = members(pos)[:2]
    start, end, methods = members(pos)
    kept = [data[b:e] for name, desc, b, e in methods if (name, desc) not in HIDDEN]
    return data[:start] + struct.pack('>H', len(kept)) + b''.join(kept) + data[end:]


def main(jar, out):
    with zipfile.ZipFile(jar) as z:
        for c in CLASSES:
            path = os.path.join(out, c)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, 'wb') as f:
                f.write(strip(z.read(c)))


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2])
