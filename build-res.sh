#!/bin/bash
# Unpacks the AARs that Maven copied (classes into target/classes or target/test-classes) and links the app's
# res/ with theirs by aapt: R (constant ids) into target/generated-sources/r, the resource apk for Robolectric.
# $1 = target dir, $2 = basedir.
set -e
T=$1; B=$2
FR=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aars" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/assets"
for kind in main test; do
  out="$T/classes"; [ $kind = test ] && out="$T/test-classes"
  for f in "$T/aar-files/$kind"/*.aar; do
    [ -e "$f" ] || continue
    [ $kind = test ] && [ -e "$T/aar-files/main/$(basename "$f")" ] && continue
    n=$(basename "$f" .aar); d="$T/aars/$n"
    [ "$d/.done" -nt "$f" ] && continue
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$f")
    [ -f "$d/classes.jar" ] && (cd "$out" && jar xf "$d/classes.jar" && rm -rf META-INF)
    [ $kind = test ] && rm -rf "$d/res"
    touch "$d/.done"
  done
done
S=(); for d in "$T"/aars/*/; do [ -d "$d/res" ] && S+=(-S "$d/res"); done
EXTRA=$(for d in "$T"/aars/*/; do [ -s "$d/R.txt" ] && grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2; done | sort -u | paste -sd:)
A=(); [ -d "$B/src/main/assets" ] && A=(-A "$B/src/main/assets") && rm -rf "$T/assets" && cp -r "$B/src/main/assets" "$T/assets"
aapt package -f -m -J "$T/generated-sources/r" -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${S[@]}" "${A[@]}" \
  --auto-add-overlay --extra-packages "$EXTRA" -I "$FR" -F "$T/resources.ap_"
