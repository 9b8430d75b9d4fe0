#!/usr/bin/env bash
# Unpacks each copied AAR: its classes.jar (and libs/*.jar) into target/classes,
# its res/ and AndroidManifest.xml into target/aar-res/<file name>/.
set -euo pipefail
cd target
mkdir -p classes aar-res
for aar in aar/*.aar; do
  name=$(basename "$aar" .aar)
  out=aar-res/$name
  [ -e "$out/.done" ] && continue
  rm -rf "$out" && mkdir -p "$out/x"
  unzip -q -o "$aar" -d "$out/x"
  for jar in "$out"/x/classes.jar "$out"/x/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d classes
  done
  [ -d "$out/x/res" ] && mv "$out/x/res" "$out/res"
  mv "$out/x/AndroidManifest.xml" "$out/"
  rm -rf "$out/x"
  touch "$out/.done"
done
