#!/usr/bin/env python3
"""Copies the parcelize compiler plugin for the kotlin-maven-plugin's compiler.

The published kotlin-parcelize-compiler is built against kotlin-compiler-embeddable, whose IntelliJ
classes live under org.jetbrains.kotlin.com.intellij; the Maven plugin runs kotlin-compiler, where
they are plain com.intellij. This rewrites those names in the class files' constant pools.
    python3 deshade.py IN.jar OUT.jar"""
import struct, sys, zipfile

OLD, NEW = b'org/jetbrains/kotlin/com/intellij', b'com/intellij'

def fix(data):
    if data[:4] != b'\xca\xfe\xba\xbe':
        return data
    out = bytearray(data[:10])
    count = struct.unpack('>H', data[8:10])[0]
    i, k = 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while k < count:
        tag = data[i]
        if tag == 1:
            n = struct.unpack('>H', data[i + 1:i + 3])[0]
            s = data[i + 3:i + 3 + n].replace(OLD, NEW).replace(OLD.replace(b'/', b'.'), NEW.replace(b'/', b'.'))
            out += bytes([1]) + struct.pack('>H', len(s)) + s
            i += 3 + n
        else:
            out += data[i:i + 1 + sizes[tag]]
            i += 1 + sizes[tag]
        k += 2 if tag in (5, 6) else 1
    return bytes(out + data[i:])

with zipfile.ZipFile(sys.argv[1]) as src, zipfile.ZipFile(sys.argv[2], 'w', zipfile.ZIP_DEFLATED) as dst:
    for e in src.infolist():
        b = src.read(e.filename)
        dst.writestr(e.filename, fix(b) if e.filename.endswith('.class') else b)
