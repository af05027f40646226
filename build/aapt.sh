#!/usr/bin/env bash
# Links src/main/res and the AAR libraries' res with Debian's aapt (against its framework-res.apk, Android 10):
# writes the R classes of the app's packages and of each library package (build/rjava.py) under target/generated-sources/r,
# the resource table target/resources.ap_ that Robolectric loads, and the test_config.properties that points
# Robolectric at it and at the manifest.
# Debian's framework-res is API 29, so the libraries' resource folders qualified for API 30 and up are left out,
# and build/fixres.py rewrites the rest into what aapt 1 reads.
set -euo pipefail
root=$1; target=$2
aars=${AARS:-$root/build/libs/target/aars}
work=$target/aapt; rdir=$target/generated-sources/r
rm -rf "$work" "$rdir"; mkdir -p "$work/libres" "$rdir" "$target/config/com/android/tools" "$root/src/main/res" "$root/src/main/assets"
resargs=(); libs=()
for d in "$aars"/*/; do
  name=$(basename "$d")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ -f "$d/R.txt" ] && libs+=("$p=$d/R.txt")
  fi
  [ -d "$d/res" ] || continue
  [ -n "$(ls -A "$d/res")" ] || continue
  mkdir -p "$work/libres/$name"
  for q in "$d"/res/*/; do
    qn=$(basename "$q")
    if [[ $qn =~ -v([0-9]+)$ ]] && (( ${BASH_REMATCH[1]} > 29 )); then continue; fi
    cp -r "$q" "$work/libres/$name/"
  done
  resargs+=(-S "$work/libres/$name")
done
python3 "$root/build/fixres.py" "$work/libres"
app_pkg=com.elvalio.itelmobiledialer
# aapt 1 knows no res/navigation: each graph is linked as an xml file, and a navigation resource of the same name
# refers to it, so the navigation ids stand and Resources.getXml(id) reads the graph.
appres=$work/appres; cp -r "$root/src/main/res" "$appres"
if [ -d "$appres/navigation" ]; then
  mkdir -p "$appres/xml" "$appres/values"
  { echo '<resources>'
    for f in "$appres"/navigation/*.xml; do
      n=$(basename "$f" .xml); mv "$f" "$appres/xml/$n.xml"
      echo "  <item type=\"navigation\" name=\"$n\">@xml/$n</item>"
    done
    echo '</resources>'; } > "$appres/values/navigation_graphs.xml"
  rmdir "$appres/navigation"
fi
# aapt 1 wants attr as the first type; build/retype.py swaps it with the type that the code numbers first
public=$root/src/main/res/values/public.xml
[ -f "$public" ] && python3 "$root/build/retype.py" public "$public" "$appres/values/public.xml"
aapt package -f --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" \
  -S "$appres" "${resargs[@]}" -A "$root/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$work" --output-text-symbols "$work" -F "$target/resources.ap_"
if [ -f "$public" ]; then
  python3 "$root/build/retype.py" apk "$public" "$target/resources.ap_"
  python3 "$root/build/retype.py" rtxt "$public" "$work/R.txt"
fi
python3 "$root/build/aliaspkg.py" "$work/R.txt" "$target/resources.ap_" "$root/src/main/java"
# The first commit's own R classes (com.elvalio.dialer.apputil, .appdata, com.solnetro.base.im, .callrtc) stay.
python3 "$root/build/rjava.py" "$work/R.txt" "$rdir" "$app_pkg" res app resources app.res app.pooling app.permission -- "${libs[@]}"
cat > "$target/config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=$app_pkg
PROPS
