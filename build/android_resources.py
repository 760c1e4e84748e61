#!/usr/bin/env python3
"""Build step (Maven's generate-sources): lays out the sources, the AARs and the resources.

1. Unzips every AAR's classes.jar (and libs/*.jar) onto Maven's class paths.
2. Rewrites the three aapt2-only spellings of the AARs' res/ that Debian's aapt v1 rejects.
3. Links src/main/res over the AARs' resources with aapt into com.octool.slideshow.R and app.ap_.
4. Writes each library's R class from its R.txt, with the final ids from aapt's R.txt.
"""
import os, re, shutil, subprocess, sys, zipfile

base, target = sys.argv[1], sys.argv[2]
PACKAGE = 'com.octool.slideshow'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def unpack(aar, into, classes):
    name = os.path.basename(aar)[:-4]
    folder = os.path.join(into, name)
    if not os.path.isdir(folder):
        with zipfile.ZipFile(aar) as z:
            z.extractall(folder)
    jars = [os.path.join(folder, 'classes.jar')]
    libs = os.path.join(folder, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
    for jar in jars:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                for member in z.namelist():
                    if not member.endswith('/') and (not member.startswith('META-INF/') or member.endswith('.kotlin_module')):
                        z.extract(member, classes)
    return folder


def aars(kind):
    folder = os.path.join(target, 'aars', kind)
    return sorted(os.path.join(folder, f) for f in os.listdir(folder) if f.endswith('.aar')) if os.path.isdir(folder) else []


ID_DECL = re.compile(r'<id\s+name="([^"]+)"\s*/>')
ANDROID_ATTR_FORMAT = re.compile(r'<attr\s+(?:format="[^"]*"\s+)?name="(android:[^"]+)"(?:\s+format="[^"]*")?')
PLUS_ID = re.compile(r'@\+id/([A-Za-z0-9_.]+)')


def fix_res(src, dest, ids):
    for folder, _, names in os.walk(src):
        for name in names:
            path = os.path.join(folder, name)
            out = os.path.join(dest, os.path.relpath(path, src))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not name.endswith('.xml'):
                shutil.copyfile(path, out)
                continue
            with open(path, encoding='utf-8') as f:
                text = f.read()
            ids.update(PLUS_ID.findall(text))
            if os.path.basename(folder).startswith('values'):
                text = ID_DECL.sub(r'<item type="id" name="\1"/>', text)
                text = ANDROID_ATTR_FORMAT.sub(r'<attr name="\1"', text)
            with open(out, 'w', encoding='utf-8') as f:
                f.write(text)


def manifest_package(folder):
    with open(os.path.join(folder, 'AndroidManifest.xml'), encoding='utf-8') as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def read_symbols(path):
    symbols = {}
    with open(path, encoding='utf-8') as f:
        for line in f:
            parts = line.rstrip('\n').split(' ', 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_library_r(package, symbols, final, out):
    by_type = {}
    for (rtype, name), _ in sorted(symbols.items()):
        if (rtype, name) in final:
            by_type.setdefault(rtype, []).append((name, final[(rtype, name)]))
    folder = os.path.join(out, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    lines = ['package %s;' % package, '', 'public final class R {']
    for rtype, fields in sorted(by_type.items()):
        lines.append('  public static final class %s {' % rtype)
        for name, (jtype, value) in fields:
            lines.append('    public static %s %s = %s;' % (jtype, name, value))
        lines.append('  }')
    lines.append('}')
    with open(os.path.join(folder, 'R.java'), 'w', encoding='utf-8') as f:
        f.write('\n'.join(lines) + '\n')


def main():
    classes, test_classes = os.path.join(target, 'classes'), os.path.join(target, 'test-classes')
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    unpacked = os.path.join(target, 'aar-unpacked')
    main_aars = aars('main')
    main_names = {os.path.basename(a) for a in main_aars}
    libraries = [unpack(a, unpacked, classes) for a in main_aars]
    for a in aars('test'):
        if os.path.basename(a) not in main_names:
            unpack(a, unpacked, test_classes)

    res_root = os.path.join(target, 'aar-res')
    shutil.rmtree(res_root, ignore_errors=True)
    ids = set()
    res_dirs = []
    own_res = os.path.join(base, 'src/main/res')
    for folder, _, names in os.walk(own_res):
        for name in names:
            if name.endswith('.xml'):
                with open(os.path.join(folder, name), encoding='utf-8') as f:
                    ids.update(PLUS_ID.findall(f.read()))
    for lib in libraries:
        if os.path.isdir(os.path.join(lib, 'res')):
            dest = os.path.join(res_root, os.path.basename(lib))
            fix_res(os.path.join(lib, 'res'), dest, ids)
            if os.path.isdir(dest):
                res_dirs.append(dest)
    ids_res = os.path.join(res_root, 'ids', 'values')
    os.makedirs(ids_res)
    with open(os.path.join(ids_res, 'ids.xml'), 'w', encoding='utf-8') as f:
        f.write('<resources>\n%s</resources>\n' % ''.join('  <item type="id" name="%s"/>\n' % i for i in sorted(ids)))

    gen = os.path.join(target, 'generated-sources', 'aapt')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    symbols_dir = os.path.join(target, 'aapt-symbols')
    os.makedirs(symbols_dir, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(base, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-S', own_res, '-S', os.path.dirname(ids_res)]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(base, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['--custom-package', PACKAGE, '-J', gen, '--output-text-symbols', symbols_dir,
            '-F', os.path.join(target, 'app.ap_')]
    subprocess.run(cmd, check=True)

    final = read_symbols(os.path.join(symbols_dir, 'R.txt'))
    done = {PACKAGE}
    for lib in libraries:
        r_txt = os.path.join(lib, 'R.txt')
        package = manifest_package(lib)
        if package in done or not os.path.isfile(r_txt):
            continue
        done.add(package)
        write_library_r(package, read_symbols(r_txt), final, gen)


main()
