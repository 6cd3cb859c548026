#!/usr/bin/env python3
"""Brings first-commit files into the build as far as they compile.

Starts from out-of-build.txt, takes the listed files named on the command line (or all listed files with --all)
into the build beside the files already in it, and compiles with Maven in a build directory of its own. Every first-commit file that the
compilers report an error in goes back on the list, and the build is tried again, until it compiles.
An error in stubs/ or generated code stops it: that is a fault to mend, not a file to leave out.
Files named like A.2.java are never tried: they are merged by hand.
Usage: fixpoint.py [--all | path ...] [--build-dir DIR] [--list FILE]
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src', 'main', 'java')
SECOND_COPY = re.compile(r'\.\d+\.(java|kt)$')
KT_ERR = re.compile(r'^\[ERROR\] (?:file://)?(/\S+?\.kt):(?:\d+:\d+ |\[\d+,\d+\])')
JAVA_ERR = re.compile(r'^\[ERROR\] (/\S+?\.java):\[\d+,\d+\]')


def read_list(path):
    with open(path) as fh:
        return [l.strip() for l in fh if l.strip()]


def main(argv):
    build = os.path.join(ROOT, 'target-fixpoint')
    listfile = os.path.join(ROOT, 'out-of-build.txt')
    wanted, everything = [], False
    it = iter(argv)
    for a in it:
        if a == '--all':
            everything = True
        elif a == '--build-dir':
            build = os.path.abspath(next(it))
        elif a == '--list':
            listfile = os.path.abspath(next(it))
        else:
            wanted.append(os.path.relpath(os.path.abspath(a), SRC) if os.path.exists(a) else a)
    listed = read_list(listfile)
    out = set(listed)
    tried = {p for p in listed if (everything or p in wanted or any(p.startswith(w.rstrip('/') + '/') for w in wanted))
             and not SECOND_COPY.search(p)}
    out -= tried
    # Files already in the build are tried too: one that no longer compiles goes back on the list.
    for dirpath, _, files in os.walk(SRC):
        for f in files:
            rel = os.path.relpath(os.path.join(dirpath, f), SRC)
            if rel not in out:
                tried.add(rel)
    sources = os.path.join(build, 'sources') + '/'
    rounds = 0
    while True:
        rounds += 1
        tmp = os.path.join(ROOT, '.fixpoint-out.txt')
        with open(tmp, 'w') as fh:
            fh.write('\n'.join(sorted(out)) + '\n')
        # No class of an earlier round may stand in for a file left out since: start from empty classes.
        subprocess.run(['rm', '-rf', os.path.join(build, 'classes')] +
                       [os.path.join(build, 'aars', f) for f in os.listdir(os.path.join(build, 'aars'))
                        if f.endswith('.unpacked')] if os.path.isdir(os.path.join(build, 'aars')) else ['true'])
        proc = subprocess.run(['mvn', '-B', '-q', 'compile', '-DbuildDir=' + build, '-DoutOfBuild=' + tmp],
                              cwd=ROOT, capture_output=True, text=True)
        failed, foreign = set(), set()
        for line in proc.stdout.splitlines():
            m = KT_ERR.match(line) or JAVA_ERR.match(line)
            if not m:
                continue
            path = m.group(1)
            rel = path[len(sources):] if path.startswith(sources) else None
            if rel and rel in tried and rel not in out:
                failed.add(rel)
            else:
                foreign.add(line)
        print('round %d: %d tried files failed' % (rounds, len(failed)), flush=True)
        if failed:
            out |= failed
            continue
        if proc.returncode != 0:
            print('\n'.join(sorted(foreign)[:50]) or proc.stdout[-4000:] + proc.stderr[-2000:])
            print('The build fails outside the files tried: mend that first.')
            os.remove(tmp)
            return 1
        break
    os.remove(tmp)
    with open(listfile, 'w') as fh:
        fh.write(''.join(p + '\n' for p in sorted(out)))
    back = sorted(p for p in tried - set(listed) if p in out)
    if back:
        print('back on the list (no longer compile):\n  ' + '\n  '.join(back))
    print('in: %d; %d files listed out' % (len(tried - out), len(out)))
    return 0


if __name__ == '__main__':
    sys.exit(main(sys.argv[1:]))
