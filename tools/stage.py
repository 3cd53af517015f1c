#!/usr/bin/env python3
"""Staged build helper: recomputes pom.xml's list of source files still outside the build.

  python3 tools/stage.py [--add]   first `mvn -q generate-sources dependency:build-classpath
                                   -Dmdep.outputFile=target/cp.txt`

Without --add it tries every file of src/main/java and stubs (the list is rebuilt from
scratch); with --add it keeps the present list and only adds to it. javac (and kotlinc for the
.kt files) run over the files in the build; each file with an error goes on the list, and that
repeats until all that is left compiles.

  python3 tools/stage.py --try [--kt] [PREFIX ...]
      compiles every source file, in the list or not, into a private folder (R made afresh from
      src/main/res) and prints the errors of the files whose path (below src/main/java or stubs)
      starts with one of the prefixes; writes nothing. --kt: the Kotlin files instead.
"""
import glob, os, re, subprocess, sys, tempfile

B = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
POM = os.path.join(B, 'pom.xml')
ROOTS = ['src/main/java', 'stubs']
T = os.path.join(B, 'target')


def read_excludes():
    s = open(POM, encoding='utf-8').read()
    return [e for e in re.findall(r'<exclude>([^<]+)</exclude>', s) if e != '**/*.kt']


def write_excludes(ex):
    s = open(POM, encoding='utf-8').read()
    body = ''.join(f'          <exclude>{e}</exclude>\n' for e in sorted(ex))
    s = re.sub(r'(<excludes>\n)(.*?)(\s*</excludes>)',
               lambda m: m.group(1) + '          <exclude>**/*.kt</exclude>\n' + body.rstrip('\n') + m.group(3),
               s, count=1, flags=re.S)
    open(POM, 'w', encoding='utf-8').write(s)


def sources(ex, ext):
    out = {}
    for r in ROOTS:
        top = os.path.join(B, r)
        for d, _, fs in os.walk(top):
            for f in fs:
                if f.endswith(ext):
                    rel = os.path.relpath(os.path.join(d, f), top)
                    if rel not in ex:
                        out[os.path.join(d, f)] = rel
    return out


_LIBS = None


def classpath():
    """The libraries' class path: target/classes holds the AARs' classes, but after a build also the
    project's own; those are left out (linked into a private folder), so that a file outside the
    build can't be found there."""
    global _LIBS
    cp = open(os.path.join(T, 'cp.txt')).read().strip()
    if _LIBS is None:
        _LIBS = tempfile.mkdtemp(prefix='stage-libs-')
        own = set()
        for r in ROOTS + ['target/generated-sources/r']:
            top = os.path.join(B, r)
            for d, _, fs in os.walk(top):
                for f in fs:
                    if f.endswith(('.java', '.kt')):
                        own.add(os.path.relpath(os.path.join(d, f[:f.rindex('.')]), top))
        top = os.path.join(T, 'classes')
        for d, _, fs in os.walk(top):
            for f in fs:
                rel = os.path.relpath(os.path.join(d, f), top)
                name = rel[:-6].split('$')[0]
                if f.endswith('.class') and (name in own or (name.endswith('Kt') and name[:-2] in own)):
                    continue
                dst = os.path.join(_LIBS, rel)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                os.link(os.path.join(d, f), dst)
    return _LIBS + ':' + cp


def kotlin_jars():
    m2 = os.path.expanduser('~/.m2/repository/org/jetbrains')
    jars = []
    for pat in ['kotlin/kotlin-compiler-embeddable/2.2.21/*.jar', 'kotlin/kotlin-stdlib/2.2.21/*.jar',
                'kotlin/kotlin-script-runtime/2.2.21/*.jar', 'kotlin/kotlin-reflect/*/*.jar',
                'kotlin/kotlin-daemon-embeddable/2.2.21/*.jar', 'intellij/deps/trove4j/*/*.jar',
                'kotlinx/kotlinx-coroutines-core-jvm/*/*.jar', 'annotations/*/*.jar']:
        jars += [j for j in glob.glob(os.path.join(m2, pat)) if not j.endswith(('-sources.jar', '-javadoc.jar'))]
    return ':'.join(jars)


ERR = re.compile(r'^(\S+?\.(?:java|kt)):\d+(?::\d+)?:? (?:error|e):', re.M)
ERR_KT = re.compile(r'^e: file://(/\S+?\.kt):\d+', re.M)


