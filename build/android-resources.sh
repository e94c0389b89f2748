#!/usr/bin/env bash
# Unpacks the AARs and the apklib that Maven copied into target/, puts their classes on the class
# path (test-only AARs on the test class path) and makes R and target/resources.ap_ with aapt.
set -euo pipefail
framework=$1
t=target
# R's ids are inlined where they are used: what was compiled against an older R is compiled again.
rm -rf "$t/aar-x" "$t/apklib" "$t/generated-sources/r" "$t/classes/com/bradatix" "$t/classes/com/handmark" \
  "$t/test-classes/com/bradatix"
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r" "$t/aar-x"
res=(-S src/main/res)
pkgs=()
# unzip says 11 for a jar with nothing but META-INF (support-v4 is such an umbrella).
unjar() { unzip -qo "$1" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]; }
manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
for a in "$t"/aar/*.aar; do
  d="$t/aar-x/$(basename "$a" .aar)"
  unzip -qo "$a" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unjar "$j" "$t/classes"
  done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(manifest_package "$d/AndroidManifest.xml")")
done
for a in "$t"/aar/*.apklib; do
  d="$t/apklib"
  unzip -qo "$a" -d "$d"
  # PullToRefreshWebView needs FloatMath, which the SDK no longer has.
  find "$d/src" -name 'PullToRefreshWebView*.java' -delete
  res+=(-S "$d/res")
  pkgs+=("$(manifest_package "$d/AndroidManifest.xml")")
done
for a in "$t"/aar-test/*.aar; do
  [ -f "$t/aar/$(basename "$a")" ] && continue
  d="$t/aar-x/test-$(basename "$a" .aar)"
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unjar "$d/classes.jar" "$t/test-classes"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I "$framework" -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
