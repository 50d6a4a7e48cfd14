#!/usr/bin/env python3
"""The whole-tree error list: compiles src/pending/java together with src/main/java, stubs/ and
the generated R classes into target/errors (never the normal build's output) and prints the
errors grouped by file, Kotlin first, then Java.

kotlinc checks every .kt file; the .kt files without errors are then compiled again on their
own (in rounds, until none fails) so that javac sees their classes; javac then checks every
.java file. A Java error that names a class of a failing .kt file shows as a missing symbol.

  build-tools/errors.sh              errors by file, then the totals
  build-tools/errors.sh --files      only the files that have errors
  build-tools/errors.sh --missing    the missing imported classes, most used first
  build-tools/errors.sh --java-only  skip kotlinc (Kotlin classes then count as missing)
"""
import collections, glob, os, re, subprocess, sys

root = os.path.abspath(os.path.join(os.path.dirname(__file__), ".."))
os.chdir(root)
out = os.path.join(root, "target", "errors")
roots = ["src/main/java", "src/pending/java", "stubs", "target/errors/generated-sources/aapt"]
kotlin_version = re.search(r"<kotlin.version>([^<]+)<", open("pom.xml").read()).group(1)
m2 = os.path.expanduser("~/.m2/repository")


def run(cmd, **kw):
    return subprocess.run(cmd, capture_output=True, text=True, **kw)


def mvn(*args):
    r = run(["mvn", "-B", "-q", "-Perrors", *args])
    if r.returncode != 0:
        sys.exit(r.stdout + r.stderr)


os.makedirs(out, exist_ok=True)
cp_file = os.path.join(out, "cp.txt")
mvn("generate-sources", "dependency:build-classpath", "-Dmdep.outputFile=" + cp_file)
classpath = [open(cp_file).read().strip(), os.path.join(out, "classes")]

def sources(ext):
    files = []
    for r in roots:
        files += glob.glob(os.path.join(r, "**", "*." + ext), recursive=True)
    return sorted(os.path.abspath(f) for f in files)


errors = collections.OrderedDict()   # file -> [lines]


def collect(text, pattern):
    found = collections.OrderedDict()
    cur = None
    for line in text.splitlines():
        m = re.match(pattern, line)
        if m:
            cur = os.path.abspath(m.group("file"))
            found.setdefault(cur, [])
            msg = "%s: %s" % (m.group("line"), m.group("msg").strip())
            if msg not in found[cur]:
                found[cur].append(msg)
        elif cur and found[cur] and re.match(r"\s+(symbol|location):", line):
            found[cur][-1] += " | " + " ".join(line.split())
    return found


kt_classes = os.path.join(out, "kotlin-classes")
if "--java-only" not in sys.argv:
    compiler = [os.path.join(m2, "org/jetbrains/kotlin", a, v, "%s-%s.jar" % (a, v)) for a, v in [
        ("kotlin-compiler-embeddable", kotlin_version), ("kotlin-stdlib", kotlin_version),
        ("kotlin-script-runtime", kotlin_version), ("kotlin-daemon-embeddable", kotlin_version),
        ("kotlin-reflect", "1.6.10")]]
    compiler += glob.glob(os.path.join(m2, "org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/*.jar"))
    compiler += sorted(glob.glob(os.path.join(m2, "org/jetbrains/annotations/*/annotations-*.jar")))[-1:]
    missing = [j for j in compiler if not os.path.exists(j)]
    if missing:
        sys.exit("run `mvn -B compile` once first (kotlinc's jars are missing: %s)" % missing)
    kt = sources("kt")
    failing = set()
    first = None
    while True:
        todo = [f for f in kt if f not in failing]
        if not todo:
            break
        args_file = os.path.join(out, "kotlinc.args")
        with open(args_file, "w") as f:
            f.write("\n".join(["-no-stdlib", "-no-reflect", "-jvm-target", "17", "-nowarn",
                               "-Xnullability-annotations=@android.annotation:warn",
                               "-Xplugin=" + os.path.join(m2, "org/jetbrains/kotlin/kotlin-parcelize-compiler",
                                                          kotlin_version, "kotlin-parcelize-compiler-%s.jar" % kotlin_version),
                               "-Xjava-source-roots=" + ",".join(os.path.abspath(r) for r in roots),
                               "-cp", os.pathsep.join(classpath), "-d", kt_classes] + todo))
        r = run(["java", "-Xmx4g", "-cp", os.pathsep.join(compiler),
                 "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "@" + args_file])
        found = collect(r.stdout + r.stderr,
                        r"^(?P<file>\S+?\.kt):(?P<line>\d+):\d+: error: (?P<msg>.*)")
        if first is None:
            first = found
        if not found:
            if r.returncode != 0:
                # a crash of kotlinc itself, not an error of a file: show it
                errors["(kotlinc)"] = [l for l in (r.stdout + r.stderr).splitlines()
                                       if "exception" in l.lower()][:5]
            break
        failing |= set(found)
    for f, es in (first or {}).items():
        errors[f] = es
    classpath.append(kt_classes)

java = [f for f in sources("java")]
args_file = os.path.join(out, "javac.args")
with open(args_file, "w") as f:
    f.write("\n".join(["-encoding", "UTF-8", "--release", "17", "-proc:none", "-nowarn",
                       "-Xmaxerrs", "1000000", "-XDshould-stop.ifError=FLOW", "-implicit:none",
                       "-cp", os.pathsep.join(classpath), "-d", os.path.join(out, "java-classes")]
                      + ['"%s"' % j for j in java]))
r = run(["javac", "-J-Xmx6g", "@" + args_file])
for f, es in collect(r.stdout + r.stderr,
                     r"^(?P<file>\S+?\.java):(?P<line>\d+): error: (?P<msg>.*)").items():
    errors[f] = es

if "--missing" in sys.argv:
    # imports that name no class: package.Class -> how many files
    count = collections.Counter()
    for f, es in errors.items():
        for e in es:
            m = re.search(r"symbol: class (\S+) \| location: package (\S+)", e)
            if m:
                count[m.group(2) + "." + m.group(1)] += 1
            m = re.search(r"unresolved reference '([^']+)'", e) if f.endswith(".kt") else None
            if m:
                count["(kotlin) " + m.group(1)] += 1
    for name, n in count.most_common():
        print("%6d  %s" % (n, name))
elif "--files" in sys.argv:
    print("\n".join(os.path.relpath(f) for f in errors))
else:
    for f, es in errors.items():
        print(os.path.relpath(f))
        for e in es:
            print("    " + e)
    kt_n = sum(1 for f in errors if f.endswith(".kt"))
    print("%d files with errors (%d Kotlin, %d Java), %d errors"
          % (len(errors), kt_n, len(errors) - kt_n, sum(map(len, errors.values()))))
