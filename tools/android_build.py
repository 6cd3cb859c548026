#!/usr/bin/env python3
"""Android part of the Maven build: no Android Gradle plugin runs here.

1. The library AARs that maven-dependency-plugin copied into <build>/aar-files are unpacked; their classes.jar (and libs/*.jar)
   go into <build>/classes (test-only AARs into <build>/test-classes), so javac and kotlinc see them.
2. Their res is adapted for Debian's aapt (v1) into <build>/lib-res.
3. aapt makes R for com.cxt.bdjyyb and, with --extra-packages, for every library and every other R package the
   code imports; it also packs the resources apk that Robolectric loads, named in
   <build>/test-classes/com/android/tools/test_config.properties.
Usage: android_build.py <build dir>
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
BUILD = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, 'target'))
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PACKAGE = 'com.cxt.bdjyyb'
# Other R classes that the code imports; they share the app's resources.
EXTRA_R = ['com.kwad.sdk', 'com.app.main', 'com.baidu.mobads.proxy']
TEST_ONLY = {'monitor', 'espresso-idling-resource'}
# material's res needs API 31 attributes that this aapt can't link; its classes are still used.
SKIP_RES = set()


def unpack_classes(aar, name):
    dest = os.path.join(BUILD, 'test-classes' if name in TEST_ONLY else 'classes')
    stamp = os.path.join(BUILD, 'aars', '.' + name + '.unpacked')
    if os.path.exists(stamp) and os.path.exists(dest):
        return
    jars = [os.path.join(aar, 'classes.jar')]
    libs = os.path.join(aar, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for n in z.namelist():
                    # *.kotlin_module lets kotlinc find the libraries' top-level functions (core-ktx, lifecycle-ktx...)
                    if n.endswith('.class') and not n.startswith('META-INF/') or n.endswith('.kotlin_module'):
                        z.extract(n, dest)
    open(stamp, 'w').close()


ID_TAG = re.compile(r'<id\s+name=("[^"]*")\s*/>')
MACRO = re.compile(r'<macro\b.*?</macro>|<macro\b[^>]*/>', re.S)
FRACTION_DIMEN = re.compile(r'<dimen\s+name=("[^"]*")>([0-9.]+%)</dimen>')
MACRO_DEF = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
MACRO_REF = re.compile(r'@macro/([A-Za-z0-9_.]+)')
STYLEABLE = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)
ATTR = re.compile(r'<attr\b[^>]*?(/>|>.*?</attr>)', re.S)


_FRAMEWORK_ATTRS = None


def framework_attrs():
    global _FRAMEWORK_ATTRS
    if _FRAMEWORK_ATTRS is None:
        out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
        _FRAMEWORK_ATTRS = set(re.findall(r'android:attr/([A-Za-z0-9_]+)', out))
    return _FRAMEWORK_ATTRS


def adapt_values(text):
    text = ID_TAG.sub(r'<item type="id" name=\1/>', text)
    text = FRACTION_DIMEN.sub(r'<item type="dimen" format="fraction" name=\1>\2</item>', text)
    text = MACRO.sub('', text)

    def fix_styleable(m):
        seen = set()

        def fix_attr(a):
            s = a.group(0)
            name = re.search(r'name="([^"]*)"', s)
            if not name:
                return s
            n = name.group(1)
            if n in seen or n.startswith('android:') and n[8:] not in framework_attrs():
                return ''
            seen.add(n)
            if n.startswith('android:') and ('format=' in s or '>' in s[:-2] and '</attr>' in s):
                return '<attr name="%s"/>' % n
            return s
        return m.group(1) + ATTR.sub(fix_attr, m.group(2)) + m.group(3)
    return STYLEABLE.sub(fix_styleable, text)


def api_level(qualifiers):
    m = re.search(r'-v(\d+)$', qualifiers)
    return int(m.group(1)) if m else 0


def read_macros(src):
    # aapt v1 has no <macro>: its references are replaced by what the macro stands for.
    macros = {}
    for d in os.listdir(src):
        if d.startswith('values'):
            for f in os.listdir(os.path.join(src, d)):
                with open(os.path.join(src, d, f), encoding='utf-8') as fh:
                    macros.update((n, v.strip()) for n, v in MACRO_DEF.findall(fh.read()))
    return macros


def expand_macros(text, macros):
    while MACRO_REF.search(text):
        text = MACRO_REF.sub(lambda m: macros[m.group(1)], text)
    return text


def adapt_res(src, dest):
    if os.path.isdir(dest):
        shutil.rmtree(dest)
    macros = read_macros(src)
    for d in sorted(os.listdir(src)):
        if api_level(d) > 29:
            continue  # needs attributes newer than the framework-res.apk aapt links against
        sd, dd = os.path.join(src, d), os.path.join(dest, d)
        os.makedirs(dd, exist_ok=True)
        for f in os.listdir(sd):
            if f.endswith('.xml'):
                with open(os.path.join(sd, f), encoding='utf-8') as fh:
                    text = expand_macros(fh.read(), macros)
                # aapt v1 wants an id declared before a layout refers to it
                text = adapt_values(text) if d.startswith('values') else text.replace('"@id/', '"@+id/')
                with open(os.path.join(dd, f), 'w', encoding='utf-8') as fh:
                    fh.write(text)
            else:
                shutil.copy(os.path.join(sd, f), dd)


# Framework attributes newer than the framework-res.apk aapt links against, which the libraries' code reads through
# their R (androidx.core's color state lists read android:lStar): added back to the generated styleables.
NEWER_FRAMEWORK_ATTRS = {'ColorStateListItem': {'lStar': 0x01010647}}
STYLEABLE_ARRAY = re.compile(r'public static final int\[\] (\w+) = \{([^}]*)\};')


def add_newer_framework_attrs(r_java):
    with open(r_java, encoding='utf-8') as fh:
        text = fh.read()
    for styleable, attrs in NEWER_FRAMEWORK_ATTRS.items():
        m = next((m for m in STYLEABLE_ARRAY.finditer(text) if m.group(1) == styleable), None)
        if not m or '%s_android_%s' % (styleable, next(iter(attrs))) in text:
            continue
        old = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
        new = sorted(old + list(attrs.values()))
        index = re.compile(r'(public static final int %s_(\w+) = )(\d+);' % styleable)
        text = index.sub(lambda i: '%s%d;' % (i.group(1), new.index(old[int(i.group(3))])), text)
        text = text.replace(m.group(0), 'public static final int[] %s = { %s };' % (
            styleable, ', '.join('0x%08x' % v for v in new)))
        extra = ''.join('        public static final int %s_android_%s = %d;\n' % (styleable, name, new.index(value))
                        for name, value in attrs.items())
        at = text.index('public static final int[] %s = ' % styleable)
        text = text[:at] + extra.lstrip() + '        ' + text[at:]
    with open(r_java, 'w', encoding='utf-8') as fh:
        fh.write(text)


def manifest_package(path):
    with open(path, encoding='utf-8') as fh:
        m = re.search(r'package="([^"]+)"', fh.read())
    return m.group(1) if m else None


def unzip_aars():
    files = os.path.join(BUILD, 'aar-files')
    aars = os.path.join(BUILD, 'aars')
    for f in sorted(os.listdir(files)) if os.path.isdir(files) else []:
        dest = os.path.join(aars, f[:-4])
        if not f.endswith('.aar'):
            continue
        st = os.stat(os.path.join(files, f))
        mark = '%d %d' % (st.st_size, st.st_mtime)
        stamp = os.path.join(dest, '.from')
        if os.path.isdir(dest) and os.path.exists(stamp) and open(stamp).read() == mark:
            continue
        # A new or changed AAR (another version after a pom change): unpack it afresh, classes included.
        shutil.rmtree(dest, ignore_errors=True)
        unpacked = os.path.join(aars, '.' + f[:-4] + '.unpacked')
        if os.path.exists(unpacked):
            os.remove(unpacked)
        with zipfile.ZipFile(os.path.join(files, f)) as z:
            z.extractall(dest)
        with open(stamp, 'w') as fh:
            fh.write(mark)
    return aars


def main():
    aars = unzip_aars()
    res_dirs, packages = [], []
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        aar = os.path.join(aars, name)
        if not os.path.isdir(aar):
            continue
        base = name
        unpack_classes(aar, base)
        if base in TEST_ONLY:
            continue
        pkg = manifest_package(os.path.join(aar, 'AndroidManifest.xml'))
        res = os.path.join(aar, 'res')
        if base in SKIP_RES or not pkg:
            continue
        packages.append(pkg)
        if os.path.isdir(res) and os.listdir(res):
            dest = os.path.join(BUILD, 'lib-res', base)
            adapt_res(res, dest)
            res_dirs.append(dest)

    r_out = os.path.join(BUILD, 'generated-sources', 'r')
    if os.path.isdir(r_out):
        shutil.rmtree(r_out)
    os.makedirs(r_out)
    apk = os.path.join(BUILD, 'resources.ap_')
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-J', r_out,
           '-M', manifest, '-I', FRAMEWORK, '-F', apk, '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    extra = sorted(set(packages + EXTRA_R) - {PACKAGE})
    cmd += ['--extra-packages', ':'.join(extra)]
    subprocess.run(cmd, check=True)
    for dirpath, _, files in os.walk(r_out):
        if 'R.java' in files:
            add_newer_framework_attrs(os.path.join(dirpath, 'R.java'))

    cfg = os.path.join(BUILD, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as fh:
        fh.write('android_merged_manifest=%s\n' % manifest)
        fh.write('android_resource_apk=%s\n' % apk)
        fh.write('android_custom_package=%s\n' % PACKAGE)
        if os.path.isdir(assets):
            fh.write('android_merged_assets=%s\n' % assets)


if __name__ == '__main__':
    main()
