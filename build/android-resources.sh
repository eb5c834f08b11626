#!/usr/bin/env bash
# Run by exec-maven-plugin at generate-sources, after dependency:copy-dependencies has put the AARs in
# target/aar-files/main (compile scope) and target/aar-files/test (test-only, e.g. androidx.test:monitor).
#   1. copy the source roots (001_com, 002_skin, stubs) into target/src-main, less the files that
#      the exclusion list (build/excluded.txt) names (files that don't compile yet; the README says why for each);
#   2. unpack each AAR into target/aars/<groupId.artifactId>/ and unzip its classes.jar (+ libs/*.jar)
#      into target/classes (test ones: target/test-classes), where kotlinc, javac and surefire see them;
#   3. compile 001_com/src/main/res + every AAR's res/ with aapt (v1) into target/android/resources.apk,
#      with R.java for the app package and for every library package whose code reads its own R;
#      the skin package 002_skin is linked first (aapt2) into the apk's assets under skin/.
# usage: android-resources.sh <project basedir> <build dir> [<exclusion list>]
set -euo pipefail
BASE=$1
OUT=$2
EXCLUDED=${3:-$BASE/build/excluded.txt}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

src=$OUT/src-main
rm -rf "$src"; mkdir -p "$src"
for root in 001_com/src/main/java 002_skin/src/main/java stubs/src/main/java; do
  if [ -d "$BASE/$root" ]; then cp -r "$BASE/$root/." "$src/"; fi
done
while IFS= read -r line; do
  line=${line%%#*}; line=${line//[[:space:]]/}
  [ -n "$line" ] || continue
  rm -f "$src/${line#*/src/main/java/}"
done < "$EXCLUDED"

unpack() { # <dir of .aar files> <dir to unpack them into> <class output dir>
  rm -rf "$2"; mkdir -p "$2" "$3"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=$2/$(basename "$aar" .aar)
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$3"; fi
    done
  done
}
unpack "$OUT/aar-files/main" "$OUT/aars" "$OUT/classes"
unpack "$OUT/aar-files/test" "$OUT/test-aars" "$OUT/test-classes"

# The app's res/ goes first: with several -S the leftmost wins and the others are overlays,
# whose new resources aapt takes only with --auto-add-overlay.
APP=$BASE/001_com/src/main
res=(-S "$APP/res")
pkgs=()
for d in "$OUT"/aars/*; do
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
# The skin package (002_skin: manifest + res pinned to the ids of its R.java by public.xml) is linked by aapt2,
# which allows a package without attrs to start at type 0x01, into the app's assets under skin/, where
# PluginFiles.getSkinFiles finds it; the app's own assets are merged into the same folder.
SKIN=$BASE/002_skin/src/main
assetdir=$OUT/skin-assets
rm -rf "$assetdir"; mkdir -p "$assetdir/skin"
if [ -d "$APP/assets" ]; then cp -r "$APP/assets/." "$assetdir/"; fi
if [ -f "$SKIN/AndroidManifest.xml" ]; then
  "${AAPT}2" compile --dir "$SKIN/res" -o "$OUT/skin-res.zip"
  "${AAPT}2" link -I "$FRAMEWORK_RES" --manifest "$SKIN/AndroidManifest.xml" "$OUT/skin-res.zip" \
    -o "$assetdir/skin/bjissue_skin.apk"
fi
assets=(-A "$assetdir")

gen=$OUT/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen" "$OUT/android"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$APP/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${res[@]}" \
  "${assets[@]}" \
  -J "$gen" \
  --extra-packages "$extra" \
  -F "$OUT/android/resources.apk"
