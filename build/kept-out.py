#!/usr/bin/env python3
"""Writes the list of given files kept out of the build into pom.xml (between the KEPT-OUT markers).

Compiles the whole tree with build/full-compile.sh, drops every file with an error, and compiles again until
nothing fails; what was dropped is kept out. Folders whose files are all kept out are named as one pattern.
Run from the project's root after `mvn generate-sources` and the class path file that full-compile.sh needs."""
import os, re, subprocess, sys

ROOTS = ['src/main/java', 'stubs/java']
PIECE = re.compile(r'\.\d+\.java$')   # A.2.java: a share of class A, out until merged

def sources():
    found = []
    for root in ROOTS:
        for d, _, files in os.walk(root):
            found += [os.path.join(d, f) for f in files if f.endswith('.java')]
    return sorted(found)

# --out DIR: compile there and leave pom.xml alone (to try the tree without touching the build)
OUT_ONLY = sys.argv[sys.argv.index('--out') + 1] if '--out' in sys.argv else None
everything = sources()
kept = [f for f in everything if not PIECE.search(f)]
out = OUT_ONLY or '/tmp/kept-out-build'
os.makedirs(out, exist_ok=True)
open(out + '/dropped.txt', 'w').close()
while True:
    with open(out + '/list.txt', 'w') as f:
        f.write('\n'.join(kept) + '\n')
    r = subprocess.run(['build/full-compile.sh', out, out + '/list.txt'], capture_output=True, text=True)
    print(r.stdout.strip())
    if r.returncode == 2:
        sys.exit('aapt failed')
    bad = set()
    for line in open(out + '/errors.txt', encoding='utf-8', errors='replace'):
        m = re.match(r'^(\S+\.java):\d+: error:', line)
        if m:
            bad.add(os.path.relpath(m.group(1)))
    bad &= set(kept)
    if not bad:
        break
    with open(out + '/dropped.txt', 'a') as f:
        f.write(''.join(b + '\n' for b in sorted(bad)) + '--\n')
    kept = [f for f in kept if f not in bad]

out_files = set(everything) - set(kept)
if OUT_ONLY:
    sys.exit(0)
def rel(p):
    for root in ROOTS:
        if p.startswith(root + '/'):
            return p[len(root) + 1:]
dirs = {}
for f in everything:
    d = os.path.dirname(f)
    while d not in ROOTS and d:
        dirs.setdefault(d, []).append(f)
        d = os.path.dirname(d)
whole = sorted(d for d, fs in dirs.items() if all(x in out_files for x in fs))
whole = [d for d in whole if not any(d.startswith(w + '/') for w in whole if w != d)]
patterns = [rel(d) + '/**' for d in whole]
patterns += sorted(rel(f) for f in out_files if not any(f.startswith(w + '/') for w in whole))
pom = open('pom.xml').read()
# Maven reads $$ as $: a ? stands for each $ of X$$ViewInjector.java
body = ''.join('            <exclude>%s</exclude>\n' % p.replace('$', '?') for p in patterns)
pom = re.sub(r'(<!-- KEPT-OUT:BEGIN -->\n).*?(\s*<!-- KEPT-OUT:END -->)', lambda m: m.group(1) + body.rstrip('\n') + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print('kept out: %d of %d files (%d patterns)' % (len(out_files), len(everything), len(patterns)))
