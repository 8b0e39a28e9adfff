#!/usr/bin/env bash
# Drops generated bindings that the sources already ship (nested classes such as X$ViewHolder_ViewBinding,
# whose outer class has no shipped binding and so goes through the processor).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
gen="$base/target/generated-sources/butterknife"
[ -d "$gen" ] || exit 0
cd "$gen"
find . -name '*_ViewBinding.java' | while read -r f; do
  if [ -f "$base/src/main/java/$f" ]; then rm -f "$f"; fi
done
