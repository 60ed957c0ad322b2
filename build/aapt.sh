#!/usr/bin/env bash
# Unpacks each AAR, puts its classes on the class path (target/classes) and runs Debian's aapt over the
# app's and the AARs' resources: R.java for the app and for each library package, and the resource
# apk that Robolectric loads (src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
gen=target/generated-sources/r
mkdir -p target/classes "$gen"
res=() pkgs=()
if [ ! -f target/aar.stamp ]; then
  for a in "$PWD"/target/aars/*.aar; do
    mkdir -p "target/aar/$(basename "$a" .aar)"
    (cd "target/aar/$(basename "$a" .aar)" && jar xf "$a")
  done
fi
for d in "$PWD"/target/aar/*; do
  if [ ! -f target/aar.stamp ]; then
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then (cd target/classes && jar xf "$j"); fi
    done
  fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
rm -rf target/classes/META-INF
touch target/aar.stamp
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F target/resources.ap_ \
  --extra-packages "$extra"
