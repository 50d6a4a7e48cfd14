#!/bin/sh
# The whole-tree error list (see build-tools/errors.py): errors of src/pending/java with
# src/main/java and stubs/, grouped by file, Kotlin then Java.
exec python3 "$(dirname "$0")/errors.py" "$@"
