#!/usr/bin/env bash
# Unpacks each AAR that build/libs copied to target/aar-files into target/aars/<name>/ (classes.jar, libs/, res/,
# AndroidManifest.xml, R.txt) and merges the classes of all of them into target/classes, the module's output.
# build/app uses it the same way for the AARs that Robolectric needs: unpack-aars.sh TARGET FROM CLASSES
set -euo pipefail
target=$1; from=${2:-aar-files}; classes=${3:-classes}
mkdir -p "$target/aars" "$target/$classes"
for f in "$target/$from"/*.aar; do
  name=$(basename "$f" .aar); d=$target/aars/$name
  [ -d "$d" ] && [ "$d" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$f" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/versions/*' 'module-info.class' -d "$target/$classes" 2>/dev/null || true
  done
done
