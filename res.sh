#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars (classes into target/classes,
# res kept for aapt), then makes R for the app and every AAR package, and target/resources.ap_ for Robolectric.
set -e
cd "$(dirname "$0")"
rm -rf target/aar; mkdir -p target/aar target/classes target/generated-sources/r
for f in target/aars/*.aar; do
  d=target/aar/$(basename "$f" .aar); mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d target/classes -x "META-INF/*"
done
pkgs=$(for m in target/aar/*/AndroidManifest.xml; do sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1; done | sort -u | paste -sd:)
S=""; for d in target/aar/*/res; do [ -d "$d" ] && S="$S -S $d"; done
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" -F target/resources.ap_
