#!/usr/bin/env python3
"""Links the app's resources, as Android's build would, with Debian's aapt.

Maven copies each AAR the pom names into target/aar. For each one this puts the classes of its
classes.jar (and of its libs/*.jar) into target/classes, so javac and the tests see them (and a
copy of each jar into target/aar-jars, for tools that read jars), and unpacks its res/ into
target/aar-res. Then one aapt call links src/main/res with every AAR's res/
against Debian's framework-res.apk: the R sources go to target/generated-sources/r (one R class
for the app and one for each AAR package and each R package the code imports), the resource APK
to target/resources.ap_, which Robolectric reads (src/test/resources/com/android/tools).
Run from the project's root, as the pom's generate-sources phase does.
"""
import glob, io, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# R packages that the code imports beside the app's own.
CODE_PACKAGES = ['com.soltator.marketsection', 'com.soltator.views', 'com.soltator.activityfeed',
                 'com.soltator.checkout', 'com.soltator.database', 'com.soltator.restmanager',
                 'com.soltator.usercorrections', 'com.soltator.wineexplorer',
                 'net.sourceforge.opencamera', 'com.soltator.android.camera']


def unpack_classes(jar_bytes, classes, unpacked):
    with zipfile.ZipFile(io.BytesIO(jar_bytes)) as jar:
        for name in jar.namelist():
            if name.endswith('.class') and not name.startswith('META-INF/'):
                jar.extract(name, classes)
                unpacked.append(name)


def check_values(res):
    """aapt takes a resource defined twice in one values folder without a word: refuse it."""
    seen = {}
    for path in sorted(glob.glob(os.path.join(res, 'values*', '*.xml'))):
        text = open(path, encoding='utf-8').read()
        for m in re.finditer(r'<(item|[a-z-]+)\b[^>]*?\bname="([^"]+)"(?:[^>]*?\btype="([^"]+)")?', text):
            if m.group(1) in ('resources', 'attr', 'enum', 'flag') or m.group(1) == 'item' and not m.group(3):
                continue
            key = (os.path.basename(os.path.dirname(path)), m.group(3) or m.group(1), m.group(2))
            if key in seen:
                sys.exit(f'{key[1]} {key[2]} is defined twice: {seen[key]} and {path}')
            seen[key] = path


def main():
    check_values('src/main/res')
    target = 'target'
    classes, res_root = os.path.join(target, 'classes'), os.path.join(target, 'aar-res')
    r_dir = os.path.join(target, 'generated-sources', 'r')
    jars = os.path.join(target, 'aar-jars')
    # The classes of a former run's AARs go first, so that a changed version leaves none behind.
    listing = os.path.join(target, 'aar-classes.txt')
    if os.path.exists(listing):
        for name in open(listing).read().split():
            if os.path.exists(os.path.join(classes, name)):
                os.remove(os.path.join(classes, name))
    unpacked = []
    shutil.rmtree(jars, ignore_errors=True)
    os.makedirs(os.path.join(target, 'empty'), exist_ok=True)
    os.makedirs(jars, exist_ok=True)
    shutil.rmtree(res_root, ignore_errors=True)
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    res_dirs, packages = ['src/main/res'], []
    for aar in sorted(glob.glob(os.path.join(target, 'aar', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            for inner in names:
                if inner == 'classes.jar' or re.match(r'libs/[^/]+\.jar$', inner):
                    jar = z.read(inner)
                    unpack_classes(jar, classes, unpacked)
                    with open(os.path.join(jars, name + '-' + os.path.basename(inner)), 'wb') as out:
                        out.write(jar)
            manifest = z.read('AndroidManifest.xml').decode('utf-8')
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
            res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
            if res:
                dest = os.path.join(res_root, name)
                for n in res:
                    z.extract(n, dest)
                    if n.startswith('res/values'):
                        # Debian's aapt reads ids declared as <item type="id">, not as <id>.
                        path = os.path.join(dest, n)
                        text = open(path, encoding='utf-8').read()
                        text = re.sub(r'<id name=', '<item type="id" name=', text)
                        # Nor does it take a format given again to a framework attribute (constraintlayout 2).
                        text = re.sub(r'<attr\b([^>]*?)\s+format="[^"]*"([^>]*?\bname="android:[^"]*"[^>]*)/>', r'<attr\1\2/>', text)
                        text = re.sub(r'<attr\b([^>]*?\bname="android:[^"]*"[^>]*?)\s+format="[^"]*"([^>]*)/>', r'<attr\1\2/>', text)
                        open(path, 'w', encoding='utf-8').write(text)
                res_dirs.append(os.path.join(dest, 'res'))
    with open(listing, 'w') as out:
        out.write('\n'.join(unpacked))
    extra = [p for p in dict.fromkeys(packages + CODE_PACKAGES) if p != 'soltator.web.app']
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml']
    for d in res_dirs:
        cmd += ['-S', d]
    cmd += ['-I', FRAMEWORK, '-J', r_dir, '-F', os.path.join(target, 'resources.ap_'),
            '--extra-packages', ':'.join(extra)]
    done = subprocess.run(cmd)
    if done.returncode:
        sys.exit(done.returncode)


if __name__ == '__main__':
    main()
