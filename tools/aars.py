#!/usr/bin/env python3
"""Build step run by maven-antrun in generate-sources.

Maven puts no AAR on a class path, and Debian's aapt 1 is the only resource compiler here, so:
1. unpack each AAR listed in target/aars.txt to target/aars/<name>/, and its classes.jar and
   libs/*.jar into target/classes (warns about a class found in two AARs);
2. rewrite the AARs' resource XML where aapt 1 rejects the newer syntax;
3. compile src/main/res with the AARs' res into target/resources.ap_ and the app's R;
4. write each library's R class with only its own symbols (its R.txt) and the final ids.

usage: aars.py TARGET_DIR FRAMEWORK_RES_APK
"""
import os, re, shutil, subprocess, sys, zipfile

APP = 'com.valrolin.fieldcloudplus'
CHECKED_IN_R = {'androidx.cardview'}  # src/main/java/androidx/cardview/R.java stays as it is
target, framework = sys.argv[1], sys.argv[2]
base = os.path.dirname(target)
classes = os.path.join(target, 'classes')
os.makedirs(classes, exist_ok=True)
stamps = os.path.join(classes, '.aar-stamps')
os.makedirs(stamps, exist_ok=True)

aars = [p for p in open(os.path.join(target, 'aars.txt')).read().strip().split(os.pathsep) if p]
seen = {}
libs = []  # (name, dir, package)
for path in aars:
    name = os.path.basename(path)[:-4]
    d = os.path.join(target, 'aars', name)
    if not os.path.isdir(d):
        with zipfile.ZipFile(path) as z:
            z.extractall(d)
        rewrite = True
    else:
        rewrite = False
    jars = [os.path.join(d, 'classes.jar')] + [os.path.join(d, 'libs', j) for j in sorted(os.listdir(os.path.join(d, 'libs')))] if os.path.isdir(os.path.join(d, 'libs')) else [os.path.join(d, 'classes.jar')]
    fresh = not os.path.exists(os.path.join(stamps, name))
    for jar in jars:
        if not os.path.exists(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            for e in z.namelist():
                if e.endswith('.class'):
                    if e in seen and seen[e] != name:
                        print(f'aars.py: warning: {e} is in {seen[e]} and {name}')
                    seen[e] = name
            if fresh:
                z.extractall(classes)
    if fresh:
        mf = os.path.join(classes, 'META-INF', 'MANIFEST.MF')
        if os.path.exists(mf):
            os.remove(mf)
        open(os.path.join(stamps, name), 'w').close()
    m = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read())
    pkg = m.group(1) if m else None
    res = os.path.join(d, 'res')
    # The pre-AndroidX support AARs only lend classes (compact-calendar-view needs one); AndroidX holds their res.
    if pkg and pkg.startswith('android.support'):
        res = None
    if rewrite and res and os.path.isdir(res):
        for root, _, files in os.walk(res):
            for f in files:
                if not f.endswith('.xml'):
                    continue
                p = os.path.join(root, f)
                s = open(p, encoding='utf-8').read()
                t = s
                if os.path.basename(root).startswith('values'):
                    t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
                    t = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', t)
                    t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', t)
                    t = re.sub(r'<declare-styleable\b.*?</declare-styleable>',
                               lambda m: re.sub(r'<attr\s+(?:format="[^"]*"\s+)?(name="android:[^"]+")(?:\s+format="[^"]*")?', r'<attr \1', m.group(0)), t, flags=re.S)
                else:
                    t = t.replace('"@id/', '"@+id/')
                if t != s:
                    open(p, 'w', encoding='utf-8').write(t)
    libs.append((name, d, pkg, res if res and os.path.isdir(res) else None))

# aapt: the app's res first, then each AAR's res.
manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
appres = os.path.join(base, 'src', 'main', 'res')
gen = os.path.join(target, 'generated-sources', 'r')
ap = os.path.join(target, 'resources.ap_')

def newest(p):
    t = os.path.getmtime(p)
    for root, dirs, files in os.walk(p):
        for x in dirs + files:
            t = max(t, os.path.getmtime(os.path.join(root, x)))
    return t

inputs = max(newest(appres), newest(os.path.join(base, 'stubs', 'android')), os.path.getmtime(manifest), os.path.getmtime(__file__), os.path.getmtime(os.path.join(target, 'aars.txt')))
if not os.path.exists(ap) or os.path.getmtime(ap) < inputs or not os.path.isdir(gen):
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
           '-I', framework, '-S', appres]
    stubres = os.path.join(base, 'stubs', 'android', 'res')
    if os.path.isdir(stubres):
        cmd += ['-S', stubres]
    for _, _, _, res in libs:
        if res:
            cmd += ['-S', res]
    cmd += ['-J', gen, '--output-text-symbols', target, '-F', ap]
    r = subprocess.run(cmd, capture_output=True, text=True)
    sys.stdout.write(r.stdout)
    sys.stderr.write(r.stderr)
    if r.returncode:
        if os.path.exists(ap):
            os.remove(ap)
        sys.exit('aapt failed')

    # Library R classes: each package gets its own symbols with the final ids.
    final = {}
    for line in open(os.path.join(target, 'R.txt'), encoding='utf-8'):
        kind, typ, name, value = line.rstrip('\n').split(' ', 3)
        final[(typ, name)] = (kind, value)
    bypkg = {}
    for name, d, pkg, _ in libs:
        rt = os.path.join(d, 'R.txt')
        if not pkg or pkg == APP or pkg in CHECKED_IN_R or not os.path.exists(rt):
            continue
        syms = bypkg.setdefault(pkg, {})
        for line in open(rt, encoding='utf-8'):
            parts = line.split(' ', 3)
            if len(parts) == 4 and (parts[1], parts[2]) in final:
                syms.setdefault(parts[1], set()).add(parts[2])
    for pkg, syms in bypkg.items():
        out = [f'package {pkg};', '', 'public final class R {']
        for typ in sorted(syms):
            out.append(f'    public static final class {typ} {{')
            for n in sorted(syms[typ]):
                kind, value = final[(typ, n)]
                if kind == 'int[]':
                    out.append(f'        public static final int[] {n} = {value};')
                else:
                    out.append(f'        public static final int {n} = {value};')
            out.append('    }')
        out.append('}')
        p = os.path.join(gen, *pkg.split('.'))
        os.makedirs(p, exist_ok=True)
        open(os.path.join(p, 'R.java'), 'w').write('\n'.join(out) + '\n')