def make_r(tmp):
    """R.java afresh from src/main/res and the AARs' res (as android-res.sh does); None if aapt fails."""
    man = os.path.join(B, 'src/main/AndroidManifest.xml')
    app = re.search(r'package="([^"]+)"', open(man).read()).group(1)
    args = ['-S', os.path.join(B, 'src/main/res')]
    pkgs = ['com.mitator.dialoglibrary', 'com.mitator.label_engine.library', 'com.mitator.scale.weight_printer.library',
            'com.mitator.camera.library', 'com.mitator.check.imageproc', 'com.torlafen.qhlog']
    for d in sorted(glob.glob(os.path.join(T, 'aars/main/*/'))):
        if os.path.isdir(d + 'res') and os.listdir(d + 'res'):
            args += ['-S', d + 'res']
        m = os.path.join(d, 'AndroidManifest.xml')
        if os.path.isdir(d + 'res') and os.path.exists(m):
            p = re.search(r'package="([^"]+)"', open(m).read())
            if p and p.group(1) != app:
                pkgs.append(p.group(1))
    gen = os.path.join(tmp, 'r')
    os.makedirs(gen)
    r = subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', man] + args +
                       ['-I', '/usr/share/android-framework-res/framework-res.apk', '-J', gen,
                        '--extra-packages', ':'.join(sorted(set(pkgs)))], capture_output=True, text=True)
    if r.returncode:
        print('aapt failed, using the R of the last build:\n' + r.stderr[-3000:])
        return None
    return glob.glob(os.path.join(gen, '**/*.java'), recursive=True)


def run_java(files, gen=None):
    out = tempfile.mkdtemp(prefix='stage-classes-')
    argf = os.path.join(out, 'files.txt')
    if gen is None:
        gen = glob.glob(os.path.join(T, 'generated-sources/r/**/*.java'), recursive=True)
    open(argf, 'w').write('\n'.join(files + gen))
    r = subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '100000', '--release', '17',
                        '-d', out, '-cp', classpath(), '-sourcepath', '', '@' + argf],
                       capture_output=True, text=True)
    subprocess.run(['rm', '-rf', out])
    return r.stdout + r.stderr


def run_kotlin(kfiles, jfiles):
    out = tempfile.mkdtemp(prefix='stage-kt-')
    argf = os.path.join(out, 'files.txt')
    open(argf, 'w').write('\n'.join(kfiles + jfiles))
    r = subprocess.run(['java', '-Xmx4g', '-cp', kotlin_jars(), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                        '-no-stdlib', '-no-reflect', '-jvm-target', '17', '-nowarn', '-d', out,
                        '-cp', classpath(), '@' + argf], capture_output=True, text=True)
    subprocess.run(['rm', '-rf', out])
    return r.stdout + r.stderr


def try_all(prefixes, kotlin):
    keep = {rel for rel in sources(set(), '.java').values() if os.path.basename(rel).startswith('R$')}
    js = sources(keep, '.java')
    if kotlin:
        ks = sources(set(), '.kt')
        log = run_kotlin(sorted(ks), sorted(js))
    else:
        tmp = tempfile.mkdtemp(prefix='stage-r-')
        log = run_java(sorted(js), make_r(tmp))
        subprocess.run(['rm', '-rf', tmp])
    blocks, cur = [], None
    for line in log.splitlines():
        m = re.match(r'^(?:e: file://)?(\S+?\.(?:java|kt)):\d+', line)
        if m and (' error' in line or line.startswith('e:')):
            path = os.path.relpath(os.path.join(B, m.group(1)), B)
            rel = re.sub(r'^(src/main/java|stubs)/', '', path)
            cur = rel if any(rel.startswith(p) for p in prefixes) or not prefixes else None
            if cur:
                blocks.append([cur, line])
        elif cur and blocks and not re.match(r'^\S+\.(java|kt):', line):
            blocks[-1].append(line)
        else:
            cur = None
    files = sorted({b[0] for b in blocks})
    for b in blocks:
        print('\n'.join(b[1:]))
    print(f'{len(blocks)} errors in {len(files)} files under {prefixes or "all"}')


def main():
    if '--try' in sys.argv:
        args = [a for a in sys.argv[1:] if not a.startswith('--')]
        try_all(args, '--kt' in sys.argv)
        subprocess.run(['rm', '-rf', _LIBS or ''])
        return
    ex = set(read_excludes()) if '--add' in sys.argv else set()
    # checked-in build output of the dialog library's R: it clashes with the R that aapt makes
    ex |= {rel for rel in sources(set(), '.java').values() if os.path.basename(rel).startswith('R$')}
    only_java = '--java' in sys.argv
    while True:
        js = sources(ex, '.java')
        log = run_java(sorted(js))
        bad = {js[os.path.join(B, f)] for f in ERR.findall(log) if os.path.join(B, f) in js}
        if not bad and 'error' in log and re.search(r'\d+ errors?$', log, re.M):
            print('\n'.join(l for l in log.splitlines() if 'error' in l)[:3000]); sys.exit('javac failed without a file to blame')
        print(f'java: {len(js)} files, {len(bad)} with errors', flush=True)
        if bad:
            ex |= bad
            continue
        if only_java:
            break
        ks = sources(ex, '.kt')
        if not ks:
            break
        log = run_kotlin(sorted(ks), sorted(js))
        bad = {ks[os.path.join(B, f)] for f in ERR_KT.findall(log) + ERR.findall(log) if os.path.join(B, f) in ks}
        print(f'kotlin: {len(ks)} files, {len(bad)} with errors', flush=True)
        if not bad:
            if re.search(r'^e: ', log, re.M) or 'exception' in log.lower():
                print(log[-3000:])
            break
        ex |= bad
    write_excludes(ex)
    print(f'{len(ex)} files outside the build')
    subprocess.run(['rm', '-rf', _LIBS or ''])


if __name__ == '__main__':
    main()
