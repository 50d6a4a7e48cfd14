#!/bin/sh
# The whole-tree error list: compiles src/pending/java together with src/main/java and stubs/
# into target/errors (never the normal build's output) and prints the errors grouped by file.
# Kotlin comes first: javac only runs once kotlinc has no error.
#   build-tools/errors.sh            errors by file, then a count per file
#   build-tools/errors.sh --files    only the files that have errors
cd "$(dirname "$0")/.." || exit 1
log=target/errors.log
mkdir -p target
mvn -B -Perrors compile > "$log" 2>&1
python3 - "$log" "$1" <<'PY'
import re, sys, collections
errs = collections.OrderedDict()
cur = None
for line in open(sys.argv[1], errors="replace"):
    line = line.rstrip("\n")
    m = re.match(r"\[ERROR\] (?:file://)?(/\S+?\.(?:java|kt))(?::\[(\d+),(\d+)\]|:(\d+):(\d+))\s*(.*)", line)
    if m:
        cur = m.group(1)
        errs.setdefault(cur, []).append("%s: %s" % (m.group(2) or m.group(4), m.group(6)))
    elif cur and line.startswith("  ") and errs[cur]:
        errs[cur][-1] += " | " + line.strip()
    else:
        cur = None
if sys.argv[2] == "--files":
    print("\n".join(errs))
else:
    for f, es in errs.items():
        print(f)
        for e in es:
            print("    " + e)
    print("%d files with errors, %d errors" % (len(errs), sum(map(len, errs.values()))))
PY
